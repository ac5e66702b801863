/*
 * Describes a rack with its id, name, description and dates, the names of the bay, span and g it
 * sits in, and a list of GreenHouseDevice entries. All values are set through setters after the
 * default constructor and read back through getters, with no checks. The parent names are copies
 * of text, so they are not updated if the parent objects change.
 */
package com.mimenix.aigrow.dto;

import java.util.List;

public class GreenHouseRack {


    /**
     * rack_id and rack_name are independent strings; nothing keeps them in step.
     */
    private String rack_id;
    private String rack_name;
    private String description;
    private String created_date;
    private String last_updated_date;
    /**
     * bay_name, span_name and g_name store text labels only, so finding the actual bay needs a
     * separate lookup by the caller.
     */
    private String bay_name;
    private String span_name;
    private String g_name;

    public void setBay_name(String bay_name) {
        this.bay_name = bay_name;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setG_name(String g_name) {
        this.g_name = g_name;
    }

    public void setLast_updated_date(String last_updated_date) {
        this.last_updated_date = last_updated_date;
    }

    /**
     * Keeps the caller's list object itself, not a copy.
     */
    public void setRackDeviceList(List<GreenHouseDevice> rackDeviceList) {
        this.rackDeviceList = rackDeviceList;
    }

    public void setRack_id(String rack_id) {
        this.rack_id = rack_id;
    }

    public void setRack_name(String rack_name) {
        this.rack_name = rack_name;
    }

    public void setSpan_name(String span_name) {
        this.span_name = span_name;
    }

    /**
     * Declared below the accessors that use it; it is null until setRackDeviceList runs.
     */
    private List<GreenHouseDevice> rackDeviceList;

    public String getRack_id() {
        return rack_id;
    }

    public String getRack_name() {
        return rack_name;
    }

    public String getDescription() {
        return description;
    }

    public String getCreated_date() {
        return created_date;
    }

    public String getLast_updated_date() {
        return last_updated_date;
    }

    public String getBay_name() {
        return bay_name;
    }

    public String getSpan_name() {
        return span_name;
    }

    public String getG_name() {
        return g_name;
    }

    /**
     * Returns the stored list itself, so changing it changes this rack's device list.
     */
    public List<GreenHouseDevice> getRackDeviceList() {
        return rackDeviceList;
    }
}
