// Stand-in for OkHttpUtils of the okhttputils library (com.zhy.http.okhttp), which no registry serves.
// A small replacement written from the app's calls: get() and post() start a request builder.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class OkHttpUtils {

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
