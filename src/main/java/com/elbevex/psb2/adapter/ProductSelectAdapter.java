/*
 * Lists selectable products, showing each sale name and a price line. The price line starts with
 * the money string resource followed by the shop price, and it is hidden when the product's sale
 * id is "0". Rows are recycled through a holder kept in the view tag. setProducts only swaps the
 * list, so notifyDataSetChanged must follow.
 */
package com.elbevex.psb2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbevex.psb2.R;
import com.elbevex.psb2.bean.Product;

import java.util.List;

public class ProductSelectAdapter extends BaseAdapter {

    private List<Product.DataBean> products;
    private Context context;
    private LayoutInflater inflater;

    public ProductSelectAdapter(Context context, List<Product.DataBean> products) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.products = products;
    }

    public void setProducts(List<Product.DataBean> products) {
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductSelectViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_product_select, null);
            holder = new ProductSelectViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_select_product_name);
            holder.priceView = convertView.findViewById(R.id.tv_product_price);
            convertView.setTag(holder);
        } else {
            holder = (ProductSelectViewHolder) convertView.getTag();
        }
        holder.nameView.setText(products.get(position).getProducts_sale_name());
        // A sale id of "0" hides the price
        if (products.get(position).getProducts_sale_id().equals("0")) {
            holder.priceView.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because a recycled row may still be GONE from an
            // earlier product.
            holder.priceView.setVisibility(View.VISIBLE);
        }
        // The text is filled even when hidden, so a shop price of 25 reads as the money string
        // followed by 25 once the view is shown.
        holder.priceView.setText(context.getString(R.string.money) + products.get(position).getProducts_shop_price());

        return convertView;
    }

    class ProductSelectViewHolder {
        private TextView nameView;
        private TextView priceView;
    }
}
