/*
 * Binds brand beans to a grid where each cell shows the brand name and a logo fetched through the
 * shared ImageLoader singleton. A view holder kept in each view's tag lets recycled cells skip the
 * findViewById lookups. setBrands only swaps the list reference, so the grid shows the new data
 * only after the caller calls notifyDataSetChanged.
 */
package com.elbevex.psb2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevex.psb2.R;
import com.elbevex.psb2.bean.BrandDB;
import com.elbevex.psb2.util.ImageLoader;

import java.util.List;

public class BrandGridAdapter extends BaseAdapter {

    private List<BrandDB.DataBean> brands;
    private Context context;

    public BrandGridAdapter(Context context, List<BrandDB.DataBean> brands) {
        this.context = context;
        this.brands = brands;
    }

    public void setBrands(List<BrandDB.DataBean> brands) {
        this.brands = brands;
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandGridViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
            holder = new BrandGridViewHolder();
            holder.nameView = convertView.findViewById(R.id.text);
            holder.logoView = convertView.findViewById(R.id.image);
            // Storing the holder in the tag is what lets the else branch reuse the child view
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (BrandGridViewHolder) convertView.getTag();
        }
        holder.nameView.setText(brands.get(position).getBrand_name());
        // The image URL is the fixed base path with the bean's logo field appended, so a logo
        // value of "a.png" is requested as that base followed by "a.png".
        ImageLoader.getInstance().displayImage(context, "http://img.app.example/brand/" + brands.get(position).getBrand_logo(), holder.logoView);
        return convertView;
    }

    class BrandGridViewHolder {
        public TextView nameView;
        public ImageView logoView;
    }
}
