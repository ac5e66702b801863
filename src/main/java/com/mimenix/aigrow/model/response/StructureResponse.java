/*
 * Extends BaseResponse with one list of StructureSpan objects, stored and returned by reference
 * without copying.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.StructureSpan;

import java.util.List;

public class StructureResponse extends BaseResponse {

    private List<StructureSpan> spanList;

    public void setSpanList(List<StructureSpan> spanList) {
        this.spanList = spanList;
    }

    public List<StructureSpan> getSpanList() {
        return spanList;
    }
}
