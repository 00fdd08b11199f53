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
 * Sets parameter such as title , desc and iamges to the view pager
 */
public class ViewPagerAdap extends PagerAdapter {
    Context context;
    /**
     * The list is held by reference. Changes to it must be followed by notifyDataSetChanged so the
     * pager's count stays in step.
     */
    ArrayList<GettersSetters> ImageSet;
    LayoutInflater inflater;

    /*Constructor to get base context and data to display*/
    public ViewPagerAdap(Context context, ArrayList<GettersSetters> imagesRes) {
        this.context = context;
        ImageSet = imagesRes;
    }

    /*Returns the count of data present in the dataset*/
    @Override
    public int getCount() {
        return ImageSet.size();
    }

    /*Callback required to be implemented by this pager adapter
    * It indicates whether the page that is view at particular position
    * is associated with the original object by key*/
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object is the page view itself, so an identity check is enough.
        return view == object;

    }

    /*Method to create page the view for the given position and add it to the container*/
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;

        // Any exception while building the page, such as a null title, ends here. Null is then
        // returned and nothing is added to the container.
        try {
            inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.viewpager_single_item, container, false);
            ImageView
                    image = (ImageView) view.findViewById(R.id.photoViewPager),
                    imageBg = (ImageView) view.findViewById(R.id.photoBg);

            TextView
                    title =
                    (TextView) view.findViewById(R.id.ContentPagerHeading),
                    desc = (TextView) view.findViewById(R.id.ContentPagerDetail),
                    headingWelcome = (TextView) view.findViewById(R.id.headingPager);
            /*Hide welcome heading for all other pages except first page*/
            if (position != 0) {
                headingWelcome.setVisibility(View.GONE);
            }
            // Both getters return drawable resource ids. They stay 0 unless set on the item.
            imageBg.setImageResource(ImageSet.get(position).getViewPagerBg());
            image.setImageResource(ImageSet.get(position).getViewPagerImage());

            // An empty title hides the heading and shows the image centred without upscaling.
            if (ImageSet.get(position).getTitle().isEmpty()) {
                title.setVisibility(View.GONE);
                image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                title.setText(ImageSet.get(position).getTitle());
            }

            desc.setText(ImageSet.get(position).getDescription());
            container.addView(view);

        } catch (Exception e) {
            view = null;
        }

        return view;
    }

    /*Callback to remove the view pagers from its container,
   * in order to remove the pager from the adapter
   * */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
