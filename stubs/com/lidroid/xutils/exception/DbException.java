// Stand-in for DbException of xUtils 2 (com.lidroid.xutils.exception), the local database library, which no
// registry serves. A small replacement written from the app's calls: the checked error every database call throws.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
