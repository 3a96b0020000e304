/*
 * Sends a feedback form to the given URL through ApiRequest and routes the parsed reply by its
 * code: code 0 goes to FeedBackCallback.onSuccess, any other code to onFailure.
 */
package com.elbevex.psb2.setting.api;

import android.content.Context;

import com.elbevex.psb2.base.MessageHelper;
import com.elbevex.psb2.bean.FeedBackBean;
import com.elbevex.psb2.setting.callback.FeedBackCallback;
import com.elbevex.psb2.util.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class FeedBackApi extends MessageHelper {
	public FeedBackApi() {
	}

	public void submitFeedback(final Context context, String content, String token, String sales_id, String mobile,
	                           String apiUrl, final FeedBackCallback callback) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		map.put("sales_id", sales_id);
		map.put("mobile", mobile);
		map.put("content", content);
		
		// The request is built from the form map, the target URL and the loadingDialog inherited
		// from MessageHelper; only the parsed reply reaches onSuccess here.
		new ApiRequest<FeedBackBean>(context, FeedBackBean.class, map, apiUrl, loadingDialog) {
			@Override
			protected void onSuccess(FeedBackBean response) {
				if (response.getCode() == 0) {
					callback.onSuccess(response);
				} else{
					callback.onFailure(response);
				}
			}
		};
	}
	
}
