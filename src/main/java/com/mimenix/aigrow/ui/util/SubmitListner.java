/*
 * Callback with no arguments, invoked to signal a submission.
 */
package com.mimenix.aigrow.ui.util;

public interface SubmitListner {
    void onSubmit();
}
