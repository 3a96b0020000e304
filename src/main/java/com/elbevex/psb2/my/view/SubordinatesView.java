package com.elbevex.psb2.my.view;

import com.elbevex.psb2.bean.MySubordinatesBean;

/**
 * Replies of SubordinatesApi, implemented by MySubordinatesPresenter.
 */
public interface SubordinatesView {
    void showSubordinates(MySubordinatesBean bean);

    void showError(String msg);
}
