package com.elbevex.psb2.my.callback;

/**
 * Implemented by WeChatReturnActivity, called by WeChatReturnPresenter.
 */
public interface ActionListener {
    void setTranslucentStatus(boolean verified);

    void setLoadingWithMessage(boolean loadSuccess, String message);

    void onRetry();

    void onComplete();
}
