package com.elbevex.psb2.order.view;

import com.elbevex.psb2.bean.PingGuBean;

import java.util.List;

/**
 * Receives option and price data and answers whether an option is checked.
 */
public interface PingGuView {
    void onOptionsLoaded(List<PingGuBean.DataBean.ProductOpentionBean> optionBeb);

    void onCheckedChanged(boolean isChecked, int groupPosition, int childPosition, int type);

    void onPingGuLoaded(PingGuBean pingGuBean);

    void clearOption(int groupPosition, int childPosition, int type);

    boolean isOptionChecked(int groupPosition, int childPosition);
}
