/*
 * Gathers one greenhouse's fields into a single mutable object: identifiers, type and name,
 * creation and update times, location details, owner details, four error fields, totals and rates,
 * and a list of GreenHouseDevice entries. Every scalar value is a String, with no parsing or
 * checks, and only the setters change the fields. Callers create it with the default constructor,
 * set whatever fields they have and read them back through getters. Any field not set stays null,
 * including the device list.
 */
package com.mimenix.aigrow.dto;

import java.util.ArrayList;

public class GreenHouse {
    /**
     * greenhouse_unique_id, greehouse_id, location_unique_id, location_id, owner_user_id and
     * owner_id are all separate strings. No code here links one to another, so a caller must set
     * each one it needs.
     */
    private String greenhouse_unique_id;
    private String type;
    private String greenhouse_name;
    /**
     * created_date_time and last_updated_date are unparsed strings, so ordering or age checks need
     * parsing by the caller.
     */
    private String created_date_time;
    private String last_updated_date;
    private String location_unique_id;
    private String location_name;
    private String location_address;
    /**
     * longitude and latitude are text. Using them as coordinates needs Double parsing, which fails
     * on null or on non-numeric input.
     */
    private String longitude;
    private String latitude;
    private String location_id;
    /**
     * The spelling greehouse_id is used in the field, the setter and the getter alike, so a rename
     * has to change all three.
     */
    private String greehouse_id;
    private String owner_user_id;
    private String picture_url;
    private String owner_id;
    /**
     * first_name and last_name are kept apart; any full-name display joins them and must deal with
     * either one being null.
     */
    private String first_name;
    private String last_name;
    /**
     * The four error fields (climate, fertigation, rellay, other) are strings. A count or flag has
     * to be parsed by the reader, and the spelling rellay is used throughout this field's
     * accessors.
     */
    private String climate_error;
    private String fertigation_error;
    private String rellay_error;
    private String other_error;
    /**
     * total_earning, active_sensor_count, success_rate and total_estimated_harvest are text
     * values, so any arithmetic on them needs a parse first. GreenHouseDevice declares fields with
     * the first three names too, but they are not linked to these.
     */
    private String total_earning;
    private String active_sensor_count;
    private String success_rate;
    private String total_estimated_harvest;
    /**
     * Declared as ArrayList, not List, so setDeviceTypeList accepts only an ArrayList or one of
     * its subclasses.
     */
    private ArrayList<GreenHouseDevice> deviceTypeList;

    public void setActive_sensor_count(String active_sensor_count) {
        this.active_sensor_count = active_sensor_count;
    }

    public void setClimate_error(String climate_error) {
        this.climate_error = climate_error;
    }

    public void setCreated_date_time(String created_date_time) {
        this.created_date_time = created_date_time;
    }

    /**
     * Keeps the caller's list object itself, so changes to that list after this call are visible
     * through getDeviceTypeList.
     */
    public void setDeviceTypeList(ArrayList<GreenHouseDevice> deviceTypeList) {
        this.deviceTypeList = deviceTypeList;
    }

    public void setFertigation_error(String fertigation_error) {
        this.fertigation_error = fertigation_error;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setGreehouse_id(String greehouse_id) {
        this.greehouse_id = greehouse_id;
    }

    public void setGreenhouse_name(String greenhouse_name) {
        this.greenhouse_name = greenhouse_name;
    }

    public void setGreenhouse_unique_id(String greenhouse_unique_id) {
        this.greenhouse_unique_id = greenhouse_unique_id;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setLast_updated_date(String last_updated_date) {
        this.last_updated_date = last_updated_date;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocation_address(String location_address) {
        this.location_address = location_address;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public void setLocation_unique_id(String location_unique_id) {
        this.location_unique_id = location_unique_id;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOther_error(String other_error) {
        this.other_error = other_error;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public void setOwner_user_id(String owner_user_id) {
        this.owner_user_id = owner_user_id;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public void setRellay_error(String rellay_error) {
        this.rellay_error = rellay_error;
    }

    public void setSuccess_rate(String success_rate) {
        this.success_rate = success_rate;
    }

    public void setTotal_earning(String total_earning) {
        this.total_earning = total_earning;
    }

    public void setTotal_estimated_harvest(String total_estimated_harvest) {
        this.total_estimated_harvest = total_estimated_harvest;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGreenhouse_unique_id() {
        return greenhouse_unique_id;
    }

    public String getType() {
        return type;
    }

    public String getGreenhouse_name() {
        return greenhouse_name;
    }

    public String getCreated_date_time() {
        return created_date_time;
    }

    public String getLast_updated_date() {
        return last_updated_date;
    }

    public String getLocation_unique_id() {
        return location_unique_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public String getLocation_address() {
        return location_address;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocation_id() {
        return location_id;
    }

    public String getGreehouse_id() {
        return greehouse_id;
    }

    public String getOwner_user_id() {
        return owner_user_id;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getClimate_error() {
        return climate_error;
    }

    public String getFertigation_error() {
        return fertigation_error;
    }

    public String getRellay_error() {
        return rellay_error;
    }

    public String getOther_error() {
        return other_error;
    }

    public String getTotal_earning() {
        return total_earning;
    }

    public String getActive_sensor_count() {
        return active_sensor_count;
    }

    public String getSuccess_rate() {
        return success_rate;
    }

    /**
     * Returns the same list object that was stored, or null if none was set; callers that change
     * it change this greenhouse's list as well.
     */
    public ArrayList<GreenHouseDevice> getDeviceTypeList() {
        return deviceTypeList;
    }

    public String getTotal_estimated_harvest() {
        return total_estimated_harvest;
    }
}
