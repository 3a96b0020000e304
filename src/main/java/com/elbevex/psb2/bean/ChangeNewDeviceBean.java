package com.elbevex.psb2.bean;

import java.util.List;

/**
 * Info types of the /api/Product/ service. Like PingGuBean, its names are PascalCase; erron and
 * msg are read by the caller straight from the JSON.
 */
public class ChangeNewDeviceBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<InfoTypoeDetailListBean> InfoTypoeDetailList;

        public List<InfoTypoeDetailListBean> getInfoTypoeDetailList() {
            return InfoTypoeDetailList;
        }

        public static class InfoTypoeDetailListBean {

            private String InfoTypeName;
            /**
             * An int, as DeviceListActivity reads the "infoTypeID" extra with getInt.
             */
            private int InfoTypeID;

            public String getInfoTypeName() {
                return InfoTypeName;
            }

            public int getInfoTypeID() {
                return InfoTypeID;
            }
        }
    }
}
