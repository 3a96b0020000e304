/*
 * Runs the scan-to-pay order flow. It checks a scanned IMEI, lets the user pick a payment type,
 * builds the order and SMS parameter maps, and shows the SMS-pay and QR-pay dialogs. Network work
 * goes to OrderRequester with this presenter as the ProductCallback. Most callbacks simply forward
 * their data to ProductView, while onProductsSubmitted and onQrOrderCreated build dialogs
 * themselves. The QR path also schedules a delayed status message to the view. Context, view and
 * requester are fixed in the constructor and shared by all methods.
 */
package com.elbevex.psb2.order.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.elbevex.psb2.R;
import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.bean.Product;
import com.elbevex.psb2.order.api.OrderRequester;
import com.elbevex.psb2.order.callback.ProductCallback;
import com.elbevex.psb2.order.view.ProductView;
import com.elbevex.psb2.util.ScreenUtils;
import com.elbevex.psb2.view.ScaleScreenImageView;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ScanPayPresenter extends ToastHelper implements ProductCallback {

    /**
     * Every request method below passes this presenter as the callback, so replies land in the
     * overridden methods of this class.
     */
    private OrderRequester model;
    private ProductView view;
    private Context context;

    public ScanPayPresenter(Context context, ProductView view) {
        this.context = context;
        this.view = view;
        model = new OrderRequester();
    }
    /**
     * 生成二维码
     * @param url          二维码链接
     * @param width        二维码宽度
     * @param height       二维码高度
     */
    public Bitmap createQrCode (String url, int width, int height) {
        Bitmap bitmap = null;
        try {
            // An empty or null url returns null without encoding. onQrOrderCreated treats null as
            // a generation failure.
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");// 设置字符编码
            // The matrix is requested at exactly width by height, so the pixel loop can index it
            // over the same bounds.
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE,
                    width, height, hst);
            // Pixels are stored row by row at index y*width+x. For example, with width 570, the
            // point x=3, y=2 goes to 2*570+3 = 1143.
            int[] mPixels = new int[width * height];// 存放二维码的像素点
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        mPixels[y * width + x] = Color.BLACK;// 点
                    } else {
                        mPixels[y * width + x] = Color.WHITE;// 空白
                    }
                }
            }
            // ARGB_8888 uses 4 bytes per pixel. A 930x930 code therefore takes about 3.4 MB.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // 设置bitmap对象的像素点
            bitmap.setPixels(mPixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            // An encoding failure falls through to return null, the same result as an empty url.
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onImeiUnknown() {
        // The requester could not resolve the IMEI, so the view is asked to let the user pick a
        // phone model instead.
        view.askForPhoneModel();
    }

    @Override
    public void onSmsSent(String orderId) {
        // The fixed toast comes first, then the order id goes to the view.
        showToast(context, "成功下单，请通知客户回复短信支付");
        view.waitForPayment(orderId);
    }

    @Override
    public void onStatusQueryFailed(Message message) {
        // A failed status query is handed to the view as a Message, the same way onPaymentPending
        // does.
        view.onMessageReceived(message);
    }

    /**
     * 扫码枪扫码返回IMEI码，对返回码进行检测，不能包含字母
     */
    public void checkImei(String imeiCode)
    {
        // A null or empty code is ignored silently, with no toast and no field clearing.
        if (!TextUtils.isEmpty(imeiCode) && imeiCode.length()!=0) {
            // Accepted length is 10 to 20 inclusive. A 9-character code gets the "not an IMEI"
            // toast, but unlike the letter case the field is not cleared.
            if (imeiCode.length()>20 || imeiCode.length()<10)
            {
                Toast.makeText(context,"您扫描的信息不是IMEI码",Toast.LENGTH_SHORT).show();
            }else
            {
                // In Java regex \p{Alpha} matches only ASCII letters, so a code such as "35A..."
                // is rejected, while non-ASCII characters do not trigger this branch.
                if (imeiCode.matches(".*\\p{Alpha}.*")) {
                    Toast.makeText(context,"对不起,您扫描的信息不是IMEI码",Toast.LENGTH_SHORT).show();
                    view.clearImei("");
                } else {
                    // Only a code that passes both the length check and the letter check reaches
                    // queryDeviceByImei.
                    view.queryDeviceByImei();
                }
            }
        }

    }

    public void queryOrderStatus(String orderId, int what, String token, String url,
            Dialog dialog) {
        // The caller's dialog is handed to the requester along with the what code.
        model.queryOrderStatus(context, orderId, what, token, url, this, dialog);
    }

    public void loadProducts(String deviceId, String url) {
        model.loadProducts(context, deviceId, url, this);
    }

    public void queryImei(String imei, String token, String url) {
        model.queryImei(context, imei, token, url, this);
    }

    @Override
    public void onDeviceFound(String deviceId, String deviceName,
            String brandId, String brandName, String imei) {
        // The view receives deviceName before deviceId, which is a different order from this
        // callback's own parameters.
        view.onDeviceChosen(deviceName, deviceId, brandId, brandName, imei);
    }

    /**
     * 请求发送短信支付
     */
    public void submitScanPay(final String openId, String price,
            String deviceId, String mobile, String productId,
            String orderId, String orderPrice, String payType,
            String token, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("product_id", productId);
        params.put("order_id", orderId);
        params.put("order_price", orderPrice);
        params.put("token", token);
        // payType "5" sets is_stg to "1", and every other value sets "0". payType must not be
        // null.
        if (payType.equals("5")){
            params.put("is_stg", "1");
        }else{
            params.put("is_stg", "0");
        }
        // url travels as its own argument, not inside params.
        model.sendSms(context, params, url, this);
    }

    /************
     * 短信支付对话框
     */
    @Override
    public void onProductsSubmitted(final String orderId, final String price,
            final String payType, final List<Product.DataBean> products) {
        // Full-screen dialog for entering the customer's phone number. Tapping outside closes it.
        final Dialog dialog = new Dialog(this.context, R.style.add_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        View sms = LayoutInflater.from(this.context).inflate(
                R.layout.sms_pay, null);
        dialog.setContentView(sms);
        final EditText editText = sms.findViewById(R.id.et_customer_phone);
        TextView send = sms.findViewById(R.id.tv_send);
        TextView resend = sms.findViewById(R.id.tv_re_send);
        TextView cancel = sms.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send and resend run identical code. Each reads the typed phone and passes only
                // the first product's sale id, so products must hold at least one item.
                String phone = editText.getText().toString();
                String product_id = products.get(0).getProducts_sale_id();
                // The three leading arguments are always empty strings from this dialog.
                view.onProductSubmitted("","","", phone, product_id, orderId, price,
                        payType, dialog);
            }
        });
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = editText.getText().toString();
                String product_id = products.get(0).getProducts_sale_id();
                view.onProductSubmitted("","", "",phone, product_id, orderId, price,
                        payType, dialog);
            }
        });
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context);
        lp.height = ScreenUtils.getScreenHeight(context);
        dialog.getWindow().setAttributes(lp);
        dialog.show();

    }

    @Override
    public void onProductListLoaded(final List<Product.DataBean> products) {
        // The loaded product list is forwarded to the view unchanged.
        view.onProductsLoaded(products);
    }

    /*******************
     * 选择支付方式
     */
    public void choosePayType(final List<Product.DataBean> products, final String deviceName, String deviceId,
            String countPayType) {
        // The checks run in order: products, then deviceName, then deviceId. Only the first failure
        // is toasted.
        if (products.size()==0){
            showToast(context,"对不起，您未选择任何产品");
        }else {
            if (TextUtils.isEmpty(deviceName) || deviceName.length()==0)
            {
                showToast(context,"对不起，请先通过扫描IMEI码获取机型");
            }else {
                if (TextUtils.isEmpty(deviceId)){
                    showToast(context,"对不起，设备型号为空");
                }else {
                    // Labels are built in the same order as the codes, so the dialog's index maps
                    // straight back to countTypes. For example, "1,2,5" lists Alipay, WeChat and
                    // instalment billing. A code outside 1 to 5 leaves its label slot null.
                    final String countTypes[] = countPayType.split(",");
                    String payTypeName[] = new String[countTypes.length];
                    for (int i = 0; i < countTypes.length; i++) {
                        if (countTypes[i].equals("1")) {
                            payTypeName[i] = "支付宝";
                        } else if (countTypes[i].equals("2")) {
                            payTypeName[i] = "微信";
                        } else if (countTypes[i].equals("3")) {
                            payTypeName[i] = "话费";
                        } else if (countTypes[i].equals("4")) {
                            payTypeName[i] = "现金／刷卡支付";
                        } else if (countTypes[i].equals("5")) {
                            payTypeName[i] = "话费分期";
                        }
                    }
                    // A single product whose sale id is "0" skips the dialog and picks type "4"
                    // directly, whatever countPayType contains.
                    if (products.size()==1 && products.get(0).getProducts_sale_id().equals("0")){
                        view.onPayTypeChosen("4");
                    }else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("请选择支付方式");
                        builder.setItems(payTypeName,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The 'which' argument contains the index
                                        // position
                                        // of the selected item
                                        if (countTypes[which].equals("1")) {
                                            view.onPayTypeChosen(countTypes[which]);
                                            // 支付宝下单
                                        } else if (countTypes[which].equals("2")) {
                                            view.onPayTypeChosen(countTypes[which]);
                                            // 微信下单
                                        } else if (countTypes[which].equals("3")) {
                                            // Types 3 and 5 allow only one product. With more,
                                            // only a toast is shown and no type is chosen. A code
                                            // with no branch does nothing when tapped.
                                            if (products.size()>1) {
                                                showToast(context, "话费支付仅支持购买一款产品");
                                            }else {
                                                view.onPayTypeChosen(countTypes[which]);
                                            }
                                            // 话费
                                        } else if (countTypes[which].equals("4")) {
                                            view.onPayTypeChosen(countTypes[which]);
                                            // 现金/刷卡
                                        } else if (countTypes[which].equals("5")) {
                                            if (products.size()>1) {
                                                showToast(context, "话费分期支付仅支持购买一款产品");
                                            }else {
                                                view.onPayTypeChosen(countTypes[which]);
                                            }
                                            // 话费分期
                                        }
                                    }
                                });
                        builder.show();
                    }

                }
            }
        }
    }

    /*************
     * 提交订单
     */
    public void submitOrder(List<Product.DataBean> products, String token,
            String sales_id, String sales_name, double price, String channel_id, String channel_name, String brand_id,
            String brand_name, String device_id, String device_name, String imeiCode, String countPayType,
            String url) {
        String result = "";
        // Concatenates each product's toString and then drops the final character. For example,
        // pieces "a;" and "b;" would give "a;b". The list must be non-empty for the substring
        // bounds to hold.
        for (int i = 0; i < products.size(); i++) {
            result += products.get(i).toString();
        }
        String productInfo = result.substring(0, result.length() - 1);
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("products", productInfo);
        params.put("sales_id", sales_id);
        params.put("sales_name", sales_name);
        // The double becomes text through string concatenation, so 99 is sent as "99.0".
        params.put("payment", price+"");
        params.put("channel_id", channel_id);
        params.put("channel_name", channel_name);
        params.put("brand_id", brand_id);
        params.put("brand_name", brand_name);
        params.put("device_id", device_id);
        params.put("device_name", device_name);
        params.put("imei_code", imeiCode);
        params.put("pay_type", countPayType);
        // Besides the map, the product list and pay type are passed again as separate arguments.
        model.createOrder(context, products, params, url, countPayType, this);
    }

    @Override
    public void onDeviceChoicesLoaded(String[] deviceNames, String[] deviceIds, String[] brandIds, String[] brandNames) {
        // Parallel arrays go to the view unchanged and stay index-aligned.
        view.onDeviceChoices(deviceNames, deviceIds, brandIds, brandNames);
    }

    @Override
    public void onPaymentPending(Message message) {
        // A pending payment is passed to the view as a Message.
        view.onMessageReceived(message);
    }

    @Override
    public void onOrderPaid(String orderId) {
        // Once the order is paid, the view opens order submission for that order id.
        view.openSubmitOrder(orderId);
    }

    public void verifyCard(final String cardNumber, final String url) {
        // The view, not this presenter, is passed as the receiver of the card-check result.
        model.queryShiCard(cardNumber, url, context, view);
    }

    /************
     * 支付二维码
     */
    @Override
    public void onQrOrderCreated(final String qrUrl, final String orderId, final String countPayType) {
        final Dialog dialog = new Dialog(context, R.style.add_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        View photo = LayoutInflater.from(context).inflate(R.layout.wechat_photo, null);
        dialog.setContentView(photo);
        TextView zhifu = photo.findViewById(R.id.tv_zhifu);
        // Codes "1" and "2" set the scan prompt. Any other code keeps the layout's default text.
        if (countPayType.equals("1")){
            zhifu.setText("请顾客打开支付宝扫一扫进行付款");
        }else if (countPayType.equals("2")){
            zhifu.setText("请顾客打开微信扫一扫进行付款");
        }
        TextView cancel = photo.findViewById(R.id.tv_close);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView wechat_pay = photo.findViewById(R.id.tv_wechat_pay);
        // This button always switches to type "2", whatever type produced the current code.
        wechat_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.onPayTypeChosen("2");
                dialog.dismiss();
            }
        });
        ScaleScreenImageView qr_code = photo.findViewById(R.id.iv_photo);
        // 二维码显示
        Bitmap bm = createQrCode(qrUrl, ScreenUtils.getScreenWidth(context)-150, ScreenUtils.getScreenWidth(context)-150);
        if (bm != null) {
            qr_code.setImageBitmap(bm);
            // Fires once, 5000 ms after the code is shown, with what = 1 and obj = orderId. run()
            // executes on the Timer's own thread, not the UI thread, and then ends that thread.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask()
            {
                public void run()
                {
                    Message message = new Message();
                    message.what = 1;
                    message.obj= orderId;
                    view.onMessageReceived(message);
                    timer.cancel();
                }
            }, 5000);

        } else {
            showToast(context, "对不起，生成失败");
        }
        // The dialog is sized and shown even when generation failed, after the failure toast.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context);
        lp.height = ScreenUtils.getScreenHeight(context);
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        // The shown dialog is handed to the view, which can then dismiss it later.
        view.onDialogShown(dialog);
    }

}
