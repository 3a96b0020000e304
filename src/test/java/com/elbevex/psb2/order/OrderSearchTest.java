/*
 * Checks the order query screen. A search by IMEI or mobile number lists the matching committed
 * order, empties the search box and replaces any earlier results. Input that is neither is
 * answered with a toast. The first test logs in and creates orders through SavedOrdersTestBase
 * helpers, while the second needs no data because bad input is answered at once.
 */
package com.elbevex.psb2.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.elbevex.psb2.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

public class OrderSearchTest extends SavedOrdersTestBase {

    private OrderQueryActivity screen;

    private void search(String text) {
        ((EditText) screen.findViewById(R.id.etSearch)).setText(text);
        screen.findViewById(R.id.iv_search).performClick();
    }

    private RecyclerView results() {
        return screen.findViewById(R.id.rv_order_query);
    }

    @Test
    public void imeiOrMobileFindsTheUsersOrders() throws Exception {
        login(BOSS_PHONE, BOSS_PASSWORD, 0);
        String id = newOrder("356000000000011", true);
        commitOrder(id, "张三", "13912345678");
        newOrder("356000000000012", false);
        // add_time comes back in seconds, so it is scaled by 1000 to the milliseconds Date
        // expects, then formatted the way the row shows the time.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(serverOrder("356000000000011").getString("add_time")) * 1000L));
        screen = Robolectric.buildActivity(OrderQueryActivity.class).setup().get();

        search("356000000000011");
        waitFor(() -> results().getChildCount() == 1);
        assertEquals("碎屏保障", text(results(), 0, R.id.tv_content));
        assertEquals("张三", text(results(), 0, R.id.tv_user_name));
        assertEquals("iPhone 8", text(results(), 0, R.id.tv_device_name));
        assertEquals(time, text(results(), 0, R.id.tv_time));
        assertEquals("13912345678", text(results(), 0, R.id.tv_phone_number));
        // A successful search also empties the box.
        assertEquals("", ((EditText) screen.findViewById(R.id.etSearch)).getText().toString());

        // The mobile number finds the same order, in place of the earlier results.
        search("13912345678");
        // The result count stays at 1, so the emptied box is what shows this second search has
        // been handled.
        waitFor(() -> ((EditText) screen.findViewById(R.id.etSearch)).length() == 0);
        assertEquals(1, results().getAdapter().getItemCount());
        assertEquals("张三", text(results(), 0, R.id.tv_user_name));

        // A new search takes the earlier results off the list before it is sent, even when it is refused.
        search("123456789");
        // Nine digits is refused, yet the earlier row still leaves the list.
        waitFor(() -> results().getChildCount() == 0);

        search("13900000000");
        waitForToast("未查询到订单");
        // When nothing matches, the list is hidden rather than left empty.
        assertEquals(View.GONE, results().getVisibility());
    }

    @Test
    public void otherInputGetsTheCodesMessage() {
        screen = Robolectric.buildActivity(OrderQueryActivity.class).setup().get();
        search("123456789");
        // Nine digits and a 15-character code containing a letter get different messages.
        assertEquals("请输入正确的IMEI号或手机号", ShadowToast.getTextOfLatestToast());
        search("35600000000001A");
        assertEquals("对不起，您输入的信息不是IMEI号或手机号", ShadowToast.getTextOfLatestToast());
    }
}
