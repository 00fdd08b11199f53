package com.fennevia.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennevia.utils.GettersSetters;
import com.fennevia.vicky.activities.R;

import java.util.List;

/**
 * Custom list view adapter showing a title, description and thumbnail for each item
 */
public class CustAdap extends BaseAdapter {
    /**
     * Created lazily on the first getView call and then reused for every row.
     */
    public LayoutInflater inflater;
    Activity activity;
    List<GettersSetters> array;
    Typeface headFont, contfont;

    /*Constructor to get base activity and dataset*/
    public CustAdap(Activity activ, List<GettersSetters> textValues) {
        activity = activ;
        array = textValues;
        // Fonts are loaded once per adapter, not per row. Both files must exist in the app's
        // assets, or createFromAsset throws here.
        headFont = Typeface.createFromAsset(activ.getAssets(), "FrontPageNeue.otf");
        contfont = Typeface.createFromAsset(activ.getAssets(), "pt-sans.regular.ttf");
    }

    /*Returns the number of items present in the dataset*/
    public int getCount() {
        return array.size();
    }

    /*Returns the item at the specific position in the dataset*/
    public Object getItem(int position) {
        return array.get(position);
    }

    /*Returns the specific item id*/
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    /*Returns the view to be displayed at each item with viewholder pattern*/
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderItem viewHolder;
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Only new rows are inflated and have their children looked up. Recycled rows get the same
        // holder back from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cardview_item, parent, false);

            viewHolder = new ViewHolderItem();
            viewHolder.mName = (TextView) convertView.findViewById(R.id.textView1);
            viewHolder.mDescription = (TextView) convertView.findViewById(R.id.textView2);
            viewHolder.mThumb = (ImageView) convertView.findViewById(R.id.thumbnail);

            convertView.setTag(viewHolder);
        } else {
            // Any convertView handed back must have been built by this method, since the tag is
            // cast to ViewHolderItem.
            viewHolder = (ViewHolderItem) convertView.getTag();
        }
        // The position must lie in 0..getCount()-1.
        GettersSetters mGettersSetters = array.get(position);

        viewHolder.mName.setText(mGettersSetters.getTitle());
        viewHolder.mName.setTypeface(headFont);

        viewHolder.mDescription.setText(mGettersSetters.getDescription());
        viewHolder.mDescription.setTypeface(contfont);

        // Here image holds a drawable resource name, not an id. getIdentifier looks it up by name
        // at bind time and returns 0 when no drawable has that name.
        if (mGettersSetters.getImage() != null)
            viewHolder.mThumb.setImageResource(
                    activity.getResources().getIdentifier(
                            mGettersSetters.getImage(), "drawable",
                            activity.getApplicationContext().getPackageName()));
        else
            viewHolder.mThumb.setImageDrawable(null);

        Log.d("In AdapCLass Name", "" + mGettersSetters.getTitle());
        return convertView;
    }

    /*Static class as Viewholder*/
    static class ViewHolderItem {
        TextView mName;
        TextView mDescription;
        ImageView mThumb;
    }
}
