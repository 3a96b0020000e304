/*
 * Copies the seven views that OrderManagerActivity marks with @Bind from its content into its
 * fields. These are the back button, the title, the commit label, the two radio buttons, their
 * group and the pager. unbind sets each field back to null.
 */
package com.elbevex.psb2.order;

import android.view.View;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class OrderManagerActivity$$ViewBinder<T extends OrderManagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife throws if a required id is missing or a view cannot be cast to the field's type,
   * and the message names the field using the quoted text. Binding therefore fails fast instead of
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit'");
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'");
    view = finder.findRequiredView(source, R.id.rb_no_commit, "field 'rbNoCommit'");
    target.rbNoCommit = finder.castView(view, R.id.rb_no_commit, "field 'rbNoCommit'");
    view = finder.findRequiredView(source, R.id.rg_order, "field 'rgOrder'");
    target.rgOrder = finder.castView(view, R.id.rg_order, "field 'rgOrder'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  @Override public void unbind(T target) {
    target.ivGoback = null;
    target.tvTitleName = null;
    target.tvCommit = null;
    target.rbCommit = null;
    target.rbNoCommit = null;
    target.rgOrder = null;
    target.pager = null;
  }
}
