package com.elbevex.psb2.my.view;

import com.elbevex.psb2.bean.AliReturnMoneyBean;
import com.elbevex.psb2.bean.IsBindOpendidBean;

/**
 * Replies of RebateApi, implemented by AliReturnPresenter.
 */
public interface MainView {
    void showLoading();

    void hideLoading();

    void showFailure(String reason);

    void showBindStatus(IsBindOpendidBean bean);

    void showMessage(String msg);

    void showAliReturnMoney(AliReturnMoneyBean bean);

    void showError(String msg);

    void showEmpty();

    void showNotice(String msg);
}
