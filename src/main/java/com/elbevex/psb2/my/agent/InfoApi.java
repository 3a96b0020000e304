/*
 * Requests the information bean with an empty parameter map and hands every parsed response to
 * InfoView.showInfo.
 */
package com.elbevex.psb2.my.agent;

import android.content.Context;

import com.elbevex.psb2.base.MessageHelper;
import com.elbevex.psb2.bean.InfoMationBean;
import com.elbevex.psb2.my.view.InfoView;
import com.elbevex.psb2.util.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class InfoApi extends MessageHelper {

    public void getInfoMation(final Context context, String url, final InfoView view) {
        Map<String, String> params = new HashMap<>();
        new ApiRequest<InfoMationBean>(context, InfoMationBean.class, params,url,loadingDialog) {
            @Override
            protected void onSuccess(InfoMationBean bean) {
                // There is no code check here, so a bean with a nonzero code is still shown,
                // unlike every other onSuccess in these files.
                view.showInfo(bean);
            }
        };
    }
}
