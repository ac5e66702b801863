/*
 * Represents a bay in the structure: its name and id, the id of its parent span, a deleted flag
 * and the racks it contains. toString returns the bay name.
 */
package com.mimenix.aigrow.dto;

import java.util.List;

public class StructureBay {

    private String bay_name;
    private String bay_id;
    private String span_id;
    /**
     * A primitive boolean, so it is false until setDeleted(true) is called.
     */
    private boolean deleted;

    /**
     * Null until setRackList is called; the getter returns the same list, so changes made by a
     * caller also change the bay.
     */
    private List<StructureRack> rackList;

    public void setBay_name(String bay_name) {
        this.bay_name = bay_name;
    }

    public void setBay_id(String bay_id) {
        this.bay_id = bay_id;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setRackList(List<StructureRack> rackList) {
        this.rackList = rackList;
    }

    public String getBay_name() {
        return bay_name;
    }

    public String getBay_id() {
        return bay_id;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setSpan_id(String span_id) {
        this.span_id = span_id;
    }

    public String getSpan_id() {
        return span_id;
    }
    public List<StructureRack> getRackList() {
        return rackList;
    }

    /**
     * Returns null when no name has been set.
     */
    @Override
    public String toString() {
        return bay_name;
    }

}
