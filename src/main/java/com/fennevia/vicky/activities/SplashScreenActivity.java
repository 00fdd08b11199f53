/*
 * Shows two logos in turn and then chooses the first real screen from values stored in the
 * NikoData preferences. onCreate reads the stored flags and name and shows the first logo. After
 * 1500 ms, AppLogoImageSplash swaps in the second logo, and 2000 ms after that it starts the
 * chosen activity, about 3.5 seconds after start. Both delayed steps run through the one handler
 * field that onDestroy clears.
 */
package com.fennevia.vicky.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

public class SplashScreenActivity extends Activity {

    ImageView splashImageView = null;
    /**
     * Both flags default to 0, so a missing key counts as not done.
     */
    int profDone, tutDone;
    String name;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        SharedPreferences sharePreference = getSharedPreferences("NikoData", MODE_PRIVATE);
        profDone = sharePreference.getInt("profileDone", 0);
        tutDone = sharePreference.getInt("tutroialDone", 0);
        // The default is null rather than an empty string, so only a missing key counts as having
        // no name.
        name = sharePreference.getString("Uname", null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {

            getWindow().setStatusBarColor(getResources().getColor(R.color.splash_red));
        }
        splashImageView = (ImageView) findViewById(R.id.spashImage);
        splashImageView.setImageResource(R.drawable.waggiee_tales_logo);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppLogoImageSplash();
            }
        }, 1500);


    }
    public void AppLogoImageSplash() {
        splashImageView.setImageResource(R.drawable.niko_logo);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent i;

                // A stored name or a finished tutorial, together with profileDone 1, leads to
                // MainListActivity; the same without profileDone leads to UserInfoActivity;
                // anything else leads to IntroductionActivity. For example, name null, tutDone 1
                // and profDone 0 gives UserInfoActivity.
                if ((name != null || tutDone == 1) && profDone == 1) {
                    i = new Intent(getApplicationContext(), MainListActivity.class);
                } else if ((name != null || tutDone == 1) && profDone != 1) {
                    i = new Intent(getApplicationContext(), UserInfoActivity.class);
                } else {
                    i = new Intent(getApplicationContext(), IntroductionActivity.class);
                }

                startActivity(i);
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving during the logos drops the pending steps, so no screen opens after that.
        handler.removeCallbacksAndMessages(null);
    }

}
