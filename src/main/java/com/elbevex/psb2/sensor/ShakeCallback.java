/*
 * Declares a single no-argument onShake callback for implementers to receive.
 */
package com.elbevex.psb2.sensor;

public interface ShakeCallback {
    void onShake();
}
