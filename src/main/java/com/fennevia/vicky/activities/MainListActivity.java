/*
 * Hosts the app's main content fragments in frame_container next to a navigation drawer. onCreate
 * reads the "whichActivity" extra to pick the first fragment: HomeFrag by default, or a FragClass
 * given that category as an argument. Drawer choices follow a two-step protocol: the listener
 * prepares either a fragment or an intent and sets isNavSelection, and onDrawerClosed then starts
 * the intent if one is set or otherwise commits the fragment. This screen is not finished when it
 * opens another activity, so it stays below it in the back stack, and Back and the toolbar's home
 * action both return the container to HomeFrag.
 */
package com.fennevia.vicky.activities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

public class MainListActivity extends AppCompatActivity {

    Toolbar toolbar;
    public DrawerLayout drawer;
    /**
     * Pending activity target for the drawer; a fragment choice is committed only while it is
     * null, which holds because each start resets it.
     */
    Intent intent = null;
    /**
     * Fragment to commit on the next drawer close; back handling and the home action also reassign
     * it.
     */
    Fragment fragment = null;
    ActionBarDrawerToggle mActionBarDrawerToggle;
    NavigationView mNavigationView ;
    SharedPreferences sharePreference = null;
    TextView tvDogUserName;
    boolean isNavSelection = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_list);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        mNavigationView = (NavigationView) findViewById(R.id.navigation) ;
        drawer = (DrawerLayout) findViewById(R.id.drawer);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Second Activity");
        tvDogUserName = (TextView)findViewById(R.id.Uname);
        sharePreference = getSharedPreferences("NikoData", MODE_PRIVATE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // A launch without the extra, such as from the launcher, takes the else branch and shows
        // HomeFrag.
        if(getIntent().getStringExtra("whichActivity") !=null){
            // Default for the category cases below, each of which gives it a bundle with its
            // category under "whichActivity" for FragClass to read.
            fragment = new FragClass();
            switch (getIntent().getStringExtra("whichActivity")){

                case "home":
                    fragment = new HomeFrag();
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
                    break;

                case "training":
                    Bundle bundle = new Bundle();
                    bundle.putString("whichActivity","training");
                    fragment.setArguments(bundle);
                    fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
                    break;

                case "grooming":
                    bundle = new Bundle();
                    bundle.putString("whichActivity","grooming");
                    fragment.setArguments(bundle);
                    fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
                    break;

                case "health":
                    bundle = new Bundle();
                    bundle.putString("whichActivity","health");
                    fragment.setArguments(bundle);
                    fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
                    break;

                // "playTime" opens MapFragmentActivity on top without committing any fragment; an
                // unrecognised value likewise commits none, leaving frame_container as the layout
                // defines it.
                case "playTime":
                    intent = new Intent(this,MapFragmentActivity.class);
                    startActivity(intent);
                    // Cleared so the drawer-close handler does not find a leftover target.
                    intent = null;
                    break;

            }
        }else {
            fragment = new HomeFrag();
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
        }

        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                // A new instance per selection, so the arguments set below never reach a fragment
                // already on screen; activHome replaces it with HomeFrag.
                fragment = new FragClass();

                switch(menuItem.getItemId()) {

                    case R.id.activHome:
                        // intent stays null for this choice, so onDrawerClosed takes the fragment
                        // branch.
                        fragment = new HomeFrag();
                        isNavSelection = true;
                        break;

                    case R.id.activ1:
                        Bundle bundle = new Bundle();
                        bundle.putString("whichActivity","training");
                        fragment.setArguments(bundle);
                        isNavSelection = true;
                        break;

                    case R.id.activ2:
                        bundle = new Bundle();
                        bundle.putString("whichActivity","grooming");
                        fragment.setArguments(bundle);
                        isNavSelection = true;
                        break;

                    case R.id.activ3:
                        bundle = new Bundle();
                        bundle.putString("whichActivity","health");
                        fragment.setArguments(bundle);
                        isNavSelection = true;
                        break;

                    case R.id.frag1:
                        SharedPreferences sharePreferences = getSharedPreferences("NikoData" , MODE_PRIVATE);
                        // A stored 1 means the map tutorial has been seen; the default 0 sends the
                        // user through MapTutorialActivity first.
                        int isMapTutorialDone = sharePreferences.getInt("MapTutroialDone",0);
                        if(isMapTutorialDone == 1) {
                            intent = new Intent(MainListActivity.this, MapFragmentActivity.class);

                        }else{
                            intent = new Intent(MainListActivity.this, MapTutorialActivity.class);

                        }

                        overridePendingTransition(R.anim.right_in , R.anim.left_out);
                        isNavSelection = true;
                        break;

                    case R.id.activPlay:
                        intent = new Intent(MainListActivity.this , PlayTimeActivity.class);
                        isNavSelection = true;
                        break;

                    case R.id.activLang:
                        // The language screen opens as a separate activity on top of this one.
                        intent = new Intent(MainListActivity.this , LanguageActivity.class);
                        isNavSelection = true;
                        break;
                    case R.id.settingsDialog:
                        intent = new Intent(MainListActivity.this , AppSettingsActivity.class);
                        isNavSelection = true;
                        break;

                }
                // Closing the drawer fires onDrawerClosed, where the prepared fragment or intent
                // is applied.
                drawer.closeDrawers();

                // Returning false leaves the item unchecked in the navigation view.
                return false;
            }

        });

        mActionBarDrawerToggle= new ActionBarDrawerToggle(this,drawer,toolbar,
                R.string.hello_world, R.string.action_settings) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();

                // Re-read on each open; the empty default means no stored name, which clears the
                // label and its background.
                String name = sharePreference.getString("Uname","");
                if(!name.isEmpty()) {
                    tvDogUserName.setText(name);
                    tvDogUserName.setBackgroundResource(R.drawable.button_round_corner);

                } else {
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

                    // A non-null intent takes precedence over the fragment, so choosing an
                    // activity item never also replaces the content.
                    if(intent != null) {
                        startActivity(intent);
                        overridePendingTransition(R.anim.right_in , R.anim.left_out);
                        // Set back to null so later fragment choices are committed.
                        intent = null;
                    }else {
                        FragmentManager fragmentManager = getFragmentManager();
                        // The replace is not added to the back stack, so Back is handled by
                        // onBackPressed rather than by popping fragments.
                        fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
                    }
                }
                // Reset on every close, whether or not a navigation happened.
                isNavSelection = false;
            }
        };
        drawer.setDrawerListener(mActionBarDrawerToggle);
        mActionBarDrawerToggle.syncState();

    }

    @Override
    public void onBackPressed() {
        // Prepared for the else branch; the HomeFrag branch does not commit it.
        fragment = new HomeFrag();
        Fragment f = getFragmentManager().findFragmentById(R.id.frame_container);

        // From the home fragment, go to the launcher; otherwise return to the home fragment
        if(f instanceof HomeFrag) {
            // The launcher intent moves the app to the background while this activity stays alive,
            // since super.onBackPressed is never called.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in , R.anim.left_out);
        }else {
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }else if (id == R.id.action_home){

            fragment = new HomeFrag();
            Fragment f = getFragmentManager().findFragmentById(R.id.frame_container);


            // Skips the commit when HomeFrag is already shown, so pressing home twice keeps the
            // first instance in place.
            if(!(f instanceof HomeFrag)){
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
