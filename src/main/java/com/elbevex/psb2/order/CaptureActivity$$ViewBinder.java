/*
 * Binds the camera preview surface, the viewfinder overlay, the back button and the title text of
 * the scan screen onto CaptureActivity's fields. bind finds each id in the source and casts it to
 * the field's type, with a missing view making the lookup fail; unbind nulls all four so the
 * activity stops holding its views after teardown.
 */
package com.elbevex.psb2.order;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;
import com.elbevex.psb2.view.ViewfinderView;

public class CaptureActivity$$ViewBinder<T extends com.elbevex.psb2.order.CaptureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is the surface the camera preview draws into; CaptureActivity also looks it up again by
    // the same id in onResume.
    view = finder.findRequiredView(source, R.id.preview_view, "field 'previewView'");
    target.previewView = finder.castView(view, R.id.preview_view, "field 'previewView'");
    view = finder.findRequiredView(source, R.id.viewfinder_view, "field 'viewfinderView'");
    target.viewfinderView = finder.castView(view, R.id.viewfinder_view, "field 'viewfinderView'");
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
  }

  @Override
  public void unbind(T target) {
    target.previewView = null;
    target.viewfinderView = null;
    target.ivGoback = null;
    target.tvTitleName = null;
  }
}
