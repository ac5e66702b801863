/*
 * Groups one rack with its bay and the crop cycles and sensors attached to it into a single
 * object. The four fields are package-private, so code in this package can read or write them
 * directly as well as through the accessors.
 */
package com.mimenix.aigrow.dto;

import java.util.List;

public class GrowBoxRack {
    GreenHouseRack greenHouseRack;
    GreenHouseBay greenHouseBay;
    List<CropCycle> cropCyclesList;
    List<Sensor> sensorList;

    /**
     * Stores the caller's list by reference, so later changes to that list show through the
     * getter.
     */
    public void setCropCyclesList(List<CropCycle> cropCyclesList) {
        this.cropCyclesList = cropCyclesList;
    }

    public void setGreenHouseBay(GreenHouseBay greenHouseBay) {
        this.greenHouseBay = greenHouseBay;
    }

    public void setGreenHouseRack(GreenHouseRack greenHouseRack) {
        this.greenHouseRack = greenHouseRack;
    }

    public void setSensorList(List<Sensor> sensorList) {
        this.sensorList = sensorList;
    }

    public GreenHouseRack getGreenHouseRack() {
        return greenHouseRack;
    }

    public GreenHouseBay getGreenHouseBay() {
        return greenHouseBay;
    }

    public List<CropCycle> getCropCyclesList() {
        return cropCyclesList;
    }

    public List<Sensor> getSensorList() {
        return sensorList;
    }
}
