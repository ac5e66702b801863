/*
 * Holds the English title of a push notification in a field named en, paired with the message
 * body.
 */
package com.mimenix.aigrow.dto;

public class OneSignalHeadings {
    private String en;

    public void setEn(String en) {
        this.en = en;
    }

    public String getEn() {
        return en;
    }

    public OneSignalHeadings(String en) {
        this.en = en;
    }
}
