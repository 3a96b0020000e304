/*
 * Routes permission results for CCSActivity by request code. Code 100, the code CCSActivity uses
 * for its phone call request, calls the host's granted or denied method, and any other code is
 * ignored. No rationale is asked for, and the rationale hook does nothing.
 */
package com.elbevex.psb2.setting;

import com.zhy.m.permission.PermissionProxy;

public class CCSActivity$$PermissionProxy implements PermissionProxy<CCSActivity> {

    @Override
    public void grant(CCSActivity host, int requestCode) {
        switch (requestCode)
        {

            case 100:
                host.onCallPermissionGranted();
                break ;

        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }


    @Override
    public void rationale(CCSActivity host, int requestCode) {
    }


    @Override
    public void denied(CCSActivity host, int requestCode) {
        switch (requestCode)
        {

            case 100:
                host.onCallPermissionDenied();
                break ;

        }
    }
}
