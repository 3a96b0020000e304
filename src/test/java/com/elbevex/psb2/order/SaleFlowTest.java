/*
 * Walks the sale of protection products from the order tab. It covers the banner and tab buttons,
 * an IMEI scan that loads the phone model and its products, and choosing a model when the IMEI
 * matches several or none. It also covers selecting products and a physical card, and each payment
 * route up to the customer screen. QR and SMS payments create a server order and wait for the stub
 * server to mark it paid; cash or a lone card opens the customer screen directly. For the first
 * IMEI, the totals show product 0 at 99.00 and product 1 at 199.00.
 */
package com.elbevex.psb2.order;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elbevex.psb2.R;
import com.elbevex.psb2.bean.BrandDB;
import com.elbevex.psb2.bean.OrderEntity;
import com.elbevex.psb2.bean.Product;
import com.elbevex.psb2.setting.WebViewActivity;
import com.elbevex.psb2.view.ButtonDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order tab's sale of protection products: IMEI, model, products, card, payment. */
public class SaleFlowTest extends SaleFlowBase {

    @Test
    public void orderTabShowsBannerAndOpensItsFunctions() {
        main = openMain();
        // The banner's first child is its ViewPager; two pages are awaited before the first is
        // tapped.
        ViewPager pager = (ViewPager) ((Banner) tabView(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getChildCount() == 2);
        pager.getChildAt(0).performClick();
        Intent web = started(main, WebViewActivity.class);
        // The page opens the in-app web screen with the activity page under the stub server's base
        // URL, titled 活动.
        assertEquals(server.baseUrl() + "/web/activity1.html", web.getStringExtra("webview_url"));
        assertEquals("活动", web.getStringExtra("webview_title"));

        // The two arrays pair each tab button with the screen it must start, by index, and the
        // class name labels a failing assert.
        int[] buttons = {R.id.iv_security_product, R.id.old_change_new, R.id.iv_order_management, R.id.iv_order_query, R.id.btn_to_updata};
        Class<?>[] screens = {SecurityProductActivity.class, ChangeNewActivity.class, OrderManagerActivity.class, OrderQueryActivity.class, ToUpdataActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tabView(buttons[i]).performClick();
            assertNotNull(screens[i].getName(), started(main, screens[i]));
        }
        for (int id : new int[]{R.id.iv_installment_pay, R.id.iv_pre_installed}) {
            // Resetting the toasts first keeps an earlier toast from passing the check for the
            // next button.
            ShadowToast.reset();
            tabView(id).performClick();
            assertEquals("即将上线，敬请期待", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void scannedImeiShowsItsModelProductsAndCard() {
        SecurityProductActivity sale = openSale();
        GridView grid = scanImei(sale, "356000000000011");
        waitFor(() -> grid.getAdapter().getCount() == 3);
        assertEquals("356000000000011", text(sale, R.id.edit_imei));
        assertEquals("iPhone 8", text(sale, R.id.mobile_brand_model));
        tap(grid, 0, 1);
        // Products 0 and 1 together total 298.00; tapping 1 again deselects it, which leaves
        // product 0's 99.00.
        assertEquals("共计：￥298.00", text(sale, R.id.tv_all_price));
        tap(grid, 1);
        assertEquals("共计：￥99.00", text(sale, R.id.tv_all_price));

        tap(grid, 2);
        // Position 2 is the physical card: tapping it opens the scanner, and the card code scanned
        // back brings up the dialog with the card number.
        scanned(sale, "CP-0001-AAAA");
        ButtonDialog card = waitForButtonDialog();
        assertTrue(texts(card.getWindow().getDecorView()).contains("恭喜您，实体卡可用，卡号：C180000001"));
        click(card, "确定");
        // Confirming the card adds it to the total as a separate item rather than as a price.
        assertEquals("共计：￥99.00 + 实体卡一张", text(sale, R.id.tv_all_price));
        ListView selected = sale.findViewById(R.id.my_listview_select_product);
        // The selected list puts the card ahead of the product.
        assertEquals(2, selected.getAdapter().getCount());
        assertEquals("碎屏保障卡(实体卡)", ((Product.DataBean) selected.getAdapter().getItem(0)).getProducts_sale_name());
        assertEquals("碎屏保障", ((Product.DataBean) selected.getAdapter().getItem(1)).getProducts_sale_name());
    }

    @Test
    public void aSecondPhoneScannedStartsFromAFreshSelection() {
        SecurityProductActivity sale = saleOf("356000000000011", 0, 1);
        assertEquals("共计：￥298.00", text(sale, R.id.tv_all_price));
        GridView grid = scanImei(sale, "867000000000021");
        // The second IMEI loads another model. Waiting on its product at position 1 shows the grid
        // was replaced, and the total is back to 0.00 before any tap.
        waitFor(() -> "意外损坏保障".equals(((Product.DataBean) grid.getAdapter().getItem(1)).getProducts_sale_name()));
        assertEquals("共计：￥0.00", text(sale, R.id.tv_all_price));
        tap(grid, 1);
        assertEquals("共计：￥299.00", text(sale, R.id.tv_all_price));
    }

    @Test
    public void imeiRulesAndChoiceAmongSeveralModels() {
        SecurityProductActivity sale = openSale();
        // Nine characters, and 15 characters with a letter, are both refused, each with its own
        // toast, and the IMEI field stays empty.
        scanImei(sale, "356000001");
        assertEquals("您扫描的信息不是IMEI码", ShadowToast.getTextOfLatestToast());
        scanImei(sale, "35600000000001A");
        assertEquals("对不起,您扫描的信息不是IMEI码", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(sale, R.id.edit_imei));

        GridView grid = scanImei(sale, "867000000000099");
        // This IMEI matches several models, so a list dialog asks which one, and row 1 is Mate 10
        // Pro.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView models = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Mate 10", models.getAdapter().getItem(0));
        models.performItemClick(null, 1, 1);
        waitFor(() -> grid.getAdapter().getCount() == 3);
        assertEquals("Mate 10 Pro", text(sale, R.id.mobile_brand_model));
        tap(grid, 1);
        assertEquals("意外损坏保障", ((Product.DataBean) grid.getAdapter().getItem(1)).getProducts_sale_name());
        choosePayType(sale, 3);
        Intent customer = waitForStart(sale, SubmitOrderActivity.class);
        // The model picked in the dialog, not the first one listed, travels to the customer screen
        // as id 22 and its name.
        assertEquals("22", customer.getStringExtra("device_id"));
        assertEquals("Mate 10 Pro", customer.getStringExtra("device_name"));
    }

    @Test
    public void unknownImeiTakesTheModelFromTheBrandAndModelPickers() {
        SecurityProductActivity sale = openSale();
        GridView grid = scanImei(sale, "867000000000077");
        // An IMEI with no known model asks the user to choose one, and confirming starts the brand
        // picker.
        ButtonDialog noModel = waitForButtonDialog();
        assertTrue(texts(noModel.getWindow().getDecorView()).contains("请先选择手机型号"));
        click(noModel, "确定");
        Intent pickBrand = started(sale, BrandSelectActivity.class);
        BrandSelectActivity brands = Robolectric.buildActivity(BrandSelectActivity.class, pickBrand).setup().get();
        GridView brandGrid = brands.findViewById(R.id.gridview);
        waitFor(() -> brandGrid.getAdapter().getCount() == 2 && brandGrid.getChildCount() == 2);
        assertEquals("Huawei", ((BrandDB.DataBean) brandGrid.getAdapter().getItem(1)).getBrand_name());
        // The brand logo is awaited before the brand is tapped.
        waitForLoadedImage(brandGrid.getChildAt(1).findViewById(R.id.image));
        brandGrid.performItemClick(null, 1, 1);
        Intent pickModel = started(brands, DeviceSelectActivity.class);
        DeviceSelectActivity devices = Robolectric.buildActivity(DeviceSelectActivity.class, pickModel).setup().get();
        ListView list = devices.findViewById(R.id.list_id);
        waitFor(() -> list.getAdapter().getCount() == 2);
        ((EditText) devices.findViewById(R.id.etSearch)).setText("Pro");
        // Typing Pro into the search box narrows the two models to one at once.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertTrue(devices.isFinishing());
        // Results are passed back by hand up the chain, from the model picker to the brand picker
        // and then to the sale, and each picker finishes on the way.
        shadowOf(brands).receiveResult(pickModel, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
        assertTrue(brands.isFinishing());
        shadowOf(sale).receiveResult(pickBrand, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        waitFor(() -> grid.getAdapter().getCount() == 3);
        assertEquals("Mate 10 Pro", text(sale, R.id.mobile_brand_model));
    }

    @Test
    public void hotlineAsksForThePhonePermissionAndDials() {
        openMain();
        Intent brand = new Intent().putExtra("brand_id", "1").putExtra("brand_name", "Apple");
        DeviceSelectActivity devices = Robolectric.buildActivity(DeviceSelectActivity.class, brand).setup().get();
        String[] call = {Manifest.permission.CALL_PHONE};
        // The model picker asks for the call permission as soon as it is created.
        assertEquals(call[0], shadowOf(devices).getLastRequestedPermission().requestedPermissions[0]);
        // A denial sent back under request code 100 gets the refusal toast.
        devices.onRequestPermissionsResult(100, call, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您已拒绝拨打电话的权限，将不能拨打电话", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(call);
        devices.findViewById(R.id.tv_call_tel).performClick();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The hotline number is shown with dashes in the dialog but dialled as digits only.
        assertEquals("400-000-0000", shadowOf(dialog).getMessage());
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work posted by the dialog's button run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = started(devices);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void qrPaymentWaitsForTheBillingThenOpensTheCustomerScreen() throws Exception {
        SecurityProductActivity sale = saleOf("356000000000011", 0, 1);
        sale.findViewById(R.id.bt_security_product_save).performClick();
        ListView payTypes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        String names = "";
        for (int i = 0; i < payTypes.getAdapter().getCount(); i++) {
            names += payTypes.getAdapter().getItem(i) + ",";
        }
        // Five pay types, so positions elsewhere read: 0 Alipay, 1 WeChat, 2 phone bill, 3 cash or
        // card, 4 phone-bill installments.
        assertEquals("支付宝,微信,话费,现金／刷卡支付,话费分期,", names);
        payTypes.performItemClick(null, 0, 0);
        Dialog qr = waitForDialog(R.id.iv_photo);
        // Once the QR dialog shows, the order already exists on the stub server.
        String orderId = server.lastOrderId();
        assertEquals("请顾客打开支付宝扫一扫进行付款", ((TextView) qr.findViewById(R.id.tv_zhifu)).getText().toString());
        // The code image is read back pixel by pixel and decoded with ZXing, so the check covers
        // the encoded payment link and not just a picture.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_photo)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String url = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The amount 298.00 is products 0 and 1 together.
        assertEquals("https://qr.pay.example/alipay?order_id=" + orderId + "&amount=298.00", url);

        // Polling starts 5 s after the code shows; an unpaid answer only asks again.
        waitFor(() -> server.lastParams("/order/get_order_status") != null);
        // first keeps the map of the first poll; the next wait ends once lastParams returns a
        // different map, which means another poll has been recorded.
        Map<String, String> first = server.lastParams("/order/get_order_status");
        waitFor(() -> server.lastParams("/order/get_order_status") != first);
        // No customer screen is started while the order is unpaid.
        assertNull(started(sale, SubmitOrderActivity.class));
        server.markPaid(orderId);
        Intent customer = waitForStart(sale, SubmitOrderActivity.class);
        assertEquals(orderId, customer.getStringExtra("order_id"));
        // Both selected products reach the customer screen in product_list.
        assertEquals(2, ((List<?>) customer.getSerializableExtra("product_list")).size());
    }

    @Test
    public void qrDialogsSecondButtonShowsAWeChatCode() {
        SecurityProductActivity sale = saleOf("356000000000011", 0);
        choosePayType(sale, 0);
        Dialog alipay = waitForDialog(R.id.iv_photo);
        TextView weChat = alipay.findViewById(R.id.tv_wechat_pay);
        assertEquals("微信付款", weChat.getText().toString());
        weChat.performClick();
        // Tapping the WeChat link opens a new code dialog in place of the Alipay one.
        waitFor(() -> ShadowDialog.getLatestDialog() != alipay && ShadowDialog.getLatestDialog().findViewById(R.id.iv_photo) != null);
        assertEquals("请顾客打开微信扫一扫进行付款", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_zhifu));
    }

    @Test
    public void smsPaymentIsTextedToTheTypedPhoneThenAwaited() {
        SecurityProductActivity sale = saleOf("356000000000011", 1);
        choosePayType(sale, 2);
        // Phone-bill payment takes one product only, so a single product is selected here; its
        // dialog asks for the customer's phone.
        Dialog sms = waitForDialog(R.id.et_customer_phone);
        ((EditText) sms.findViewById(R.id.et_customer_phone)).setText("13900000000");
        sms.findViewById(R.id.tv_send).performClick();
        waitForToast("成功下单，请通知客户回复短信支付");
        // The order is placed and a code texted to the typed number before the screen waits for
        // payment.
        assertNotNull(server.smsCode("13900000000"));
        waitForToast("正在等待用户支付...");
        server.markPaid(server.lastOrderId());
        waitForStart(sale, SubmitOrderActivity.class);
    }

    @Test
    public void anOrderKeepsItsNumberAndImeiThroughAParcel() {
        // The round trip writes the order into a Parcel and reads a new one back; the checked
        // values sit late among the constructor's sixteen arguments.
        OrderEntity order = new OrderEntity("101", "iPhone 8", "11", "1", "11", "0", "", "", "张三",
                "13900000000", "110101199001011234", "202612170001", "356000000000011", "a.png", "b.png", "c.png");
        Parcel parcel = Parcel.obtain();
        order.writeToParcel(parcel, 0);
        // Rewinding to 0 is needed because writing leaves the position at the end, where reading
        // would find nothing.
        parcel.setDataPosition(0);
        OrderEntity copy = OrderEntity.CREATOR.createFromParcel(parcel);
        assertEquals("202612170001", copy.getOrder_form_no());
        assertEquals("356000000000011", copy.getDevice_imei());
        assertEquals("c.png", copy.getImage3());
    }

    @Test
    public void saveNeedsProductsAndPhoneBillTakesOnlyOne() {
        SecurityProductActivity sale = openSale();
        sale.findViewById(R.id.bt_security_product_save).performClick();
        // Saving with nothing selected is refused before any pay-type dialog appears.
        assertEquals("对不起，您未选择任何产品", ShadowToast.getTextOfLatestToast());
        GridView grid = scanImei(sale, "356000000000011");
        waitFor(() -> grid.getAdapter().getCount() == 3);
        tap(grid, 0, 1);
        // Phone bill at position 2 and phone-bill installments at position 4 both refuse two
        // products.
        choosePayType(sale, 2);
        assertEquals("话费支付仅支持购买一款产品", ShadowToast.getTextOfLatestToast());
        choosePayType(sale, 4);
        assertEquals("话费分期支付仅支持购买一款产品", ShadowToast.getTextOfLatestToast());

        // A physical card alone is paid as cash without the choice.
        tap(grid, 0, 1, 2);
        scanned(sale, "CP-0002-BBBB");
        click(waitForButtonDialog(), "确定");
        sale.findViewById(R.id.bt_security_product_save).performClick();
        // A lone card goes straight to the customer screen.
        waitForStart(sale, SubmitOrderActivity.class);
    }
}
