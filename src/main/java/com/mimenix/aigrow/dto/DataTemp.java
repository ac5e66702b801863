/*
 * Keeps two static arrays of sample labels and drawable resource ids that code anywhere in the app
 * can read directly.
 */
package com.mimenix.aigrow.dto;

import com.mimenix.aigrow.R;

public class DataTemp {
    /**
     * Public, static and not final: the array is shared across the whole process, and any caller
     * can replace or edit it.
     */
    public static String[] title = {
            "gh1", "gh2", "gh3", "gh4", "gh5", "gh6", "gh7", "gh8"
    };
    /**
     * Holds nine R.drawable ids, while title holds eight strings; some ids appear more than once.
     */
    public static int[] picturepath = {R.drawable.gh6,
            R.drawable.hu1,
            R.drawable.hu1,
            R.drawable.gh3,
            R.drawable.gh4,
            R.drawable.gh5,
            R.drawable.gh1,
            R.drawable.gh1,
            R.drawable.gh1
    };
}
