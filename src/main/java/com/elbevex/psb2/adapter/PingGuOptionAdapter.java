/*
 * Shows option groups in an expandable list, where each group is either optional multiple choice
 * (isCheckAll 2) or a required single choice. Whether a child is checked is read from the
 * PingGuView listener each time a row is bound, and every change is reported back to it through
 * onCheckedChanged with 1 for checked and 0 for unchecked. A row tap toggles the box or makes it
 * the group's only selection, then hands the whole option list to onOptionsLoaded. getGroupCount
 * also expands every group as a side effect.
 */
package com.elbevex.psb2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elbevex.psb2.R;
import com.elbevex.psb2.bean.PingGuBean;
import com.elbevex.psb2.order.view.PingGuView;

import java.util.List;

public class PingGuOptionAdapter extends BaseExpandableListAdapter {

    private List<PingGuBean.DataBean.ProductOpentionBean> options;
    private Context context;
    private ExpandableListView listView;
    private PingGuView listener;

    public PingGuOptionAdapter(List<PingGuBean.DataBean.ProductOpentionBean> options, Context context, ExpandableListView listView, PingGuView listener) {
        this.options = options;
        this.context = context;
        this.listView = listView;
        this.listener = listener;
    }

    public void setOptions(List<PingGuBean.DataBean.ProductOpentionBean> options) {
        this.options = options;
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        // Returns the group's whole child list, not the single child at childPosition.
        return options.get(groupPosition).getChildOpentions();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pinggu_item, null);
        }
        TextView tv = convertView.findViewById(R.id.tv_child_name);
        final CheckBox checkBox = convertView.findViewById(R.id.check_box);

        tv.setText(options.get(groupPosition).getChildOpentions().get(childPosition).getOpentionName());
        // The box takes no taps itself, so every tap goes to the row's click listener set below.
        checkBox.setClickable(false);
        // The listener is replaced before the state is restored, so a setChecked that changes a
        // recycled box reports this row's positions, not the ones it was last bound to.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    listener.onCheckedChanged(isChecked, groupPosition, childPosition, 1);
                } else {
                    listener.onCheckedChanged(isChecked, groupPosition, childPosition, 0);
                }
            }
        });

        // PingGuView holds the selection state; the box and the text background are rebuilt from
        // it on every bind.
        if (listener.isOptionChecked(groupPosition, childPosition)) {
            checkBox.setChecked(true);
            tv.setBackgroundResource(R.drawable.text_bg3);
        } else {
            checkBox.setChecked(false);
            tv.setBackgroundResource(R.drawable.text_bg4);
        }
        if (checkBox.isChecked()) {
            tv.setBackgroundResource(R.drawable.text_bg3);
        } else {
            tv.setBackgroundResource(R.drawable.text_bg4);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Value 2 is the multiple choice case, matching the header label that getGroupView
                // picks for the same value.
                if (options.get(groupPosition).getIsCheckAll() == 2) {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }
                    // setChecked above has already reported the change through the box listener,
                    // so only the refreshed list is passed on here.
                    listener.onOptionsLoaded(options);
                } else {
                    // Every child in the group is reported with 0 before the tapped one is
                    // checked, so only one stays selected. The tapped one is reported with 1 as
                    // well, since setChecked reports nothing for a box that was already checked.
                    for (int i = 0; i < options.get(groupPosition).getChildOpentions().size(); i++) {
                        listener.clearOption(groupPosition, i, 0);
                    }
                    checkBox.setChecked(true);
                    listener.onCheckedChanged(true, groupPosition, childPosition, 1);
                    listener.onOptionsLoaded(options);
                }
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if the group's child list is null.
        return options.get(groupPosition).getChildOpentions().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return options.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Calls expandGroup for every group each time the list asks for the count, which keeps all
        // groups open without user action.
        for (int i = 0; i < options.size(); i++) {
            listView.expandGroup(i);
        }
        return options.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new header view is inflated on each call and convertView is never reused.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_parent, null);
        TextView tv = inflate.findViewById(R.id.pingguxiangmu);
        if (options.get(groupPosition).getIsCheckAll() == 2) {
            tv.setText(options.get(groupPosition).getFatherOpentionName() + " (可多选可不选)");
        } else {
            tv.setText(options.get(groupPosition).getFatherOpentionName() + " (必选单选)");
        }
        return inflate;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are the group and child positions, which stay stable only while the option list
        // keeps its order.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
