// Stand-in for Callback of the okhttputils library (com.zhy.http.okhttp).
// A small replacement written from the app's calls: the body is turned into T off the main thread,
// then onResponse or onError runs on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
