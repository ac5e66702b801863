package com.mimenix.aigrow;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.facebook.FacebookSdk;
import com.mimenix.aigrow.common.IPreferencesKeys;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

/**
 * The application: starts the Facebook SDK that sign-in uses and the OneSignal SDK that brings
 * pushes, and gives every part the session preferences, the file SplashActivity reads.
 */
public class BaseApplication extends Application {
    /**
     * Set in onCreate and kept for the life of the process. Code without a Context, such as
     * CommonUtils, reaches the application through it, and it is null before onCreate runs.
     */
    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the SDKs start, so any of their callbacks that use getBaseApplication
        // find it set.
        baseApplication = this;
        FacebookSdk.sdkInitialize(this);
        // A received push goes to util/NotificationExtender (registered in the manifest), an opened
        // one to notificationOpened. The device's push ids are kept for the device registration after
        // login and for NotificationExtender.
        OneSignal.startInit(this).setNotificationOpenedHandler(this::notificationOpened).init();
        // The ids are written each time OneSignal reports them and replace earlier ones. A null id
        // removes its key.
        OneSignal.idsAvailable((pushUserId, pushToken) -> getPreferences().edit()
                .putString(IPreferencesKeys.PUSH_USER_ID, pushUserId)
                .putString(IPreferencesKeys.PUSH_TOKEN, pushToken)
                .apply());
    }

    public static BaseApplication getBaseApplication() {
        return baseApplication;
    }

    /**
     * Same file name and mode as BasePresenter opens, so presenters read what is written here.
     */
    public SharedPreferences getPreferences() {
        return getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Keeps the type of the push the user opened, which MainActivity reads to show the screen it
     * names, and brings MainActivity to the front.
     */
    private void notificationOpened(OSNotificationOpenResult result) {
        JSONObject data = result.notification.payload.additionalData;
        // optString with a null fallback gives null when "type" is absent, and putString with null
        // removes the key, so a type from an earlier push does not stay behind.
        getPreferences().edit().putString(IPreferencesKeys.NOTIFICATION_TYPE, data == null ? null : data.optString("type", null)).apply();
        // NEW_TASK is required to start an activity from the application context. CLEAR_TOP with
        // SINGLE_TOP hands the intent to a running MainActivity instead of stacking a new one.
        startActivity(new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
