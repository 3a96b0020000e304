/*
 * Shows products as grid cards and adds a blank placeholder card after the last product, or shows
 * a single placeholder when there are none. A parallel list of IsCheck flags, read at the same
 * index as products, picks the red card with white text over the plain card with black text.
 * setData replaces both lists together, so the two must stay equal in length.
 */
package com.elbevex.psb2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbevex.psb2.R;
import com.elbevex.psb2.bean.IsCheck;
import com.elbevex.psb2.bean.Product;

import java.util.List;

public class ProductGridAdapter extends BaseAdapter {

    private List<Product.DataBean> products;
    private LayoutInflater inflater;
    private List<IsCheck> checks;

    public ProductGridAdapter(Context context, List<Product.DataBean> products, List<IsCheck> checks) {
        inflater = LayoutInflater.from(context);
        this.products = products;
        this.checks = checks;
    }

    public void setData(List<Product.DataBean> products, List<IsCheck> checks) {
        this.products = products;
        this.checks = checks;
    }

    @Override
    public int getCount() {
        // For 3 products this gives 4 cells, with position 3 as the placeholder; an empty list
        // gives 1.
        return products.size() == 0 ? 1 : products.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // At the placeholder position this reads past the end of the product list and throws.
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductGridViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_product, null);
            holder = new ProductGridViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_product_name);
            convertView.setTag(holder);
        } else {
            holder = (ProductGridViewHolder) convertView.getTag();
        }
        // With no products the placeholder clears the text a reused view may still carry.
        if (products.size() == 0) {
            holder.nameView.setText("");
            holder.nameView.setBackgroundResource(R.mipmap.shiticard);
        } else if (position < products.size()) {
            holder.nameView.setText(products.get(position).getProducts_sale_name());
            // checks must have an entry for each product index; position 2 reads the third flag.
            if (checks.get(position).getType()) {
                holder.nameView.setBackgroundResource(R.mipmap.product_bg_red);
                holder.nameView.setTextColor(Color.WHITE);
            } else {
                holder.nameView.setBackgroundResource(R.mipmap.product_bg);
                holder.nameView.setTextColor(Color.BLACK);
            }
        } else {
            // This is the trailing placeholder cell at position products.size().
            holder.nameView.setText("");
            holder.nameView.setBackgroundResource(R.mipmap.shiticard);
        }
        return convertView;
    }

    class ProductGridViewHolder {
        private TextView nameView;
    }
}
