/*
 * Holds the registration values captured when it is built (names, username, password, email,
 * gender, date of birth, identity, address, city, state, referral code) and, once the alert
 * completes, passes them with the credentials array it receives to a method on the owning
 * LoginActivity.
 */
package com.mimenix.aigrow.ui.activity;

import com.mimenix.aigrow.util.IAlertCallBack;

public final class LoginActivityAlertCallback implements IAlertCallBack {
  private final LoginActivity activity;

  private final String first_name;

  private final String last_name;

  private final String username;

  private final String password;

  private final String email;

  private final String gender;

  private final String date_of_birth;

  private final String identity;

  private final String address;

  private final String city;

  private final String state;

  private final String referral_code;

  /**
   * Stores every value unchanged with no null or empty checks, so whatever the caller captured is
   * exactly what onComplete forwards later.
   */
  public LoginActivityAlertCallback(LoginActivity activity, String first_name, String last_name,
      String username, String password, String email, String gender, String date_of_birth, String identity,
      String address, String city, String state, String referral_code) {
    this.activity = activity;
    this.first_name = first_name;
    this.last_name = last_name;
    this.username = username;
    this.password = password;
    this.email = email;
    this.gender = gender;
    this.date_of_birth = date_of_birth;
    this.identity = identity;
    this.address = address;
    this.city = city;
    this.state = state;
    this.referral_code = referral_code;
  }

  @Override
  public final void onComplete(String[] userCredentials) {
    // Argument order must match that LoginActivity method's parameter order exactly; because
    // nearly all of the values are Strings, a swapped pair would still compile but send the wrong
    // field.
    activity._lambda$performNetworkRequestWithPhoneNumberValidation$22$LoginActivity(first_name, last_name, username, password, email, gender, date_of_birth, identity, address, city, state, referral_code, userCredentials);
  }
}
