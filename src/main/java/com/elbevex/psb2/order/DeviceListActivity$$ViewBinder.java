/*
 * Connects DeviceListActivity's six view fields to the views of its inflated layout and later
 * releases them. bind looks up each id as a required view and casts it to the field's declared
 * type, so a layout missing any of these ids, or holding a view of another type, fails at bind
 * time with the quoted field name in the error. unbind sets every field back to null.
 */
package com.elbevex.psb2.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class DeviceListActivity$$ViewBinder<T extends com.elbevex.psb2.order.DeviceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for each lookup before the cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.goBackView = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.titleView = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.searchView = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.searchEdit = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.deleteView = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.rv_device_list, "field 'rvDeviceList'");
    target.deviceListView = finder.castView(view, R.id.rv_device_list, "field 'rvDeviceList'");
  }

  @Override
  public void unbind(T target) {
    target.goBackView = null;
    target.titleView = null;
    target.searchView = null;
    target.searchEdit = null;
    target.deleteView = null;
    target.deviceListView = null;
  }
}
