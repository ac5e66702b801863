/*
 * Describes a crop variety: the crop's id, name and category, the variety's id and name, an image
 * URL, and localized forms of both names. All values are strings set and read back unchanged.
 * toString returns the variety name, so converting a Verity to text shows only that name, and null
 * if it was never set.
 */
package com.mimenix.aigrow.dto;

public class Verity {
    private String crop_name;
    /**
     * The crop id and the variety id are separate; several varieties can share one crop id, and
     * each has its own variety_id.
     */
    private String crop_id;
    private String image_url;
    private String variety;
    private String variety_id;
    private String id_crop_category;
    /**
     * The _si and _ta fields are stored separately from crop_name and variety; toString uses only
     * variety, never these.
     */
    private String variety_si;
    private String variety_ta;
    private String crop_name_ta;
    private String crop_name_si;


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

    public void setId_crop_category(String id_crop_category) {
        this.id_crop_category = id_crop_category;
    }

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

    public String getCrop_name() {
        return crop_name;
    }

    public String getCrop_id() {
        return crop_id;
    }

    public String getId_crop_category() {
        return id_crop_category;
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

    public String getVariety_si() {
        return variety_si;
    }

    public String getVariety_ta() {
        return variety_ta;
    }

    @Override
    public String toString() {
        // The crop name, the localized names and the ids play no part here, so two varieties with
        // the same name produce identical text.
        return variety;
    }

}
