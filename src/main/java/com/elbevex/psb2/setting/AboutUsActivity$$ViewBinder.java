/*
 * Looks up the five views of the about screen in the given source and stores each in the matching
 * AboutUsActivity field; unbind clears the same five fields, so the activity no longer holds those
 * views.
 */
package com.elbevex.psb2.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted field description if the id is absent, and
   * castView converts the view to the field's declared type, so a layout missing any of these ids
   * cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs'");
    target.llAboutUs = finder.castView(view, R.id.ll_about_us, "field 'llAboutUs'");
    view = finder.findRequiredView(source, R.id.ll_www, "field 'llWww'");
    target.llWww = finder.castView(view, R.id.ll_www, "field 'llWww'");
    view = finder.findRequiredView(source, R.id.ll_call_me, "field 'llCallMe'");
    target.llCallMe = finder.castView(view, R.id.ll_call_me, "field 'llCallMe'");
  }

  @Override public void unbind(T target) {
    target.ivGoback = null;
    target.tvTitleName = null;
    target.llAboutUs = null;
    target.llWww = null;
    target.llCallMe = null;
  }
}
