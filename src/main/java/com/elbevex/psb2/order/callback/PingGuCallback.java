/*
 * Delivers a PingGuBean result, and separately a GuJIaBean together with a string array named
 * dollars.
 */
package com.elbevex.psb2.order.callback;

import com.elbevex.psb2.bean.GuJIaBean;
import com.elbevex.psb2.bean.PingGuBean;

public interface PingGuCallback {
    void onPingGuResult(PingGuBean data);

    void onGuJiaLoaded(GuJIaBean data, String[] dollars);
}
