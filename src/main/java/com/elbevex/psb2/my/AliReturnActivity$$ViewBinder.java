/*
 * Connects AliReturnActivity's eight view fields to the views in its layout. bind runs one
 * find-then-cast pair per field, and unbind clears the same eight fields so the activity no longer
 * holds its views. The fields stay null until bind has run.
 */
package com.elbevex.psb2.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class AliReturnActivity$$ViewBinder<T extends AliReturnActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field if the id is not found in source.
   * castView checks the view against the field's type. A layout change that drops or retypes one
   * of these views therefore breaks here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_wechat_all_money, "field 'tvWechatAllMoney'");
    target.tvWechatAllMoney = finder.castView(view, R.id.tv_wechat_all_money, "field 'tvWechatAllMoney'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
    target.textView4 = finder.castView(view, R.id.textView4, "field 'textView4'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.bt_get_authCode, "field 'btGetAuthCode'");
    target.btGetAuthCode = finder.castView(view, R.id.bt_get_authCode, "field 'btGetAuthCode'");
    view = finder.findRequiredView(source, R.id.et_return_money, "field 'etReturnMoney'");
    target.etReturnMoney = finder.castView(view, R.id.et_return_money, "field 'etReturnMoney'");
    view = finder.findRequiredView(source, R.id.bt_return_money, "field 'btReturnMoney'");
    target.btReturnMoney = finder.castView(view, R.id.bt_return_money, "field 'btReturnMoney'");
  }

  /**
   * Clears every field that bind set, so they all read as null afterwards.
   */
  @Override public void unbind(T target) {
    target.ivGoback = null;
    target.tvTitleName = null;
    target.tvWechatAllMoney = null;
    target.textView4 = null;
    target.etCode = null;
    target.btGetAuthCode = null;
    target.etReturnMoney = null;
    target.btReturnMoney = null;
  }
}
