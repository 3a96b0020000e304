package com.elbevex.psb2.bean;

import java.io.Serializable;

/**
 * Card check reply: {code, msg, data:{card_number, card_type, card_id}}.
 */
public class ShiCard {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable because the card travels in an Intent bundle.
     */
    public static class DataBean implements Serializable {

        private String card_number;
        private String card_type;
        private String card_id;

        public String getCard_number() {
            return card_number;
        }

        public String getCard_type() {
            return card_type;
        }

        public String getCard_id() {
            return card_id;
        }
    }
}
