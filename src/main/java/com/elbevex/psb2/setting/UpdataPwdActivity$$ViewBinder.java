/*
 * Binds UpdataPwdActivity's back icon, title, three password fields and submit button to the views
 * of source by id, checking that each exists and casting it to the field's type. unbind clears all
 * six fields again.
 */
package com.elbevex.psb2.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class UpdataPwdActivity$$ViewBinder<T extends UpdataPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws if the id is missing. The quoted label, such as etOldPwd, names the view in
   * that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.titleText = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.et_oldPwd, "field 'etOldPwd'");
    target.oldPwdEdit = finder.castView(view, R.id.et_oldPwd, "field 'etOldPwd'");
    view = finder.findRequiredView(source, R.id.et_newPwd, "field 'etNewPwd'");
    target.newPwdEdit = finder.castView(view, R.id.et_newPwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.et_newPwd_yes, "field 'etNewPwdYes'");
    target.newPwdConfirmEdit = finder.castView(view, R.id.et_newPwd_yes, "field 'etNewPwdYes'");
    view = finder.findRequiredView(source, R.id.bt_updata_pwd, "field 'btUpdataPwd'");
    target.updateButton = finder.castView(view, R.id.bt_updata_pwd, "field 'btUpdataPwd'");
  }

  /**
   * Setting the fields to null drops references to views that belong to a finished layout.
   */
  @Override public void unbind(T target) {
    target.ivGoback = null;
    target.titleText = null;
    target.oldPwdEdit = null;
    target.newPwdEdit = null;
    target.newPwdConfirmEdit = null;
    target.updateButton = null;
  }
}
