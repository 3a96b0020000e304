/*
 * Attaches the login screen's six views to its fields and detaches them again. bind finds each
 * view by resource id in the source and casts it to the field's type, failing with the quoted
 * field name if a view is missing. unbind nulls all six fields so the activity stops holding its
 * views.
 */
package com.elbevex.psb2.main.page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_login_phoneNum, "field 'etLoginPhoneNum'");
    target.etLoginPhoneNum = finder.castView(view, R.id.et_login_phoneNum, "field 'etLoginPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'etLoginPassword'");
    target.etLoginPassword = finder.castView(view, R.id.et_login_password, "field 'etLoginPassword'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_regist, "field 'tvRegist'");
    target.tvRegist = finder.castView(view, R.id.tv_regist, "field 'tvRegist'");
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
  }

  /**
   * Call this only once the views are no longer needed; any later access to these fields hits
   * null.
   */
  @Override public void unbind(T target) {
    target.etLoginPhoneNum = null;
    target.etLoginPassword = null;
    target.btLogin = null;
    target.tvCancel = null;
    target.tvRegist = null;
    target.tvForgetPwd = null;
  }
}
