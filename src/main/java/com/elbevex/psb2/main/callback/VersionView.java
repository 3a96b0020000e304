/*
 * Single-method callback that delivers a device version result to its implementer.
 */
package com.elbevex.psb2.main.callback;

import com.elbevex.psb2.bean.DeviceVersion;

public interface VersionView {

    void onVersionResult(DeviceVersion deviceVersion);

}
