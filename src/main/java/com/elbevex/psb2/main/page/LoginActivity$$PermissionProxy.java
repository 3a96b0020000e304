/*
 * Routes permission outcomes for request code 100 to the login screen: a grant calls
 * onStorageGranted, a denial calls onStorageDenied, and any other code is ignored.
 * needShowRationale returns false for every code, so no rationale is ever shown.
 */
package com.elbevex.psb2.main.page;

import com.zhy.m.permission.PermissionProxy;

public class LoginActivity$$PermissionProxy implements PermissionProxy<LoginActivity> {
  @Override public void grant(LoginActivity target,int requestCode) {
     switch (requestCode) {
        case 100:
        target.onStorageGranted();
        break;
        default:break;
     }
  }

  @Override public void denied(LoginActivity target,int requestCode) {
     switch (requestCode) {
        case 100:
        target.onStorageDenied();
        break;
        default:break;
     }
  }

  @Override public boolean needShowRationale(int requestCode) {
     switch (requestCode) {
        case 100:
        // no rationale
        default:return false;
     }
  }

  @Override public void rationale(LoginActivity target,int requestCode) {
     switch (requestCode) {
        case 100:
        // do nothing
        break;
        default:break;
     }
  }
}
