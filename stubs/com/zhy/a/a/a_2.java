// Stand-in for the RecyclerView adapter library's CommonAdapter under its obfuscated name (com.zhy.a.a.a_2).
// A small replacement written from the app's calls: it only forwards to com.zhy.adapter.recyclerview.CommonAdapter.
// a(holder, itemView) is onViewHolderCreated; a(holder, item, position) is convert.
package com.zhy.a.a;

import android.content.Context;
import android.view.View;

import com.zhy.a.a.a.c;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class a_2<T> extends CommonAdapter<T> {

    public a_2(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        a(holder, itemView);
    }

    public void a(c holder, View itemView) {
    }

    @Override
    protected void convert(ViewHolder holder, T t, int position) {
        a(holder, t, position);
    }

    protected abstract void a(c holder, T t, int position);
}
