/*
 * Loads the account screen and offers a choice of three rebate screens. requestAccountData
 * forwards to MyAccountApi with this presenter as the callback. showAccount passes the result to
 * the AccountListener only when its data is present. showReturnChoice builds a dialog whose three
 * messages each start one activity.
 */
package com.elbevex.psb2.my.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.bean.MyAccountBean;
import com.elbevex.psb2.my.AliReturnActivity;
import com.elbevex.psb2.my.CostReturnActivity;
import com.elbevex.psb2.my.WeChatReturnActivity;
import com.elbevex.psb2.my.agent.MyAccountApi;
import com.elbevex.psb2.my.callback.AccountListener;
import com.elbevex.psb2.my.view.AccountView;
import com.elbevex.psb2.view.MultiMessageDialog;

public class MyAccountPresenter extends ToastHelper implements AccountView {

	private Context context;
	private AccountListener view;
	/**
	 * Created per presenter; requestAccountData hands it this presenter as the callback.
	 */
	private MyAccountApi model;
	
	public MyAccountPresenter(Context context, AccountListener view) {
		this.context = context;
		this.view = view;
		model = new MyAccountApi();
	}
	
	/**
	 * The first message opens aliClass, the second weChatClass and the third costClass, and each
	 * then closes the dialog. The button only closes it.
	 */
	public void showReturnChoice(String alertTitle, String btn, String msg1, String msg2, String msg3, final Class<AliReturnActivity> aliClass, final Class<WeChatReturnActivity> weChatClass, final Class<CostReturnActivity> costClass) {
		
		// The listeners close over this final dialog so each click can dismiss it.
		final MultiMessageDialog dialog = new MultiMessageDialog(context);
		dialog.setTitle(alertTitle);

		dialog.setButton(btn,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});
		
		dialog.setMessage1(msg1, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, aliClass);
				// The activity is started before dismissing, so the dialog stays open if
				// startActivity throws.
				context.startActivity(intent);
				dialog.dismiss();

			}
		});
		dialog.setMessage2(msg2, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, weChatClass);
				context.startActivity(intent);
				dialog.dismiss();

			}
		});
		dialog.setMessage3(msg3, v -> {
			context.startActivity(new Intent(context, costClass));
			dialog.dismiss();
		});
	}

	@Override
	public void showAccount(MyAccountBean object) {
		// Null data is dropped silently: the view is not called and no message is shown.
		if (object.getData() != null) {
			view.onAccountLoaded(object);
		}
	}

	@Override
	public void showError(String err) {
		// Shows a short toast directly rather than through ToastHelper.
		Toast.makeText(context, err, Toast.LENGTH_SHORT).show();
		
	}

	public void requestAccountData(String token, String channelId, String url) {
		model.getMyAccount(context, token, channelId, url, this);
	}

}
