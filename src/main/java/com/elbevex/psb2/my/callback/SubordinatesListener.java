package com.elbevex.psb2.my.callback;

import com.elbevex.psb2.bean.MySubordinatesBean;

/**
 * Implemented by MySubordinatesActivity; MySubordinatesPresenter hands it the loaded stores.
 */
public interface SubordinatesListener {
    void onSubordinatesLoaded(MySubordinatesBean bean);
}
