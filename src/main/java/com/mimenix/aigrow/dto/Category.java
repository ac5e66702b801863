/*
 * Holds one crop category: three name fields, two image fields, a type and an id, all strings.
 * Accessors store and return values unchanged, and toString yields only the name field read by
 * getCategory_name.
 */
package com.mimenix.aigrow.dto;

public class Category {
    private String category_name;
    private String category_img;
    private String category_image_url;
    private String category_type;
    /**
     * category_name, category_name_si and category_name_ta are kept separately, and none of them
     * is filled in from another.
     */
    private String category_name_si;
    private String category_name_ta;
    /**
     * This field is public, so code can read or change it directly as well as through its
     * accessors, and both paths act on the same value.
     */
    public String id_crop_category;

    public void setCategory_image_url(String category_image_url) {
        this.category_image_url = category_image_url;
    }

    public void setCategory_img(String category_img) {
        this.category_img = category_img;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCategory_name_si(String category_name_si) {
        this.category_name_si = category_name_si;
    }

    public void setCategory_name_ta(String category_name_ta) {
        this.category_name_ta = category_name_ta;
    }

    public void setCategory_type(String category_type) {
        this.category_type = category_type;
    }

    public void setId_crop_category(String id_crop_category) {
        this.id_crop_category = id_crop_category;
    }

    public String getId_crop_category() {
        return id_crop_category;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_img() {
        return category_img;
    }

    public String getCategory_image_url() {
        return category_image_url;
    }

    public String getCategory_type() {
        return category_type;
    }

    public String getCategory_name_si() {
        return category_name_si;
    }

    public String getCategory_name_ta() {
        return category_name_ta;
    }

    /**
     * Anything that turns a Category into text shows just category_name. The method returns null
     * if that name was never set.
     */
    @Override
    public String toString() {
        return category_name;
    }
}
