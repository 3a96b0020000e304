/*
 * Routes permission results for DeviceSelectActivity by request code. Code 100 goes to
 * onCallPermissionGranted or onCallPermissionDenied, and any other code is ignored.
 * needShowRationale returns false for every code, and rationale has an empty body.
 */
package com.elbevex.psb2.order;

import com.zhy.m.permission.PermissionProxy;

public class DeviceSelectActivity$$PermissionProxy implements PermissionProxy<DeviceSelectActivity> {

    @Override
    public void grant(DeviceSelectActivity target, int requestCode) {
        switch (requestCode) {
            case 100:
                target.onCallPermissionGranted();
                break;
        }

    }

    @Override
    public void denied(DeviceSelectActivity target, int requestCode) {
        switch (requestCode) {
            case 100:
                target.onCallPermissionDenied();
                break;
        }

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

    @Override
    public void rationale(DeviceSelectActivity target, int requestCode) {
    }
}
