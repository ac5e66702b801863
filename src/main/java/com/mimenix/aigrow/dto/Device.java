/*
 * Describes one device with id, type, data type, units, category, type id, a deleted flag, a
 * current value and the date of its last value. Callers fill it through setters after the default
 * constructor and read it back through getters and isDeleted. Every String field stays null until
 * set.
 */
package com.mimenix.aigrow.dto;

public class Device {

    private String device_id;
    private String device_type;
    private String data_type;
    private String units;
    private String category;
    private String type_id;
    /**
     * A primitive boolean, so an instance that is never given this value reads as not deleted
     * (false).
     */
    private boolean deleted;
    /**
     * current_value and lastValueDate are stored as text, so comparing or charting values means
     * parsing them first.
     */
    private String current_value;
    private String lastValueDate;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCurrent_value(String current_value) {
        this.current_value = current_value;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public void setDeleted(boolean deleted) {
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

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setUnits(String units) {
        this.units = units;
    }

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

    public boolean isDeleted() {
        return deleted;
    }

    public String getCurrent_value() {
        return current_value;
    }

    public String getLastValueDate() {
        return lastValueDate;
    }

    /**
     * Returns device_type, so code that relies on toString labels each device by its type and
     * shows null if no type was set.
     */
    @Override
    public String toString() {
        return device_type;
    }
}
