/*
 * Extends BaseResponse with one list of Fertigation objects, kept by reference, so changes made to
 * the list after setting show through the getter.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.Fertigation;

import java.util.List;

public class FertigationResponse extends BaseResponse {
    private List<Fertigation> listOfFertigration;

    public void setListOfFertigration(List<Fertigation> listOfFertigration) {
        this.listOfFertigration = listOfFertigration;
    }

    public List<Fertigation> getListOfFertigration() {
        return listOfFertigration;
    }
}
