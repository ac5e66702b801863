/*
 * Implements VerityService by passing userId and token to the API's getVerityList and moving
 * delivery of the response to the Android main thread with observeOn.
 */
package com.mimenix.aigrow.domain;

import com.mimenix.aigrow.model.response.VerityListResponce;
import com.mimenix.aigrow.model.rest.AiGrowService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class VerityServiceImplementation implements VerityService {
    private AiGrowService aiGrowService;

    public VerityServiceImplementation(AiGrowService aiGrowService) {
        this.aiGrowService = aiGrowService;
    }

    @Override
    public Observable<VerityListResponce> getVerityList(String userId,String token) {
        return aiGrowService.getApi().getVerityList(userId,token)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
