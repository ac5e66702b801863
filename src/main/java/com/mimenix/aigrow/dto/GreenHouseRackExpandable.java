/*
 * Wraps a title and an untyped list of items as one collapsible group for the expandable recycler
 * view library.
 */
package com.mimenix.aigrow.dto;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class GreenHouseRackExpandable extends ExpandableGroup {
    public GreenHouseRackExpandable(String title, List items) {
        super(title, items);
    }
}
