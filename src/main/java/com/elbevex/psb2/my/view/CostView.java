package com.elbevex.psb2.my.view;

import com.elbevex.psb2.bean.CostReturnBean;
import com.elbevex.psb2.bean.IsBindOpendidBean;

/**
 * Replies of CostRebateApi, implemented by CostReturnPresenter.
 */
public interface CostView {
    void showLoading();

    void hideLoading();

    void showFailure(String reason);

    void showBindStatus(IsBindOpendidBean bean);

    void showMessage(String msg);

    void showCost(CostReturnBean bean);

    void showError(String msg);

    void showEmpty();

    void showNotice(String msg);
}
