/*
 * Holds eight string fields for a variety: type, value_id and variety_id, followed by values for
 * transplanting, flowring, fruiting and the start and end of harvesting. The class only stores
 * what its setters receive and hands it back through its getters. It does no parsing or
 * cross-checking, so the stage values may be null, and nothing makes them follow one another in
 * order.
 */
package com.mimenix.aigrow.dto;

public class CropVarietyExpectedData {

    /**
     * type and value_id are kept as free text and are not checked against any fixed set of values.
     */
    private String type;
    private String transplanting;
    private String value_id;
    /**
     * The field, its setter and its getter all use the spelling flowring, so renaming it means
     * changing all three and every caller together.
     */
    private String flowring;
    private String variety_id;
    private String fruiting;
    /**
     * start_harvesting and end_harvesting are independent strings; nothing makes end come after
     * start.
     */
    private String start_harvesting;
    private String end_harvesting;


    public void setEnd_harvesting(String end_harvesting) {
        this.end_harvesting = end_harvesting;
    }

    public void setFlowring(String flowring) {
        this.flowring = flowring;
    }

    public void setFruiting(String fruiting) {
        this.fruiting = fruiting;
    }

    public void setStart_harvesting(String start_harvesting) {
        this.start_harvesting = start_harvesting;
    }

    public void setTransplanting(String transplanting) {
        this.transplanting = transplanting;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue_id(String value_id) {
        this.value_id = value_id;
    }

    public void setVariety_id(String variety_id) {
        this.variety_id = variety_id;
    }

    public String getType() {
        return type;
    }

    public String getValue_id() {
        return value_id;
    }

    public String getVariety_id() {
        return variety_id;
    }

    public String getTransplanting() {
        return transplanting;
    }

    public String getFlowring() {
        return flowring;
    }

    public String getFruiting() {
        return fruiting;
    }

    public String getStart_harvesting() {
        return start_harvesting;
    }

    public String getEnd_harvesting() {
        return end_harvesting;
    }


}
