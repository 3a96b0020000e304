/*
 * Connects permission results to SecurityProductActivity. Request code 100 goes to its camera
 * granted or denied method, and any other code is ignored. needShowRationale returns false for
 * every code, so rationale is never needed.
 */
package com.elbevex.psb2.order;

import com.zhy.m.permission.PermissionProxy;

public class SecurityProductActivity$$PermissionProxy implements PermissionProxy<SecurityProductActivity> {

  @Override public boolean needShowRationale(int requestCode){
    return false ;
  }

  @Override public void rationale(SecurityProductActivity target, int requestCode){
    // There is no @NeedPermission method. 
  }

  @Override public void grant(SecurityProductActivity target, int requestCode){
    switch (requestCode) {
      case 100:
        target.onCameraPermissionGranted();
        break;

      default:
        break;
    }
  }

  @Override public void denied(SecurityProductActivity target, int requestCode){
    switch (requestCode) {
      case 100:
        target.onCameraPermissionDenied();
        break;

      default:
        break;
    }
  }
}
