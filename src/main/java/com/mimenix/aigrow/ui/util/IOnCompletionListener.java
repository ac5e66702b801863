/*
 * Callback with no arguments, signalling that some piece of work is done.
 */
package com.mimenix.aigrow.ui.util;

public interface IOnCompletionListener {
    void onComplete();
}
