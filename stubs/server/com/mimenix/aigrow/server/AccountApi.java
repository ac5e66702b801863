// Part of the local stand-in server (see LocalServer): users, roles, sessions and push devices.
package com.mimenix.aigrow.server;

import static com.mimenix.aigrow.server.LocalServer.fail;
import static com.mimenix.aigrow.server.LocalServer.ok;
import static com.mimenix.aigrow.server.LocalServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class AccountApi {
    /**
     * These form fields are copied into a new user row, and any field the form omits is stored as
     * an empty string.
     */
    private static final String[] USER_FIELDS = {"userName", "password", "gender", "title", "mobile", "email",
            "organizationName", "telephone", "lastName", "firstName", "country", "address", "profilePicUrl"};
    private final LocalServer server;

    AccountApi(LocalServer server) {
        this.server = server;
        server.on("LoginController.asmx/CheckLoginPOSTJSON", this::login);
        server.on("LoginController.asmx/LogOut", this::logOut);
        // The two detail endpoints share one handler but read the user id from different form
        // keys, user_id here and id_user on the next endpoint.
        server.on("LoginController.asmx/getUserDetails", form -> details(form, form.get("user_id")));
        server.on("UserController.asmx/GetUserByUserID", form -> details(form, form.get("id_user")));
        server.on("UserController.asmx/CheckUserNameJSON", form -> exists(findUser(form.get("userName"))));
        server.on("UserController.asmx/DoesEmailExist", form -> exists(server.row("users", "email", form.get("email"))));
        server.on("UserController.asmx/AddUserJSON", this::addUser);
        server.on("UserController.asmx/getRoles", form -> LocalServer.with(ok(), "list", server.table("roles")));
        server.on("UserController.asmx/AddDeviceByUserID", this::addDevice);
        server.on("UserController.asmx/getUserNotificationSettings", this::notificationSettings);
    }

    /** A user by user name or, as social sign-in names users by e-mail, by e-mail. */
    private JsonObject findUser(String name) {
        JsonObject user = server.row("users", "userName", name);
        return user != null ? user : server.row("users", "email", name);
    }

    /** "true" in message when the name or e-mail is taken. */
    private JsonObject exists(JsonObject user) {
        JsonObject json = ok();
        json.addProperty("message", String.valueOf(user != null));
        return json;
    }

    private JsonObject login(Map<String, String> form) {
        // This endpoint reads the capitalised keys UserName and Password. Because findUser also
        // matches e-mail, a user may sign in with either a name or an e-mail.
        JsonObject user = findUser(form.get("UserName"));
        // A missing Password counts as empty, so it matches only a stored empty password. An
        // unknown user and a wrong password give the same failure.
        if (user == null || !text(user, "password").equals(form.getOrDefault("Password", ""))) {
            return fail("Invalid user name or password");
        }
        // The session row lets logOut find this login again by its token and check its loginID.
        JsonObject session = new JsonObject();
        session.addProperty("loginID", server.newId());
        session.addProperty("token", LocalServer.token());
        session.addProperty("id_user", text(user, "id_user"));
        session.addProperty("loginMode", form.get("loginMode"));
        server.table("sessions").add(session);
        JsonObject json = ok();
        json.addProperty("loginID", text(session, "loginID"));
        json.addProperty("token", text(session, "token"));
        json.addProperty("userName", text(user, "userName"));
        json.addProperty("userID", text(user, "id_user"));
        json.addProperty("userRole", text(user, "role_name"));
        json.addProperty("buyer_rating", text(user, "buyer_rating"));
        json.addProperty("seller_rating", text(user, "seller_rating"));
        // This is counted from the greenhouses table by owner_user_id at login time, so a user
        // owning three greenhouses gets "3".
        json.addProperty("noOfGreenhouses", String.valueOf(server.rows("greenhouses", "owner_user_id", text(user, "id_user")).size()));
        return json;
    }

    private JsonObject logOut(Map<String, String> form) {
        server.user(form);
        JsonObject session = server.row("sessions", "token", form.get("token"));
        // The token and the loginID must belong to the same session row. A matching token with a
        // different loginID fails and leaves the session in place.
        if (!text(session, "loginID").equals(form.get("loginID"))) {
            return fail("Unknown login");
        }
        server.table("sessions").remove(session);
        return ok();
    }

    private JsonObject addUser(Map<String, String> form) {
        // An empty name fails with the same message as a taken one. A name equal to another user's
        // e-mail also counts as taken, because findUser checks e-mails too.
        if (form.getOrDefault("userName", "").isEmpty() || findUser(form.get("userName")) != null) {
            return fail("The user name is already used");
        }
        // E-mail uniqueness is checked only when an e-mail is given, so any number of users may
        // have an empty e-mail.
        if (!form.getOrDefault("email", "").isEmpty() && server.row("users", "email", form.get("email")) != null) {
            return fail("The e-mail is already used");
        }
        // The role must name a row of the roles table. It is stored as role_name, which login
        // returns as userRole.
        if (server.row("roles", "role_name", form.get("role")) == null) {
            return fail("Unknown role");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id_user", server.newId());
        for (String field : USER_FIELDS) {
            user.addProperty(field, form.getOrDefault(field, ""));
        }
        user.addProperty("role_name", form.get("role"));
        // New users start with both ratings at "0", which login returns as strings.
        user.addProperty("buyer_rating", "0");
        user.addProperty("seller_rating", "0");
        server.table("users").add(user);
        JsonObject json = ok();
        // On success the message carries the new user's id rather than text.
        json.addProperty("message", text(user, "id_user"));
        return json;
    }

    private JsonObject details(Map<String, String> form, String id) {
        server.user(form);
        JsonObject user = server.row("users", "id_user", id);
        if (user == null) {
            return fail("Unknown user");
        }
        JsonObject json = ok();
        String picture = text(user, "profilePicUrl");
        // An empty picture URL is sent as JSON null instead of an empty string.
        json.addProperty("profile_pic_url", picture.isEmpty() ? null : picture);
        json.addProperty("email", text(user, "email"));
        json.addProperty("mobile", text(user, "mobile"));
        json.addProperty("address", text(user, "address"));
        json.addProperty("first_name", text(user, "firstName"));
        json.addProperty("last_name", text(user, "lastName"));
        json.addProperty("userName", text(user, "userName"));
        return json;
    }

    /** Each notification type with the user's choice of push, SMS and e-mail (push alone until changed). */
    JsonObject notificationSettings(Map<String, String> form) {
        JsonObject user = server.user(form);
        JsonArray list = new JsonArray();
        for (JsonElement element : server.table("notificationTypes")) {
            JsonObject type = element.getAsJsonObject();
            // Reading the settings stores a default row for each type the user has none for. For
            // example, a new user with two notification types adds two rows.
            JsonObject choice = setting(user, text(type, "notification_type_id"));
            JsonObject row = new JsonObject();
            // The type id is repeated as id_notification and the type name as notification_value,
            // and status is always "1".
            row.addProperty("id_notification", text(type, "notification_type_id"));
            row.addProperty("notification_type_id", text(type, "notification_type_id"));
            row.addProperty("notification_type", text(type, "notification_type"));
            row.addProperty("notification_value", text(type, "notification_type"));
            row.addProperty("status", "1");
            for (String method : new String[]{"push", "sms", "email"}) {
                // This yields is_push_enabled, is_sms_enabled and is_email_enabled, each copied
                // from the stored choice.
                row.addProperty("is_" + method + "_enabled", text(choice, method));
            }
            list.add(row);
        }
        return LocalServer.with(ok(), "list", list);
    }

    /** The user's stored choice for a notification type. */
    JsonObject setting(JsonObject user, String typeId) {
        for (JsonObject choice : server.rows("notificationSettings", "id_user", text(user, "id_user"))) {
            if (text(choice, "notification_type_id").equals(typeId)) {
                return choice;
            }
        }
        JsonObject choice = new JsonObject();
        choice.addProperty("id_user", text(user, "id_user"));
        choice.addProperty("notification_type_id", typeId);
        choice.addProperty("push", "true");
        choice.addProperty("sms", "false");
        choice.addProperty("email", "false");
        server.table("notificationSettings").add(choice);
        return choice;
    }

    private JsonObject addDevice(Map<String, String> form) {
        JsonObject user = server.user(form);
        JsonObject device = new JsonObject();
        device.addProperty("id_user", text(user, "id_user"));
        device.addProperty("id_login", form.get("id_login"));
        device.addProperty("deviceID", form.get("deviceID"));
        // Rows are only appended, so registering the same device twice stores it twice.
        server.table("pushDevices").add(device);
        return ok();
    }
}
