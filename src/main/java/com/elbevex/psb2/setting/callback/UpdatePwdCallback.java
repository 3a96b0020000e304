/*
 * Receives the parsed password-change reply, split by its result code.
 */
package com.elbevex.psb2.setting.callback;

import com.elbevex.psb2.bean.UpdatePwdBean;

public interface UpdatePwdCallback {
	public void onSuccess(UpdatePwdBean response);
	public void onFailure(UpdatePwdBean response);
}
