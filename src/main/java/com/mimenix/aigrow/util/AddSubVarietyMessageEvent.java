package com.mimenix.aigrow.util;

/**
 * EventBus event; its subscribers reload their data when it arrives.
 */
public class AddSubVarietyMessageEvent {
    private String message;

    /**
     * Only stored; subscribers act on the event's arrival.
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
