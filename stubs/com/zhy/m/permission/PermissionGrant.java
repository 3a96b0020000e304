// Stand-in for @PermissionGrant of the MPermissions library (com.zhy.m.permission).
// A small replacement written from the app's calls: marks the method the X$$PermissionProxy calls for a request code.
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface PermissionGrant {
    int value();
}
