/*
 * Describes one cycle as a flat bag of strings: identifiers, bay and crop labels, two sets of
 * stage dates, an estimated total and a list of StructureSpan objects. Callers create it with the
 * default constructor, fill it through the setters and read it back through the getters. Nothing
 * here parses, checks or orders the values, so any field may be null and any date string may be in
 * any format. Keeping the dates consistent with one another is left to the code that reads them.
 */
package com.mimenix.aigrow.dto;

import java.util.List;

public class CropCycle {
    /**
     * crop_cycle_id and cycle_unique_id are separate fields with separate setters, so setting one
     * never fills in the other.
     */
    private String crop_cycle_id;
    private String crop_id;
    /**
     * All dates here are raw Strings, not Date objects. Comparing them, for example start_date
     * against end_date, needs parsing by the caller, because comparing the strings themselves only
     * gives the right order when the format sorts that way.
     */
    private String start_date;
    private String end_date;
    /**
     * bay_id and bay_name are stored independently, and nothing keeps the name matched to the id.
     */
    private String bay_id;
    private String bay_name;
    /**
     * crop_name is a copy of text held on this object, not a link to a Crop instance.
     */
    private String crop_name;
    private String crop_variety;
    private String sowing_date;
    private String transplanting_date;
    private String flowering_date;
    private String fruiting_date;
    /**
     * The e_-prefixed dates form a second set beside
     * sowing/transplanting/flowering/fruiting/start/end; they share the same String format rules
     * and are set and read only through their own accessors.
     */
    private String e_transplanting_date;
    private String e_flowering_date;
    private String e_fruiting_date;
    private String e_start_date;
    private String e_end_date;
    private String crop_type;
    /**
     * crop_variety_id and crop_variety_image_url sit beside the crop_variety label, and each is
     * set separately.
     */
    private String crop_variety_id;
    private String crop_variety_image_url;
    private String cycle_unique_id;
    /**
     * The harvest total is kept as text, so summing totals across cycles needs a numeric parse
     * that can fail on null or on non-numeric input.
     */
    private String total_estimated_harvest;
    /**
     * The list is held by reference; it is null until setStructure is called.
     */
    private List<StructureSpan> structure;

    public void setBay_id(String bay_id) {
        this.bay_id = bay_id;
    }

    public void setBay_name(String bay_name) {
        this.bay_name = bay_name;
    }

    public void setCrop_cycle_id(String crop_cycle_id) {
        this.crop_cycle_id = crop_cycle_id;
    }

    public void setCrop_id(String crop_id) {
        this.crop_id = crop_id;
    }

    public void setCrop_name(String crop_name) {
        this.crop_name = crop_name;
    }

    public void setCrop_type(String crop_type) {
        this.crop_type = crop_type;
    }

    public void setCrop_variety(String crop_variety) {
        this.crop_variety = crop_variety;
    }

    public void setCrop_variety_id(String crop_variety_id) {
        this.crop_variety_id = crop_variety_id;
    }

    public void setCrop_variety_image_url(String crop_variety_image_url) {
        this.crop_variety_image_url = crop_variety_image_url;
    }

    public void setCycle_unique_id(String cycle_unique_id) {
        this.cycle_unique_id = cycle_unique_id;
    }

    public void setE_end_date(String e_end_date) {
        this.e_end_date = e_end_date;
    }

    public void setE_flowering_date(String e_flowering_date) {
        this.e_flowering_date = e_flowering_date;
    }

    public void setE_fruiting_date(String e_fruiting_date) {
        this.e_fruiting_date = e_fruiting_date;
    }

    public void setE_start_date(String e_start_date) {
        this.e_start_date = e_start_date;
    }

    public void setE_transplanting_date(String e_transplanting_date) {
        this.e_transplanting_date = e_transplanting_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setFlowering_date(String flowering_date) {
        this.flowering_date = flowering_date;
    }

    public void setFruiting_date(String fruiting_date) {
        this.fruiting_date = fruiting_date;
    }

    public void setSowing_date(String sowing_date) {
        this.sowing_date = sowing_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
     * show up through getStructure.
     */
    public void setStructure(List<StructureSpan> structure) {
        this.structure = structure;
    }

    public void setTotal_estimated_harvest(String total_estimated_harvest) {
        this.total_estimated_harvest = total_estimated_harvest;
    }

    public void setTransplanting_date(String transplanting_date) {
        this.transplanting_date = transplanting_date;
    }

    /**
     * The getters return the stored values unchanged, null included.
     */
    public String getCrop_id() {
        return crop_id;
    }

    public String getCrop_cycle_id() {
        return crop_cycle_id;
    }

    public String getCycle_unique_id() {
        return cycle_unique_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getBay_id() {
        return bay_id;
    }

    public String getBay_name() {
        return bay_name;
    }

    public String getCrop_name() {
        return crop_name;
    }

    public String getCrop_variety() {
        return crop_variety;
    }

    public String getTransplanting_date() {
        return transplanting_date;
    }

    public String getFlowering_date() {
        return flowering_date;
    }

    public String getSowing_date() {
        return sowing_date;
    }

    public String getFruiting_date() {
        return fruiting_date;
    }

    public String getCrop_type() {
        return crop_type;
    }

    public String getCrop_variety_id() {
        return crop_variety_id;
    }

    /**
     * Returns the same list object that setStructure stored, so adding or removing elements
     * through it changes this cycle's structure as well.
     */
    public List<StructureSpan> getStructure() {
        return structure;
    }

    public String getE_transplanting_date() {
        return e_transplanting_date;
    }

    public String getE_flowering_date() {
        return e_flowering_date;
    }

    public String getE_fruiting_date() {
        return e_fruiting_date;
    }

    public String getE_start_date() {
        return e_start_date;
    }

    public String getE_end_date() {
        return e_end_date;
    }

    public String getCrop_variety_image_url() {
        return crop_variety_image_url;
    }

    public String getTotal_estimated_harvest() {
        return total_estimated_harvest;
    }
}
