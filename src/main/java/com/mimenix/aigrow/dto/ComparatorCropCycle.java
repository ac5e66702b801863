/*
 * Holds a Date and an int count as a mutable pair that only its setters change; lastdate stays
 * null and rangecount stays 0 until set.
 */
package com.mimenix.aigrow.dto;

import java.util.Date;

public class ComparatorCropCycle {
    private Date lastdate;

    public void setLastdate(Date lastdate) {
        this.lastdate = lastdate;
    }

    public void setRangecount(int rangecount) {
        this.rangecount = rangecount;
    }

    private int rangecount;
    public Date getLastdate() {
        return lastdate;
    }

    public int getRangecount() {
        return rangecount;
    }

}
