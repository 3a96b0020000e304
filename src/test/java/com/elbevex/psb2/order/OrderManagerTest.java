/*
 * Checks the order management screen's two pages against orders set up through the server and the
 * local database by SavedOrdersTestBase helpers. The paid page lists the orders committed on the
 * server and leaves out the ones saved locally. The uncommitted page lists the local orders.
 * Confirming a row gets the order submitted with its own photos and drops it from the list and the
 * database. A refused submission leaves both the row and the local record in place. Each test
 * builds the screen only after its data exists.
 */
package com.elbevex.psb2.order;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.elbevex.psb2.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderManagerTest extends SavedOrdersTestBase {

    /**
     * Built afresh in each test once its orders are in place; page and confirmFirst both read it.
     */
    private OrderManagerActivity screen;

    private RecyclerView page(Class<? extends Fragment> type) {
        // Both fragments show their rows in a list with the same id, so the fragment class picks
        // which page is read.
        return fragment(screen, type).getView().findViewById(R.id.rv_un_committed);
    }

    @Test
    public void paidPageShowsTheServersPaidOrdersLessTheLocalOnes() throws Exception {
        login(BOSS_PHONE, BOSS_PASSWORD, 0);
        commitOrder(newOrder("356000000000011", true), "张三", "13912345678");
        saveLocalOrder(newOrder("356000000000012", true), "356000000000012", "李四", "");
        newOrder("867000000000021", false);

        screen = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        // Rows are read only after at least one is laid out, since the list fills after the screen
        // is built.
        waitFor(() -> page(AlreadyPaidfragment.class).getChildCount() > 0);
        RecyclerView paid = page(AlreadyPaidfragment.class);
        assertEquals(1, paid.getAdapter().getItemCount());
        assertEquals("张三", text(paid, 0, R.id.tv_user_name));
        assertEquals("碎屏保障", text(paid, 0, R.id.tv_content));
        assertEquals("13912345678", text(paid, 0, R.id.tv_phone_number));
    }

    /** Taps the first local order and confirms both dialogs. */
    private void confirmFirst(RecyclerView list) {
        list.getChildAt(0).performClick();
        // clickButton searches the first dialog for the button labelled with the confirm string,
        // and the AlertDialog that follows is confirmed with its positive button.
        clickButton(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), screen.getString(R.string.confirm));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Searches the view tree depth-first and clicks the first Button whose text equals the label
     * exactly. A click that reports false lets the search go on, and the method returns false when
     * nothing matched.
     */
    private static boolean clickButton(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickButton(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void uncommittedOrdersAreUploadedSubmittedAndRemoved() throws Exception {
        login(BOSS_PHONE, BOSS_PASSWORD, 0);
        saveLocalOrder(newOrder("356000000000011", true), "356000000000011", "张三", "");
        saveLocalOrder(newOrder("356000000000012", true), "356000000000012", "李四", "");
        // Photos already uploaded before the save are submitted as they are.
        String uploaded = "1," + uploadPhoto(image("x.png")) + ";2," + uploadPhoto(image("y.png"));
        saveLocalOrder(newOrder("867000000000021", true), "867000000000021", "王五", uploaded);

        screen = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        // Switches to the uncommitted page before its fragment is looked up.
        screen.findViewById(R.id.rb_no_commit).performClick();
        RecyclerView list = page(UncommittedFragment.class);
        // Both counts are needed, because the adapter can hold three orders before any row view
        // exists to read.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        assertEquals("张三", text(list, 0, R.id.tv_user_name));
        assertEquals("碎屏保障", text(list, 0, R.id.tv_content));
        assertEquals("iPhone 8", text(list, 0, R.id.tv_device_name));
        assertEquals("2024-05-01 10:00:00", text(list, 0, R.id.tv_time));
        assertEquals("13912345678", text(list, 0, R.id.tv_phone_number));

        // Each pass confirms whichever row is first and waits for the count to drop, so three rows
        // give passes expecting 2, 1 and 0. left is a per-pass copy because the lambda needs an
        // effectively final value.
        for (int rows = 2; rows >= 0; rows--) {
            int left = rows;
            confirmFirst(list);
            waitFor(() -> list.getAdapter().getItemCount() == left);
        }
        // All three local records are gone once they are submitted.
        assertTrue(localDatabase().findAll(com.elbevex.psb2.bean.OrderInfo.class).isEmpty());

        JSONObject first = serverOrder("356000000000011");
        JSONObject second = serverOrder("356000000000012");
        assertEquals("张三", first.getString("customer_name"));
        assertEquals("李四", second.getString("customer_name"));
        // The third order's already uploaded photo string reaches the server unchanged.
        assertEquals(uploaded, serverOrder("867000000000021").getString("order_photos"));
        // Submitted, they are paid orders no longer kept locally.
        screen.findViewById(R.id.rb_commit).performClick();
        waitFor(() -> page(AlreadyPaidfragment.class).getAdapter().getItemCount() == 3);
        // Each order has its own two photos.
        String photos = first.getString("order_photos") + ";" + second.getString("order_photos");
        // Stripping the slot prefixes leaves only photo names: 1,a;2,b;1,c;2,d gives the set
        // {a,b,c,d} of size 4, so the first two orders share no photo.
        assertEquals(4, new HashSet<>(Arrays.asList(photos.replaceAll("[12],", "").split(";"))).size());
    }

    @Test
    public void aRefusedSubmissionKeepsTheLocalOrder() throws Exception {
        login(BOSS_PHONE, BOSS_PASSWORD, 0);
        String id = newOrder("356000000000011", true);
        saveLocalOrder(id, "356000000000011", "张三", "");
        // The same order is also committed on the server before the screen opens, so submitting
        // the local copy is refused as a duplicate.
        commitOrder(id, "张三", "13912345678");

        screen = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        screen.findViewById(R.id.rb_no_commit).performClick();
        RecyclerView list = page(UncommittedFragment.class);
        waitFor(() -> list.getChildCount() == 1);
        confirmFirst(list);
        waitForToast("订单已提交,请勿重复提交");
        // After the refusal, the row and its database record both remain.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, localDatabase().findAll(com.elbevex.psb2.bean.OrderInfo.class).size());
    }
}
