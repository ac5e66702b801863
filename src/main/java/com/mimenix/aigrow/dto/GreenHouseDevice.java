/*
 * Describes a device as it appears inside a greenhouse or rack. Every field is a String, including
 * deleted, and each is set and read through a plain accessor. The field names overlap with Device,
 * but the two classes are unrelated types, so values have to be copied across by hand. It also
 * carries total_earning, active_sensor_count and success_rate, whose names match fields in
 * GreenHouse.
 */
package com.mimenix.aigrow.dto;

public class GreenHouseDevice {

    /**
     * These first six fields have the same names as fields in Device, but nothing converts one
     * class to the other.
     */
    private String device_id;
    private String device_type;
    private String data_type;
    private String units;
    private String category;
    private String type_id;

    /**
     * Some setters come before the fields they write, which are declared further down; Java allows
     * this in any order.
     */
    public void setActive_sensor_count(String active_sensor_count) {
        this.active_sensor_count = active_sensor_count;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCurrent_value(String current_value) {
        this.current_value = current_value;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    /**
     * deleted is a String here, while Device uses a boolean. A caller that needs true or false has
     * to parse it and decide how to treat null or unexpected text.
     */
    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setLastValueDate(String lastValueDate) {
        this.lastValueDate = lastValueDate;
    }

    public void setSuccess_rate(String success_rate) {
        this.success_rate = success_rate;
    }

    public void setTotal_earning(String total_earning) {
        this.total_earning = total_earning;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    /**
     * Until set, deleted is null, not false.
     */
    private String deleted;
    private String current_value;
    private String lastValueDate;
    /**
     * The totals and rate are strings like the rest, so any arithmetic on them needs a parse that
     * may fail.
     */
    private String total_earning;
    private String active_sensor_count;
    private String success_rate;

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_type() {
        return device_type;
    }

    public String getData_type() {
        return data_type;
    }

    public String getUnits() {
        return units;
    }

    public String getCategory() {
        return category;
    }

    public String getType_id() {
        return type_id;
    }

    /**
     * Returns the raw string; for example, "true" compared with == against another string is
     * unreliable, so compare it with equals.
     */
    public String getDeleted() {
        return deleted;
    }

    public String getCurrent_value() {
        return current_value;
    }

    public String getLastValueDate() {
        return lastValueDate;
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
}
