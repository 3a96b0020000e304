package com.elbevex.psb2.my.view;

import com.elbevex.psb2.bean.InfoMationBean;

/**
 * Reply of InfoApi, implemented by MyPresenter.
 */
public interface InfoView {
    void showInfo(InfoMationBean bean);
}
