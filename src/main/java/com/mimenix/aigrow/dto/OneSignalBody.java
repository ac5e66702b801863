/*
 * Models the request body for sending a OneSignal push notification: the app id, target segments,
 * an English heading and message, an optional large image URL and extra data. The snake_case field
 * names follow OneSignal's request keys, so renaming a field changes the payload when it is
 * serialized by field name.
 */
package com.mimenix.aigrow.dto;

import java.util.List;

public class OneSignalBody {
    private String app_id;
    /**
     * Stored by reference, not copied, so later changes to the caller's list show up in the
     * request.
     */
    private List<String> included_segments;
    private OneSignalHeadings headings;
    private OneSignalContents contents;
    private String big_picture;
    private OneSignalData data;

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setBig_picture(String big_picture) {
        this.big_picture = big_picture;
    }

    public void setContents(OneSignalContents contents) {
        this.contents = contents;
    }

    public void setData(OneSignalData data) {
        this.data = data;
    }

    public void setHeadings(OneSignalHeadings headings) {
        this.headings = headings;
    }

    public void setIncluded_segments(List<String> included_segments) {
        this.included_segments = included_segments;
    }

    public String getApp_id() {
        return app_id;
    }

    public List<String> getIncluded_segments() {
        return included_segments;
    }

    public OneSignalHeadings getHeadings() {
        return headings;
    }

    public OneSignalContents getContents() {
        return contents;
    }

    public String getBig_picture() {
        return big_picture;
    }

    public OneSignalData getData() {
        return data;
    }

    /**
     * Sets all six fields at once; the class declares no no-argument constructor, so callers build
     * it through this one.
     */
    public OneSignalBody(String app_id, List<String> included_segments, OneSignalHeadings headings, OneSignalContents contents, String big_picture, OneSignalData data) {
        this.app_id = app_id;
        this.included_segments = included_segments;
        this.headings = headings;
        this.contents = contents;
        this.big_picture = big_picture;
        this.data = data;
    }
}
