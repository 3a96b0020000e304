/*
 * Copies the nine views that OrderFragment marks with @Bind from an inflated layout into its
 * fields, and clears them again. bind runs once for each inflated view tree. unbind must follow
 * when that tree is dropped, so that the fragment keeps no views beyond that point.
 */
package com.elbevex.psb2.order;

import android.view.View;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and then cast to the field's type. A missing id, or a
   * view of the wrong type, makes ButterKnife throw an exception whose message names the field
   * using the quoted string. A layout change therefore shows up at bind time rather than later as
   * a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.iv_security_product, "field 'ivSecurityProduct'");
    target.ivSecurityProduct = finder.castView(view, R.id.iv_security_product, "field 'ivSecurityProduct'");
    view = finder.findRequiredView(source, R.id.iv_installment_pay, "field 'ivInstallmentPay'");
    target.ivInstallmentPay = finder.castView(view, R.id.iv_installment_pay, "field 'ivInstallmentPay'");
    view = finder.findRequiredView(source, R.id.iv_pre_installed, "field 'ivPreInstalled'");
    target.ivPreInstalled = finder.castView(view, R.id.iv_pre_installed, "field 'ivPreInstalled'");
    view = finder.findRequiredView(source, R.id.old_change_new, "field 'oldChangeNew'");
    target.ivOldChangeNew = finder.castView(view, R.id.old_change_new, "field 'oldChangeNew'");
    view = finder.findRequiredView(source, R.id.iv_order_management, "field 'ivOrderManagement'");
    target.ivOrderManagement = finder.castView(view, R.id.iv_order_management, "field 'ivOrderManagement'");
    view = finder.findRequiredView(source, R.id.iv_order_query, "field 'ivOrderQuery'");
    target.ivOrderQuery = finder.castView(view, R.id.iv_order_query, "field 'ivOrderQuery'");
    view = finder.findRequiredView(source, R.id.btn_to_updata, "field 'btnToUpdata'");
    target.btnToUpdata = finder.castView(view, R.id.btn_to_updata, "field 'btnToUpdata'");
  }

  /**
   * Nulls every field that bind set, so the fragment drops its references to the old view tree.
   */
  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.banner = null;
    target.ivSecurityProduct = null;
    target.ivInstallmentPay = null;
    target.ivPreInstalled = null;
    target.ivOldChangeNew = null;
    target.ivOrderManagement = null;
    target.ivOrderQuery = null;
    target.btnToUpdata = null;
  }
}
