/*
 * Declares a single operation of its own: posting a OneSignalBody and receiving a
 * NotificationResponse as an RxJava Observable.
 */
package com.mimenix.aigrow.domain;

import com.mimenix.aigrow.dto.OneSignalBody;
import com.mimenix.aigrow.model.response.NotificationResponse;

import io.reactivex.Observable;

public interface NotificationService  extends Service {

    Observable<NotificationResponse> doPostNotification(OneSignalBody oneSignalBody);
}
