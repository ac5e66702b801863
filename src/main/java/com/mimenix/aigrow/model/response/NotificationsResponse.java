package com.mimenix.aigrow.model.response;

import com.mimenix.aigrow.dto.Notification;

import java.util.List;

/**
 * The notification types with the user's push, SMS and e-mail choice for each.
 */
public class NotificationsResponse extends BaseResponse {
    /**
     * Null, not empty, when the answer carries no list.
     */
    private List<Notification> list;

    public List<Notification> getList() {
        return list;
    }
}
