/*
 * Binds the four views of the brand picker screen onto BrandSelectActivity's fields and clears
 * them again. bind looks up each id in the given source and casts it to the field's type, failing
 * when a view is missing; unbind nulls the same four fields so the activity stops holding its
 * views.
 */
package com.elbevex.psb2.order;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class BrandSelectActivity$$ViewBinder<T extends com.elbevex.psb2.order.BrandSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    target.ivGoback = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    // The layout id is gridview while the target field is gridView; the quoted text is only the
    // name reported when the lookup fails.
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridView = finder.castView(view, R.id.gridview, "field 'gridview'");
  }

  @Override
  public void unbind(T target) {
    target.ivGoback = null;
    target.tvTitleName = null;
    target.tvCommit = null;
    target.gridView = null;
  }
}
