/*
 * Fetches the results for one sales_id with the user's token; code 0 hands the MyResultsBean to
 * ResultsView.showResults, and any other code hands the server message to showError.
 */
package com.elbevex.psb2.my.agent;

import android.content.Context;

import com.elbevex.psb2.base.MessageHelper;
import com.elbevex.psb2.bean.MyResultsBean;
import com.elbevex.psb2.my.view.ResultsView;
import com.elbevex.psb2.util.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class MyResultsApi extends MessageHelper {

    public void getMyResults(final Context context, String token , String sales_id,
                             String url, final ResultsView view) {
        Map<String, String> params = new HashMap<>();
        params.put("token",token);
        params.put("sales_id",sales_id);
        // The request shares the loadingDialog inherited from MessageHelper and returns nothing to
        // the caller of getMyResults.
        new ApiRequest<MyResultsBean>(context, MyResultsBean.class, params,url,loadingDialog) {
            @Override
            protected void onSuccess(MyResultsBean bean) {
                if (bean.getCode() == 0) {
                    view.showResults(bean);
                } else {
                    view.showError(bean.getMsg());
                }
            }
        };
    }
}
