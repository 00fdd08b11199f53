package com.fennevia.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennevia.utils.GettersSetters;
import com.fennevia.vicky.activities.R;

import java.util.ArrayList;

/**
 * Pager showing one image and a description per place, with no title or background image.
 */
public class ViewPagerMapAdap extends PagerAdapter {
    Context context;
    ArrayList<GettersSetters> ImageSet;
    LayoutInflater inflater;

    /*Constructor for pager adapter to get data dynamically*/
    public ViewPagerMapAdap(Context context, ArrayList<GettersSetters> imagesRes) {
        this.context = context;
        ImageSet = imagesRes;
    }

    /*Returns the count of items presents*/
    @Override
    public int getCount() {
        // Page count follows the list size at the moment the pager asks.
        return ImageSet.size();
    }

    /*Callback required to be implemented by this pager adapter
    * It indicates whether the page that is view at particular position
    * is associated with the original object by key*/
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view.
        return view == object;

    }

    /*Method to create page the view for the given position and add it to the container*/
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // Any exception while building the page is caught and null is returned, with no page
        // added.
        try {
            inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.viewpager_single_item_map, container, false);
            ImageView
                    image = (ImageView) view.findViewById(R.id.photoViewPager);
            TextView
                    desc = (TextView) view.findViewById(R.id.ContentPagerDetail);

            // getViewPagerImage must hold a drawable resource id. It is 0 unless set.
            image.setImageResource(ImageSet.get(position).getViewPagerImage());

            desc.setText(ImageSet.get(position).getDescription());

            container.addView(view);
        } catch (Exception e) {
            view = null;
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
