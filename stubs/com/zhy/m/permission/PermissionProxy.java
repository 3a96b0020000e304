// Stand-in for PermissionProxy of the MPermissions library (com.zhy.m.permission).
// A small replacement written from the app's calls: the interface the checked-in X$$PermissionProxy classes implement.
package com.zhy.m.permission;

public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
