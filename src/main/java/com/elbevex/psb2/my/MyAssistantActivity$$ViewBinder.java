/*
 * Connects MyAssistantActivity's back button, title and RecyclerView to its layout by id, and
 * clears all three on unbind.
 */
package com.elbevex.psb2.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class MyAssistantActivity$$ViewBinder<T extends MyAssistantActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name if an id is missing; castView then checks
   * the view's type against the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.rv_my_assistant, "field 'rvMyAssistant'");
    target.rvMyAssistant = finder.castView(view, R.id.rv_my_assistant, "field 'rvMyAssistant'");
  }

  /**
   * Nulls the three fields set by bind.
   */
  @Override public void unbind(T target) {
    target.ivGoback = null;
    target.tvTitleName = null;
    target.rvMyAssistant = null;
  }
}
