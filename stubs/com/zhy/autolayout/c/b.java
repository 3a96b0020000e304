// Stand-in for the AutoLayout library's size helper under its obfuscated name (com.zhy.autolayout.c.b,
// AutoUtils), which no registry serves. A small replacement written from the app's calls.
// The real a(View) rescales a row's sizes from a design screen size declared in the manifest to the
// device's screen. This app's layouts are written in dp, which Android already scales, so the row
// is left as it is.
package com.zhy.autolayout.c;

import android.view.View;

public class b {

    public static void a(View view) {
    }
}
