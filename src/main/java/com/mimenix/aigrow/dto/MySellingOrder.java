/*
 * Describes one selling order, combining a seller profile (name, telephone, picture, rating, user
 * id) with the crop, variety, image, unit price and balance. Each field is a string written by its
 * setter and read back by its getter with no conversion or checks, so a field never set reads as
 * null.
 */
package com.mimenix.aigrow.dto;

public class MySellingOrder {

    private String first_name;
    private String last_name;
    private String telephone;
    private String profile_picture_url;
    /**
     * The rating is kept as text, so showing it as a number requires parsing it first and handling
     * a null or non-numeric value.
     */
    private String seller_rating;
    private String id_user;
    private String crop_name;
    /**
     * Id of the harvested crop variety, kept separate from the display text in
     * harvested_variety_name and variety.
     */
    private String id_harvested_crop_variety;
    /**
     * Raw text with no format enforced here; callers that sort or format by time must parse it.
     */
    private String timestamp;
    private String variety;
    private String image_url;
    /**
     * Price and balance are strings, so any arithmetic on them must parse both first, and a null
     * or empty value makes a plain Double.parseDouble throw.
     */
    private String price_per_unit;
    private String balance;
    private String harvested_variety_name;

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCrop_name(String crop_name) {
        this.crop_name = crop_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setHarvested_variety_name(String harvested_variety_name) {
        this.harvested_variety_name = harvested_variety_name;
    }

    public void setId_harvested_crop_variety(String id_harvested_crop_variety) {
        this.id_harvested_crop_variety = id_harvested_crop_variety;
    }

    public void setId_user(String id_user) {
        this.id_user = id_user;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setPrice_per_unit(String price_per_unit) {
        this.price_per_unit = price_per_unit;
    }

    public void setProfile_picture_url(String profile_picture_url) {
        this.profile_picture_url = profile_picture_url;
    }

    public void setSeller_rating(String seller_rating) {
        this.seller_rating = seller_rating;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getProfile_picture_url() {
        return profile_picture_url;
    }

    public String getSeller_rating() {
        return seller_rating;
    }

    public String getId_user() {
        return id_user;
    }

    public String getCrop_name() {
        return crop_name;
    }

    public String getId_harvested_crop_variety() {
        return id_harvested_crop_variety;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVariety() {
        return variety;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getPrice_per_unit() {
        return price_per_unit;
    }

    public String getBalance() {
        return balance;
    }

    public String getHarvested_variety_name() {
        return harvested_variety_name;
    }
}
