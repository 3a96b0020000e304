package com.elbevex.psb2.main.view;

/**
 * Tab selection and device-library sync of the main screen.
 */
public interface PageStateView {

    void hideOtherTabHighlights(int selectedTabId);

    void showOrderTab();

    void showMyTab();

    void showSettingTab();

    void syncDevices();

}
