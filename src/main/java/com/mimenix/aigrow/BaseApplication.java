package com.mimenix.aigrow;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.FacebookSdk;

/**
 * The application: starts the Facebook SDK that sign-in uses, and gives every part the session
 * preferences, the file SplashActivity reads.
 */
public class BaseApplication extends Application {
    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
        FacebookSdk.sdkInitialize(this);
    }

    public static BaseApplication getBaseApplication() {
        return baseApplication;
    }

    public SharedPreferences getPreferences() {
        return getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
    }
}
