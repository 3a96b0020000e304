package com.elbevex.psb2.my.callback;

import com.elbevex.psb2.bean.MyAccountBean;

/**
 * Implemented by MyAccountActivity; MyAccountPresenter hands it the loaded account.
 */
public interface AccountListener {
    void onAccountLoaded(MyAccountBean bean);
}
