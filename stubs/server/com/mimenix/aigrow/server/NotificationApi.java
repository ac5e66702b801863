// Part of the local stand-in server (see LocalServer): the user's notification methods, notifications
// sent to a user, and OneSignal's REST API (a push service that cannot be had). Each push is recorded
// in the table "pushes" and handed to the receipt of each device it goes to (LocalServer.PUSH_RECEIPTS).
package com.mimenix.aigrow.server;

import static com.mimenix.aigrow.server.LocalServer.fail;
import static com.mimenix.aigrow.server.LocalServer.ok;
import static com.mimenix.aigrow.server.LocalServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

class NotificationApi {
    private final LocalServer server;
    private final AccountApi account;

    NotificationApi(LocalServer server, AccountApi account) {
        this.server = server;
        this.account = account;
        server.on("UserController.asmx/submitUserNotificationSettings", this::submitSettings);
        server.on("NotificationController.asmx/SendNotificationByDeviceID", this::send);
        server.onJson("api/v1/notifications", this::post);
    }

    /** Turns one method (push, sms or email) of a notification type on ("1") or off; answers the settings. */
    private JsonObject submitSettings(Map<String, String> form) {
        JsonObject user = server.user(form);
        if (server.row("notificationTypes", "notification_type_id", form.get("notificationTypeID")) == null) {
            return fail("Unknown notification type");
        }
        String method = form.getOrDefault("type", "");
        if (!Arrays.asList("push", "sms", "email").contains(method)) {
            return fail("Unknown notification method");
        }
        account.setting(user, form.get("notificationTypeID")).addProperty(method, String.valueOf("1".equals(form.get("is_enabled"))));
        return account.notificationSettings(form);
    }

    /**
     * A notification to a user, pushed to the devices they registered under a login still open. The
     * push carries its type and the sending device's player id.
     */
    private JsonObject send(Map<String, String> form) {
        JsonObject sender = server.user(form);
        JsonObject target = server.row("users", "id_user", form.get("userID"));
        if (target == null) {
            return fail("Unknown user");
        }
        Set<String> devices = new LinkedHashSet<>();
        for (JsonObject device : server.rows("pushDevices", "id_user", text(target, "id_user"))) {
            if (server.row("sessions", "loginID", text(device, "id_login")) != null) {
                devices.add(text(device, "deviceID"));
            }
        }
        JsonObject session = server.row("sessions", "token", form.get("token"));
        JsonObject senderDevice = server.row("pushDevices", "id_login", text(session, "loginID"));
        JsonObject data = new JsonObject();
        data.addProperty("player_id", senderDevice == null ? "" : text(senderDevice, "deviceID"));
        data.addProperty("type", form.get("type"));
        data.addProperty("subtype", form.get("subtype"));
        JsonObject push = push(devices, form.get("heading"), form.get("message"), data);
        push.addProperty("id_user", text(target, "id_user"));
        push.addProperty("from_user", text(sender, "id_user"));
        return ok();
    }

    /** OneSignal's notification post: to every subscribed device when the segments name them all. */
    private JsonObject post(JsonObject body) {
        String message = body.has("contents") ? text(body.getAsJsonObject("contents"), "en") : "";
        JsonArray segments = body.has("included_segments") ? body.getAsJsonArray("included_segments") : new JsonArray();
        if (message.isEmpty()) {
            return fail("Message notifications must have English language content");
        }
        // OneSignal also accepts a body that names player ids instead of segments; this stub
        // refuses it.
        if (segments.size() == 0) {
            return fail("You must include which players or segments you wish to send this notification to");
        }
        Set<String> devices = new LinkedHashSet<>();
        // Any other segment reaches no device here, whereas OneSignal sends to the members of any
        // segment the app defines.
        if (segments.contains(new JsonPrimitive("All")) || segments.contains(new JsonPrimitive("Subscribed Users"))) {
            for (JsonElement device : server.table("pushDevices")) {
                devices.add(text(device.getAsJsonObject(), "deviceID"));
            }
        }
        String heading = body.has("headings") ? text(body.getAsJsonObject("headings"), "en") : "";
        JsonObject data = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : new JsonObject();
        JsonObject push = push(devices, heading, message, data);
        JsonObject json = ok();
        json.addProperty("id", text(push, "id"));
        json.addProperty("recipients", devices.size());
        return json;
    }

    /** Records a push and hands it to the devices it goes to that are reachable. */
    private JsonObject push(Set<String> devices, String heading, String message, JsonObject data) {
        JsonObject push = new JsonObject();
        push.addProperty("id", UUID.randomUUID().toString());
        push.addProperty("heading", heading);
        push.addProperty("message", message);
        push.add("data", data);
        LocalServer.with(push, "devices", devices);
        server.table("pushes").add(push);
        for (String device : devices) {
            Consumer<JsonObject> receipt = LocalServer.PUSH_RECEIPTS.get(device);
            if (receipt != null) {
                receipt.accept(push.deepCopy());
            }
        }
        return push;
    }
}
