/*
 * Extends BaseResponse with two String identifiers, each set and read through its own accessor
 * pair.
 */
package com.mimenix.aigrow.model.response;

public class SoilPostResponse extends BaseResponse {

    /**
     * Both identifiers are plain Strings that start null and are stored as given, with no parsing
     * or check that they relate to each other.
     */
    private String id_crop_cycle_harvest;
    private String crop_cycle_unique_id;

    public void setCrop_cycle_unique_id(String crop_cycle_unique_id) {
        this.crop_cycle_unique_id = crop_cycle_unique_id;
    }
    public void setId_crop_cycle_harvest(String id_crop_cycle_harvest) {
        this.id_crop_cycle_harvest = id_crop_cycle_harvest;
    }

    public String getId_crop_cycle_harvest() {
        return id_crop_cycle_harvest;
    }

    public String getCrop_cycle_unique_id() {
        return crop_cycle_unique_id;
    }
}
