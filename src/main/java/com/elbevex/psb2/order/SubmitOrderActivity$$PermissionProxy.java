/*
 * Dispatches permission results to SubmitOrderActivity by request code. Code 100 calls
 * onCameraPermissionGranted when granted and onCameraPermissionDenied when denied, and any other
 * code is ignored. needShowRationale returns false for every code, and rationale does nothing.
 */
package com.elbevex.psb2.order;

import com.zhy.m.permission.PermissionProxy;

public class SubmitOrderActivity$$PermissionProxy implements PermissionProxy<SubmitOrderActivity> {

    @Override
    public void rationale(SubmitOrderActivity target, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

    @Override
    public void grant(SubmitOrderActivity target, int requestCode) {
        switch(requestCode) {
            case 100: target.onCameraPermissionGranted();break;
            default: break;
        }
    }

    @Override
    public void denied(SubmitOrderActivity target, int requestCode) {
        switch(requestCode) {
            case 100: target.onCameraPermissionDenied();break;
            default: break;
        }
    }
}
