/*
 * Collects the values for starting a crop cycle on a rack: crop type, variety id, an active flag,
 * and the start, sowing, transplanting, flowering, fruiting and end dates. The dates are plain
 * strings stored as given, so no order between them, such as sowing before end, is checked here.
 */
package com.mimenix.aigrow.dto;

public class NewCropCycle {
    private String rack_id;
    /**
     * A primitive boolean, so it reads false rather than null until setIs_active is called.
     */
    private boolean is_active;
    private String crop_type;
    private String start_date;
    private String end_date;
    private String transplanting_date;
    private String flowering_date;
    /**
     * The variety is referenced only by id while crop_type is free text, and nothing here checks
     * that the two agree.
     */
    private String variety_id;
    private String sowing_date;
    private String fruiting_date;

    public void setCrop_type(String crop_type) {
        this.crop_type = crop_type;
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

    public void setRack_id(String rack_id) {
        this.rack_id = rack_id;
    }

    public void setSowing_date(String sowing_date) {
        this.sowing_date = sowing_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setTransplanting_date(String transplanting_date) {
        this.transplanting_date = transplanting_date;
    }

    public void setVariety_id(String variety_id) {
        this.variety_id = variety_id;
    }

    public String getVariety_id() {
        return variety_id;
    }

    public String getRack_id() {
        return rack_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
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

    /**
     * Returns the stored flag, which is false on a fresh instance.
     */
    public boolean is_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }
}
