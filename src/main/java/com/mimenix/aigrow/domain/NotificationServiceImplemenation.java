/*
 * Sends notification bodies through the API from OneSignalService and appends
 * observeOn(AndroidSchedulers.mainThread()), so subscribers get the response or error on the
 * Android main thread.
 */
package com.mimenix.aigrow.domain;

import com.mimenix.aigrow.dto.OneSignalBody;
import com.mimenix.aigrow.model.response.NotificationResponse;
import com.mimenix.aigrow.model.rest.OneSignalService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class NotificationServiceImplemenation implements NotificationService {
    private OneSignalService oneSignalService;

    public NotificationServiceImplemenation(OneSignalService oneSignalService) {
        this.oneSignalService = oneSignalService;
    }


    @Override
    public Observable<NotificationResponse> doPostNotification(OneSignalBody oneSignalBody) {
        // The body is passed unchanged, and this method does not subscribe; the caller must.
        return oneSignalService.getOneSignalAPI().doPostNotification(oneSignalBody).observeOn(AndroidSchedulers.mainThread());

    }
}
