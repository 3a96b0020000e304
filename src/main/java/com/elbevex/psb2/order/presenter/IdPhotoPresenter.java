/*
 * Drives the ID-photo and order-submission step of an order screen. It shows prompt dialogs,
 * checks the form before submission, and sends uploads and the final order through
 * PhotoOrderRequester. Each request passes this object as the PaymentStatusCallback, so results
 * come back into the callback methods below. Those methods forward outcomes to OrderStatusView
 * through calls such as onPhotoNotes, submitOrSave, offerLocalSave and onOrderSubmitted. The
 * context, view and requester are set once in the constructor and shared by every method.
 */
package com.elbevex.psb2.order.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.bean.ShiCard;
import com.elbevex.psb2.order.LookPhotoActivity;
import com.elbevex.psb2.order.api.PhotoOrderRequester;
import com.elbevex.psb2.order.callback.PaymentStatusCallback;
import com.elbevex.psb2.order.view.OrderStatusView;
import com.elbevex.psb2.util.ScreenUtils;
import com.elbevex.psb2.view.ButtonDialog;

import java.util.HashMap;
import java.util.Map;

public class IdPhotoPresenter extends ToastHelper implements PaymentStatusCallback {
    
    /**
     * Created once in the constructor. Uploads and order submission both go through it with this
     * presenter as the callback.
     */
    private PhotoOrderRequester model;
    private OrderStatusView view;
    private Context context;

    public IdPhotoPresenter(Context context, OrderStatusView view) {
        this.context = context;
        this.view = view;
        model = new PhotoOrderRequester();
    }

