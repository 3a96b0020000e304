/*
 * Connects MySubordinatesActivity's back button, title and store list to views in its layout, and
 * fails with the quoted text if an id is missing or the view has the wrong type. unbind nulls the
 * same three fields.
 */
package com.elbevex.psb2.my;

import android.view.View;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class MySubordinatesActivity$$ViewBinder<T extends com.elbevex.psb2.my.MySubordinatesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.rv_my_subordinates, "field 'rvMySubordinates'");
    target.rvMySubordinates = finder.castView(view, R.id.rv_my_subordinates, "field 'rvMySubordinates'");
  }

  @Override public void unbind(T target) {
    target.ivGoback = null;
    target.tvTitleName = null;
    target.rvMySubordinates = null;
  }
}
