/*
 * Declares a single call that fetches a user's verity list as an Observable.
 */
package com.mimenix.aigrow.domain;

import com.mimenix.aigrow.model.response.VerityListResponce;

import io.reactivex.Observable;

public interface VerityService extends  Service {

   Observable<VerityListResponce> getVerityList(String userId, String token);

}
