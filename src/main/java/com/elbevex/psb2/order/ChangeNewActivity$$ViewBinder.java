/*
 * Binds the back button, the title text and the grid list of ChangeNewActivity to their fields by
 * id, casting each found view to the field's type and failing when one is absent; unbind sets the
 * same three fields to null.
 */
package com.elbevex.psb2.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class ChangeNewActivity$$ViewBinder<T extends com.elbevex.psb2.order.ChangeNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.rv_change_new, "field 'rvChangeNew'");
    // rvChangeNew receives its layout manager and adapter later, in the activity's initViews.
    target.rvChangeNew = finder.castView(view, R.id.rv_change_new, "field 'rvChangeNew'");
  }

  @Override
  public void unbind(T target) {
    target.ivGoback = null;
    target.tvTitleName = null;
    target.rvChangeNew = null;
  }
}
