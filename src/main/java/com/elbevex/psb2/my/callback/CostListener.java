/*
 * Four view callbacks: whether a code was sent, the loaded total with its bean, a prompt for a
 * phone code, and finishing.
 */
package com.elbevex.psb2.my.callback;

import com.elbevex.psb2.bean.CostReturnBean;

/**
 * Implemented by CostReturnActivity, called by CostReturnPresenter.
 */
public interface CostListener {
    void setCodeSent(boolean sent);

    void onCostLoaded(String total, CostReturnBean bean);

    void requestPhoneCode();

    void onFinish();
}
