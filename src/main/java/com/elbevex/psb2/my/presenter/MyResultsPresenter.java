/*
 * Fetches results for one sales id through MyResultsApi, passes them to the ResultsListener and
 * shows errors as toasts.
 */
package com.elbevex.psb2.my.presenter;

import android.content.Context;

import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.bean.MyResultsBean;
import com.elbevex.psb2.my.agent.MyResultsApi;
import com.elbevex.psb2.my.callback.ResultsListener;
import com.elbevex.psb2.my.view.ResultsView;

public class MyResultsPresenter extends ToastHelper implements ResultsView {

	private Context context;
	private ResultsListener view;
	private MyResultsApi model;
	
	public MyResultsPresenter(Context context, ResultsListener view) {
		this.context = context;
		this.view = view;
		model = new MyResultsApi();
	}

	@Override
	public void showResults(MyResultsBean object) {
		// With null data the view is never called for that response and no message appears.
		if (object.getData() != null) {
			view.onResultsLoaded(object);
		}
	}

	@Override
	public void showError(String err) {
		showToast(context, err);
		
	}
	
	public void requestResults(String token, String salesId, String url) {
		// Results come back to showResults or showError, since this presenter is the callback.
		model.getMyResults(context, token, salesId, url, this);
		
	}
	

}
