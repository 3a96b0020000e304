/*
 * Drives the screen a paid sale opens for the customer's photos and details, using the
 * SaleFlowBase sale steps to reach it with a cash payment. Photos are fed in by answering the
 * camera screen's request with a file path. The form is checked by typing into it, tapping submit
 * and reading the latest toast each time. One test follows a full submission until both the
 * customer screen and the sale behind it finish. The other stops the server between the two photo
 * uploads and checks the order left in the local database.
 */
package com.elbevex.psb2.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.elbevex.psb2.R;
import com.elbevex.psb2.bean.OrderInfo;
import com.elbevex.psb2.view.ButtonDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer screen after payment: the two photos, the customer's data, submit or upload later. */
public class CustomerScreenTest extends SaleFlowBase {

    /**
     * The intent that opened the customer screen, kept so the first test can hand the customer
     * screen's result back to the sale under the same request.
     */
    private Intent start;

    /** A paid (cash) sale of one product, on the customer screen. */
    private SubmitOrderActivity customerScreen(SecurityProductActivity sale) {
        // Position 3 of the pay-type list is the cash or card entry, which starts the customer
        // screen with no payment dialog to wait on.
        choosePayType(sale, 3);
        start = waitForStart(sale, SubmitOrderActivity.class);
        return Robolectric.buildActivity(SubmitOrderActivity.class, start).setup().get();
    }

    /** Taps the slot, takes the photo in the guide dialog, and answers the camera screen with the file. */
    private static void takePhoto(SubmitOrderActivity customer, int slot, File file) {
        customer.findViewById(slot).performClick();
        // The slot opens a guide dialog first, and the shutter lives inside it, so the dialog must
        // be showing before the camera screen can be started.
        Dialog guide = waitForDialog(R.id.iv_take_photo);
        guide.findViewById(R.id.iv_take_photo).performClick();
        assertNotNull(started(customer, ActivityCapture2.class));
        // The reply names ActivityCapture2 so it matches the pending request, and it carries the
        // file in the photo_path extra.
        shadowOf(customer).receiveResult(new Intent(customer, ActivityCapture2.class), Activity.RESULT_OK,
                new Intent().putExtra("photo_path", file.getPath()));
    }

    /** The resource the slot shows, -1 for a photo. */
    private static int shownResource(SubmitOrderActivity customer, int slot) {
        // Reads the resource id Robolectric's shadow recorded for the drawable, so the add-photo
        // placeholder can be told apart from a loaded picture.
        return shadowOf(((ImageView) customer.findViewById(slot)).getDrawable()).getCreatedFromResId();
    }

    private static void fill(SubmitOrderActivity customer, String name, String idCard, String phone) {
        ((EditText) customer.findViewById(R.id.custom_name)).setText(name);
        ((EditText) customer.findViewById(R.id.custom_carid_num)).setText(idCard);
        ((EditText) customer.findViewById(R.id.custom_phone_num)).setText(phone);
        // Every call also taps submit, so each one is a full submission attempt whose outcome is
        // the latest toast or dialog.
        customer.findViewById(R.id.bt_submit_order).performClick();
    }

