// Stand-in for the RecyclerView adapter library's ViewHolder under its obfuscated name (com.zhy.a.a.a.c).
// A small replacement written from the app's calls: a(id) finds a row view (getView), a() is the row
// itself (getConvertView), a(id, text) sets a TextView's text (setText).
// com.zhy.adapter.recyclerview.base.ViewHolder extends this class.
package com.zhy.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class c extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public c(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V a(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public View a() {
        return itemView;
    }

    public c a(int viewId, String text) {
        TextView tv = a(viewId);
        tv.setText(text);
        return this;
    }
}
