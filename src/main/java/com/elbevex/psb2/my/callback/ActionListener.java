package com.elbevex.psb2.my.callback;

/**
 * Implemented by WeChatReturnActivity, called by WeChatReturnPresenter.
 */
public interface ActionListener {
    void setCodeSent(boolean sent);

    void showBalance(boolean loadSuccess, String message);

    void onFinish();

    void requestPhoneCode();
}
