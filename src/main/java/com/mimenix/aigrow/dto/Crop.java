/*
 * Carries one crop's id, a name in three fields and an image URL as plain strings. There is no
 * constructor with arguments, so callers build an instance with the default constructor and fill
 * each field through its setter. Every field stays null until that setter runs.
 */
package com.mimenix.aigrow.dto;

public class Crop {
    private String crop_id;
    private String crop_name;
    private String crop_name_si;
    private String crop_name_ta;
    private String image_url;

    public void setCrop_id(String crop_id) {
        this.crop_id = crop_id;
    }


    public void setCrop_name(String crop_name) {
        this.crop_name = crop_name;
    }

    public void setCrop_name_si(String crop_name_si) {
        this.crop_name_si = crop_name_si;
    }

    public void setCrop_name_ta(String crop_name_ta) {
        this.crop_name_ta = crop_name_ta;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getCrop_id() {
        return crop_id;
    }


    public String getCrop_name() {
        return crop_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getCrop_name_si() {
        return crop_name_si;
    }

    public String getCrop_name_ta() {
        return crop_name_ta;
    }

    /**
     * Returns crop_name alone, so any code that renders a Crop through toString shows just that
     * name, or null if setCrop_name was never called.
     */
    @Override
    public String toString() {
        return crop_name;
    }
}
