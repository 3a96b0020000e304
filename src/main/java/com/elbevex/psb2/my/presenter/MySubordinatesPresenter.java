/*
 * Fetches the subordinates list through SubordinatesApi, forwards non-empty results to the
 * SubordinatesListener and opens the assistant screen for a chosen channel.
 */
package com.elbevex.psb2.my.presenter;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.bean.MySubordinatesBean;
import com.elbevex.psb2.my.MyAssistantActivity;
import com.elbevex.psb2.my.agent.SubordinatesApi;
import com.elbevex.psb2.my.callback.SubordinatesListener;
import com.elbevex.psb2.my.view.SubordinatesView;

public class MySubordinatesPresenter extends ToastHelper implements SubordinatesView{

	private Context context;
	private SubordinatesListener view;
	private SubordinatesApi model;
	
	public MySubordinatesPresenter(Context context, SubordinatesListener view) {
		this.context = context;
		this.view = view;
		model = new SubordinatesApi();
	}

	@Override
	public void showSubordinates(MySubordinatesBean object) {
		// Null or empty lists are dropped without any message to the user.
		if (object.getData() != null
				&& object.getData().size() > 0) {
			view.onSubordinatesLoaded(object);
		}
	}

	@Override
	public void showError(String err) {
		// Shows the toast directly instead of using ToastHelper's showToast.
		Toast.makeText(context, err, Toast.LENGTH_SHORT).show();
		
	}

	public void requestSubordinates(String token, String salesId, String url) {
		// Passes this presenter as the callback.
		model.getMySubordinates(context, token, salesId, url, this);
		
	}
	
	 public void openAssistantPage(String channel_id, Class<MyAssistantActivity> assistantClass) {
		 	Intent intent = new Intent(context, assistantClass);
		 	// The channel id is passed under the extra key "channel_id", which the opened activity
		 	// must read by the same name.
		 	intent.putExtra("channel_id", channel_id);
		 	context.startActivity(intent);
	 }


}
