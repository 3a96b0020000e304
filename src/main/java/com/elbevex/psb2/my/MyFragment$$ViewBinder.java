/*
 * Connects the fields of MyFragment to views in its inflated layout and releases them again. bind
 * looks up each of the twelve ids in source, casts each view to its field's type and stores it on
 * target. unbind sets the same twelve fields back to null. MyFragment calls ButterKnife.bind from
 * createContentView and ButterKnife.unbind from onDestroyView, so the fields can be used only
 * between those two calls.
 */
package com.elbevex.psb2.my;

import android.view.View;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class MyFragment$$ViewBinder<T extends com.elbevex.psb2.my.MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted text when an id is missing from source,
   * and castView fails the same way when the view is not of the field's type. The quoted text
   * appears only in those messages, which is why 'tvSalesName' can label the salesName field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.tv_sales_name, "field 'tvSalesName'");
    target.salesName = finder.castView(view, R.id.tv_sales_name, "field 'tvSalesName'");
    view = finder.findRequiredView(source, R.id.tv_sales_phone, "field 'tvSalesPhone'");
    target.salesPhone = finder.castView(view, R.id.tv_sales_phone, "field 'tvSalesPhone'");
    view = finder.findRequiredView(source, R.id.tv_channel_name, "field 'tvChannelName'");
    target.channelName = finder.castView(view, R.id.tv_channel_name, "field 'tvChannelName'");
    view = finder.findRequiredView(source, R.id.ll_my_results, "field 'llMyResults'");
    target.resultsLayout = finder.castView(view, R.id.ll_my_results, "field 'llMyResults'");
    view = finder.findRequiredView(source, R.id.ll_my_information, "field 'llMyInformation'");
    target.informationLayout = finder.castView(view, R.id.ll_my_information, "field 'llMyInformation'");
    // subordinatesView and accountView are declared as plain View, so the found view is stored
    // without castView.
    view = finder.findRequiredView(source, R.id.view_subordinates, "field 'viewSubordinates'");
    target.subordinatesView = view;
    view = finder.findRequiredView(source, R.id.ll_my_subordinates, "field 'llMySubordinates'");
    target.subordinatesLayout = finder.castView(view, R.id.ll_my_subordinates, "field 'llMySubordinates'");
    view = finder.findRequiredView(source, R.id.account_view, "field 'accountView'");
    target.accountView = view;
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.ll_my_account, "field 'llMyAccount'");
    target.accountLayout = finder.castView(view, R.id.ll_my_account, "field 'llMyAccount'");
  }

  /**
   * Clearing every bound field lets the fragment drop its references to the destroyed view tree;
   * the fields must not be read again until bind runs on a new view.
   */
  @Override public void unbind(T target) {
    target.tvTitleName = null;
    target.profileImage = null;
    target.salesName = null;
    target.salesPhone = null;
    target.channelName = null;
    target.resultsLayout = null;
    target.informationLayout = null;
    target.subordinatesView = null;
    target.subordinatesLayout = null;
    target.accountView = null;
    target.textView2 = null;
    target.accountLayout = null;
  }
}
