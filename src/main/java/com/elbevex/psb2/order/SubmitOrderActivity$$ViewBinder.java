/*
 * Attaches the views of SubmitOrderActivity's layout to its fields by resource id in bind, and
 * sets the same thirteen fields back to null in unbind. bind must run before the activity touches
 * any of these fields, since they stay null until then.
 */
package com.elbevex.psb2.order;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;

public class SubmitOrderActivity$$ViewBinder<T extends SubmitOrderActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an exception naming the field when the id is missing from
        // the layout. castView then casts to the field's declared type, so a view of a different
        // class also fails here rather than later.
        target.ivGoback = finder.castView(finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'"), R.id.iv_goback, "field 'ivGoback'");
        target.tvTitleName = finder.castView(finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'"), R.id.tv_title_name, "field 'tvTitleName'");
        target.tvCommit = finder.castView(finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'"), R.id.tv_commit, "field 'tvCommit'");
        target.tvOrderDeviceName = finder.castView(finder.findRequiredView(source, R.id.tv_order_device_name, "field 'tvOrderDeviceName'"), R.id.tv_order_device_name, "field 'tvOrderDeviceName'");
        target.tvOrderImei = finder.castView(finder.findRequiredView(source, R.id.tv_order_imei, "field 'tvOrderImei'"), R.id.tv_order_imei, "field 'tvOrderImei'");
        target.customName = finder.castView(finder.findRequiredView(source, R.id.custom_name, "field 'customName'"), R.id.custom_name, "field 'customName'");
        target.customCaridNum = finder.castView(finder.findRequiredView(source, R.id.custom_carid_num, "field 'customCaridNum'"), R.id.custom_carid_num, "field 'customCaridNum'");
        target.customPhoneNum = finder.castView(finder.findRequiredView(source, R.id.custom_phone_num, "field 'customPhoneNum'"), R.id.custom_phone_num, "field 'customPhoneNum'");
        // mphoto3Delete is the delete button for mphoto1 and mphoto4Delete the one for mphoto2;
        // the activity pairs them this way when showing and clearing photos.
        target.mphoto1 = finder.castView(finder.findRequiredView(source, R.id.mphoto1, "field 'mphoto1'"), R.id.mphoto1, "field 'mphoto1'");
        target.mphoto3Delete = finder.castView(finder.findRequiredView(source, R.id.mphoto3_delete, "field 'mphoto3Delete'"), R.id.mphoto3_delete, "field 'mphoto3Delete'");
        target.mphoto2 = finder.castView(finder.findRequiredView(source, R.id.mphoto2, "field 'mphoto2'"), R.id.mphoto2, "field 'mphoto2'");
        target.mphoto4Delete = finder.castView(finder.findRequiredView(source, R.id.mphoto4_delete, "field 'mphoto4Delete'"), R.id.mphoto4_delete, "field 'mphoto4Delete'");
        target.btSubmitOrder = finder.castView(finder.findRequiredView(source, R.id.bt_submit_order, "field 'btSubmitOrder'"), R.id.bt_submit_order, "field 'btSubmitOrder'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the activity's references to its views; any later use of them
        // throws NullPointerException.
        target.ivGoback = null;
        target.tvTitleName = null;
        target.tvCommit = null;
        target.tvOrderDeviceName = null;
        target.tvOrderImei = null;
        target.customName = null;
        target.customCaridNum = null;
        target.customPhoneNum = null;
        target.mphoto1 = null;
        target.mphoto3Delete = null;
        target.mphoto2 = null;
        target.mphoto4Delete = null;
        target.btSubmitOrder = null;
    }
}
