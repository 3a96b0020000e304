package com.elbevex.psb2.my.view;

/**
 * Replies of AgentRebateApi, implemented by WeChatReturnPresenter: the same replies as MainView's.
 */
public interface HomeView extends MainView {
}
