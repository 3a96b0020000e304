package com.elbevex.psb2.order.view;

import com.elbevex.psb2.bean.PingGuBean;

import java.util.List;

/**
 * Receives option and price data and answers whether a chosen option is valid.
 */
public interface PingGuView {
    void onOptionsLoaded(List<PingGuBean.DataBean.ProductOpentionBean> optionBeb);

    void onCheckedChanged(boolean b, int option, int checkId, int max);

    void onPingGuLoaded(PingGuBean pingGuBean);

    void onPriceRangeChanged(int currentRange, int minRange, int maxRange);

    boolean isOptionValid(int option, int checkId);
}
