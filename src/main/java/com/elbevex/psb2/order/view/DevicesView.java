/*
 * Receives loaded Devices entries together with an Android Message passed alongside them.
 */
package com.elbevex.psb2.order.view;

import android.os.Message;

import com.elbevex.psb2.bean.Devices;

import java.util.List;

public interface DevicesView {
    void onDevicesLoaded(List<Devices.DataBean> list, Message msg);
}
