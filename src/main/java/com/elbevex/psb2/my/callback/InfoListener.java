package com.elbevex.psb2.my.callback;

import com.elbevex.psb2.bean.InfoMationBean;

/**
 * Implemented by MyFragment; MyPresenter hands it the loaded info.
 */
public interface InfoListener {
    void onInfoLoaded(InfoMationBean bean);
}
