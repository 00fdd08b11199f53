package com.fennevia.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fennevia.utils.GettersSetters;
import com.fennevia.vicky.activities.R;

import java.util.ArrayList;

/**
 * Image display on the home screen through viewpagers
 */
public class ViewPagerHomeAdap extends PagerAdapter {
    Context context;
    ArrayList<GettersSetters> ImageSet;
    LayoutInflater inflater;  // Layout Inflater
    /**
     * When true, the image is cropped to fill the view. When false, the layout's own scale type is
     * kept.
     */
    boolean scaleType;

    /*Costructor to get current context, data and scale parameter of the imageview
    * Hence, suppose if we need to crop the image then that will be passed through scale instance*/
    public ViewPagerHomeAdap(Context context, ArrayList<GettersSetters> imagesRes,
                             boolean scaleType) {
        this.context = context;
        ImageSet = imagesRes;
        this.scaleType = scaleType;
    }

    /*Returns the count of data provided by data set*/
    @Override
    public int getCount() {
        return ImageSet.size();
    }

    /*Callback required to be implemented by this pager adapter
    * It indicates whether the page that is view at particular position
    * is associated with the original object by key*/
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view is its own key, so identity comparison matches it.
        return view == object;
    }

    /*Method to create page the view for the given position and add it to the container*/
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // Any failure below is caught and null is returned, with no page added.
        try {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.view_pager_layout, container, false);
            ImageView image = (ImageView) view.findViewById(R.id.photoBg);
            /*Crops the image when requested*/
            if (scaleType) {
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Unlike CustAdap, image here must be the decimal text of a drawable resource id, e.g.
            // "42" gives 42. A null or non-numeric value throws, and the catch below handles it.
            image.setImageResource(Integer.valueOf(ImageSet.get(position).getImage()));
            container.addView(view);
        } catch (Exception e) {
            view = null;
        }
        return view;
    }

    /*It removes page from its container
    * It is used for removing the pager from adapter*/
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
