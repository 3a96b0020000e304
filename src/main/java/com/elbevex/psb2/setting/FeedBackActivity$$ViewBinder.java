/*
 * Binds the back arrow, title, feedback text field and submit button of the feedback screen into
 * FeedBackActivity's fields; unbind nulls all four, after which the activity must not touch them.
 */
package com.elbevex.psb2.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up in field order; a missing id or a view of the wrong type stops binding
   * with an error naming the field, and the fields after it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'etFeedback'");
    target.etFeedback = finder.castView(view, R.id.et_feedback, "field 'etFeedback'");
    view = finder.findRequiredView(source, R.id.bt_submit_feedback, "field 'btSubmitFeedback'");
    target.btSubmitFeedback = finder.castView(view, R.id.bt_submit_feedback, "field 'btSubmitFeedback'");
  }

  @Override public void unbind(T target) {
    target.ivGoback = null;
    target.tvTitleName = null;
    target.etFeedback = null;
    target.btSubmitFeedback = null;
  }
}
