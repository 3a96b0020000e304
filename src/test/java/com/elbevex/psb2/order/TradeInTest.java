/*
 * Walks the trade-in path across three screens. A tap on the first entry of the type grid starts
 * the model list with its type id. The list's search narrows the models, and clearing it restores
 * them. A model opens its option list, where the evaluate button checks the required groups before
 * the server's price appears in a button dialog. Each next screen is built from the intent the
 * previous one started, and the tall-screen qualifier lets all option rows be laid out at once.
 */
package com.elbevex.psb2.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elbevex.psb2.R;
import com.elbevex.psb2.view.ButtonDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Trade-in evaluation: type grid, models of a type, a model's options and the price. */
@Config(qualifiers = "h1600dp")
public class TradeInTest extends SaleFlowBase {

    /** Taps the option row with the text. */
    private static void option(ExpandableListView options, String name) {
        // Only laid-out rows are searched, so an option out of view would not be found; rows
        // without the child label are skipped by the null check.
        for (int i = 0; i < options.getChildCount(); i++) {
            View row = options.getChildAt(i);
            TextView label = row.findViewById(R.id.tv_child_name);
            if (label != null && label.getText().toString().equals(name)) {
                row.performClick();
                return;
            }
        }
        // Reaching here means no laid-out row carries the text.
        throw new AssertionError("no option " + name);
    }

    @Test
    public void modelOptionsGiveTheServersPrice() {
        ChangeNewActivity types = Robolectric.buildActivity(ChangeNewActivity.class).setup().get();
        View apple = rows(types, R.id.rv_change_new, 2).get(0);
        assertEquals("苹果", text(apple, R.id.text));
        apple.performClick();
        Intent models = started(types, DeviceListActivity.class);
        // The first grid entry carries type id 1; 0 would mean the extra was missing.
        assertEquals(1, models.getIntExtra("infoTypeID", 0));

        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, models).setup().get();
        rows(list, R.id.rv_device_list, 2);
        ((EditText) list.findViewById(R.id.etSearch)).setText("8");
        assertEquals("iPhone 8", text(rows(list, R.id.rv_device_list, 1).get(0), R.id.tv_name));
        // Clearing the search restores both models, and the first unfiltered row is a different
        // model from the single filtered one.
        list.findViewById(R.id.iv_delete).performClick();
        rows(list, R.id.rv_device_list, 2).get(0).performClick();

        DeviceItemActivity item = Robolectric.buildActivity(DeviceItemActivity.class, started(list, DeviceItemActivity.class)).setup().get();
        assertEquals("设备型号：iPhone 7", text(item, R.id.device_items_title));
        ExpandableListView options = item.findViewById(R.id.listview_device_item);
        // Options come from the server, so the ten rows that include the groups checked below are
        // awaited.
        waitFor(() -> options.getChildCount() == 10);
        assertTrue(texts(options).contains("存储容量 (必选单选)"));
        assertTrue(texts(options).contains("功能问题 (可多选可不选)"));

        View evaluate = item.findViewById(R.id.btn_pinggu);
        evaluate.performClick();
        // Required groups are checked in order, storage before screen, and the toast names the
        // first one left unchosen.
        assertEquals("对不起,存储容量必选项必须选择", ShadowToast.getTextOfLatestToast());
        // Storage is single-choice, so the later pick of 128G replaces 32G.
        option(options, "32G");
        option(options, "128G");
        // Tapping the chosen one again keeps it chosen.
        option(options, "128G");
        evaluate.performClick();
        assertEquals("对不起,屏幕必选项必须选择", ShadowToast.getTextOfLatestToast());
        option(options, "轻微划痕");
        option(options, "指纹失灵");
        option(options, "电池老化");
        // A second tap on a multi-choice option clears it, which is why this option adds nothing
        // to the price below.
        option(options, "电池老化");
        // 1500 less 10 % for the scratches, plus 200 for 128G, less 100 for the fingerprint.
        evaluate.performClick();
        ButtonDialog price = waitForButtonDialog();
        // The first text of the dialog holds the price with two decimals: 1500 × 0.9 = 1350, plus
        // 200 = 1550, minus 100 = 1450.00.
        assertEquals("建议回收价格：¥1450.00", texts(price.getWindow().getDecorView()).get(0));
        click(price, "评估其他机型");
        Intent again = started(item, ChangeNewActivity.class);
        // CLEAR_TOP removes the screens above an existing type grid and SINGLE_TOP keeps it from
        // being recreated; the option screen finishes itself.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, again.getFlags());
        assertTrue(item.isFinishing());
    }
}
