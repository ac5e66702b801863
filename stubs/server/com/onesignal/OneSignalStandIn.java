// Stand-in for OneSignal's push service on the device, which cannot be had (the SDK registers the
// device with Google's and OneSignal's servers): a Robolectric shadow of com.onesignal.OneSignal.
// init gives the device a player id and push token and makes it reachable by the local server
// (LocalServer.PUSH_RECEIPTS). A push the server hands over is read as the SDK reads a push message
// and given to the NotificationExtenderService the manifest registers; unless that handles it, it
// is shown as an Android notification. open(id) is the user tapping it: the app's opened handler gets it.
package com.onesignal;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.mimenix.aigrow.server.LocalServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

@Implements(OneSignal.class)
public class OneSignalStandIn {
    private static Context context;
    private static String playerId;
    private static String pushToken;
    private static OneSignal.NotificationOpenedHandler openedHandler;
    private static final Map<Integer, OSNotificationPayload> shown = new HashMap<>();
    private static int lastShown;

    /**
     * The app id, the project number and the received handler are ignored. The real SDK calls the
     * received handler on each push, and this stub never does.
     */
    @Implementation
    protected static void init(Context appContext, String googleProjectNumber, String oneSignalAppId,
                               OneSignal.NotificationOpenedHandler notificationOpenedHandler,
                               OneSignal.NotificationReceivedHandler notificationReceivedHandler) {
        if (playerId != null) {
            LocalServer.PUSH_RECEIPTS.remove(playerId);
        }
        context = appContext;
        openedHandler = notificationOpenedHandler;
        playerId = UUID.randomUUID().toString();
        pushToken = UUID.randomUUID().toString();
        shown.clear();
        LocalServer.PUSH_RECEIPTS.put(playerId, push -> new Handler(Looper.getMainLooper()).post(() -> receive(push)));
    }

    @Implementation
    protected static void idsAvailable(OneSignal.IdsAvailableHandler handler) {
        // Calls back at once, where the real SDK calls back once it has registered the device.
        handler.idsAvailable(playerId, pushToken);
    }

    private static void receive(JsonObject push) {
        OSNotificationReceivedResult result = new OSNotificationReceivedResult();
        try {
            JSONObject custom = new JSONObject().put("i", LocalServer.text(push, "id")).put("a", new JSONObject(push.get("data").toString()));
            result.payload = NotificationBundleProcessor.OSNotificationPayloadFrom(new JSONObject()
                    .put("title", LocalServer.text(push, "heading")).put("alert", LocalServer.text(push, "message")).put("custom", custom.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Intent extender = NotificationExtenderService.getIntent(context);
        if (extender == null || !((NotificationExtenderService) Robolectric.buildService(serviceClass(extender), extender).create().get()).onNotificationProcessing(result)) {
            show(result.payload);
        }
    }

    private static Class<? extends Service> serviceClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(OSNotificationPayload payload) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_DEFAULT));
        int id = ++lastShown;
        shown.put(id, payload);
        manager.notify(id, new Notification.Builder(context, "push").setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(payload.title).setContentText(payload.body).build());
    }

    /** The user opens the shown notification with the id. */
    public static void open(int id) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.androidNotificationId = id;
        result.notification.payload = shown.remove(id);
        result.action = new OSNotificationAction();
        result.action.type = OSNotificationAction.ActionType.Opened;
        context.getSystemService(NotificationManager.class).cancel(id);
        openedHandler.notificationOpened(result);
    }
}
