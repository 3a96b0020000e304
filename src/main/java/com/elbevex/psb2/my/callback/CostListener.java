package com.elbevex.psb2.my.callback;

import com.elbevex.psb2.bean.CostReturnBean;

/**
 * Implemented by CostReturnActivity, called by CostReturnPresenter.
 */
public interface CostListener {
    void setTranslucentStatus(boolean isBind);

    void onCostLoaded(String status, CostReturnBean bean);

    void initSwipeBack();

    void onFinish();
}
