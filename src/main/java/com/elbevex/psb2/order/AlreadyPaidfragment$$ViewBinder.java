/*
 * The binder looks up the view with id rv_un_committed in the source and casts it into the
 * target's field.
 */
package com.elbevex.psb2.order;

import android.view.View;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

/**
 * Binds rvAlreadyPaid from the layout; unbind clears it after the view is destroyed.
 */
public class AlreadyPaidfragment$$ViewBinder<T extends com.elbevex.psb2.order.AlreadyPaidfragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field in that error. The id is the uncommitted layout's because the fragment inflates
        // fragment_un_committed.
        view = finder.findRequiredView(source, R.id.rv_un_committed, "field 'rvAlreadyPaid'");
        target.rvAlreadyPaid = finder.castView(view, R.id.rv_un_committed, "field 'rvAlreadyPaid'");
    }

    @Override
    public void unbind(T target) {
        target.rvAlreadyPaid = null;
    }
}
