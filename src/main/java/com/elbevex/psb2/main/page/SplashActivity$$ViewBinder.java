/*
 * Binds the single button of SplashActivity's layout into skipButton, found by id and cast to
 * Button, and clears that field on unbind; a missing id fails at bind time.
 */
package com.elbevex.psb2.main.page;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class SplashActivity$$ViewBinder<T extends com.elbevex.psb2.main.page.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.skipButton = finder.castView(view, R.id.btn, "field 'btn'");
  }

  @Override
  public void unbind(T target) {
    target.skipButton = null;
  }
}
