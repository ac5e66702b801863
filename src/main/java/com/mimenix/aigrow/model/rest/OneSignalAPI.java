package com.mimenix.aigrow.model.rest;

import com.mimenix.aigrow.dto.OneSignalBody;
import com.mimenix.aigrow.model.response.NotificationResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * OneSignal's REST API: the body is sent as JSON, not as a form.
 */
public interface OneSignalAPI {

    /**
     * No leading "/", so the path resolves under the base URL's "api/v1/". A leading "/" would
     * drop that path.
     */
    @POST("notifications")
    Observable<NotificationResponse> doPostNotification(@Body OneSignalBody oneSignalBody);
}
