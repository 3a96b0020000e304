/*
 * Gives the order tests the sale steps a user takes, plus helpers that find started screens and
 * the dialogs they show. The steps are: open the main screen, tap the order tab's product button,
 * scan an IMEI, tap products and pick a pay type. Robolectric starts no activity on its own, so
 * each step that leaves a screen reads the started intent and builds the next activity from it.
 * Answers from scan or camera screens are delivered as activity results. tabView reads main, so
 * openSale or openMain must have set it first.
 */
package com.elbevex.psb2.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;

import com.elbevex.psb2.AppTestBase;
import com.elbevex.psb2.R;
import com.elbevex.psb2.main.page.MainActivity;
import com.elbevex.psb2.view.ButtonDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** Steps of the order tab's sale flow, as a user takes them, shared by its tests. */
public abstract class SaleFlowBase extends AppTestBase {

    protected MainActivity main;

    protected View tabView(int id) {
        return fragment(main, OrderFragment.class).getView().findViewById(id);
    }

    /** The screen of the class the activity started last, or null. */
    protected static Intent started(Activity activity, Class<?> cls) {
        // getNextStartedActivity consumes the queue, so the loop empties it and keeps the last
        // match. Intents of other classes are dropped, and a second call finds nothing from
        // before.
        Intent found = null;
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                found = i;
            }
        }
        return found;
    }

    protected static Intent waitForStart(Activity activity, Class<?> cls) {
        // A one-slot array lets the lambda store the intent it found, since captured locals must
        // be effectively final.
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = started(activity, cls)) != null);
        return found[0];
    }

    protected SecurityProductActivity openSale() {
        main = openMain();
        tabView(R.id.iv_security_product).performClick();
        // Builds the sale screen from the very intent the tab button started, so its extras reach
        // it.
        return Robolectric.buildActivity(SecurityProductActivity.class, started(main, SecurityProductActivity.class)).setup().get();
    }

    /** Answers the scan screen the activity opened last with the text. */
    protected static void scanned(Activity activity, String text) {
        // The reply names CaptureActivity so it matches the request the activity made, and it
        // carries the code in SCAN_RESULT.
        shadowOf(activity).receiveResult(new Intent(activity, CaptureActivity.class), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
    }

    protected static GridView scanImei(SecurityProductActivity sale, String imei) {
        sale.findViewById(R.id.barcodeButton).performClick();
        scanned(sale, imei);
        return sale.findViewById(R.id.my_gridview_product);
    }

    /** Scans the IMEI and selects the products at the given grid positions. */
    protected SecurityProductActivity saleOf(String imei, int... positions) {
        SecurityProductActivity sale = openSale();
        GridView grid = scanImei(sale, imei);
        // More than one product must be listed before the taps, so the given positions exist in
        // the grid.
        waitFor(() -> grid.getAdapter().getCount() > 1);
        tap(grid, positions);
        return sale;
    }

    protected static void tap(GridView grid, int... positions) {
        for (int p : positions) {
            // Each tap passes the position as the id too; tapping a selected product again
            // deselects it, as the sale tests show.
            grid.performItemClick(null, p, p);
        }
    }

    protected static void choosePayType(SecurityProductActivity sale, int position) {
        // The pay types are the rows of the dialog the save button opens, picked by position.
        sale.findViewById(R.id.bt_security_product_save).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
    }

    protected static void click(Dialog dialog, String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any text containing the label, ignoring case, and the first
        // hit is clicked; with no hit, get(0) throws.
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    protected static Dialog waitForDialog(int viewId) {
        // The latest dialog must be showing and must hold the view, so an earlier dialog still on
        // record does not end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    protected static ButtonDialog waitForButtonDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ButtonDialog && ShadowDialog.getLatestDialog().isShowing());
        return (ButtonDialog) ShadowDialog.getLatestDialog();
    }
}
