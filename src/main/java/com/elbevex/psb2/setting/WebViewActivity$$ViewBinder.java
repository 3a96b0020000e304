/*
 * Binds WebViewActivity's back icon, title and WebView to the views of source by id. It fails with
 * an error if one is missing or of the wrong type, and unbind nulls the three fields.
 */
package com.elbevex.psb2.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.backIcon = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.titleText = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webView = finder.castView(view, R.id.webview, "field 'webview'");
  }

  /**
   * Clears the references so no field keeps the WebView after its layout is gone.
   */
  @Override public void unbind(T target) {
    target.backIcon = null;
    target.titleText = null;
    target.webView = null;
  }
}
