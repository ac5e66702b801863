/*
 * Declares the requests the greenhouse screens make, down from greenhouse, span, bay and rack to
 * nodes and crop cycles. Every method returns void, so a caller learns nothing from the call
 * itself.
 */
package com.mimenix.aigrow.mvp.presenters;

/**
 * Greenhouse, structure, node, sensor and crop-cycle requests; each result reaches the attached
 * DataView.
 */
public interface DataPresenter extends Presenter {
    void getGreenHouse();

    void getGreenHouseData(String greenhouseID);

    void getNodeDetail(String nodeID);

    void getAllNodeinGreenHouse(String greenhouseID);

    void getAllDeviceTypes();

    void getAllFertigationsByGreenHouse(String greenhouseID);

    void submitFertigationDevice(String greenHouseId, String greenHouseName, String serialId);

    void registerDevice(String greenHouseId, String greenHouseName, String serialNocommonName, String spanId, String token, String idDropDown);

    void getExpectedValueofVariety(String varietyID);

    void getAllCropCycle(String plantID);

    void getStructure(String groupID, String spanID, String greenhouseID);

    /**
     * Takes getStructure's three ids in the same order, with bayID added last.
     */
    void getSensordata(String groupID, String spanID, String greenhouseID, String bayID);

    void getBayRacks(String spanID);

    void getSpanBays(String spanid);

    void getGreenHouseSpans(String greenHouseId);

    void getAllCrop();

    void addNewNodetoRack(String sensorId, String serialnum, String sensortype, String bayid, String racknumber, String nodeid);

    void getCropCycleByRack(String rackId);

    void getAllNodeByRack(String rackId);

    /**
     * Each bound arrives as text, paired min then max; the signature checks neither their order
     * nor that they are numbers.
     */
    void addNewVariety(String autocompVariety, String spinnerCrop, String plantMin, String plantMax, String excrangeMin, String excrangeMax, String ecmin, String ecmax);

    void addNewCrop(String cropName);

    /**
     * The whole cycle travels as one string, whose format the caller and the implementation must
     * agree on.
     */
    void setNewCropCycle(String values);

    void getAllCropVariety(String plantId);
}
