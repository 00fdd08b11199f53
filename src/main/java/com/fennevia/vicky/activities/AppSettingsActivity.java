/*
 * Settings screen that lets the user store or wipe a pet name kept in the "NikoData" preferences
 * file, send feedback by email, and share a store link through two specific messaging apps. All
 * wiring happens in onCreate: views are looked up, the saved name is copied into the text field,
 * and one click listener per button is attached. The save and clear handlers reopen the same
 * preferences file and write with commit, so changes reach storage before their toast appears.
 * Leaving by the toolbar arrow or by the back key plays the same bottom_in/top_out transition.
 */
package com.fennevia.vicky.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class AppSettingsActivity extends AppCompatActivity {
    CoordinatorLayout rootLayout = null;
    Toolbar toolbar = null;
    ImageView headerImage = null;
    NavigationView mNavigationView = null;
    CollapsingToolbarLayout collapsingToolbarLayout = null;
    /**
     * Shows a version label built from two local constants in onCreate, not read from the
     * installed package.
     */
    TextView versionTv = null;
    /**
     * Kept as a field because the clear and save listeners read and reset it after onCreate has
     * returned.
     */
    EditText editText = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);

        rootLayout = (CoordinatorLayout) findViewById(R.id.rootLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        headerImage = (ImageView) findViewById(R.id.parallaxImg);
        mNavigationView = (NavigationView) findViewById(R.id.navigation);
        // getSupportActionBar on the next lines relies on this toolbar having been set as the
        // action bar first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);



        // "NikoData" is the same file HomeFrag reads, so keys written or cleared here also change
        // main menu behaviour.
        final SharedPreferences sharePreference = getSharedPreferences("NikoData", MODE_PRIVATE);




        Button clear = (Button) findViewById(R.id.settings_clear);
        Button save = (Button)findViewById(R.id.settings_save);
        editText = (EditText)findViewById(R.id.etName);
        Button email = (Button)findViewById(R.id.settings_email);
        Button fshare = (Button)findViewById(R.id.settings_Fshare);
        Button Wshare = (Button)findViewById(R.id.settings_WAshare);
        versionTv = (TextView)findViewById(R.id.versionTv);

        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        collapsingToolbarLayout.setTitle("Settings");

        // The up arrow closes the screen with the same transition as onBackPressed, so both exits
        // look alike.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            }
        });

        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep the theme
        // colour, while the scrim colour below is set on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.splash_red));
        }
        collapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.splash_red));





        //Retrieving user name, if not blank
        if(!sharePreference.getString("Uname","").isEmpty()){
            // Only a non-empty stored name is copied in, so a first visit or a cleared file leaves
            // the field as the layout defines it.
            editText.setText(sharePreference.getString("Uname", ""));
        }




        //Displaying app version

        int versionCode = 2;
        String versionName = "1.0.1";
        // With versionCode 2 and versionName 1.0.1 this reads "Version", a line break, then " 2
        // .1.0.1".
        versionTv.setText("Version" + " \n " +versionCode +" ."+versionName);


        //Clear App data button
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The file is looked up again by name rather than captured from onCreate; both
                // lookups name the same "NikoData" file.
                SharedPreferences sharePreference = getSharedPreferences("NikoData", MODE_PRIVATE);
                // clear removes every key in the file, not only Uname, and commit writes
                // synchronously; for example HomeFrag's MapTutroialDone flag then falls back to 0,
                // so the next Near By tap opens the tutorial again.
                sharePreference.edit().clear().commit();
                Toast toast = Toast.makeText(getApplicationContext(), "Application data has been cleared successfully ", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();

                // The field is blanked so it stops showing a name that is no longer stored.
                editText.setText("");




            }
        });




        //Saving the User Name
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharePreference = getSharedPreferences("NikoData", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharePreference.edit();

                // The text is trimmed before both the empty test and the write, so "  Rex " is
                // stored as "Rex", and a field holding only spaces counts as empty and writes
                // nothing.
                if(editText.getText()!=null && !editText.getText().toString().trim().isEmpty()) {


                    editor.putString("Uname", editText.getText().toString().trim());
                    // profileDone is set to 1 together with the name on every successful save.
                    editor.putInt("profileDone",1);
                    // commit applies both puts in one step and returns only after they are
                    // written.
                    editor.commit();

                    //Close Keyboard
                    InputMethodManager inputManager = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard from whichever view currently holds focus, which is
                    // normally the name field just edited.
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


                // This success toast sits inside the non-empty branch, so it shows only after a
                // write has happened.
                Toast toast = Toast.makeText(getApplicationContext(), "Pet name has been updated", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
            }else{

                    // Empty input leaves the stored name and profileDone untouched and only
                    // reports the problem.
                    Toast toast = Toast.makeText(getApplicationContext(), "Pet name field is empty", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                    toast.show();

                }

            }
        });





        //Sending feedback button

        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Creating new email intent
                Intent email = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));

                //list of email id
                String[] recipients = {"feedback@support.example"};

                //setting email id to list
                email.putExtra(Intent.EXTRA_EMAIL, recipients);

                //Setting email subject
                email.putExtra(Intent.EXTRA_SUBJECT, "ICMD app feedback - ");

                //Pre filling the text field in email

                email.putExtra(Intent.EXTRA_TEXT, "Hi ICMD Developer, \n \n ");

                //Setting intent type to email application
                email.setType("message/rfc822");

                try {
                    // The chooser lets the user pick an email client; if nothing can handle the
                    // intent the exception is caught and a toast is shown instead of the screen
                    // crashing.
                    startActivity(Intent.createChooser(email, "Choose an email client from..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "no email client message/rfc822 ", Toast.LENGTH_LONG).show();
                }



            }
        });




        fshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This waiting toast appears before the package check, so it shows even when the
                // target app turns out to be missing.
                Toast.makeText(AppSettingsActivity.this, "Connecting to facebook, please wait...", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String text = "https://play.google.com/store/apps/details?id=com.fennevia.vicky.activities";
                // setPackage limits the send to one app; resolveActivity then returns null when
                // that app is not installed, which leads to the plain "App not found" toast.
                intent.setPackage("com.facebook.katana");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    try {
                        intent.putExtra(Intent.EXTRA_TEXT, text);
                        // The chooser title is the shared text itself.
                        startActivity(Intent.createChooser(intent, text));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(AppSettingsActivity.this, "App not found "+e, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "App not found", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same flow as the button above, but with a different target package and a longer message
        // that adds an invitation before the store link.
        Wshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(AppSettingsActivity.this, "Connecting to WhatsApp, please wait...", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String text = "Hi, Try 'I Care My Dog' app from playstore... https://play.google.com/store/apps/details?id=com.fennevia.vicky.activities";
                intent.setPackage("com.whatsapp");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    try {
                        intent.putExtra(Intent.EXTRA_TEXT, text);
                        startActivity(Intent.createChooser(intent, text));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "App not found "+e, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "App not found", Toast.LENGTH_SHORT).show();
                }
            }
        });








    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the same bottom_in/top_out transition as the toolbar
        // arrow is applied.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }


}
