/*
 * Lists device beans by name in a single text view per row. The inflater is built once from the
 * context, rows are recycled through a holder kept in the view tag, and setDevices swaps the list
 * without notifying the view, so notifyDataSetChanged must follow.
 */
package com.elbevex.psb2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elbevex.psb2.R;
import com.elbevex.psb2.bean.Devices;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter {

    private List<Devices.DataBean> devices;
    private LayoutInflater inflater;

    public DeviceListAdapter(List<Devices.DataBean> devices, Context context) {
        this.devices = devices;
        inflater = LayoutInflater.from(context);
    }

    public void setDevices(List<Devices.DataBean> devices) {
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_device_list, null);
            holder = new DeviceViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (DeviceViewHolder) convertView.getTag();
        }
        // Text is set on every call, reused rows included, so a recycled row never keeps an
        // earlier device's name.
        holder.nameView.setText(devices.get(position).getDevice_name());
        return convertView;
    }

    class DeviceViewHolder {
        TextView nameView;
    }
}
