/*
 * Loads the info record for the profile screen and starts the account, results, subordinates and
 * info pages. requestInfo forwards to InfoApi, and showInfo hands the bean to the InfoListener
 * without checks. openInfoPage opens the bean's url in a web view.
 */
package com.elbevex.psb2.my.presenter;

import android.content.Context;
import android.content.Intent;

import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.bean.InfoMationBean;
import com.elbevex.psb2.my.MyAccountActivity;
import com.elbevex.psb2.my.MyResultsActivity;
import com.elbevex.psb2.my.MySubordinatesActivity;
import com.elbevex.psb2.my.agent.InfoApi;
import com.elbevex.psb2.my.callback.InfoListener;
import com.elbevex.psb2.my.view.InfoView;
import com.elbevex.psb2.setting.WebViewActivity;

public class MyPresenter extends ToastHelper implements InfoView {

	private Context context;
	private InfoListener view;
	private InfoApi model;

	public MyPresenter(Context context, InfoListener view) {
		this.context = context;
		this.view = view;
		model = new InfoApi();
	}

	public void requestInfo(String url) {
		model.getInfoMation(context, url, this);
	}

	@Override
	public void showInfo(InfoMationBean object) {
		// Unlike openInfoPage, this forwards the bean even when its data is null.
		view.onInfoLoaded(object);
	}

	public void openAccountPage() {
		Intent intent = new Intent(context, MyAccountActivity.class);
		context.startActivity(intent);
	}

	public void openResultsPage() {
		Intent intent = new Intent(context, MyResultsActivity.class);
		context.startActivity(intent);
	}

	public void openSubordinatesPage() {
		Intent intent = new Intent(context, MySubordinatesActivity.class);
		context.startActivity(intent);
	}

	public void openInfoPage(InfoMationBean object) {
		// With null data nothing opens; otherwise the web page gets the title "资讯" and the bean's
		// url under the keys "webview_title" and "webview_url".
		if (object.getData() != null) {
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("webview_title", "资讯");
			intent.putExtra("webview_url", object.getData().getUrl());
			context.startActivity(intent);
		}
	}

}
