/*
 * Shows a six-page swipeable introduction, where each page takes a background, a sticker image, a
 * heading and a description from four parallel arrays at the same index. onCreate packs those
 * arrays into a list for the pager adapter, links a dot indicator to the pager, and shows or hides
 * the skip button as pages are selected. Pressing skip records in the "NikoData" preferences that
 * the introduction is done, then replaces this screen with UserInfoActivity.
 */
package com.fennevia.vicky.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.fennevia.adapters.ViewPagerAdap;
import com.fennevia.utils.GettersSetters;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class IntroductionActivity extends Activity implements View.OnClickListener{
    ViewPager viewPager;
    Button skip;
    RelativeLayout Layout;
    /**
     * One entry per page, in page order, filled once in onCreate.
     */
    ArrayList<GettersSetters> myList = new ArrayList<GettersSetters>();

    SharedPreferences sharedPreferences = null;

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_introduction);

    // The loop below reads all four arrays by the same index, so each must hold at least as many
    // items as ViewPagerBg (six); a shorter one throws ArrayIndexOutOfBoundsException.
    int[] ViewPagerBg = {R.drawable.blurbg1, R.drawable.blurbg2, R.drawable.blurbg3, R.drawable.blurbg2, R.drawable.blurbg1, R.drawable.blurbg2};
    int[] ViewPagerImage = {R.drawable.training_vp_sticker ,R.drawable.health_vp_sticker ,R.drawable.grooming_vp_sticker ,R.drawable.nearby_vp_sticker ,R.drawable.petshop_vp_sticker , R.drawable.quick_menu_tutorial_done};
    String[] Heading= {"Training" ,"Health" ,"Grooming" ,"Vet Help" ,"Pet Shop" ,""};
    String[] Description = {"Teaches you how to train your dogs with basics"
            ,"Teaches you about the things you have to care about pet's health, precautions, cause, solution and Lot more"
            ,"Teaches you how to Groom your dog with some selfmade tips that can be followed in your home."
            ,"Helps you to find the Vet near your location and with the important details you can check and fix appointment"
            ,"This will help you to find the shops near your location with the complete details of store."
            ,"Swipe left to right for quick Menu"};
    Layout = (RelativeLayout)findViewById(R.id.parentLayoutViewPager);
    viewPager = (ViewPager) findViewById(R.id.pager);
    skip = (Button)findViewById(R.id.skipbtn);
    skip.setOnClickListener(this);

    // "NikoData" is the preferences file the other screens read as well.
    sharedPreferences = this.getSharedPreferences("NikoData", MODE_PRIVATE);

    for (int i = 0; i < ViewPagerBg.length; i++)
    {
        GettersSetters mGetterSetters = new GettersSetters();
        mGetterSetters.setViewPagerBg(ViewPagerBg[i]);
        mGetterSetters.setViewPagerImage(ViewPagerImage[i]);
        mGetterSetters.setTitle(Heading[i]);
        mGetterSetters.setDescription(Description[i]);
        myList.add(mGetterSetters);
    }

    ViewPagerAdap viewPagerAdapter = new ViewPagerAdap(getApplicationContext(), myList);
    viewPager.setAdapter(viewPagerAdapter);

    CircleIndicator defaultIndicator = (CircleIndicator) findViewById(R.id.indicator_default);
    // Bound after setAdapter so the indicator can take its page count from the adapter.
    defaultIndicator.setViewPager(viewPager);

    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The skip button is only shown on the last page
            if (position == ViewPagerBg.length-1){
                skip.setEnabled(true);
                skip.setVisibility(View.VISIBLE);
                skip.setTextColor(getResources().getColor(R.color.pink));
            }else {
                skip.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    });
}

    @Override
    public void onClick(View v) {
        // Only the skip button registers this listener, and the switch handles only its id.
        switch (v.getId()){

            case R.id.skipbtn:
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Stores 1 under "tutroialDone"; commit writes synchronously, so the flag is saved
                // before the next screen starts.
                editor.putInt("tutroialDone", 1);
                editor.commit();

                Intent i = new Intent(this , UserInfoActivity.class);
                startActivity(i);
                // Finishing removes the introduction from the back stack, so Back from
                // UserInfoActivity does not return here.
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
        }

    }
}
