/*
 * Holds one notification record: an id, a value, a status, a type id and name, and push, SMS and
 * email flags kept as strings. Implementing Parcelable lets instances travel inside an Android
 * Intent or Bundle: writeToParcel writes the eight strings in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.mimenix.aigrow.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class Notification implements Parcelable {

    private String id_notification;
    private String notification_value;
    private String status;
    private String notification_type_id;
    private String notification_type;
    /**
     * Channel flags are strings rather than booleans, so callers must compare their text to decide
     * whether a channel is on.
     */
    private String is_push_enabled;
    private String is_sms_enabled;
    private String is_email_enabled;

    public void setId_notification(String id_notification) {
        this.id_notification = id_notification;
    }

    public void setIs_email_enabled(String is_email_enabled) {
        this.is_email_enabled = is_email_enabled;
    }

    public void setIs_push_enabled(String is_push_enabled) {
        this.is_push_enabled = is_push_enabled;
    }

    public void setIs_sms_enabled(String is_sms_enabled) {
        this.is_sms_enabled = is_sms_enabled;
    }

    public void setNotification_type(String notification_type) {
        this.notification_type = notification_type;
    }

    public void setNotification_type_id(String notification_type_id) {
        this.notification_type_id = notification_type_id;
    }

    public void setNotification_value(String notification_value) {
        this.notification_value = notification_value;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId_notification() {
        return id_notification;
    }

    public String getNotification_value() {
        return notification_value;
    }

    public String getStatus() {
        return status;
    }

    public String getNotification_type_id() {
        return notification_type_id;
    }

    public String getNotification_type() {
        return notification_type;
    }

    public String getIs_push_enabled() {
        return is_push_enabled;
    }

    public String getIs_sms_enabled() {
        return is_sms_enabled;
    }

    public String getIs_email_enabled() {
        return is_email_enabled;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on only one side shifts every later value into the wrong field.
     */
    protected Notification(Parcel in) {
        id_notification = in.readString();
        notification_value = in.readString();
        status = in.readString();
        notification_type_id = in.readString();
        notification_type = in.readString();
        is_push_enabled = in.readString();
        is_sms_enabled = in.readString();
        is_email_enabled = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild objects from a Parcel;
     * newArray only allocates an empty typed array of the given size.
     */
    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id_notification);
        parcel.writeString(notification_value);
        parcel.writeString(status);
        parcel.writeString(notification_type_id);
        parcel.writeString(notification_type);
        parcel.writeString(is_push_enabled);
        parcel.writeString(is_sms_enabled);
        parcel.writeString(is_email_enabled);
    }
}
