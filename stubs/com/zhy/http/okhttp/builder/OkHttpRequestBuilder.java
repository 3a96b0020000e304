// Stand-in for OkHttpRequestBuilder of the okhttputils library (com.zhy.http.okhttp).
// A small replacement written from the app's calls: url and tag, shared by the GET and POST builders.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.HttpUrl;
import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public abstract RequestCall build();

    /** Starts the request for the url, sent where {@link #target} says. */
    protected Request.Builder newRequest() {
        return new Request.Builder().url(target(url)).tag(tag);
    }

    /**
     * Where a request for the url goes. When the system property psb2.api.base is set (for example
     * http://127.0.0.1:8080), to that scheme, host and port, keeping the url's own path and query;
     * otherwise to the url as written.
     */
    public static HttpUrl target(String url) {
        HttpUrl target = HttpUrl.get(url);
        String base = System.getProperty("psb2.api.base");
        if (base != null) {
            HttpUrl server = HttpUrl.get(base);
            target = target.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
        }
        return target;
    }
}