    @Test
    public void photosAndCustomerDataAreSubmittedAndBothScreensClose() throws Exception {
        SecurityProductActivity sale = saleOf("356000000000011", 0);
        SubmitOrderActivity customer = customerScreen(sale);
        assertEquals("iPhone 8", text(customer, R.id.tv_order_device_name));
        assertEquals("356000000000011", text(customer, R.id.tv_order_imei));
        File box = image("box.png");
        takePhoto(customer, R.id.mphoto1, box);
        waitForToast("包装盒及发票图片上传成功");
        takePhoto(customer, R.id.mphoto2, image("imei.png"));
        waitForToast("IMEI及身份证图片上传成功");
        assertEquals(-1, shownResource(customer, R.id.mphoto2));

        // A slot that already holds a photo opens the viewer instead of the camera guide.
        customer.findViewById(R.id.mphoto1).performClick();
        LookPhotoActivity look = Robolectric.buildActivity(LookPhotoActivity.class, started(customer, LookPhotoActivity.class)).setup().get();
        assertEquals("包装盒与发票", text(look, R.id.tv_title_name));
        assertNotNull(((ImageView) look.findViewById(R.id.id_image_photo)).getDrawable());

        // This delete button clears the first slot: its file is removed, the placeholder returns
        // and the button hides.
        customer.findViewById(R.id.mphoto3_delete).performClick();
        assertFalse(box.exists());
        assertEquals(R.mipmap.btn_add_photo, shownResource(customer, R.id.mphoto1));
        assertEquals(View.INVISIBLE, customer.findViewById(R.id.mphoto3_delete).getVisibility());
        // With only the second photo in place, the submission is refused before any field is
        // checked.
        fill(customer, "张三", "110101199001011234", "13900000000");
        assertEquals("请按照要求拍摄两张照片", ShadowToast.getTextOfLatestToast());
        takePhoto(customer, R.id.mphoto1, image("box2.png"));
        waitForToast("包装盒及发票图片上传成功");

        // Fields are checked one at a time: an empty name, a 17-digit ID number and a 10-digit
        // phone each get their own toast, and none of them reaches the confirmation dialog.
        fill(customer, "", "110101199001011234", "13900000000");
        assertEquals("客户信息未填写完全", ShadowToast.getTextOfLatestToast());
        fill(customer, "张三", "11010119900101123", "13900000000");
        assertEquals("身份证号码不正确，必须是15或18位", ShadowToast.getTextOfLatestToast());
        fill(customer, "张三", "110101199001011234", "1390000000");
        assertEquals("您所填写的手机号不是正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ButtonDialog && ShadowDialog.getLatestDialog().isShowing());
        fill(customer, "张三", "110101199001011234", "13900000000");
        // With every field valid, the confirmation dialog appears and its 确定 button submits the
        // order.
        assertTrue(texts(waitForButtonDialog().getWindow().getDecorView()).contains("确认提交订单吗？"));
        click(waitForButtonDialog(), "确定");
        waitForToast("订单提交成功");
        assertTrue(customer.isFinishing());
        // Robolectric does not pass results between activities by itself, so the customer screen's
        // result code is handed to the sale by hand, and the sale then finishes too.
        shadowOf(sale).receiveResult(start, shadowOf(customer).getResultCode(), null);
        assertTrue(sale.isFinishing());
    }

    @Test
    public void orderWhosePhotoFailedToUploadIsKeptInTheLocalDatabase() throws Exception {
        SubmitOrderActivity customer = customerScreen(saleOf("356000000000011", 0));
        takePhoto(customer, R.id.mphoto1, image("box.png"));
        waitForToast("包装盒及发票图片上传成功");
        // With the server stopped, the second upload fails, although the order created during the
        // sale already exists on the server stub.
        server.stop();
        takePhoto(customer, R.id.mphoto2, image("imei.png"));
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("对不起,网络请求失败,请重试"));
        fill(customer, "李四", "110101199001011234", "13900000000");
        // Choosing 稍后上传 in the confirmation saves the order locally instead of submitting it.
        click(waitForButtonDialog(), "稍后上传");
        assertEquals("本地订单生成成功，请到订单管理中查看提交", ShadowToast.getTextOfLatestToast());
        assertEquals(10, shadowOf(customer).getResultCode());
        List<OrderInfo> saved = localDatabase().findAll(OrderInfo.class);
        // The last row is read, so any rows already in the database do not affect the check.
        OrderInfo order = saved.get(saved.size() - 1);
        assertEquals(server.lastOrderId(), order.getOrder_id());
        assertEquals("李四", order.getCustom_name());
        assertEquals("iPhone 8", order.getDevice_name());
    }
}
