/*
 * Receives the parsed feedback reply, split into success and failure by code.
 */
package com.elbevex.psb2.setting.callback;

import com.elbevex.psb2.bean.FeedBackBean;

public interface FeedBackCallback {
	public void onSuccess(FeedBackBean response);
	public void onFailure(FeedBackBean response);
}
