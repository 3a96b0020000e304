package com.elbevex.psb2.my.callback;

import com.elbevex.psb2.bean.MyAssistantBean;

/**
 * Implemented by MyAssistantActivity; MyAssistantPresenter hands it the loaded salespeople.
 */
public interface AssistantListener {
    void onAssistantLoaded(MyAssistantBean bean);
}
