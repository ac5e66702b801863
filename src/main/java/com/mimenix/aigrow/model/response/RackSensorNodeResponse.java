/*
 * Extends BaseResponse with one list of SensNode objects, which the getter returns as the same
 * reference the setter received.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.SensNode;

import java.util.List;

public class RackSensorNodeResponse extends BaseResponse {
    private List<SensNode> listOfNodes;

    public void setListOfNodes(List<SensNode> listOfNodes) {
        this.listOfNodes = listOfNodes;
    }

    public List<SensNode> getListOfNodes() {
        return listOfNodes;
    }
}
