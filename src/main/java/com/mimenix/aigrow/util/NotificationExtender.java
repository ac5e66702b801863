/*
 * Runs for each incoming OneSignal notification and reads, from the payload's additional data, the
 * value under the key named by R.string.player_id. When that value equals the pushUserID string
 * saved in the app's SharedPreferences, the method returns true, which tells the SDK the
 * notification is handled so it is not displayed. Every other payload, including one without
 * additional data, returns false and is displayed as usual.
 */
package com.mimenix.aigrow.util;

import android.content.SharedPreferences;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;
import com.mimenix.aigrow.BaseApplication;
import com.mimenix.aigrow.R;

import org.json.JSONObject;

public class NotificationExtender extends NotificationExtenderService {
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        JSONObject additionalData = receivedResult.payload.additionalData;
        if (additionalData != null) {
            String SEND_PLAYER_ID = additionalData.optString(getString(R.string.player_id), null);
            System.out.println("1111111111111111111111111111111111111111111111111111111111111111" + BaseApplication.getBaseApplication() + " " + SEND_PLAYER_ID);
            SharedPreferences sharedPreferences = BaseApplication.getBaseApplication().getPreferences();

            if (SEND_PLAYER_ID != null && SEND_PLAYER_ID.equals(sharedPreferences.getString("pushUserID", ""))) {
                System.out.println("22222222222222222222222222222222222222222222222222222222");
                return true;
            }

        }

        return false;
    }

}
