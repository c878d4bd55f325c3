/*
 * Shows a web page inside the common frame, taking its address from the intent's "url" extra.
 */
package com.calrolix.saigechelian.view.act;

import android.webkit.WebView;

import com.calrolix.saigechelian.BaseAct;

/**
 * 网页详情: shows the page of the "url" extra.
 */
public class BannerDetailAct extends BaseAct {

    @Override
    public void initViews() {
        // The WebView is built in code and becomes the main layout's first child, which is where
        // the tests read it back.
        WebView webView = new WebView(this);
        getMainLayout().addView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void onStatusCode(int statusCode) {

    }
}