    /**
     * 订单未能提交时的提示对话框
     */
    public void showUploadFailDialog() {
        // Confirm passes false to submitOrSave, the same value the "upload later" button in
        // validateOrder passes. Cancel only closes the dialog so the user can try submitting
        // again.
        final ButtonDialog dialog = new ButtonDialog(context);
        dialog.setTitle("提示");
        dialog.setMessage("对不起，由于网络原因或服务器原因，订单未能提交，是否保存订单稍后到订单管理中重新提交？或点击取消再次提交订单？");
        dialog.setFirstButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                view.submitOrSave(false);
            }
        });
        dialog.setSecondButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
    /**
     * 拍照提示对话框
     */
    public void showPhotoDialog(final int type, LayoutInflater mInflater) {
        // Tapping outside the dialog dismisses it without starting a capture.
        final Dialog dialog = new Dialog(context, R.style.add_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        View shiPhoto = mInflater.inflate(R.layout.phone_dialog, null);
        dialog.setContentView(shiPhoto);
        TextView close = shiPhoto.findViewById(R.id.tv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageView take_photo = shiPhoto.findViewById(R.id.iv_take_photo);
        take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before the capture starts.
                view.takePhoto(type);
            }
        });
        ImageView photo = shiPhoto.findViewById(R.id.iv_photo);
        // Type 513 shows phone_one and type 514 shows phone_two. Any other type keeps the layout's
        // own image but is still handed to takePhoto unchanged.
        if (type == 513){
            photo.setImageResource(R.mipmap.phone_one);
        }else if (type == 514){
            photo.setImageResource(R.mipmap.phone_two);
        }
        // The window is stretched to the full screen width and height before show, so the layout
        // fills the display.
        android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context);
        lp.height = ScreenUtils.getScreenHeight(context);
        dialog.getWindow().setAttributes(lp);
        dialog.show();

    }

    /********************
     *  照片上传之后返回结果，提示信息
     */
    @Override
    public void onPhotoUploaded(int type, String saveName) {
        // Only type 1 gets the box/invoice toast. Type 2, and every other value, gets the
        // IMEI/ID-card toast.
        if (type == 1)
        {   // 包装盒及发票上传成功
            showToast(context,"包装盒及发票图片上传成功");
        }else {
            // IMEI和身份证上传成功
            showToast(context,"IMEI及身份证图片上传成功");
        }
        String invoice = "";
        String model = "";

        // The result is tagged by type, for example type 1 with saveName "x.jpg" gives invoice
        // "1,x.jpg". Types other than 1 and 2 leave both values empty. This local model shadows
        // the field.
        if (type == 1){
            invoice = "1," + saveName;
        }else if (type == 2){
            model = "2," + saveName;
        }
        // At most one of the two strings is non-empty, so the view can tell which note slot to
        // fill.
        view.onPhotoNotes(invoice,model);
    }

    @Override
    public void onUploadFailed(String statusText) {
        // The requester's status text is shown to the user verbatim.
        showToast(context, statusText);
    }

    /*****************
     * 照片查看
     */
    public void lookPhoto(String url, int type) {
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. No flag
        // is set here, so context is expected to be an Activity.
        Intent intent = new Intent(context, LookPhotoActivity.class);
        intent.putExtra("photoPath", url);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /*****************
     * 照片上传
     */
    public void uploadPhoto(String path, int type, String fileName,
            String token, String url) {
        // The upload outcome returns through onPhotoUploaded or onUploadFailed on this object.
        model.uploadPhoto(context, path, type, fileName, token, url, this);
    }

    /******************
     *  提交订单信息
     */
    public void submitOrderInfo (String token, String orderId, String name, String mobile,
            String idCard, String photo, String channelId, ShiCard.DataBean mShiCard, String url) {
        // Builds the form fields for the submit request. card_id is added only when a card bean is
        // supplied.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("order_id", orderId);
        params.put("customer_name", name);
        params.put("customer_tel", mobile);
        params.put("customer_id_card", idCard);
        params.put("order_photos", photo);
        params.put("channel_id", channelId);
        if (mShiCard != null) {
            params.put("card_id", mShiCard.getCard_id());
            mShiCard.getCard_id();
        }
        // The endpoint url is passed separately from the parameter map.
        model.submitOrder(context, url, params, this);
    }

    /******************
     * 验证信息是否全部完成
     */
    public void validateOrder(String photo1Path, String photo2Path, boolean hasPhoto1, boolean hasPhoto2,
            String photoNotes, String photo1Note, String photo2Note, String card, String name, String mobile) {
        // Both photo paths are checked before anything else. A missing path stops validation here
        // with a single toast.
        if (TextUtils.isEmpty(photo1Path) || TextUtils.isEmpty(photo2Path)) {
            showToast(context, "请按照要求拍摄两张照片");
        }else {
            // photoNotes must be non-null, contain ';' and split into exactly two parts. "a;b"
            // passes. "a;b;c" fails, and so does "a;", because split drops trailing empty strings
            // and leaves length 1.
            if (hasPhoto1 && hasPhoto2
                    && photoNotes.contains(";")&&photoNotes.split(";").length==2
                    && !TextUtils.isEmpty(photo1Note) && !TextUtils.isEmpty(photo2Note)) {
                // Customer card number, name and mobile must all be non-empty before their lengths
                // are checked.
                if (!TextUtils.isEmpty(card) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(mobile)) {
                    // Only lengths are checked, not digits. A 17-character card gives the
                    // ID-number toast. An 18-character card with a 10-character mobile gives the
                    // phone toast and returns.
                    if (card.length() == 15 || card.length() == 18) {
                        if (mobile.length() != 11) {
                            showToast(context, "您所填写的手机号不是正确的手机号");
                            return;
                        }
                        // Confirming calls submitOrSave(true), so only a fully valid form reaches
                        // the submit-now path.
                        final ButtonDialog dialog = new ButtonDialog(context);
                        dialog.setTitle("提示");
                        dialog.setMessage("确认提交订单吗？");
                        dialog.setFirstButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                view.submitOrSave(true);
                                dialog.dismiss();
                            }
                        });
                        dialog.setSecondButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        showToast(context, "身份证号码不正确，必须是15或18位");
                    }
                } else {
                    showToast(context, "客户信息未填写完全");
                }

            } else {
                // Reached when either photo flag is false, the notes fail the split check, or a
                // photo note is empty. "Retake" only closes the dialog, while "upload later" calls
                // submitOrSave(false).
                final ButtonDialog dialog = new ButtonDialog(context);
                dialog.setTitle("提示");
                // An empty photo1Note selects the box/invoice message, otherwise the IMEI/ID
                // message. photo1Note must not be null.
                if (photo1Note.equals("")) {
                    dialog.setMessage("包装盒及发票照片上传失败，您可以重新拍摄 或 网络畅通时在首页【订单管理】中重新上传");
                } else {
                    dialog.setMessage("IMEI及身份证照片上传失败，您可以重新拍摄 或 网络畅通时在首页【订单管理】中重新上传");
                }
                dialog.setFirstButton("重新拍摄", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setSecondButton("稍后上传", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        view.submitOrSave(false);
                    }
                });

            }
        }
    }

    @Override
    public void onSubmitFailed(String warning) {
        showToast(context, warning);
        // Every warning also offers to save the order locally.
        view.offerLocalSave();
    }

    /********************
     * 订单提交成功
     */
    @Override
    public void onOrderSubmitted(String channelId) {
        // The success toast is shown in both branches, before any dialog.
        showToast(context, "订单提交成功");

        // For channelId "37" the screen closes only once the notice is confirmed. Any other value
        // closes it at once.
        if (channelId.equals("37")) {
            // This notice has a single button, and confirming it is what finally calls
            // view.onOrderSubmitted.
            final ButtonDialog dialog = new ButtonDialog(context);
            dialog.setTitle("温馨提示");
            dialog.setMessage("您现在处于开放渠道模式，您可以联系我们为您创造更多收益，详情请在首页活动页查看【渠道合作】");
            dialog.setFirstButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.onOrderSubmitted();
                    dialog.dismiss();
                }
            });
        } else {
            view.onOrderSubmitted();
        }
    }
}
