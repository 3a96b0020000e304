/*
 * Handles photos for an order. showPhotoOptions offers take or pick choices that call back into
 * OrderActionView, and openPhotoPreview shows a stored photo in LookPhotoActivity. Uploads go
 * through OrderSubmitRequest with this presenter as the callback. A single file upload reports
 * back through onPhotoUploaded with its type and saved name. uploadPhotoUrl submits the collected
 * photo string against an order and ends in onPhotosSubmitted. A failure at either step becomes a
 * toast.
 */
package com.elbevex.psb2.order.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.order.LookPhotoActivity;
import com.elbevex.psb2.order.api.OrderSubmitRequest;
import com.elbevex.psb2.order.callback.PayResultCallback;
import com.elbevex.psb2.order.view.OrderActionView;

import java.io.File;

public class PhotoUploadPresenter extends ToastHelper implements PayResultCallback {
    private Context context;
    private OrderActionView view;
    private OrderSubmitRequest model;

    public PhotoUploadPresenter(Context context, OrderActionView view) {
        this.context = context;
        this.view = view;
        model = new OrderSubmitRequest();
    }

    public void openPhotoPreview(String filePath, int flag) {
        Intent intent = new Intent(context, LookPhotoActivity.class);
        intent.putExtra("photoPath", filePath);
        // flag is passed on unchanged under the type extra.
        intent.putExtra("type", flag);
        context.startActivity(intent);
    }

    public void uploadPhotoFile(String fileName, File photoFile, int photoType, String token, String url) {
        model.uploadPhoto(context, photoType, photoFile, fileName, url, this);
    }

    public void uploadPhotoUrl(String orderId, String token, String photos, String url) {
        if (model != null) {
            model.submitChangedOrder(context, orderId, token, photos, url, this);
        }
    }

    public void showPhotoOptions(String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Only the first two items have actions: index 0 takes a photo and index 1 picks
                // one, while any further entry in items does nothing.
                switch (which) {
                    case 0:
                        view.takeIdCardPhoto();
                        break;
                    case 1:
                        view.pickIdCardPhoto();
                        break;
                }
            }
        });
        AlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    @Override
    public void onUploadFailed(String response) {
        showToast(context, response);
    }

    @Override
    public void onSubmitFailed(String response) {
        showToast(context, response);
    }

    @Override
    public void onPhotosSubmitted(String response) {
        showToast(context, response);
        view.onPhotosSubmitted();
    }

    @Override
    public void onPhotoUploaded(int type, String saveName) {
        // Type 3 gets an ID-card success toast and type 4 an invoice success toast; every type,
        // including others, is still forwarded to the view.
        if (type == 3) {
            showToast(context, "身份证上传成功");
        } else if (type == 4) {
            showToast(context, "发票上传成功");
        }
        view.onPhotoUploaded(type,saveName);
    }
}
