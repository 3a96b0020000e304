package com.elbevex.psb2.my.view;

import com.elbevex.psb2.bean.MyAccountBean;

/**
 * Replies of MyAccountApi, implemented by MyAccountPresenter.
 */
public interface AccountView {
    void showAccount(MyAccountBean bean);

    void showError(String msg);
}
