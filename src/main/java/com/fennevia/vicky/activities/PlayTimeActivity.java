/*
 * Hosts the Play Time screen, with a collapsing toolbar, a navigation drawer and an options menu
 * holding a settings entry. Choosing a drawer item only records the target Intent and sets
 * isNavSelection, then closes the drawer. onDrawerClosed later starts the stored Intent, plays the
 * slide animation and finishes this activity. The fields intent and isNavSelection carry the
 * choice from the selection listener to the close callback, and the flag is cleared after every
 * close. The drawer header shows the pet name stored under Uname in NikoData, reread each time the
 * drawer opens.
 */
package com.fennevia.vicky.activities;

import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PlayTimeActivity extends AppCompatActivity {


    Toolbar toolbar;
    ActionBarDrawerToggle mActionBarDrawerToggle;
    public DrawerLayout drawer;
    CoordinatorLayout rootLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    NavigationView mNavigationView;

    ImageView headerImage;

    TextView tvDogUserName;

    /**
     * Set by the selection listener and consumed in onDrawerClosed; false means the drawer closed
     * without a navigation choice.
     */
    boolean isNavSelection = false;
    /**
     * Pending destination; set back to null once started, so a later close cannot start it a
     * second time.
     */
    Intent intent = null;

    FragClass fragment;

    SharedPreferences sharePreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_info);

        rootLayout = (CoordinatorLayout) findViewById(R.id.rootLayout);
        mNavigationView = (NavigationView) findViewById(R.id.navigation);
        drawer = (DrawerLayout) findViewById(R.id.drawer);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        headerImage = (ImageView) findViewById(R.id.parallaxImg);


        setSupportActionBar(toolbar);

        tvDogUserName = (TextView)findViewById(R.id.Uname);
        sharePreference = getSharedPreferences("NikoData", MODE_PRIVATE);
        String name = sharePreference.getString("Uname","");
        // An empty stored name leaves the header text and background as the layout defines them.
        if(!name.isEmpty()){
            tvDogUserName.setText(name);
            tvDogUserName.setBackgroundResource(R.drawable.button_round_corner);
        }


        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        collapsingToolbarLayout.setTitle("Play Time");


        // The chosen destination is started once the drawer has closed
        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // A new FragClass is built on every selection; onDrawerClosed uses it only when
                // isNavSelection is true but intent is null.
                fragment = new FragClass();

                switch (menuItem.getItemId()) {
                    case R.id.activHome:

                        intent = new Intent(PlayTimeActivity.this, MainListActivity.class);
                        // NEW_TASK with CLEAR_TASK removes every activity in the task, so
                        // MainListActivity becomes the new root and back leaves the app from
                        // there.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // The four MainListActivity entries differ only in the whichActivity
                        // extra, and only home also clears the task.
                        intent.putExtra("whichActivity", "home");
                        isNavSelection = true;
                        break;
                    case R.id.activ1:

                        intent = new Intent(PlayTimeActivity.this, MainListActivity.class);
                        intent.putExtra("whichActivity", "training");
                        isNavSelection = true;
                        break;
                    case R.id.activ2:

                        intent = new Intent(PlayTimeActivity.this, MainListActivity.class);
                        intent.putExtra("whichActivity", "grooming");
                        isNavSelection = true;
                        break;
                    case R.id.activ3:
                        intent = new Intent(PlayTimeActivity.this, MainListActivity.class);
                        intent.putExtra("whichActivity", "health");
                        isNavSelection = true;
                        break;
                    case R.id.frag1:
                        // The flag is written by the Done button of MapTutorialActivity. It reads
                        // as 0 when absent, so the tutorial opens until it has been completed
                        // once.
                        int isMapTutorialDone = getSharedPreferences("NikoData", MODE_PRIVATE).getInt("MapTutroialDone", 0);
                        if (isMapTutorialDone == 1) {
                            intent = new Intent(PlayTimeActivity.this, MapFragmentActivity.class);
                        } else {
                            intent = new Intent(PlayTimeActivity.this, MapTutorialActivity.class);
                        }
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        isNavSelection = true;
                        break;
                    case R.id.activPlay:

                        // This entry stores no Intent and clears the flag, so closing the drawer
                        // after picking it starts nothing.
                        intent = null;
                        isNavSelection = false;
                        break;
                    case R.id.activLang:
                        intent = new Intent(PlayTimeActivity.this, LanguageActivity.class);
                        isNavSelection = true;
                        break;
                    case R.id.settingsDialog:
                        intent = new Intent(PlayTimeActivity.this, AppSettingsActivity.class);
                        isNavSelection = true;
                        break;

                    default:
                        break;
                }
                drawer.closeDrawers();
                // Returning false tells NavigationView not to show the tapped item as selected.
                return false;
            }
        });
        mActionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.hello_world, R.string.action_settings) {
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
                // The name is reread on every open, so a value saved after onCreate appears; an
                // empty name also clears the text and background, which onCreate does not do.
                String name = sharePreference.getString("Uname","");
                if(!name.isEmpty()){
                    tvDogUserName.setText(name);
                    tvDogUserName.setBackgroundResource(R.drawable.button_round_corner);
                }else {
                    tvDogUserName.setText("");
                    tvDogUserName.setBackgroundResource(0);
                }
            }

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                invalidateOptionsMenu();
                if (isNavSelection) {
                    if (intent != null) {
                        // finish removes this screen from the back stack, so back from the
                        // destination does not land here; intent is cleared first so no stale
                        // target remains.
                        startActivity(intent);
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        intent = null;
                        finish();
                    } else {
                        FragmentManager fragmentManager = getFragmentManager();
                        fragmentManager.beginTransaction()
                                .replace(R.id.frame_container, fragment).commit();
                    }

                }
                // Cleared on every close, so opening and closing the drawer without choosing an
                // item starts nothing.
                isNavSelection = false;
            }
        };


        drawer.setDrawerListener(mActionBarDrawerToggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        mActionBarDrawerToggle.syncState();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_place_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Settings opens on top without finishing this screen, so back returns here, whereas the
        // drawer's settings entry finishes it.
        if (id == R.id.action_settings) {
            Intent intent = new Intent(PlayTimeActivity.this,AppSettingsActivity.class );
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Leaving uses the bottom/top animation, unlike the sideways slide used when moving
        // forward.
        overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }

}
