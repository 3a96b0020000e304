/*
 * Connects CostReturnActivity's seven view fields, including the RecyclerView that holds the rows,
 * to its layout by id, and clears them again on unbind.
 */
package com.elbevex.psb2.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class CostReturnActivity$$ViewBinder<T extends CostReturnActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds a view by id in source, failing with the quoted field name if it is missing,
   * and then casts it to the field's type. The rv_cost_return view must therefore be an
   * android.support.v7 RecyclerView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_wechat_all_money, "field 'tvWechatAllMoney'");
    target.tvWechatAllMoney = finder.castView(view, R.id.tv_wechat_all_money, "field 'tvWechatAllMoney'");
    view = finder.findRequiredView(source, R.id.rv_cost_return, "field 'rvCostReturn'");
    target.rvCostReturn = finder.castView(view, R.id.rv_cost_return, "field 'rvCostReturn'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.bt_get_authCode, "field 'btGetAuthCode'");
    target.btGetAuthCode = finder.castView(view, R.id.bt_get_authCode, "field 'btGetAuthCode'");
    view = finder.findRequiredView(source, R.id.bt_return_money, "field 'btReturnMoney'");
    target.btReturnMoney = finder.castView(view, R.id.bt_return_money, "field 'btReturnMoney'");
  }

  /**
   * Sets every field bound above back to null, so the activity keeps none of these views.
   */
  @Override public void unbind(T target) {
    target.ivGoback = null;
    target.tvTitleName = null;
    target.tvWechatAllMoney = null;
    target.rvCostReturn = null;
    target.etCode = null;
    target.btGetAuthCode = null;
    target.btReturnMoney = null;
  }
}
