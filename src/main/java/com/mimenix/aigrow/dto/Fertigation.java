/*
 * Holds a fertigation unit's id and name, set and read through accessors.
 */
package com.mimenix.aigrow.dto;

public class Fertigation {
    private String id_fertigation_unit;

    public void setFertigation_unit_name(String fertigation_unit_name) {
        this.fertigation_unit_name = fertigation_unit_name;
    }

    public void setId_fertigation_unit(String id_fertigation_unit) {
        this.id_fertigation_unit = id_fertigation_unit;
    }

    /**
     * This field is declared below its setter; the order does not matter to Java.
     */
    private String fertigation_unit_name;

    public String getId_fertigation_unit() {
        return id_fertigation_unit;
    }

    public String getFertigation_unit_name() {
        return fertigation_unit_name;
    }

    /**
     * Returns only the name, so a Fertigation shown through toString appears as its name, or null
     * if it was never set.
     */
    @Override
    public String toString() {
        return fertigation_unit_name;
    }
}
