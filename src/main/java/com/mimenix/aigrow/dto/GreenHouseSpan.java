/*
 * Carries one greenhouse span record as plain strings: its id, name, description, creation and
 * last-update dates, and a g_name value. Setters store values unchanged and getters return them,
 * so no check ties the fields together.
 */
package com.mimenix.aigrow.dto;

public class GreenHouseSpan {

    private String span_id;
    private String span_name;
    private String description;
    /**
     * Both dates are held as raw text with no parsing, so any ordering or comparison by date must
     * parse them first.
     */
    private String created_date;
    private String last_updated_date;
    private String g_name;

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

    public void setSpan_id(String span_id) {
        this.span_id = span_id;
    }

    public void setSpan_name(String span_name) {
        this.span_name = span_name;
    }

    public String getSpan_id() {
        return span_id;
    }

    public String getSpan_name() {
        return span_name;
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

    public String getG_name() {
        return g_name;
    }
}
