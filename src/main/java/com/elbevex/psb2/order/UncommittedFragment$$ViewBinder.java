/*
 * Binds the view with id rv_un_committed from the source into the target's rvUnCommitted field,
 * failing through the finder when it is absent, and sets that field back to null on unbind.
 */
package com.elbevex.psb2.order;

import android.view.View;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class UncommittedFragment$$ViewBinder<T extends com.elbevex.psb2.order.UncommittedFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_un_committed, "field 'rvUnCommitted'");
        target.rvUnCommitted = finder.castView(view, R.id.rv_un_committed, "field 'rvUnCommitted'");
    }

    @Override
    public void unbind(T target) {
        target.rvUnCommitted = null;
    }
}
