/*
 * Connects MyResultsActivity's six view fields to views in its layout and clears them again. bind
 * finds each id in source and casts it to the field's type, and fails with the quoted text if an
 * id is absent or the type differs. unbind sets all six fields back to null.
 */
package com.elbevex.psb2.my;

import android.view.View;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class MyResultsActivity$$ViewBinder<T extends com.elbevex.psb2.my.MyResultsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    // The quoted names only label error messages, so 'tvXiaoshouliang' labels the tvSalesCount
    // field without affecting binding.
    view = finder.findRequiredView(source, R.id.tv_xiaoshouliang, "field 'tvXiaoshouliang'");
    target.tvSalesCount = finder.castView(view, R.id.tv_xiaoshouliang, "field 'tvXiaoshouliang'");
    view = finder.findRequiredView(source, R.id.tv_xiaoshoue, "field 'tvXiaoshoue'");
    target.tvSalesTotal = finder.castView(view, R.id.tv_xiaoshoue, "field 'tvXiaoshoue'");
    view = finder.findRequiredView(source, R.id.rv_my_results, "field 'rvMyResults'");
    target.rvMyResults = finder.castView(view, R.id.rv_my_results, "field 'rvMyResults'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
  }

  @Override public void unbind(T target) {
    target.ivGoback = null;
    target.tvTitleName = null;
    target.tvSalesCount = null;
    target.tvSalesTotal = null;
    target.rvMyResults = null;
    target.tvCommit = null;
  }
}
