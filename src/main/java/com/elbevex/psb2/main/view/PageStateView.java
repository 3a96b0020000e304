package com.elbevex.psb2.main.view;

/**
 * Loading and empty indicators are shown and hidden in separate calls.
 */
public interface PageStateView {

    void showState(int state);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void hideEmpty();

}
