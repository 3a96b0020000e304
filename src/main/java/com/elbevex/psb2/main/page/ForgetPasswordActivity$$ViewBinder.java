/*
 * Wires the password-reset screen's eight views into the activity's fields and clears them again.
 * bind looks up each view by its resource id within the given source, then casts it to the field's
 * declared type. unbind sets all eight fields back to null. bind must run before the activity
 * touches any of these fields, and after unbind they must not be used.
 */
package com.elbevex.psb2.main.page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is absent from the source layout, findRequiredView fails
   * with a message naming the field from the quoted string. A layout change that drops one of
   * these ids therefore breaks binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    // castView converts the found View to the field's type; the id and label are passed again so
    // that a type mismatch is reported against the right field.
    target.ivGoback = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.et_regist_phoneNum, "field 'etRegistPhoneNum'");
    target.etRegistPhoneNum = finder.castView(view, R.id.et_regist_phoneNum, "field 'etRegistPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_auth_code, "field 'etAuthCode'");
    target.etAuthCode = finder.castView(view, R.id.et_auth_code, "field 'etAuthCode'");
    view = finder.findRequiredView(source, R.id.bt_get_authCode, "field 'btGetAuthCode'");
    target.btGetAuthCode = finder.castView(view, R.id.bt_get_authCode, "field 'btGetAuthCode'");
    view = finder.findRequiredView(source, R.id.et_regist_pwd, "field 'etRegistPwd'");
    target.etRegistPwd = finder.castView(view, R.id.et_regist_pwd, "field 'etRegistPwd'");
    view = finder.findRequiredView(source, R.id.et_regist_repeat_pwd, "field 'etRegistRepeatPwd'");
    target.etRegistRepeatPwd = finder.castView(view, R.id.et_regist_repeat_pwd, "field 'etRegistRepeatPwd'");
    view = finder.findRequiredView(source, R.id.bt_new_set_pwd, "field 'btNewSetPwd'");
    target.btNewSetPwd = finder.castView(view, R.id.bt_new_set_pwd, "field 'btNewSetPwd'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views so they are not kept after
    // teardown.
    target.ivGoback = null;
    target.tvTitleName = null;
    target.etRegistPhoneNum = null;
    target.etAuthCode = null;
    target.btGetAuthCode = null;
    target.etRegistPwd = null;
    target.etRegistRepeatPwd = null;
    target.btNewSetPwd = null;
  }
}
