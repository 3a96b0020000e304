package com.elbevex.psb2.my.callback;

/**
 * Implemented by AliReturnActivity, called by AliReturnPresenter.
 */
public interface StatusListener {
    void setCodeSent(boolean sent);

    void showBalance(boolean success, String content);

    void requestPhoneCode();

    void onFinish();
}
