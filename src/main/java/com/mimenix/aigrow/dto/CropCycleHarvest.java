/*
 * Carries one harvest record as eleven string fields: identifiers, amount with its unit, variety
 * and crop labels, a timestamp, a price and an image URL. It is filled through setters after the
 * default constructor and read back through getters, with no checks or conversions in between.
 * Every field, including the numeric-looking ones, may be null or hold any text.
 */
package com.mimenix.aigrow.dto;

public class CropCycleHarvest {
    /**
     * These id fields are independent strings, and nothing here checks that they refer to
     * anything.
     */
    private String crop_cycle_unique_id;
    private String id_rack;
    /**
     * harvested_amount is text and unit is a separate field. A reader has to parse the amount and
     * pair it with unit itself, for example "12.5" with "kg".
     */
    private String harvested_amount;
    private String unit;
    private String id_crop_cycle_harvest;
    private String id_variety;
    private String variety;
    private String crop_name;
    /**
     * timestamp is an unparsed string, so ordering harvests by time needs parsing by the caller.
     */
    private String timestamp;
    /**
     * price is also a string. Any sum or multiplication, such as amount times price, needs a parse
     * that can throw on null or non-numeric text.
     */
    private String price;
    private String image_url;

    public void setCrop_cycle_unique_id(String crop_cycle_unique_id) {
        this.crop_cycle_unique_id = crop_cycle_unique_id;
    }

    public void setCrop_name(String crop_name) {
        this.crop_name = crop_name;
    }

    public void setHarvested_amount(String harvested_amount) {
        this.harvested_amount = harvested_amount;
    }

    public void setId_crop_cycle_harvest(String id_crop_cycle_harvest) {
        this.id_crop_cycle_harvest = id_crop_cycle_harvest;
    }

    public void setId_rack(String id_rack) {
        this.id_rack = id_rack;
    }

    public void setId_variety(String id_variety) {
        this.id_variety = id_variety;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public String getId_crop_cycle_harvest() {
        return id_crop_cycle_harvest;
    }

    public String getId_variety() {
        return id_variety;
    }

    public String getVariety() {
        return variety;
    }

    public String getCrop_name() {
        return crop_name;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getCrop_cycle_unique_id() {
        return crop_cycle_unique_id;
    }

    public String getId_rack() {
        return id_rack;
    }

    public String getHarvested_amount() {
        return harvested_amount;
    }

    public String getUnit() {
        return unit;
    }

    public String getPrice() {
        return price;
    }

    public String getImage_url() {
        return image_url;
    }
}
