/*
 * Holds the English message text of a push notification in a field named en, one entry per
 * language code.
 */
package com.mimenix.aigrow.dto;

public class OneSignalContents {
    private String en;

    public void setEn(String en) {
        this.en = en;
    }

    public String getEn() {
        return en;
    }

    public OneSignalContents(String en) {
        this.en = en;
    }
}
