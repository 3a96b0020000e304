/*
 * Binds the eleven views of MainActivity's layout into the activity's fields, and clears them
 * again. bind looks up each view by its resource id in source, casts it to the field's declared
 * type and assigns it. unbind sets the same fields back to null. The fields are reached directly
 * from this class in the same package, so they must stay non-private, and each @Bind field in
 * MainActivity needs a matching pair of lines here.
 */
package com.elbevex.psb2.main.page;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class MainActivity$$ViewBinder<T extends com.elbevex.psb2.main.page.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id; the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.viewPage, "field 'viewPage'");
    target.viewPager = finder.castView(view, R.id.viewPage, "field 'viewPage'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // lineView is declared as a plain View, so the found view is assigned without castView.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.ll_order, "field 'llOrder'");
    target.orderTab = finder.castView(view, R.id.ll_order, "field 'llOrder'");
    view = finder.findRequiredView(source, R.id.ll_my, "field 'llMy'");
    target.myTab = finder.castView(view, R.id.ll_my, "field 'llMy'");
    view = finder.findRequiredView(source, R.id.ll_set, "field 'llSet'");
    target.settingTab = finder.castView(view, R.id.ll_set, "field 'llSet'");
    view = finder.findRequiredView(source, R.id.iv_order_s, "field 'ivOrderS'");
    target.orderIcon = finder.castView(view, R.id.iv_order_s, "field 'ivOrderS'");
    view = finder.findRequiredView(source, R.id.tv_order_s, "field 'tvOrderS'");
    target.orderLabel = finder.castView(view, R.id.tv_order_s, "field 'tvOrderS'");
    view = finder.findRequiredView(source, R.id.iv_my_s, "field 'ivMyS'");
    target.myIcon = finder.castView(view, R.id.iv_my_s, "field 'ivMyS'");
    view = finder.findRequiredView(source, R.id.tv_my_s, "field 'tvMyS'");
    target.myLabel = finder.castView(view, R.id.tv_my_s, "field 'tvMyS'");
    view = finder.findRequiredView(source, R.id.iv_setting_s, "field 'ivSettingS'");
    target.settingIcon = finder.castView(view, R.id.iv_setting_s, "field 'ivSettingS'");
    view = finder.findRequiredView(source, R.id.tv_setting_s, "field 'tvSettingS'");
    target.settingLabel = finder.castView(view, R.id.tv_setting_s, "field 'tvSettingS'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity holds no references to the views; the order of the assignments does
    // not matter.
    target.viewPager = null;
    target.lineView = null;
    target.orderTab = null;
    target.myTab = null;
    target.settingTab = null;
    target.orderIcon = null;
    target.orderLabel = null;
    target.myIcon = null;
    target.myLabel = null;
    target.settingIcon = null;
    target.settingLabel = null;
  }
}
