/*
 * Drives a confirm-then-act flow over a list of OrderInfo entries: a dialog asks for confirmation,
 * then either passes the order's photos on for upload or removes the entry through
 * OrderUploadView. Uploads and order creation go to OrderCreator with this presenter as the
 * OrderActionListener, so their results come back through onPhotoUploaded, onOrderCreated,
 * showError and showMessage. Photo uploads are reported one at a time, and the two path fields
 * hold the halves until both are known. Messages appear as toasts through the inherited
 * ToastHelper.
 */
package com.elbevex.psb2.order.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.bean.OrderInfo;
import com.elbevex.psb2.order.api.OrderCreator;
import com.elbevex.psb2.order.callback.OrderActionListener;
import com.elbevex.psb2.order.view.OrderUploadView;

import java.util.ArrayList;
import java.util.Date;

public class OrderPresenter extends ToastHelper implements OrderActionListener {
    /**
     * Does the network work, and every call here passes this presenter along as the listener for
     * the result.
     */
    private OrderCreator orderModel;
    private Context context;
    private OrderUploadView view;
    private String photo1Path;
    private String photo2Path;

    public OrderPresenter(Context context, OrderUploadView view) {
        this.context = context;
        this.view = view;
        orderModel = new OrderCreator();
    }

    /**
     * Action 0 asks to submit and action 1 asks to delete. Any other value shows only a title with
     * both buttons, and confirm then does nothing. Position must index into orders, because the
     * confirm handler reads orders.get(position) only when it is clicked, against the list as it
     * stands then.
     */
    public void showConfirmDialog(final int action, final int position, final
                                  ArrayList<OrderInfo> orders) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog
                .Builder(context);
        builder.setTitle(context.getString(R.string.tip));
        if (action == 0) {
            builder.setMessage(context.getString(R.string.confirm_submission));
        } else if (action == 1) {
            builder.setMessage(context.getString(R.string.confirm_delete));
        }
        builder.setPositiveButton(context.getString(R.string.confirm), new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (action == 0) {
                            // A photo string that already splits into exactly two parts, such as
                            // "1,a.png;2,b.png", skips uploading and goes straight to the view.
                            // Anything else, including a string with three parts, uploads both
                            // images again.
                            if (orders.get(position).getOrder_photos().contains(";") && orders.get(position).getOrder_photos().split(";").length == 2) {
                                view.onPhotoSaved(position, orders.get(position).getOrder_photos());
                            } else {
                                String photo1 = orders.get(position).getImage1();
                                String photo2 = orders.get(position).getImage2();
                                Date date = new Date();

                                // Both names come from the same Date instance, so photo1Name and
                                // photo2Name are always equal, and only the photo type passed with
                                // each request tells the two uploads apart.
                                String photo1Name = date.getTime() + ".png";
                                String photo2Name = date.getTime() + ".png";

                                // The view carries out each upload request. uploadPhoto is the
                                // presenter's entry point for that, and its results arrive in
                                // onPhotoUploaded, which pairs them.
                                view.onPhotoUploadRequested(photo1, 1, photo1Name, position);
                                view.onPhotoUploadRequested(photo2, 2, photo2Name, position);
                            }
                        } else if (action == 1) {
                            // Deletion hands the list position to removeOrder.
                            view.removeOrder(position);
                        }
                    }
                });

        // Cancel only dismisses the dialog and makes no call on the view.
        builder.setNegativeButton(context.getString(R.string.cancel), new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Forwards the arguments unchanged to OrderCreator.uploadPhotoWithIndex, adding the context
     * and this presenter as listener, so the position travels with the upload.
     */
    public void uploadPhoto(String photoPath, int photoType, String photoName, int position, String
            token, String url) {
        orderModel.uploadPhotoWithIndex(context, photoPath, photoType, photoName, position, token, url, this);
    }

    /**
     * Forwards the order and its combined photo string to OrderCreator.createOrderWithCustomer. On
     * success, the int handed to onOrderCreated goes straight to removeOrder.
     */
    public void submitOrder(int position, String orderPhotos, ArrayList<OrderInfo> orders, String token, String channelId, String
            url) {
        orderModel.createOrderWithCustomer(context, position, orderPhotos, orders, token, channelId, url, this);
    }

    /**
     * The value received is used as a list position: after the success toast, the entry at that
     * index is removed from the view.
     */
    @Override
    public void onOrderCreated(int result) {
        showToast(context, "订单生成成功");
        view.removeOrder(result);
    }

    @Override
    public void showError(String errorMessage) {
        showToast(context, errorMessage);
    }

    /**
     * The path fields keep their values between calls, so the second upload completes the pair;
     * they are cleared once the pair is saved, for the next order.
     * Example: type 1 "a.png", then type 2 "b.png", gives "1,a.png;2,b.png".
     */
    @Override
    public void onPhotoUploaded(int type, String saveName, int position) {
        // A type other than 1 or 2 changes neither field, but the pair check below still runs.
        if (type == 1) {
            photo1Path = "1," + saveName;
        } else if (type == 2) {
            photo2Path = "2," + saveName;
        }

        // While one half is missing, concatenation turns the null field into the text "null", for
        // example "1,a.png;null". That is why the isEmpty checks on the fields come first. A
        // saveName that contains a semicolon yields more than two parts and fails the split check.
        String order_photos = photo1Path + ";" + photo2Path;
        if (!TextUtils.isEmpty(photo1Path) && !TextUtils.isEmpty(photo2Path) && order_photos.contains(";") && order_photos.split(";").length == 2) {
            view.onPhotoSaved(position, order_photos);
            // Clearing both fields lets the next order start with no halves. Until then, a second
            // type-1 upload simply replaces the stored first half.
            photo1Path = photo2Path = null;
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(context, message);
    }
}
