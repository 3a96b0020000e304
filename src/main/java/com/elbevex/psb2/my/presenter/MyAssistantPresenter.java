/*
 * Loads the assistant list for a channel through AssistantApi and opens a results screen for a
 * chosen sales id.
 */
package com.elbevex.psb2.my.presenter;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.bean.MyAssistantBean;
import com.elbevex.psb2.my.MyResultsActivity;
import com.elbevex.psb2.my.agent.AssistantApi;
import com.elbevex.psb2.my.callback.AssistantListener;
import com.elbevex.psb2.my.view.AssistantView;

public class MyAssistantPresenter extends ToastHelper implements AssistantView {
	
	private Context context;
	private AssistantListener view;
	private AssistantApi model;
	
	public MyAssistantPresenter(Context context, AssistantListener view) {
		this.context = context;
		this.view = view;
		model = new AssistantApi();
	}

	@Override
	public void showAssistant(MyAssistantBean object) {
		// A null or empty list is ignored with no message, so the view is only called with at
		// least one entry.
		if (object.getData() != null
				&& object.getData().size() > 0) {
			view.onAssistantLoaded(object);
		}
	}

	@Override
	public void showError(String err) {
		Toast.makeText(context, err, Toast.LENGTH_SHORT).show();
		
	}

	
	 public void openResults(String sales_id, Class<MyResultsActivity> resultsClass) {
	 	Intent intent = new Intent(context, resultsClass);
	 	// The id travels under the extra key "sales_id"; the opened activity must read that same
	 	// key.
	 	intent.putExtra("sales_id", sales_id);
	 	context.startActivity(intent);
	}

	public void requestAssistants(String token, String channelId, String url) {
		// This presenter is the callback, so results return to showAssistant or showError.
		model.getMyAssistant(context, token, channelId, url, this);
		
	}

}
