/*
 * Holds one variety's id, name, image URL and two more name fields as strings, all set and read
 * through plain accessors. Every field stays null until its setter runs.
 */
package com.mimenix.aigrow.dto;

public class CropVariety {
    private String variety_id;
    private String variety;
    private String image_url;
    /**
     * variety_si and variety_ta are separate fields from variety, so setting one never fills in
     * the others.
     */
    private String variety_si;
    private String variety_ta;

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public void setVariety_id(String variety_id) {
        this.variety_id = variety_id;
    }

    public void setVariety_si(String variety_si) {
        this.variety_si = variety_si;
    }

    public void setVariety_ta(String variety_ta) {
        this.variety_ta = variety_ta;
    }

    public String getVariety_id() {
        return variety_id;
    }

    public String getVariety() {
        return variety;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getVariety_si() {
        return variety_si;
    }

    public String getVariety_ta() {
        return variety_ta;
    }
}
