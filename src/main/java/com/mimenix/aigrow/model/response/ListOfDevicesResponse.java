/*
 * Extends BaseResponse with one list that holds Device objects under the field name
 * listOfDeviceType, stored and returned by reference.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.Device;

import java.util.List;

public class ListOfDevicesResponse extends BaseResponse{
    private List<Device> listOfDeviceType;

    public void setListOfDeviceType(List<Device> listOfDeviceType) {
        this.listOfDeviceType = listOfDeviceType;
    }

    public List<Device> getListOfDeviceType() {
        return listOfDeviceType;
    }
}
