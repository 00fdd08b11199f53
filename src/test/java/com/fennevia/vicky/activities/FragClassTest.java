/*
 * Opens the list screen on the grooming topic and checks the adapter's rows, a tap that starts the
 * detail screen with the item's title, image name and HTML description, a recycled row for an item
 * with no image, and a tap whose JSON entry lacks a key. The topic fragment is looked up in
 * frame_container.
 */
package com.fennevia.vicky.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennevia.utils.GettersSetters;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragClassTest {
    private MainListActivity menu;
    private ListView list;

    @Before
    public void openGrooming() {
        // The whichActivity value selects which topic list the screen shows first.
        Intent grooming = new Intent().putExtra("whichActivity", "grooming");
        menu = Robolectric.buildActivity(MainListActivity.class, grooming).setup().get();
        Screens.idle(0);
        list = menu.findViewById(R.id.listview);
    }

    @Test
    public void groomingListsItsEntriesAndATapOpensTheDetail() {
        // Grooming has exactly two entries.
        assertEquals(2, list.getAdapter().getCount());

        // A null convertView makes the adapter inflate a fresh row for position 1.
        View row = list.getAdapter().getView(1, null, list);
        TextView title = row.findViewById(R.id.textView1);
        TextView sample = row.findViewById(R.id.textView2);
        assertEquals("Bathing", title.getText().toString());
        assertEquals("How often and with what", sample.getText().toString());
        assertNotNull(title.getTypeface());
        assertNotNull(sample.getTypeface());
        ImageView thumbnail = row.findViewById(R.id.thumbnail);
        assertEquals(R.drawable.dog_training4, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());

        // Position 1 and id 1 match the row built for the second entry.
        list.performItemClick(row, 1, 1);
        Intent detail = Screens.started(menu);
        assertEquals(".FirstActivity", detail.getComponent().getShortClassName());
        assertEquals("Bathing", detail.getStringExtra("title"));
        // The images extra carries the drawable name, which the detail screen resolves itself.
        assertEquals("dog_training4", detail.getStringExtra("images"));
        assertEquals("<p>Use lukewarm water and a dog shampoo, rinse well and dry your dog with a towel.</p>",
                detail.getStringExtra("description"));
    }

    @Test
    public void aReusedRowShowsNoThumbnailForAnItemWithoutImage() {
        // The row is first bound to item 1, which has a thumbnail. It is then reused for item 0
        // with its image set to null, so the adapter must clear the old drawable rather than keep
        // it.
        View row = list.getAdapter().getView(1, null, list);
        ((GettersSetters) list.getAdapter().getItem(0)).setImage(null);
        list.getAdapter().getView(0, row, list);
        assertNull(((ImageView) row.findViewById(R.id.thumbnail)).getDrawable());
    }

    @Test
    public void aTapOnARowWhoseDetailLacksAKeyOpensNothing() throws JSONException {
        // intentJsonData is the fragment's JSON array behind the rows; removing image from entry 1
        // must make the tap start no screen.
        FragClass topic = (FragClass) menu.getFragmentManager().findFragmentById(R.id.frame_container);
        topic.intentJsonData.getJSONObject(1).remove("image");
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertNull(Screens.started(menu));
    }
}
