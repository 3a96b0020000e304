/*
 * Shows a web page inside the app under a title chosen by the caller. The starting intent supplies
 * the title and the URL as extras. initViews sets up the WebView and loads the page, and link
 * clicks keep loading in the same view. The back icon only finishes the activity.
 */
package com.elbevex.psb2.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseActivity;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_goback)
    ImageView backIcon;
    @Bind(R.id.tv_title_name)
    TextView titleText;
    @Bind(R.id.webview)
    WebView webView;
    private String pageTitle;
    private String pageUrl;


    @Override
    public boolean hasTitleBar() {
        // The layout brings its own back icon and title view.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // getExtras returns null for an intent without extras, so callers must put both keys. A
        // missing key only gives a null title or URL.
        Bundle bundle = intent.getExtras();
        pageTitle = bundle.getString("webview_title");
        pageUrl = bundle.getString("webview_url");
        titleText.setText(pageTitle);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);//支持js
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setBuiltInZoomControls(true);//支持缩放
        // Overview mode with the wide viewport fits a desktop-width page to the screen at first.
        // Pinch zoom works without on-screen zoom buttons.
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
        mWebSettings.setUseWideViewPort(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void initData() {
        backIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishes at once rather than going back in the WebView's history.
            case R.id.iv_goback:
                finish();
                break;
            default:
                break;
        }
    }
}
