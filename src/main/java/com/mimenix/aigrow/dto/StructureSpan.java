/*
 * Represents the top level of the structure: a span with a name, an id, a deleted flag and its
 * bays, and each bay in turn holds racks. Unlike bays and racks, a span stores no parent id.
 */
package com.mimenix.aigrow.dto;

import java.util.List;

public class StructureSpan {

    private String span_name;
    private String span_id;
    private boolean deleted;

    /**
     * Null until setBayList is called, and shared by reference with the caller in both directions.
     */
    private List<StructureBay> bayList;

    public void setSpan_name(String span_name) {
        this.span_name = span_name;
    }


    public void setSpan_id(String span_id) {
        this.span_id = span_id;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setBayList(List<StructureBay> bayList) {
        this.bayList = bayList;
    }

    public String getSpan_name() {
        return span_name;
    }

    public String getSpan_id() {
        return span_id;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public List<StructureBay> getBayList() {
        return bayList;
    }

    @Override
    public String toString() {
        // Returns null when no name has been set.
        return span_name;
    }

}
