/*
 * Binds the back arrow, title and call button of the customer service screen into CCSActivity's
 * fields, then clears all three on unbind.
 */
package com.elbevex.psb2.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class CCSActivity$$ViewBinder<T extends CCSActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    // btCcs must be a Button in the layout, since castView converts to the field's type and fails
    // on a mismatch, naming this field in the message.
    view = finder.findRequiredView(source, R.id.bt_ccs, "field 'btCcs'");
    target.btCcs = finder.castView(view, R.id.bt_ccs, "field 'btCcs'");
  }

  @Override public void unbind(T target) {
    target.ivGoback = null;
    target.tvTitleName = null;
    target.btCcs = null;
  }
}
