/*
 * Finds the back arrow and title views of the account binding screen in the source and assigns
 * them to BingdingActivity's fields, failing with the quoted field name if either id is missing;
 * unbind sets both back to null.
 */
package com.elbevex.psb2.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class BingdingActivity$$ViewBinder<T extends BingdingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
  }

  @Override public void unbind(T target) {
    target.ivGoback = null;
    target.tvTitleName = null;
  }
}
