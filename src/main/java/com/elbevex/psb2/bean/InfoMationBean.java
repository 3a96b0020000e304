package com.elbevex.psb2.bean;

/**
 * Reply of index/web_info: data.url is the page the information entry opens.
 */
public class InfoMationBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
