/*
 * Common presenter contract: a view to attach plus four lifecycle callbacks.
 */
package com.mimenix.aigrow.mvp.presenters;

import com.mimenix.aigrow.mvp.views.View;

public interface Presenter {

    void attachView(View view);

    void onCreate();

    void onStart();

    void onStop();

    void onDestroy();
}
