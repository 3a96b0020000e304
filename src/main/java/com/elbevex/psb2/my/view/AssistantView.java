package com.elbevex.psb2.my.view;

import com.elbevex.psb2.bean.MyAssistantBean;

/**
 * Replies of AssistantApi, implemented by MyAssistantPresenter.
 */
public interface AssistantView {
    void showAssistant(MyAssistantBean bean);

    void showError(String msg);
}
