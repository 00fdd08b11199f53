/*
 * Shows a swipeable gallery of body-language images under a header that names the user's pet when
 * a name is stored, beside a navigation drawer leading to the app's other screens. A drawer item
 * does not navigate at once: the selection listener stores the target in the intent field, sets
 * isNavSelection and closes the drawer, and the toggle's onDrawerClosed then starts that activity
 * and finishes this one. Those two fields are shared between the callbacks and are cleared after
 * each close, so a close with no pending choice does nothing. The stored name is read from the
 * "NikoData" preferences at creation and again whenever the drawer opens.
 */
package com.fennevia.vicky.activities;

import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fennevia.adapters.ViewPagerHomeAdap;
import com.fennevia.utils.GettersSetters;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class LanguageActivity extends AppCompatActivity
{
    /**
     * Target picked in the drawer, held until onDrawerClosed starts it; null when nothing is
     * pending.
     */
    Intent intent = null;
    DrawerLayout drawer;
    /**
     * Committed by onDrawerClosed only when a selection is pending but intent is null.
     */
    FragClass fragment;
    SharedPreferences sharePreference;
    Toolbar toolbar;
    ActionBarDrawerToggle mActionBarDrawerToggle;
    NavigationView mNavigationView;
    TextView tvDogUserName ;
    ViewPager viewPager;
    CoordinatorLayout rootLayout;

    ArrayList<GettersSetters> myList = new ArrayList<>();
    /**
     * Set by a drawer choice that should navigate and cleared on every drawer close, so swiping
     * the drawer shut without a choice triggers nothing.
     */
    boolean isNavSelection = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_language);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rootLayout = (CoordinatorLayout)findViewById(R.id.rootLayout);

        drawer = (DrawerLayout) findViewById(R.id.drawer);
        mNavigationView = (NavigationView) findViewById(R.id.navigation);

        setSupportActionBar(toolbar);
        tvDogUserName = (TextView)findViewById(R.id.Uname);
        viewPager = (ViewPager)findViewById(R.id.pager);
        TextView headerTv = (TextView)findViewById(R.id.headerTv);


        Typeface headFont = Typeface.createFromAsset(getAssets(), "FrontPageNeue.otf");

        sharePreference = getSharedPreferences("NikoData", MODE_PRIVATE);
        // "Uname" defaults to the empty string, so a missing key takes the same branch as an empty
        // stored name.
        String name = sharePreference.getString("Uname","");


        if (name.isEmpty()) {
            headerTv.setText("Check your Pet's Body Language. This is what they convey to you.");
            tvDogUserName.setText("");
            // Resource id 0 removes the background, so no rounded chip shows around an empty
            // label.
            tvDogUserName.setBackgroundResource(0);
        } else {
            // The stored name replaces the word Pet, so a stored name X gives "Check your X's Body
            // Language. This is what they convey to you."
            headerTv.setText("Check your "+name+"'s Body Language. This is what they convey to you.");
            tvDogUserName.setText(name);
            tvDogUserName.setBackgroundResource(R.drawable.button_round_corner);
        }
        headerTv.setTypeface(headFont);

        int[] mLanguageImages = {R.drawable.lang_header_fullpick,R.drawable.lang1,R.drawable.lang2,
                R.drawable.lang3,R.drawable.lang4,R.drawable.lang5,R.drawable.lang6,R.drawable.lang7,R.drawable.lang8};

        for (int i = 0; i < mLanguageImages.length; i++)
        {
            GettersSetters getSet = new GettersSetters();
            // Each drawable id is stored as its decimal string because the list entry holds the
            // image as text; the header picture comes first, followed by eight more.
            getSet.setImage(String.valueOf(mLanguageImages[i]));
            myList.add(getSet);
        }

         ViewPagerHomeAdap pagerHome = new ViewPagerHomeAdap(getApplicationContext(), myList, false);
         viewPager.setAdapter(pagerHome);
         // Keeps two pages on each side of the current one alive, so neighbouring images are not
         // rebuilt while swiping.
         viewPager.setOffscreenPageLimit(2);

        CircleIndicator defaultIndicator = (CircleIndicator) findViewById(R.id.indicator_default);
        defaultIndicator.setViewPager(viewPager);

        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener()
        {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                fragment = new FragClass();

                switch(menuItem.getItemId()) {
                    case R.id.activHome:

                        intent = new Intent(LanguageActivity.this, MainListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // NEW_TASK together with CLEAR_TASK discards the current task, so
                        // MainListActivity becomes its only activity and Back from it does not
                        // return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // The "whichActivity" extra tells MainListActivity which content to show;
                        // it handles "home", "training", "grooming", "health" and "playTime".
                        intent.putExtra("whichActivity", "home");
                        isNavSelection = true;
                        break;

                    case R.id.activ1:
                        intent = new Intent(LanguageActivity.this, MainListActivity.class);
                        intent.putExtra("whichActivity", "training");
                        isNavSelection = true;
                        break;

                    case R.id.activ2:
                        intent = new Intent(LanguageActivity.this, MainListActivity.class);
                        intent.putExtra("whichActivity", "grooming");
                        isNavSelection = true;
                        break;

                    case R.id.activ3:
                        intent = new Intent(LanguageActivity.this, MainListActivity.class);
                        intent.putExtra("whichActivity", "health");
                        isNavSelection = true;
                        break;

                    case R.id.frag1:
                        SharedPreferences sharePreferences = getSharedPreferences("NikoData" , MODE_PRIVATE);
                        // A stored 1 means the map tutorial has been seen; the default 0 sends the
                        // user through MapTutorialActivity first.
                        int isMapTutorialDone = sharePreferences.getInt("MapTutroialDone",0);
                        if(isMapTutorialDone == 1) {
                            intent = new Intent(LanguageActivity.this, MapFragmentActivity.class);

                        }else{
                            intent = new Intent(LanguageActivity.this, MapTutorialActivity.class);

                        }

                        overridePendingTransition(R.anim.right_in , R.anim.left_out);
                        isNavSelection = true;
                        break;

                    case R.id.activPlay:
                        intent = new Intent(LanguageActivity.this , PlayTimeActivity.class);
                        isNavSelection = true;
                        break;

                    case R.id.activLang:
                        // Choosing this screen itself clears any pending target, so closing the
                        // drawer leaves the user here.
                        intent = null;
                        isNavSelection = false;
                        break;
                    case R.id.settingsDialog:

                        intent = new Intent(LanguageActivity.this , AppSettingsActivity.class);
                        isNavSelection = true;
                        break;

                }
                // Closing the drawer fires onDrawerClosed, which carries out the navigation
                // prepared above.
                drawer.closeDrawers();

                // Returning false leaves the item unchecked in the navigation view.
                return false;
            }

        });

        mActionBarDrawerToggle= new ActionBarDrawerToggle(this,drawer,toolbar, R.string.hello_world, R.string.action_settings) {
            @Override
            public void onDrawerOpened(View drawerView)
            {
                super.onDrawerOpened(drawerView);
                // Rebuilds the options menu to match the drawer state.
                invalidateOptionsMenu();
                // Re-read on each open so a name saved on another screen shows without recreating
                // this activity.
                String name = sharePreference.getString("Uname","");
                if (!name.isEmpty()){
                    tvDogUserName.setText(name);
                    tvDogUserName.setBackgroundResource(R.drawable.button_round_corner);

                }else{
                    tvDogUserName.setText("");
                    tvDogUserName.setBackgroundResource(0);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                invalidateOptionsMenu();
                // Navigation is deferred until the drawer has finished closing
                if(isNavSelection){

                    if(intent != null) {
                        startActivity(intent);
                        overridePendingTransition(R.anim.right_in , R.anim.left_out);
                        // Cleared so a later close cannot start the same intent again.
                        intent = null;
                        // This screen is finished after leaving it, so Back from the target does
                        // not return to it.
                        finish();
                    }else {
                        FragmentManager fragmentManager = getFragmentManager();
                        fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
                    }
                }
                // Reset on every close, whether or not a navigation happened.
                isNavSelection = false;
            }
        };
        drawer.setDrawerListener(mActionBarDrawerToggle);
        // Matches the toolbar's drawer indicator to the drawer's current open or closed state.
        mActionBarDrawerToggle.syncState();

    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
        // Gives the exit the bottom_in and top_out animation instead of the default one.
        overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_language, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Opens settings on top of this screen, which stays in the back stack.
            Intent intent = new Intent(this , AppSettingsActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
