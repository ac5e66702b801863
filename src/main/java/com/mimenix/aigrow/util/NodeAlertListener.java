package com.mimenix.aigrow.util;

/**
 * Callbacks for keypad text entry and for a connect confirmation.
 */
public interface NodeAlertListener {
    void submitString(String keypadString);

    void confirm(Boolean isConnect);
}
