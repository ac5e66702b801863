/*
 * Holds the UserRole entries that doGetUserRoles in AiGrowAPI returns, along with the fields
 * inherited from BaseResponse.
 */
package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.UserRole;

import java.util.List;

public class UserRolesResponce extends BaseResponse {
    private List<UserRole> list;

    public void setList(List<UserRole> list) {
        this.list = list;
    }

    public List<UserRole> getList() {
        return list;
    }


}
