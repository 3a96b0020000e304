/*
 * Plain holder with only getters, whose field names follow the reply's snake_case keys; msg,
 * though present in the reply, has no field here.
 */
package com.elbevex.psb2.bean;

import java.util.List;

/**
 * Promotion list reply: {code, msg, data:[{activity_photo_url, activity_target_url}]}.
 */
public class BannerBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String activity_photo_url;
        private String activity_target_url;

        public String getActivity_photo_url() {
            return activity_photo_url;
        }

        public String getActivity_target_url() {
            return activity_target_url;
        }
    }
}
