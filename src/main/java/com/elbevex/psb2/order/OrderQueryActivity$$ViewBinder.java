/*
 * Copies the six views that OrderQueryActivity marks with @Bind from its content into its fields,
 * and nulls them again in unbind.
 */
package com.elbevex.psb2.order;

import android.view.View;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class OrderQueryActivity$$ViewBinder<T extends OrderQueryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the layout, and castView throws if the view is
   * not of the field's type. In both cases the quoted text names the field in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.rv_order_query, "field 'rvOrderQuery'");
    target.rvOrderQuery = finder.castView(view, R.id.rv_order_query, "field 'rvOrderQuery'");
  }

  /**
   * Drops the references to the activity's views; the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivGoback = null;
    target.tvTitleName = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.ivDelete = null;
    target.rvOrderQuery = null;
  }
}
