/*
 * Callback receiving a start Date and an end Date.
 */
package com.mimenix.aigrow.util;

import java.util.Date;

public interface DateRangeSelector {
    void onDateSelector(Date forStart, Date forEnd);
}
