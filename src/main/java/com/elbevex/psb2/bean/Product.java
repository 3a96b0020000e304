/*
 * One DataBean type serves both the parsed list and products built in code through the
 * three-argument constructor, and toString turns one into the text an order stores. Only getters
 * exist, so a product does not change once made.
 */
package com.elbevex.psb2.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Product list reply: {code, msg, data:[{products_sale_id, products_sale_name, products_shop_price}]}.
 */
public class Product {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable because the selected list travels in an Intent bundle.
     */
    public static class DataBean implements Serializable {

        private String products_sale_id;
        private String products_sale_name;
        private String products_shop_price;

        public DataBean() {
        }

        public DataBean(String products_sale_id, String products_sale_name, String products_shop_price) {
            this.products_sale_id = products_sale_id;
            this.products_sale_name = products_sale_name;
            this.products_shop_price = products_shop_price;
        }

        public String getProducts_sale_id() {
            return products_sale_id;
        }

        public String getProducts_sale_name() {
            return products_sale_name;
        }

        public String getProducts_shop_price() {
            return products_shop_price;
        }

        /** One product of an order's products text: "sale_id,sale_name,price;". */
        @Override
        public String toString() {
            // Fields are joined as they are, with no escaping, and a null field prints as null; id
            // 7, name Case, price 19.9 gives "7,Case,19.9;".
            return products_sale_id + "," + products_sale_name + "," + products_shop_price + ";";
        }
    }
}
