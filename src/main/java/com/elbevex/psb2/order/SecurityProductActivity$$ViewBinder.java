/*
 * Fills the @Bind view fields of a SecurityProductActivity from its layout and clears them again.
 * bind looks up each id in source with findRequiredView, which fails if the view is missing, then
 * casts the view to the field's declared type. unbind nulls the same fifteen fields that bind set,
 * so the activity holds no views afterwards.
 */
package com.elbevex.psb2.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elbevex.psb2.R;
import com.elbevex.psb2.view.MyGridView;
import com.elbevex.psb2.view.MyListView;

public class SecurityProductActivity$$ViewBinder<T extends SecurityProductActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source){
    // One local is reused for every lookup; only the cast result is kept in the target.
    View view;
    // The quoted text names the field in the error that findRequiredView raises when this id is
    // absent from source.
    view = finder.findRequiredView(source, R.id.iv_goback, "field 'ivGoback'");
    // castView casts to the field's type, so a layout view of another class fails here and the
    // message names this field.
    target.ivGoback = finder.castView(view, R.id.iv_goback, "field 'ivGoback'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.main_section4, "field 'mainSection4'");
    target.mainSection4 = finder.castView(view, R.id.main_section4, "field 'mainSection4'");
    // The activity later makes this field keyless and watches its text, so it must be bound before
    // initData runs.
    view = finder.findRequiredView(source, R.id.edit_imei, "field 'editImei'");
    target.editImei = finder.castView(view, R.id.edit_imei, "field 'editImei'");
    view = finder.findRequiredView(source, R.id.barcodeButton, "field 'barcodeButton'");
    target.barcodeButton = finder.castView(view, R.id.barcodeButton, "field 'barcodeButton'");
    view = finder.findRequiredView(source, R.id.id_select_imei, "field 'idSelectImei'");
    target.idSelectImei = finder.castView(view, R.id.id_select_imei, "field 'idSelectImei'");
    view = finder.findRequiredView(source, R.id.main_section3, "field 'mainSection3'");
    target.mainSection3 = finder.castView(view, R.id.main_section3, "field 'mainSection3'");
    view = finder.findRequiredView(source, R.id.mobile_brand_model, "field 'mobileBrandModel'");
    target.mobileBrandModel = finder.castView(view, R.id.mobile_brand_model, "field 'mobileBrandModel'");
    view = finder.findRequiredView(source, R.id.id_select_moblie_model, "field 'idSelectMoblieModel'");
    target.idSelectMoblieModel = finder.castView(view, R.id.id_select_moblie_model, "field 'idSelectMoblieModel'");
    view = finder.findRequiredView(source, R.id.main_section5, "field 'mainSection5'");
    target.mainSection5 = finder.castView(view, R.id.main_section5, "field 'mainSection5'");
    view = finder.findRequiredView(source, R.id.my_gridview_product, "field 'myGridviewProduct'");
    target.myGridviewProduct = finder.castView(view, R.id.my_gridview_product, "field 'myGridviewProduct'");
    view = finder.findRequiredView(source, R.id.main_section6, "field 'mainSection6'");
    target.mainSection6 = finder.castView(view, R.id.main_section6, "field 'mainSection6'");
    view = finder.findRequiredView(source, R.id.my_listview_select_product, "field 'myListviewSelectProduct'");
    target.myListviewSelectProduct = finder.castView(view, R.id.my_listview_select_product, "field 'myListviewSelectProduct'");
    view = finder.findRequiredView(source, R.id.tv_all_price, "field 'tvAllPrice'");
    target.tvAllPrice = finder.castView(view, R.id.tv_all_price, "field 'tvAllPrice'");
    view = finder.findRequiredView(source, R.id.bt_security_product_save, "field 'btSecurityProductSave'");
    target.btSecurityProductSave = finder.castView(view, R.id.bt_security_product_save, "field 'btSecurityProductSave'");
  }

  /**
   * Code that reads these fields after unbind gets null, including any presenter callback that
   * arrives late.
   */
  @Override public void unbind(T target){
    target.ivGoback = null;
    target.tvTitleName = null;
    target.mainSection4 = null;
    target.editImei = null;
    target.barcodeButton = null;
    target.idSelectImei = null;
    target.mainSection3 = null;
    target.mobileBrandModel = null;
    target.idSelectMoblieModel = null;
    target.mainSection5 = null;
    target.myGridviewProduct = null;
    target.mainSection6 = null;
    target.myListviewSelectProduct = null;
    target.tvAllPrice = null;
    target.btSecurityProductSave = null;
  }
}
