/*
 * Nine reply callbacks: an authorization hint, a phone code sent or failed with a reason, openid
 * binding, messages, the loaded AliReturnMoneyBean, errors, withdrawal sent and notices. HomeView
 * inherits every one of them.
 */
package com.elbevex.psb2.my.view;

import com.elbevex.psb2.bean.AliReturnMoneyBean;
import com.elbevex.psb2.bean.IsBindOpendidBean;

/**
 * Replies of RebateApi, implemented by AliReturnPresenter.
 */
public interface MainView {
    void showAuthorizationHint();

    void onCodeSent();

    void onCodeFailed(String reason);

    void onOpenIdBound(IsBindOpendidBean bean);

    void showMessage(String msg);

    void showAliReturnMoney(AliReturnMoneyBean bean);

    void showError(String msg);

    void onWithdrawalSent();

    void showNotice(String msg);
}
