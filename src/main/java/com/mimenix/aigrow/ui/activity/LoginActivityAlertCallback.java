package com.mimenix.aigrow.ui.activity;

import com.mimenix.aigrow.util.IAlertCallBack;

/**
 * Holds twelve strings captured from LoginActivity and passes them back, together with the alert's
 * result, when the alert completes.
 */
public final class LoginActivityAlertCallback implements IAlertCallBack {
  private final LoginActivity activity;

  private final String value1;

  private final String value2;

  private final String value3;

  private final String value4;

  private final String value5;

  private final String value6;

  private final String value7;

  private final String value8;

  private final String value9;

  private final String value10;

  private final String value11;

  private final String value12;

  /**
   * The argument order must match the order the activity method expects, because the values are
   * passed through by position.
   */
  public LoginActivityAlertCallback(LoginActivity activity, String value1, String value2,
      String value3, String value4, String value5, String value6, String value7, String value8,
      String value9, String value10, String value11, String value12) {
    this.activity = activity;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
    this.value5 = value5;
    this.value6 = value6;
    this.value7 = value7;
    this.value8 = value8;
    this.value9 = value9;
    this.value10 = value10;
    this.value11 = value11;
    this.value12 = value12;
  }

  @Override
  public final void onComplete(String[] value) {
    // The alert's result array is passed as the last argument, after the twelve stored values.
    activity._lambda$performNetworkRequestWithPhoneNumberValidation$22$LoginActivity(value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value);
  }
}
