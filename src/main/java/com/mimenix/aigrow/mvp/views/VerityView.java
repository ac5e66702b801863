/*
 * Single callback that receives the list reply which VerityPresenterImplementation passes on after
 * a successful response.
 */
package com.mimenix.aigrow.mvp.views;

import com.mimenix.aigrow.model.response.VerityListResponce;

public interface VerityView extends View {

    void showVerityResponse(VerityListResponce responce);
}
