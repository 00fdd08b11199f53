/*
 * Main menu fragment: an auto-scrolling image pager with a dot indicator, plus six buttons that
 * route to other screens. onCreateView only inflates the layout; onActivityCreated builds the
 * pager's item list, finds the buttons and registers this fragment both as their click listener
 * and as the pager's page listener. Training, grooming and health replace the container with a
 * FragClass whose "whichActivity" argument picks the asset list it loads, while the other three
 * buttons start activities. Near By reads a flag from the "NikoData" preferences file, the same
 * file the settings screen can clear.
 */
package com.fennevia.vicky.activities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.fennevia.adapters.ViewPagerHomeAdap;
import com.fennevia.utils.GettersSetters;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class HomeFrag extends Fragment implements View.OnClickListener,ViewPager.OnPageChangeListener {
    Button btnTraining = null;
    Button btnGrooming = null;
    Button btnHealth = null;
    Button btnNear = null;
    Button btnLang = null;
    Button btnPlay = null;
    /**
     * Set to null during setup and opened only when Near By is tapped.
     */
    SharedPreferences sharedPreferences = null;

    View rootView = null;
    AutoScrollViewPager viewPager = null; //using thirdparty library for viewpager
    /**
     * Carousel items; only the image field of each is filled.
     */
    ArrayList<GettersSetters> myList = new ArrayList<>();


    /**
     * Description : Default constructor
     */
    public HomeFrag() {

    }


    /**
     * Description : used to setting up the main menu xml in to view holder
     * In param : LayoutInflater , ViewGroup, Bundle
     * Out param Reference : View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.main_menu_layout, container, false);
        return rootView;
    }


    /**
     * Description : used to load the view pager and other view id
     * In param :  Bundle
     * Out param : void
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Eleven drawable ids feed the carousel.
        int[] mTrainingImages = new int[]{R.drawable.dog_training1, R.drawable.dog_training2, R.drawable.dog_training3,
                R.drawable.dog_training4, R.drawable.niko1, R.drawable.niko2, R.drawable.dog_training5,
                R.drawable.dog_training6, R.drawable.dog_training7, R.drawable.dog_training8, R.drawable.dog_training9, };

        for (int i = 0; i < mTrainingImages.length; i++) {
            GettersSetters getSet = new GettersSetters();
            // Each resource id is stored as its decimal string in the item's image field, and
            // items are appended to the field list, which is not cleared here.
            getSet.setImage(String.valueOf(mTrainingImages[i]));
            myList.add(getSet);
        }

        viewPager = (AutoScrollViewPager) rootView.findViewById(R.id.pager);


        btnTraining = (Button) rootView.findViewById(R.id.btnTraining);
        btnGrooming = (Button) rootView.findViewById(R.id.btnGrooming);
        btnHealth = (Button) rootView.findViewById(R.id.btnHealth);
        btnNear = (Button) rootView.findViewById(R.id.btnNearBy);
        btnPlay = (Button) rootView.findViewById(R.id.btnPlayTime);
        btnLang = (Button) rootView.findViewById(R.id.btnLang);


        // This fragment is the single click handler for all six buttons, dispatching on the view
        // id in onClick.
        btnTraining.setOnClickListener(this);
        btnGrooming.setOnClickListener(this);
        btnHealth.setOnClickListener(this);
        btnNear.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        btnLang.setOnClickListener(this);

        sharedPreferences = null;


        ViewPagerHomeAdap pagerHome = new ViewPagerHomeAdap(getActivity(), myList, true);
        viewPager.setAdapter(pagerHome);
        viewPager.addOnPageChangeListener(this);
        // 3000 is the interval handed to the auto-scroll library, and scrolling starts right away.
        viewPager.setInterval(3000);
        viewPager.startAutoScroll();


        CircleIndicator defaultIndicator = (CircleIndicator) rootView.findViewById(R.id.indicator_default);
        // The indicator is attached to the pager once the pager already has its adapter.
        defaultIndicator.setViewPager(viewPager);
    }


    /**
     * Description : used to setting up the main menu buttons listeners
     * In param : View (ref)
     * Out param : nothing
     */
    @Override
    public void onClick(View v) {

        FragClass fragment = new FragClass();

        switch (v.getId()) {
            //Invoking relevant fragments according to the clicked button id
            case R.id.btnTraining:
                //Main menu, Training button action
                Bundle bundle = new Bundle();
                // FragClass reads "whichActivity" in onCreateView; for "training" it then loads
                // the asset training_json.json.
                bundle.putString("whichActivity", "training");//send from which activities to
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = getActivity().getFragmentManager();
                // replace swaps this menu fragment out of frame_container, and with no
                // addToBackStack call the change is not recorded on the back stack.
                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
                break;

            case R.id.btnGrooming:
                //Main menu, Grooming button action
                Bundle bundle1 = new Bundle();
                bundle1.putString("whichActivity", "grooming");//send from which activities to
                fragment.setArguments(bundle1);
                FragmentManager fragmentManager1 = getActivity().getFragmentManager();
                fragmentManager1.beginTransaction().replace(R.id.frame_container, fragment).commit();
                break;

            case R.id.btnHealth:
                //Main menu, Health button action
                Bundle bundle2 = new Bundle();
                bundle2.putString("whichActivity", "health");//send from which activities to
                fragment.setArguments(bundle2);
                FragmentManager fragmentManager2 = getActivity().getFragmentManager();
                fragmentManager2.beginTransaction().replace(R.id.frame_container, fragment).commit();
                break;

            case R.id.btnPlayTime:
                //Main menu,  calling Play time activities
                Intent play = new Intent(getActivity(), PlayTimeActivity.class);
                startActivity(play);
                // Activity targets slide in from the right, unlike the fragment swaps above, which
                // use no custom transition.
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.btnNearBy:
                //Main menu , calling near by activities
                sharedPreferences = getActivity().getSharedPreferences("NikoData", Context.MODE_PRIVATE);


                // Only a stored value of exactly 1 skips the tutorial; a missing key reads as 0,
                // so a fresh install or cleared data goes to MapTutorialActivity.
                if (sharedPreferences.getInt("MapTutroialDone", 0) == 1) {
                    Intent nearByIntent = new Intent(getActivity(), MapFragmentActivity.class);
                    startActivity(nearByIntent);
                } else {
                    Intent nearByIntent = new Intent(getActivity(), MapTutorialActivity.class);
                    startActivity(nearByIntent);
                }
                // The slide transition follows either start, so both targets animate the same way.
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;


            case R.id.btnLang:

                Intent langIntent = new Intent(getActivity(), LanguageActivity.class);
                startActivity(langIntent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            default:

                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {


        // Once the pager settles, the offscreen page limit becomes 1 when the current item equals
        // state - 1 and 3 otherwise.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (viewPager.getCurrentItem() == state - 1) {
                viewPager.setOffscreenPageLimit(1);
            } else {
                viewPager.setOffscreenPageLimit(3);
            }
        }
    }
}
