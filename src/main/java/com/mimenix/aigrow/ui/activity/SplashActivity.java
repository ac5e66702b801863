/*
 * Shows a splash image with a fade-in combined with an animation loaded from resources. After a
 * fixed delay it opens either MainActivity or LoginActivity and finishes itself. The choice
 * depends only on whether the app's private preferences, named after the package, contain a userID
 * key, not on that key's value.
 */
package com.mimenix.aigrow.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.mimenix.aigrow.R;

public class SplashActivity extends BaseActivity {
    /**
     * Delay in milliseconds before navigation: 600, so the 200 ms fade-in finishes well before the
     * next screen opens.
     */
    private int SPLASH_TIME_OUT = 600;
    ImageView mainImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        mainImage = findViewById(R.id.imageView);

        mainImage.setVisibility(View.VISIBLE);

        Animation fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(200);


        // Passing false lets each child animation keep its own interpolator instead of sharing the
        // set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(fadeInAnimation);
        animationSet.addAnimation(AnimationUtils.
                loadAnimation(this, R.anim.pop_enter_splash_main_image));
        mainImage.startAnimation(animationSet);

        // The Handler is created in onCreate on the main thread, so the navigation block runs on
        // that thread after the delay.
        new Handler().postDelayed(() -> {
            mainImage.clearAnimation();
            Class activity;
            SharedPreferences sharedPreferences = SplashActivity.this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            if (sharedPreferences.contains("userID")) {
                activity = MainActivity.class;
            } else {
                activity = LoginActivity.class;
            }
            Intent intent = new Intent(SplashActivity.this, activity);

            startActivity(intent);

            // finish removes the splash from the back stack, so pressing Back on the next screen
            // does not return here.
            finish();
        }, SPLASH_TIME_OUT);
    }
}
