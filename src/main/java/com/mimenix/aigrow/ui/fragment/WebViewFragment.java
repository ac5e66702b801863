/*
 * Displays a web page in a WebView. setUrl stores the address, and setUpUI loads it through
 * updateUI, with JavaScript enabled. When the page finishes loading, the client hides the
 * activity's progress bar, which this fragment never shows itself.
 */
package com.mimenix.aigrow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimenix.aigrow.R;

public class WebViewFragment extends BaseFragment {

    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Must be set through setUrl before setUpUI runs. If it is still null, nothing loads and the
     * progress bar is never hidden here.
     */
    String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setUpUI() {
        // Delegates so that first set-up and later updates share one loading path.
        updateUI();
    }

    @Override
    protected void updateUI() {
        // Each call reloads the page and installs a new WebViewClient in place of the previous
        // one.
        if (mainActivity != null && isAdded()) {
            if (url != null) {
                webView.loadUrl(url);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Hides the activity's progress bar, not a fragment-owned one, so whoever
                        // showed it relies on this callback.
                        mainActivity.hideProgressBar();
                    }
                });
            }
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void disableView() {
    }

    @Override
    public void enableView() {
    }

    @Override
    protected void initializePresenter() {
    }
}
