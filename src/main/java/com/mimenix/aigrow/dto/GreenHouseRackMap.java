/*
 * Holds one greenhouse and rack pairing, each as an id and a name, plus a crop cycle identifier,
 * all set and read through plain accessors. No field is checked, and each stays null until its
 * setter runs.
 */
package com.mimenix.aigrow.dto;

public class GreenHouseRackMap {

    private String green_house_id;
    private String green_house_name;
    private String rack_id;
    private String rack_name;
    private String crop_cycle_unique_id;

    public void setGreen_house_id(String green_house_id) {
        this.green_house_id = green_house_id;
    }

    public void setGreen_house_name(String green_house_name) {
        this.green_house_name = green_house_name;
    }

    public void setRack_id(String rack_id) {
        this.rack_id = rack_id;
    }

    public void setRack_name(String rack_name) {
        this.rack_name = rack_name;
    }

    public String getGreen_house_id() {
        return green_house_id;
    }

    public String getGreen_house_name() {
        return green_house_name;
    }

    public String getRack_id() {
        return rack_id;
    }

    public String getRack_name() {
        return rack_name;
    }

    public void setCrop_cycle_unique_id(String crop_cycle_unique_id) {
        this.crop_cycle_unique_id = crop_cycle_unique_id;
    }

    public String getCrop_cycle_unique_id() {
        return crop_cycle_unique_id;
    }

    /**
     * Returns only the rack name, so any code that turns this object into text through toString
     * shows just the rack, or null when no name was set.
     */
    @Override
    public String toString() {
        return rack_name;

    }
}
