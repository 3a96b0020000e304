package com.elbevex.psb2.my.callback;

import com.elbevex.psb2.bean.MyResultsBean;

/**
 * Implemented by MyResultsActivity; MyResultsPresenter hands it the loaded results.
 */
public interface ResultsListener {
    void onResultsLoaded(MyResultsBean bean);
}
