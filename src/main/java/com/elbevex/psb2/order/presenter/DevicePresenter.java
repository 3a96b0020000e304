/*
 * Backs the device picker. loadDevices reads one brand's device rows from the local xUtils
 * database and passes them to DevicesView. showCallDialog shows a confirm dialog that places a
 * phone call. Both run on the caller's thread and use the Context given at construction.
 */
package com.elbevex.psb2.order.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.bean.Devices;
import com.elbevex.psb2.order.api.QueryRequest;
import com.elbevex.psb2.order.view.DevicesView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class DevicePresenter extends ToastHelper {
    private Context context;
    private DevicesView view;
    private QueryRequest model;

    public DevicePresenter(Context context, DevicesView view) {
        this.context = context;
        this.view = view;
        model = new QueryRequest();
    }

    public void showCallDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("拨打电话？");
        builder.setMessage("400-000-0000");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // ACTION_CALL dials immediately instead of opening the dialer, and on Android it
                // needs the CALL_PHONE permission; without that permission startActivity throws a
                // SecurityException.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                context.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void loadDevices(DbUtils mDbManager, String brand_id, List<Devices.DataBean> deviceList) {
        List<Devices.DataBean> devicesResult = null;
        try {
            // Only rows whose brand_id column equals the given id come back; on a DbException an
            // empty list is used so the view is still notified.
            devicesResult = mDbManager.findAll(Selector.from(Devices.DataBean.class).where("brand_id", "=", brand_id));
        } catch (DbException e) {
            devicesResult = new ArrayList<>();
            e.printStackTrace();
        }
        if (devicesResult != null) {
            Message msg = new Message();
            // what is set to 1, the same value BrandPresenter sends with its brand list.
            msg.what = 1;
            view.onDevicesLoaded(devicesResult, msg);
        }
    }
}
