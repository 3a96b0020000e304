/*
 * Nested holders mirror the login reply: DataBean holds token, the version and payment values, the
 * user and the channel list; UserBean holds the user fields and ChannelBean one channel entry.
 * Every leaf value is a String, including status and is_boss, so any comparison is against text.
 * Only getters exist, so nothing here changes a parsed reply.
 */
package com.elbevex.psb2.bean;

import java.util.List;

/**
 * Login reply; only data is read: {code, msg, data:{token, user:{...}, channel:[{...}], device_base_version, pay_type}}.
 */
public class LoginBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;
        private UserBean user;
        /**
         * A list, as the reply can carry more than one channel entry.
         */
        private List<ChannelBean> channel;
        /**
         * Text, the same type as the version text in DeviceVersion.data.
         */
        private String device_base_version;
        private String pay_type;

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }

        public List<ChannelBean> getChannel() {
            return channel;
        }

        public String getDevice_base_version() {
            return device_base_version;
        }

        public String getPay_type() {
            return pay_type;
        }

        public static class UserBean {

            private String sales_id;
            private String sales_code;
            private String sales_name;
            private String sales_mobile;
            private String status;
            private String sales_picture;
            /**
             * A string, not a boolean; its values are whatever the server sends.
             */
            private String is_boss;

            public String getSales_id() {
                return sales_id;
            }

            public String getSales_code() {
                return sales_code;
            }

            public String getSales_name() {
                return sales_name;
            }

            public String getSales_mobile() {
                return sales_mobile;
            }

            public String getStatus() {
                return status;
            }

            public String getSales_picture() {
                return sales_picture;
            }

            public String getIs_boss() {
                return is_boss;
            }
        }

        public static class ChannelBean {

            private String channel_name;
            private String channel_id;
            /**
             * Text like the other channel fields; nothing here limits its values.
             */
            private String channel_type;

            public String getChannel_name() {
                return channel_name;
            }

            public String getChannel_id() {
                return channel_id;
            }

            public String getChannel_type() {
                return channel_type;
            }
        }
    }
}
