/*
 * Detail screen for one article passed in through intent extras: "title" becomes the collapsing
 * toolbar title, "description" holds HTML text, and "images" names a drawable resource. onCreate
 * sets up the toolbar and starts UIUpdate, which shows a blocking progress dialog, parses the
 * HTML, loads a font and derives header colours from the image on a background thread, then
 * applies them all on the UI thread. The font travels through the activity field font, written in
 * doInBackground and read in onPostExecute. The options menu leads to the settings screen.
 */
package com.fennevia.vicky.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class FirstActivity extends AppCompatActivity {
    CoordinatorLayout rootLayout = null;
    Toolbar toolbar = null;
    ImageView headerImage = null;
    NavigationView mNavigationView = null;
    CollapsingToolbarLayout collapsingToolbarLayout = null;
    TextView tvDesc = null;
    /**
     * Assigned in UIUpdate's background step and applied to tvDesc once that step finishes.
     */
    Typeface font = null;


    /**
     * Description : Activity is to show the training ,grooming and health data
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        rootLayout = (CoordinatorLayout) findViewById(R.id.rootLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        headerImage = (ImageView) findViewById(R.id.parallaxImg);
        mNavigationView = (NavigationView) findViewById(R.id.navigation);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tvDesc = (TextView) findViewById(R.id.description);

        //Collapsing tool bar setup
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        // The title comes straight from the "title" extra that the list screen puts on the intent.
        collapsingToolbarLayout.setTitle(getIntent().getStringExtra("title"));

        //onClick listener for toolbar
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            }
        });


        //Starting the Asyntask to show the data
        UIUpdate updateUifaster = new UIUpdate();
        // The "description" extra arrives as params[0] in doInBackground.
        updateUifaster.execute(getIntent().getStringExtra("description"));
    }

    /**
     * Description : loads the text, font and header image colours in the background
     */
    public class UIUpdate extends AsyncTask<String, Integer, Spanned> {


        /**
         * HSL triples from the palette; they stay null when the image name is empty or a swatch
         * cannot be read, and onPostExecute then keeps the default colours.
         */
        float[] vibrant = null;
        float[] vibrantLight = null;
        ProgressDialog progDialog = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progDialog = new ProgressDialog(FirstActivity.this);
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            progDialog.setCancelable(false);
            progDialog.setTitle("Loading ");
            progDialog.setMessage("please wait......");
            progDialog.show();
        }


        @Override
        protected Spanned doInBackground(String... params) {

            // An empty "images" string skips palette work entirely, leaving vibrant and
            // vibrantLight null.
            if (!getIntent().getStringExtra("images").isEmpty()) {

                // getIdentifier turns the drawable name from the extra into a resource id within
                // this app's package.
                Bitmap img = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(getIntent().getStringExtra("images"), "drawable", getApplicationContext().getPackageName()));
                try {
                    // If the vibrant or light vibrant swatch is absent, getHsl is called on null
                    // and throws; the catch only logs, so any colour not yet reached stays null.
                    Palette palette = Palette.generate(img);
                    Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
                    vibrant = vibrantSwatch.getHsl();

                    Palette.Swatch vibrantLightSwatch = palette.getLightVibrantSwatch();
                    vibrantLight = vibrantLightSwatch.getHsl();

                    img.recycle();
                } catch (Exception e) {
                    Log.w("Cannot convert Palette", "" + e);
                }

            }
            // Html.fromHtml turns the description markup into styled text the TextView can show.
            Spanned formatedString = Html.fromHtml(params[0]);
            // The font file is read from assets here, off the UI thread, and left in the activity
            // field for onPostExecute.
            font = Typeface.createFromAsset(getAssets(),"pt-sans.regular.ttf");

            return formatedString;
        }

        @Override
        protected void onPostExecute(Spanned formatedString) {
            super.onPostExecute(formatedString);

            //Setting the data to layout
            headerImage.setImageResource(getResources().getIdentifier(getIntent().getStringExtra("images"), "drawable", getApplicationContext().getPackageName()));

            // Colours are applied only when both swatches were found, so the status bar and scrim
            // never get one derived colour without the other.
            if (vibrant != null && vibrantLight != null) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getWindow().setStatusBarColor(ColorUtils.HSLToColor(vibrant));
                collapsingToolbarLayout.setContentScrimColor(ColorUtils.HSLToColor(vibrantLight));

            }

            tvDesc.setText(formatedString);
            tvDesc.setTypeface(font);
            // Dismissing last keeps the non-cancelable dialog up until every view has its content.
            progDialog.dismiss();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_first, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            // The settings item opens AppSettingsActivity on top of this screen.
            startActivity(new Intent(this,AppSettingsActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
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
