/*
 * Attaches the back button, title and list views of ToUpdataActivity's layout to its fields in
 * bind, and clears the same three fields in unbind. findRequiredView fails with the field name
 * when an id is missing from the layout.
 */
package com.elbevex.psb2.order;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class ToUpdataActivity$$ViewBinder<T extends ToUpdataActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.ivGoback = finder.castView(finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'"), R.id.iv_goback, "field 'ivGoback'");
        target.tvTitleName = finder.castView(finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'"), R.id.tv_title_name, "field 'tvTitleName'");
        target.rvToUpdata = finder.castView(finder.findRequiredView(source, R.id.rv_to_updata, "field 'rvToUpdata'"), R.id.rv_to_updata, "field 'rvToUpdata'");
    }

    @Override
    public void unbind(T target) {
        target.ivGoback = null;
        target.tvTitleName = null;
        target.rvToUpdata = null;
    }
}
