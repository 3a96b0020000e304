/*
 * Fetches the caller's assistant record for a channel and routes it to an AssistantView: code 0
 * passes the whole bean to showAssistant, and any other code passes the server message to
 * showError.
 */
package com.elbevex.psb2.my.agent;

import android.content.Context;

import com.elbevex.psb2.base.MessageHelper;
import com.elbevex.psb2.bean.MyAssistantBean;
import com.elbevex.psb2.my.view.AssistantView;
import com.elbevex.psb2.util.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class AssistantApi extends MessageHelper {

    public void getMyAssistant(final Context context, String token , String channel_id,
                               String url, final AssistantView view) {
        Map<String, String> params = new HashMap<>();
        params.put("token",token);
        params.put("channel_id",channel_id);
        // The request is only constructed, using the shared inherited loadingDialog; nothing is
        // returned, so the outcome arrives only through the view callbacks.
        new ApiRequest<MyAssistantBean>(context, MyAssistantBean.class, params,url,loadingDialog) {
            @Override
            protected void onSuccess(MyAssistantBean bean) {
                if (bean.getCode() == 0) {
                    view.showAssistant(bean);
                } else {
                    view.showError(bean.getMsg());
                }
            }
        };
    }

}
