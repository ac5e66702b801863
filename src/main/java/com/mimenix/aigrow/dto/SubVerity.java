/*
 * Carries the details of one harvested produce listing: amount, unit, price per unit, type,
 * description, selling location and expiry, plus ids tying it to a crop cycle harvest and a
 * marketplace crop category. Each value is a string set and read back unchanged, with no
 * validation or conversion. There is no toString override, so string conversion gives Object's
 * default class-and-hash text instead of a name.
 */
package com.mimenix.aigrow.dto;

public class SubVerity {
    /**
     * The amount and price are strings, so arithmetic on them, such as amount times
     * price_per_unit, needs parsing first, and that fails on null or non-numeric text.
     */
    private String amount;
    private String description;
    private String expiry_date;
    private String harvested_variety_name;
    /**
     * Both ids are kept as opaque strings; nothing here checks that they refer to an existing
     * record.
     */
    private String id_crop_cycle_harvest;
    private String id_marketplace_crop_category;
    private String price_per_unit;
    private String selling_location;
    private String type;
    /**
     * The unit is free text, and the amount and price are only meaningful alongside it.
     */
    private String unit;



    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public void setHarvested_variety_name(String harvested_variety_name) {
        this.harvested_variety_name = harvested_variety_name;
    }

    public void setId_crop_cycle_harvest(String id_crop_cycle_harvest) {
        this.id_crop_cycle_harvest = id_crop_cycle_harvest;
    }

    public void setId_marketplace_crop_category(String id_marketplace_crop_category) {
        this.id_marketplace_crop_category = id_marketplace_crop_category;
    }

    public void setPrice_per_unit(String price_per_unit) {
        this.price_per_unit = price_per_unit;
    }

    public void setSelling_location(String selling_location) {
        this.selling_location = selling_location;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getHarvested_variety_name() {
        return harvested_variety_name;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice_per_unit() {
        return price_per_unit;
    }

    public String getUnit() {
        return unit;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getId_crop_cycle_harvest() {
        return id_crop_cycle_harvest;
    }

    public String getSelling_location() {
        return selling_location;
    }

    public String getId_marketplace_crop_category() {
        return id_marketplace_crop_category;
    }
}
