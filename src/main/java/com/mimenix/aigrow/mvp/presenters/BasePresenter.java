package com.mimenix.aigrow.mvp.presenters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.mimenix.aigrow.domain.Service;
import com.mimenix.aigrow.mvp.views.View;
import com.mimenix.aigrow.util.IScheduler;

import io.reactivex.disposables.Disposable;

/**
 * Holds what every presenter needs: its view, its service, the schedulers, the session preferences
 * (the file SplashActivity reads) and the request in flight, which is disposed with the presenter.
 */
public abstract class BasePresenter implements Presenter {
    /**
     * Set by a subclass's attachView, and null until then.
     */
    protected View mView;
    protected Service mService;
    protected IScheduler scheduler;
    protected SharedPreferences preferences;
    /**
     * Each request a subclass starts overwrites this, so onDestroy disposes only the latest one.
     */
    protected Disposable disposable;

    public BasePresenter(Activity activity, Service service, IScheduler scheduler) {
        this.mService = service;
        this.scheduler = scheduler;
        // Same file and mode as BaseApplication.getPreferences, so session values stored there are
        // seen here.
        this.preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Null when no request was started or when the last one failed to build.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
