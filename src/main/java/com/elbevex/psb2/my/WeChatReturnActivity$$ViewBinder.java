/*
 * Connects WeChatReturnActivity's seven fields to views in its layout: the back button, title,
 * balance text, code and amount inputs, and the two buttons. unbind nulls them again. Each lookup
 * fails with the quoted text when its id is missing or the view is not of the field's type.
 */
package com.elbevex.psb2.my;

import android.view.View;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class WeChatReturnActivity$$ViewBinder<T extends com.elbevex.psb2.my.WeChatReturnActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_wechat_all_money, "field 'tvWechatAllMoney'");
    target.tvWechatAllMoney = finder.castView(view, R.id.tv_wechat_all_money, "field 'tvWechatAllMoney'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // The id bt_get_authCode is mixed case and must match the layout's id exactly.
    view = finder.findRequiredView(source, R.id.bt_get_authCode, "field 'btGetAuthCode'");
    target.btGetAuthCode = finder.castView(view, R.id.bt_get_authCode, "field 'btGetAuthCode'");
    view = finder.findRequiredView(source, R.id.et_return_money, "field 'etReturnMoney'");
    target.etReturnMoney = finder.castView(view, R.id.et_return_money, "field 'etReturnMoney'");
    view = finder.findRequiredView(source, R.id.bt_return_money, "field 'btReturnMoney'");
    target.btReturnMoney = finder.castView(view, R.id.bt_return_money, "field 'btReturnMoney'");
  }

  @Override public void unbind(T target) {
    target.ivGoback = null;
    target.tvTitleName = null;
    target.tvWechatAllMoney = null;
    target.etCode = null;
    target.btGetAuthCode = null;
    target.etReturnMoney = null;
    target.btReturnMoney = null;
  }
}
