/*
 * Nine reply callbacks: an authorization hint, a phone code sent or failed with a reason, openid
 * binding, messages, the loaded cost, errors, withdrawal sent and notices. It matches MainView
 * except for showCost.
 */
package com.elbevex.psb2.my.view;

import com.elbevex.psb2.bean.CostReturnBean;
import com.elbevex.psb2.bean.IsBindOpendidBean;

/**
 * Replies of CostRebateApi, implemented by CostReturnPresenter.
 */
public interface CostView {
    void showAuthorizationHint();

    void onCodeSent();

    void onCodeFailed(String reason);

    void onOpenIdBound(IsBindOpendidBean bean);

    void showMessage(String msg);

    void showCost(CostReturnBean bean);

    void showError(String msg);

    void onWithdrawalSent();

    void showNotice(String msg);
}
