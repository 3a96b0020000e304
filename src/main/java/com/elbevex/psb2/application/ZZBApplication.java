/*
 * Keeps the app object in a static field set in onCreate, so getInstance and getContext both
 * return that same object, or null before onCreate has run.
 */
package com.elbevex.psb2.application;

import android.app.Application;
import android.content.Context;

public class ZZBApplication extends Application {

    private static ZZBApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static ZZBApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
