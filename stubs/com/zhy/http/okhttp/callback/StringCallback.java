// Stand-in for StringCallback of the okhttputils library (com.zhy.http.okhttp).
// A small replacement written from the app's calls: hands the response body over as text.
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
