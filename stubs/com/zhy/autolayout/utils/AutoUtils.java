// Stand-in for AutoUtils of the AutoLayout library (com.zhy.autolayout.utils), which no registry serves.
// A small replacement written from the app's calls.
// The real autoSize(View) rescales a row's sizes from a design screen size declared in the manifest to the
// device's screen. This app's layouts are written in dp, which Android already scales, so the row
// is left as it is.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    public static void autoSize(View view) {
    }
}
