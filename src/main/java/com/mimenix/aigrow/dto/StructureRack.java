/*
 * Represents a rack inside a bay: its name and id, the id of its parent bay, and availability and
 * deleted flags. toString returns the rack name.
 */
package com.mimenix.aigrow.dto;

public class StructureRack {
    private String rack_name;
    private String rack_id;
    /**
     * Read through isIs_available and written through set_available. Like deleted, it is false
     * until it is set.
     */
    private boolean is_available;
    private String bay_id;
    private boolean deleted;

    public void setBay_id(String bay_id) {
        this.bay_id = bay_id;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setRack_id(String rack_id) {
        this.rack_id = rack_id;
    }

    public void setRack_name(String rack_name) {
        this.rack_name = rack_name;
    }

    public void set_available(boolean is_available) {
        this.is_available = is_available;
    }

    public String getRack_name() {
        return rack_name;
    }

    public String getRack_id() {
        return rack_id;
    }

    public String getBay_id() {
        return bay_id;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isIs_available() {
        return is_available;
    }

    @Override
    public String toString() {
        // Returns null when no name has been set.
        return rack_name;
    }

}
