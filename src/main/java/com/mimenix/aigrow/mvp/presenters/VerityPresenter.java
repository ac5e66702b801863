/*
 * Presenter contract for loading the verity list of a category.
 */
package com.mimenix.aigrow.mvp.presenters;

public interface VerityPresenter extends Presenter {

    void getVerityList(String categoryID);
}
