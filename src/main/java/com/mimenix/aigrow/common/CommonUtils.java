/*
 * Keeps one instance, built when the class loads, whose helpers check for a live network through
 * the application's context and hide the soft keyboard for the focused view of an activity.
 */
package com.mimenix.aigrow.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mimenix.aigrow.BaseApplication;

/**
 * Network state and keyboard helpers shared by the screens.
 */
public class CommonUtils {
    private static final CommonUtils instance = new CommonUtils();

    public static CommonUtils getInstance() {
        return instance;
    }

    /**
     * Needs BaseApplication.onCreate to have run first; returns false when no network is active or
     * the active one is not connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getBaseApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void hideKeyboard(Context context) {
        // Does nothing for a context that is not an activity, or when no view has focus.
        if (context instanceof Activity) {
            View view = ((Activity) context).getCurrentFocus();
            if (view != null) {
                InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
