/*
 * Posts a password change form to the given URL via ApiRequest and routes the parsed UpdatePwdBean
 * by code: 0 goes to onSuccess, any other code to onFailure.
 */
package com.elbevex.psb2.setting.api;

import android.content.Context;

import com.elbevex.psb2.base.MessageHelper;
import com.elbevex.psb2.bean.UpdatePwdBean;
import com.elbevex.psb2.setting.callback.UpdatePwdCallback;
import com.elbevex.psb2.util.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwdApi extends MessageHelper {
	public UpdatePwdApi() {
	}

	public void submitPassword(final Context context, String old_password, String new_password, String repeat_password,
	                           String token, String sales_id, String apiUrl, final UpdatePwdCallback callback) {
		// The form carries token, sales_id, old_password and new_password; UpdatePwdPresenter
		// validates the passwords before calling this.
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		map.put("old_password", old_password);
		map.put("new_password", new_password);
		map.put("sales_id", sales_id);
		
		new ApiRequest<UpdatePwdBean>(context, UpdatePwdBean.class, map, apiUrl, loadingDialog) {
			@Override
			protected void onSuccess(UpdatePwdBean response) {
				if (response.getCode() == 0) {
					callback.onSuccess(response);
				} else{
					callback.onFailure(response);
				}
			}
		};
	}
	
}
