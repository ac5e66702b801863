/*
 * Supplies shared lifecycle handling for fragments hosted by MainActivity. On attach it caches the
 * host activity; on create it builds a scheduler and asks the subclass for a presenter, then
 * passes start, stop and destroy on to that presenter. Subclasses set up their views in setUpUI,
 * which runs from onViewCreated, so the inflated view already exists by then. The progress-bar
 * helpers go through the cached activity and do nothing once the fragment is detached or not
 * added.
 */
package com.mimenix.aigrow.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.mimenix.aigrow.mvp.presenters.Presenter;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.util.AppSchedular;
import com.mimenix.aigrow.util.IScheduler;

/**
 * Base for the app's fragments: holds the hosting MainActivity, a scheduler and one presenter, and
 * forwards create, start, stop and destroy to that presenter when one is set.
 */
public abstract class BaseFragment extends Fragment {
    protected Presenter presenter;
    protected MainActivity mainActivity;
    protected IScheduler scheduler;
    protected Unbinder unbinder;

    public BaseFragment() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is a MainActivity; any other host makes it throw
        // ClassCastException. The reference is cleared again in onDetach, which is why the helpers
        // below check it for null.
        mainActivity = (MainActivity)getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mainActivity = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only runs if a subclass stored an Unbinder here; while the field is null, nothing is
        // unbound.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released with the fragment, not the view, so a fragment whose view is
        // recreated keeps a live presenter.
        if (presenter != null)
            presenter.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpUI();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initializePresenter so a subclass can already use the scheduler while it
        // builds its presenter.
        scheduler = new AppSchedular();
        // The subclass must assign presenter here; if it stays null, no lifecycle call is passed
        // on in this or any later callback.
        initializePresenter();
        if (presenter != null)
            presenter.onCreate();
    }

    abstract protected void setUpUI();

    @Override
    public void onPause() {
        super.onPause();
    }

    abstract protected void updateUI();

    abstract protected void initializePresenter();

    abstract public void disableView();

    abstract public void enableView();

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null)
            presenter.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null)
            presenter.onStart();
    }

    protected void showProgressBar(String message) {
        // isAdded is checked as well because mainActivity can still be set while the fragment is
        // being removed.
        if (mainActivity != null && isAdded()) {
            mainActivity.showProgressBar(message);
        }
    }

    protected void hideProgressBar() {
        if (mainActivity != null && isAdded()) {
            mainActivity.hideProgressBar();
        }
    }
}
