/*
 * Base contract every screen implements so presenters can show a plain message or a titled error.
 */
package com.mimenix.aigrow.mvp.views;

public interface View {

    void showMessage(String message);

    void showErrorMessage(String header, String message, String code);
}
