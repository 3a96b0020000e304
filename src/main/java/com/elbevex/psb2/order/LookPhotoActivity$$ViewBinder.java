/*
 * Connects LookPhotoActivity's back button, title and photo views to its layout and clears them on
 * unbind. Each id is required and cast to the field's type, so a missing id or a mismatched view
 * type fails at bind time with the quoted field name in the message.
 */
package com.elbevex.psb2.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class LookPhotoActivity$$ViewBinder<T extends com.elbevex.psb2.order.LookPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.goBackView = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.titleView = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.id_image_photo, "field 'lookPhotoImage'");
    target.photoView = finder.castView(view, R.id.id_image_photo, "field 'lookPhotoImage'");
  }

  @Override
  public void unbind(T target) {
    target.goBackView = null;
    target.titleView = null;
    target.photoView = null;
  }
}
