// Stand-in for ViewHolder of the RecyclerView adapter library (com.zhy.adapter.recyclerview.base).
// A small replacement written from the app's calls: getView by id. The work is done by the
// obfuscated name com.zhy.a.a.a.c, which this class only forwards to, so one holder serves both names.
package com.zhy.adapter.recyclerview.base;

import android.view.View;

import com.zhy.a.a.a.c;

public class ViewHolder extends c {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int viewId) {
        return a(viewId);
    }
}
