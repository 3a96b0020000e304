package com.elbevex.psb2.my.view;

import com.elbevex.psb2.bean.MyResultsBean;

/**
 * Replies of MyResultsApi, implemented by MyResultsPresenter.
 */
public interface ResultsView {
    void showResults(MyResultsBean bean);

    void showError(String msg);
}
