package com.elbevex.psb2.my.callback;

/**
 * Implemented by AliReturnActivity, called by AliReturnPresenter.
 */
public interface StatusListener {
    void setTranslucentStatus(boolean isBind);

    void setLoadingWithMessage(boolean success, String content);

    void initSwipeBack();

    void onFinish();
}
