/*
 * Connects DeviceSelectActivity's eight view fields to its layout and releases them. Each id is
 * fetched as a required view and cast to the field's declared type, so a missing id or a view of
 * another type fails at bind time and names the quoted field. The cast type comes from the field,
 * so ivDeleteText must be an ImageView and top a RelativeLayout in the layout. unbind nulls every
 * field so the activity no longer refers to the views.
 */
package com.elbevex.psb2.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class DeviceSelectActivity$$ViewBinder<T extends com.elbevex.psb2.order.DeviceSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.goBackView = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.titleView = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.commitView = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.searchEdit = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.ivDeleteText, "field 'ivDeleteText'");
    target.deleteView = finder.castView(view, R.id.ivDeleteText, "field 'ivDeleteText'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.topLayout = finder.castView(view, R.id.top, "field 'top'");
    // list_id must be a ListView, because the activity sets an adapter, an item click listener and
    // a scroll listener on it.
    view = finder.findRequiredView(source, R.id.list_id, "field 'listId'");
    target.listView = finder.castView(view, R.id.list_id, "field 'listId'");
    view = finder.findRequiredView(source, R.id.tv_call_tel, "field 'tvCallTel'");
    target.callTelView = finder.castView(view, R.id.tv_call_tel, "field 'tvCallTel'");
  }

  @Override
  public void unbind(T target) {
    target.goBackView = null;
    target.titleView = null;
    target.commitView = null;
    target.searchEdit = null;
    target.deleteView = null;
    target.topLayout = null;
    target.listView = null;
    target.callTelView = null;
  }
}
