package com.elbevex.psb2.bean;

/**
 * APK version reply: {code, data:{downloadUrl, versionCode}}; versionCode arrives as text.
 */
public class AppVersion {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String downloadUrl;
        private String versionCode;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getVersionCode() {
            return versionCode;
        }
    }
}
