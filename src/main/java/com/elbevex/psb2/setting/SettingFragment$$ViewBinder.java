/*
 * Connects SettingFragment's view fields to the views of its inflated layout and releases them
 * again. bind looks up each id in source and stores the view on the target, casting it first
 * wherever the field needs a narrower type than View. unbind sets the same twenty-one fields back
 * to null. SettingFragment calls bind through ButterKnife.bind in createContentView and unbind
 * through ButterKnife.unbind in onDestroyView, so the fields hold views only between those two
 * calls.
 */
package com.elbevex.psb2.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

/**
 * T may be SettingFragment or a subclass. The fields are written directly, so they must stay
 * visible to this class, which lives in the same package.
 */
public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception if the id is not in the layout. The quoted text is
    // only the label in that message, so an error names tvTitleName rather than the field
    // titleText.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    // castView turns the plain View into the field's declared type, here TextView. A layout
    // element of another type makes it fail instead of storing the wrong view.
    target.titleText = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.ci_sales_avatar, "field 'ciSalesAvatar'");
    target.salesAvatar = finder.castView(view, R.id.ci_sales_avatar, "field 'ciSalesAvatar'");
    view = finder.findRequiredView(source, R.id.tv_sales_name, "field 'tvSalesName'");
    target.salesName = finder.castView(view, R.id.tv_sales_name, "field 'tvSalesName'");
    view = finder.findRequiredView(source, R.id.tv_channel_name, "field 'tvChannelName'");
    target.channelName = finder.castView(view, R.id.tv_channel_name, "field 'tvChannelName'");
    view = finder.findRequiredView(source, R.id.tv_sales_mobile, "field 'tvSalesMobile'");
    target.salesMobile = finder.castView(view, R.id.tv_sales_mobile, "field 'tvSalesMobile'");
    view = finder.findRequiredView(source, R.id.ll_user_avatar, "field 'llUserAvatar'");
    target.userAvatarLayout = finder.castView(view, R.id.ll_user_avatar, "field 'llUserAvatar'");
    view = finder.findRequiredView(source, R.id.ll_updata_pwd, "field 'llUpdataPwd'");
    target.updatePwdLayout = finder.castView(view, R.id.ll_updata_pwd, "field 'llUpdataPwd'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.sectionLabel = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback'");
    target.feedbackLayout = finder.castView(view, R.id.ll_feedback, "field 'llFeedback'");
    view = finder.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs'");
    target.aboutUsLayout = finder.castView(view, R.id.ll_about_us, "field 'llAboutUs'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.versionText = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.ll_version_num, "field 'llVersionNum'");
    target.versionLayout = finder.castView(view, R.id.ll_version_num, "field 'llVersionNum'");
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'");
    target.cacheText = finder.castView(view, R.id.tv_cache, "field 'tvCache'");
    view = finder.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCache'");
    target.clearCacheLayout = finder.castView(view, R.id.ll_clear_cache, "field 'llClearCache'");
    view = finder.findRequiredView(source, R.id.bt_logout, "field 'btLogout'");
    target.logoutButton = finder.castView(view, R.id.bt_logout, "field 'btLogout'");
    // The divider fields are declared as plain View, so the found view is stored as it is, with no
    // cast.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.divider1 = view;
    view = finder.findRequiredView(source, R.id.ll_account_binding, "field 'llAccountBinding'");
    target.accountBindingLayout = finder.castView(view, R.id.ll_account_binding, "field 'llAccountBinding'");
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.divider2 = view;
    view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.divider3 = view;
    view = finder.findRequiredView(source, R.id.view4, "field 'view4'");
    target.divider4 = view;
    view = finder.findRequiredView(source, R.id.view5, "field 'view5'");
    target.divider5 = view;
  }

  /**
   * Clears every field set in bind so the fragment keeps no reference to the views of a destroyed
   * layout. Any later use of these fields, such as cacheText in SettingFragment's timer callback,
   * then meets null.
   */
  @Override public void unbind(T target) {
    target.titleText = null;
    target.salesAvatar = null;
    target.salesName = null;
    target.channelName = null;
    target.salesMobile = null;
    target.userAvatarLayout = null;
    target.updatePwdLayout = null;
    target.sectionLabel = null;
    target.feedbackLayout = null;
    target.aboutUsLayout = null;
    target.versionText = null;
    target.versionLayout = null;
    target.cacheText = null;
    target.clearCacheLayout = null;
    target.logoutButton = null;
    target.divider1 = null;
    target.accountBindingLayout = null;
    target.divider2 = null;
    target.divider3 = null;
    target.divider4 = null;
    target.divider5 = null;
  }
}
