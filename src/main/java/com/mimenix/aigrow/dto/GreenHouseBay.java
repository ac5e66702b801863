/*
 * Models a bay as an ExpandableGroup from the expandablerecyclerview library, so a bay can serve
 * as a collapsible group with a title and child items in an expandable RecyclerView. The only
 * constructor passes the title and items to the library superclass. The bay's own string fields
 * are then filled through setters and stay null until set.
 */
package com.mimenix.aigrow.dto;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;

/**
 * Extends the raw ExpandableGroup type, so the child item type is not checked by the compiler.
 */
public class GreenHouseBay extends ExpandableGroup {

    /**
     * These fields belong to the bay and are separate from the title held by ExpandableGroup;
     * setting bay_name does not change that title.
     */
    private String bay_id;
    private String bay_name;
    private String description;
    private String created_date;
    private String last_updated_date;
    /**
     * span_name and g_name are plain text labels, not links to other objects.
     */
    private String span_name;
    private String g_name;

    public void setBay_id(String bay_id) {
        this.bay_id = bay_id;
    }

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

    public void setSpan_name(String span_name) {
        this.span_name = span_name;
    }

    public String getBay_id() {
        return bay_id;
    }

    public String getBay_name() {
        return bay_name;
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

    public String getSpan_name() {
        return span_name;
    }

    public String getG_name() {
        return g_name;
    }


    /**
     * @param title the title shown for this group
     * @param items the child items of this group
     */
    public GreenHouseBay(String title, ArrayList items) {
        // Hands title and items to ExpandableGroup, which holds them for the adapter; the raw
        // ArrayList lets a list of any element type through.
        super(title, items);
    }
}
