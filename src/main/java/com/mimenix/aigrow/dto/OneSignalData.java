package com.mimenix.aigrow.dto;

/**
 * The data a push carries to the app that receives it: the player id of the sending device, under
 * the key NotificationExtender reads (R.string.player_id), and the notification type, which names the
 * screen an opened push lands on.
 */
public class OneSignalData {
    private String player_id;
    private String type;

    /**
     * Stores both values as given, null included.
     */
    public OneSignalData(String player_id, String type) {
        this.player_id = player_id;
        this.type = type;
    }
}
