/*
 * Exercises the my tab and the screens it opens against the backend server. These are the user
 * header, the information page, sales results, the account statement, the store and salesperson
 * drill-down, and the three withdrawal screens with their checks. Each test logs in through the
 * login screen first, and myTab then builds a main screen on that saved login and switches to page
 * 1. Paid orders are created over HTTP with the base class's order and post. The withdraw and
 * submit helpers share one order of steps: reset the toasts, fill the fields, tap, and wait for
 * the exact toast.
 */
package com.elbevex.psb2.my;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevex.psb2.AppTestBase;
import com.elbevex.psb2.R;
import com.elbevex.psb2.bean.AliReturnMoneyBean;
import com.elbevex.psb2.main.page.MainActivity;
import com.elbevex.psb2.my.presenter.AliReturnPresenter;
import com.elbevex.psb2.my.presenter.WeChatReturnPresenter;
import com.elbevex.psb2.setting.WebViewActivity;
import com.elbevex.psb2.util.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the my tab, from page 1 of the main screen through the real stand-in. */
public class MyJobsTest extends AppTestBase {

    @Test
    public void myTabShowsTheUserAndOpensTheInfoPage() {
        login(BOSS_PHONE, BOSS_PASSWORD, 0);
        // The avatar address is set after login and before the tab is built, so the tab loads it
        // from the server.
        new UserPrefs(RuntimeEnvironment.getApplication()).setSalesPicture(server.baseUrl() + "/web/banner1.png");
        MyFragment my = myTab();
        View page = my.getView();
        // The page's first four texts are the title, then the user's name, phone and store.
        assertEquals(Arrays.asList("我的", "王店长", BOSS_PHONE, "中山路店"), texts(page).subList(0, 4));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_my_account).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_my_subordinates).getVisibility());
        ImageView avatar = page.findViewById(R.id.profile_image);
        // A non-null tag shows that an image request was attached to the avatar.
        assertTrue(avatar.getTag() != null);

        // Tapping the information row needs the data the tab fetches into infoMation, so the test
        // waits until that field is filled.
        waitFor(() -> ReflectionHelpers.getField(my, "infoMation") != null);
        Activity web = open(my.getActivity(), page.findViewById(R.id.ll_my_information));
        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals("资讯", text(web, R.id.tv_title_name));
        assertEquals(server.baseUrl() + "/web/info.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        // A salesperson of the same store sees neither the account row nor the stores row.
        login("13800000002", "abc12345", 0);
        View seller = myTab().getView();
        assertEquals("李店员", text(seller, R.id.tv_sales_name));
        assertEquals(View.GONE, seller.findViewById(R.id.ll_my_account).getVisibility());
        assertEquals(View.GONE, seller.findViewById(R.id.ll_my_subordinates).getVisibility());
    }

    @Test
    public void myResultsShowPaidOrdersWithCountAndSum() throws Exception {
        login(BOSS_PHONE, BOSS_PASSWORD, 0);
        MyFragment my = myTab();
        String token = new UserPrefs(my.getActivity()).getToken();
        // Two paid orders under sales id 1, one for product 1 and one for product 2.
        server.markPaid(order(token, "1", "1", "356000000000011"));
        server.markPaid(order(token, "1", "2", "356000000000011"));
        Activity results = open(my.getActivity(), my.getView().findViewById(R.id.ll_my_results));
        List<View> rows = rows(results, R.id.rv_my_results, 2);
        assertEquals("我的业绩", text(results, R.id.tv_title_name));
        assertEquals("共出售2件产品", text(results, R.id.tv_xiaoshouliang));
        // The sum is the two order totals: 199.00 + 99.00 = 298.00.
        assertEquals("共计：￥298.00元", text(results, R.id.tv_xiaoshoue));
        assertTrue(texts(rows.get(0)).containsAll(Arrays.asList("延长保修一年", "iPhone 8", "订单总价：￥199.00")));
        assertTrue(texts(rows.get(1)).contains("碎屏保障"));
    }

    @Test
    public void myAccountShowsBalanceStatementsAndWithdrawalChoices() {
        login(BOSS_PHONE, BOSS_PASSWORD, 0);
        Activity account = account();
        List<View> rows = rows(account, R.id.rv_my_accout, 3);
        // The rows add up: income 650.00, less the 50.00 balance payment and the 100.00
        // withdrawal, leaves 500.00, which is the balance after the withdrawal row.
        assertEquals("￥500.00", text(account, R.id.tv_all_money));
        assertTrue(texts(rows.get(0)).containsAll(Arrays.asList("提现", "- ￥100.00", "中山路店", "王店长", "交易后余额：￥500.00")));
        assertTrue(texts(rows.get(1)).containsAll(Arrays.asList("余额支付", "- ￥50.00")));
        assertTrue(texts(rows.get(2)).containsAll(Arrays.asList("收入", "+ ￥650.00")));

        // The top-right button opens the choice dialog: a title, three withdrawal kinds and
        // cancel.
        account.findViewById(R.id.tv_commit).performClick();
        assertEquals(Arrays.asList("请选择提现方式", "支付宝提现", "微信提现", "手续费提现", "取消"),
                texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    @Test
    public void myStoresListSalespeopleAndTheirResults() throws Exception {
        // The salesperson's token comes over HTTP, not through the login screen, so the order
        // under sales id 2 exists before the boss logs in.
        String sellerToken = post("/user/login", "username", "13800000002", "password", "abc12345")
                .getJSONObject("data").getString("token");
        server.markPaid(order(sellerToken, "2", "1", "356000000000011"));
        login(BOSS_PHONE, BOSS_PASSWORD, 0);
        MyFragment my = myTab();
        Activity stores = open(my.getActivity(), my.getView().findViewById(R.id.ll_my_subordinates));
        List<View> storeRows = rows(stores, R.id.rv_my_subordinates, 2);
        // Only the first store holds the 99.00 sale; the second shows zero.
        assertEquals(Arrays.asList("中山路店", "销售额:￥ 99.00"), texts(storeRows.get(0)));
        assertEquals(Arrays.asList("解放路店", "销售额:￥ 0.00"), texts(storeRows.get(1)));

        // Tapping a store row opens its salespeople, and tapping a person opens that person's
        // results.
        Activity sellers = open(stores, storeRows.get(0));
        List<View> sellerRows = rows(sellers, R.id.rv_my_assistant, 2);
        assertEquals(Arrays.asList("王店长", BOSS_PHONE, "￥ 0.00"), texts(sellerRows.get(0)));
        assertEquals(Arrays.asList("李店员", "13800000002", "￥ 99.00"), texts(sellerRows.get(1)));

        Activity results = open(sellers, sellerRows.get(1));
        // Waits for the single row before reading totals, which then cover that person's one
        // order.
        rows(results, R.id.rv_my_results, 1);
        assertEquals("店员业绩", text(results, R.id.tv_title_name));
        assertEquals("共出售1件产品", text(results, R.id.tv_xiaoshouliang));
        assertEquals("共计：￥99.00元", text(results, R.id.tv_xiaoshoue));
    }

    @Test
    public void alipayAndWeChatWithdrawalsPayOutAndLowerTheBalance() {
        // Store position 1 is chosen, whose balances of 120.00 and 88.00 differ from the first
        // store's.
        login(BOSS_PHONE, BOSS_PASSWORD, 1);
        Activity account = account();
        Activity ali = choose(account, "支付宝提现");
        waitFor(() -> "￥120.00".equals(text(ali, R.id.tv_wechat_all_money)));
        assertTrue(ali.findViewById(R.id.bt_return_money).isEnabled());
        // Withdrawing the full 120 leaves 0.00 on a freshly opened screen, where the button is
        // disabled.
        withdraw(ali, "120");
        Activity aliAgain = choose(account, "支付宝提现");
        waitFor(() -> "￥0.00".equals(text(aliAgain, R.id.tv_wechat_all_money)));
        assertFalse(aliAgain.findViewById(R.id.bt_return_money).isEnabled());

        Activity weChat = choose(account, "微信提现");
        waitFor(() -> "￥88.00".equals(text(weChat, R.id.tv_wechat_all_money)));
        // Withdrawing 8 of 88 leaves 80.00.
        withdraw(weChat, "8");
        Activity weChatAgain = choose(account, "微信提现");
        waitFor(() -> "￥80.00".equals(text(weChatAgain, R.id.tv_wechat_all_money)));
    }

    @Test
    public void feeWithdrawalPaysTheCheckedMonths() {
        login(BOSS_PHONE, BOSS_PASSWORD, 0);
        Activity account = account();
        Activity fees = choose(account, "手续费提现");
        List<View> rows = rows(fees, R.id.rv_cost_return, 2);
        // After the second month is paid out only the first month's 30.00 remains, so the second
        // month held 45.50 of the 75.50.
        assertEquals("¥75.50", text(fees, R.id.tv_wechat_all_money));
        // The row's first text is an empty one, followed by the month label and its amount.
        assertEquals(Arrays.asList("", "2018年01月收入", "30.00"), texts(rows.get(0)));
        rows.get(1).findViewById(R.id.cb_check).performClick();
        // The fee screen has no amount field, so null skips it.
        withdraw(fees, null);
        Activity feesAgain = choose(account, "手续费提现");
        assertEquals(Arrays.asList("", "2018年01月收入", "30.00"), texts(rows(feesAgain, R.id.rv_cost_return, 1).get(0)));
        assertEquals("¥30.00", text(feesAgain, R.id.tv_wechat_all_money));
    }

    @Test
    public void withdrawalsAreRefusedUntilAmountCodeAndBalanceFit() {
        login(BOSS_PHONE, BOSS_PASSWORD, 0);
        Activity account = account();
        Activity ali = choose(account, "支付宝提现");
        waitFor(() -> "￥500.00".equals(text(ali, R.id.tv_wechat_all_money)));
        // Each case adds one valid input, so the toasts show the order of checks. The amount must
        // be present, then the code; the amount must not exceed the 500.00 balance, must be a
        // number and must be at least 1; finally a code must have been requested.
        submit(ali, "", "", "对不起，金额不能为空");
        submit(ali, "10", "", "对不起，请填写验证码");
        submit(ali, "501", "1234", "对不起，提现金额不能大于您的余额");
        submit(ali, ".", "1234", "对不起，请输入正确的提现金额");
        submit(ali, "0.5", "1234", "对不起，提现金额不能小于1元");
        submit(ali, "10", "1234", "请先获取验证码");
        // After a code is sent, a wrong code is refused by the server and the screen stays open.
        ali.findViewById(R.id.bt_get_authCode).performClick();
        waitForToast("短信验证码已发送");
        submit(ali, "10", "0000", "验证码错误");
        assertFalse(ali.isFinishing());

        Activity fees = choose(account, "手续费提现");
        // The first month's check control; it is tapped later so that the month check can fail
        // first.
        View month = rows(fees, R.id.rv_cost_return, 2).get(0).findViewById(R.id.cb_check);
        // The fee screen checks for a code, then for a checked month, then that a code was
        // requested.
        submit(fees, null, "", "对不起，请先填写验证码");
        submit(fees, null, "1234", "您还没选择要提现的月份");
        month.performClick();
        submit(fees, null, "1234", "请先获取验证码");
    }

    @Test
    public void aRebateAnsweredWithNoValueShowsZero() {
        login(BOSS_PHONE, BOSS_PASSWORD, 0);
        Activity account = account();
        AliReturnActivity ali = (AliReturnActivity) choose(account, "支付宝提现");
        waitFor(() -> "￥500.00".equals(text(ali, R.id.tv_wechat_all_money)));
        // Calls the presenter directly with an empty bean, as an answer that carries no rebate
        // value; the screen must show 0.00 and disable the button.
        new AliReturnPresenter(ali, ali).showAliReturnMoney(new AliReturnMoneyBean());
        assertEquals("￥0.00", text(ali, R.id.tv_wechat_all_money));
        assertFalse(ali.findViewById(R.id.bt_return_money).isEnabled());

        WeChatReturnActivity weChat = (WeChatReturnActivity) choose(account, "微信提现");
        waitFor(() -> "￥88.00".equals(text(weChat, R.id.tv_wechat_all_money)));
        new WeChatReturnPresenter(weChat, weChat).showAliReturnMoney(new AliReturnMoneyBean());
        assertEquals("￥0.00", text(weChat, R.id.tv_wechat_all_money));
        assertFalse(weChat.findViewById(R.id.bt_return_money).isEnabled());
    }

    // ---- helpers ----

    /** Opens the main screen of the logged-in user and its my tab (page 1); returns the tab. */
    private static MyFragment myTab() {
        // Built without an intent, it relies on the login saved by an earlier login call.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the pager attach the my page before fragment searches for it.
        return fragment(main, MyFragment.class);
    }

    /** Opens the account screen from the my tab. */
    private static Activity account() {
        MyFragment my = myTab();
        // Each call builds a new main screen and tab before it opens the account screen.
        return open(my.getActivity(), my.getView().findViewById(R.id.ll_my_account));
    }

    /** Taps the account screen's top-right button and the withdrawal choice with that text. */
    private static Activity choose(Activity account, String choice) {
        // The dialog is opened again on each call, and its text views are matched exactly against
        // the choice.
        account.findViewById(R.id.tv_commit).performClick();
        for (TextView view : textViews(ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
            if (view.getText().toString().equals(choice)) {
                return open(account, view);
            }
        }
        throw new AssertionError("no choice " + choice);
    }

    /** Gets an SMS code on a withdrawal screen, submits it (with the amount, if any), and waits for the screen to close. */
    private void withdraw(Activity screen, String amount) {
        ShadowToast.reset();
        TextView codeButton = screen.findViewById(R.id.bt_get_authCode);
        codeButton.performClick();
        waitForToast("短信验证码已发送");
        // One second of fake time lets the countdown tick, so the button shows the seconds left
        // and ignores taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(codeButton.getText().toString().endsWith("秒后可重新发送"));
        assertFalse(codeButton.isClickable());
        // Uses the code the server sent to the boss's phone. Each withdrawal kind answers with the
        // same toast, and success closes the screen.
        submit(screen, amount, server.smsCode(BOSS_PHONE), "已发送提现申请,请查看微信零钱");
        assertTrue(screen.isFinishing());
    }

    /** Fills in the amount (when the screen has one) and the code, taps withdraw and waits for the toast. */
    private static void submit(Activity screen, String amount, String code, String toast) {
        // Resetting keeps an equal toast from an earlier call from ending the wait.
        ShadowToast.reset();
        if (amount != null) {
            ((EditText) screen.findViewById(R.id.et_return_money)).setText(amount);
        }
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        screen.findViewById(R.id.bt_return_money).performClick();
        waitForToast(toast);
    }
}
