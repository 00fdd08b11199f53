package com.fennevia.vicky.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragClassTest {

    @Test
    public void groomingListsItsEntriesAndATapOpensTheDetail() {
        Intent grooming = new Intent().putExtra("whichActivity", "grooming");
        MainListActivity menu = Robolectric.buildActivity(MainListActivity.class, grooming).setup().get();
        Screens.idle(0);
        ListView list = menu.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());

        View row = list.getAdapter().getView(1, null, list);
        TextView title = row.findViewById(R.id.textView1);
        TextView sample = row.findViewById(R.id.textView2);
        assertEquals("Bathing", title.getText().toString());
        assertEquals("How often and with what", sample.getText().toString());
        assertNotNull(title.getTypeface());
        assertNotNull(sample.getTypeface());
        ImageView thumbnail = row.findViewById(R.id.thumbnail);
        assertEquals(R.drawable.dog_training4, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());

        list.performItemClick(row, 1, 1);
        Intent detail = Screens.started(menu);
        assertEquals(".FirstActivity", detail.getComponent().getShortClassName());
        assertEquals("Bathing", detail.getStringExtra("title"));
        assertEquals("dog_training4", detail.getStringExtra("images"));
        assertEquals("<p>Use lukewarm water and a dog shampoo, rinse well and dry your dog with a towel.</p>",
                detail.getStringExtra("description"));
    }
}
