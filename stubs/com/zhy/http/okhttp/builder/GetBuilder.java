// Stand-in for GetBuilder of the okhttputils library (com.zhy.http.okhttp).
// A small replacement written from the app's calls: a GET of the url.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        return new RequestCall(newRequest().get().build());
    }
}
