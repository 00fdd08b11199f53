/*
 * Shows a ten-page swipeable tutorial for the map screen and then opens MapFragmentActivity.
 * onCreate pairs each step image with the caption at the same index, passes that list to
 * ViewPagerMapAdap and binds a CircleIndicator to the pager. A page listener makes Done usable
 * only on the last page, while Skip works on every other page. Done records MapTutroialDone = 1 in
 * the NikoData preferences, which PlayTimeActivity reads to go straight to the map; Skip records
 * nothing, so the tutorial is offered again next time.
 */
package com.fennevia.vicky.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.fennevia.adapters.ViewPagerMapAdap;
import com.fennevia.utils.GettersSetters;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class MapTutorialActivity extends AppCompatActivity implements View.OnClickListener {
    Button skip, done;

    ViewPager viewPager;

    /**
     * One entry per tutorial page, filled in page order in onCreate; the adapter is given this
     * same list.
     */
    ArrayList<GettersSetters> myList = new ArrayList<GettersSetters>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_tutorial);

        int[] ViewPagerImage = {
                R.drawable.step1,
                R.drawable.step2,
                R.drawable.step3,
                R.drawable.step4,
                R.drawable.step5,
                R.drawable.step6,
                R.drawable.step7,
                R.drawable.step8,
                R.drawable.step9,
                R.drawable.step10,
        };

        // Captions are read by the image index in the loop below, so this array needs at least as
        // many entries as ViewPagerImage; a shorter one throws ArrayIndexOutOfBoundsException
        // there.
        String[] Description = {
                "TUTORIAL \n Choose your option to get Near by locations",
                "Your Near by locations will be displayed as Below",
                "Click any one of them to get the Location details",
                "Selected Location will be displayed as shown below",
                "Click on the Location name to get more detailed information of that",
                "Detailed information page will look like",
                "To enquire details/Appointment you can click the call button as shown",
                "To get Navigation assistance, Click the Ballon image, done right will show the Name over it",
                "Click on the navigation *arrow* as shown",
                "Automatically takes you to the google map Navigation to the Location you have choosen. \n\n That's all folks!",
        };

        viewPager = (ViewPager) findViewById(R.id.pager);

        skip = (Button) findViewById(R.id.skipbtn);
        done = (Button) findViewById(R.id.donebtn);

        skip.setOnClickListener(this);
        done.setOnClickListener(this);

        // Window.setStatusBarColor exists only from API 21, hence the version check; older devices
        // keep the theme's status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {

            getWindow().setStatusBarColor(getResources().getColor(R.color.mapTut));

        }

        for(int i = 0; i < ViewPagerImage.length; i++){
            GettersSetters mGetterSetters = new GettersSetters();

            mGetterSetters.setViewPagerImage(ViewPagerImage[i]);
            mGetterSetters.setDescription(Description[i]);
            myList.add(mGetterSetters);

        }

        ViewPagerMapAdap viewPagerMapAdapter = new ViewPagerMapAdap(getApplicationContext(), myList);
        viewPager.setAdapter(viewPagerMapAdapter);

        CircleIndicator defaultIndicator = (CircleIndicator) findViewById(R.id.indicator_default);
        defaultIndicator.setViewPager(viewPager);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {}

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // With ten images the last index is 9. Selecting page 9 greys out and disables Skip
            // and enables Done, and moving back to any of pages 0 to 8 reverses both.
            public void onPageSelected(int position) {
                // Only the last page allows finishing the tutorial
                if(position == ViewPagerImage.length - 1){
                    skip.setEnabled(false);
                    skip.setTextColor(getResources().getColor(R.color.grey_bg));

                    done.setEnabled(true);
                    done.setTextColor(getResources().getColor(R.color.pink));

                }else {
                    skip.setEnabled(true);
                    skip.setTextColor(getResources().getColor(R.color.primary_text_default_material_light));

                    done.setEnabled(false);
                    done.setTextColor(getResources().getColor(R.color.grey_bg));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both buttons open MapFragmentActivity and finish this screen, so back does not return to
        // the tutorial; they differ only in whether the completion flag is stored.
        switch (v.getId()){
            case R.id.skipbtn:
                Intent i = new Intent(this, MapFragmentActivity.class);
                startActivity(i);
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.donebtn:
                SharedPreferences.Editor editor = getSharedPreferences("NikoData", MODE_PRIVATE).edit();
                // The key is spelled exactly as PlayTimeActivity reads it; commit writes
                // synchronously, so the flag is saved before the map screen starts.
                editor.putInt("MapTutroialDone", 1);
                editor.commit();
                Intent in = new Intent(this, MapFragmentActivity.class);
                startActivity(in);
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
