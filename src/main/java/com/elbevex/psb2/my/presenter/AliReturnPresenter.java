/*
 * Turns rebate screen requests and their results into UI updates. requestBalance, checkBindOpenId
 * and sendPhoneCode forward to RebateApi, which reports back through the MainView callbacks here.
 * Those callbacks either show a toast or call the StatusListener. A successful bind check asks the
 * view to request a phone code, and a code send sets the view's code-sent flag to true, or to
 * false when it fails. applyWithdrawal validates its input locally, then forwards the withdrawal
 * to RebateApi, whose success toast is followed by view.onFinish.
 */
package com.elbevex.psb2.my.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.bean.AliReturnMoneyBean;
import com.elbevex.psb2.bean.IsBindOpendidBean;
import com.elbevex.psb2.my.agent.RebateApi;
import com.elbevex.psb2.my.callback.StatusListener;
import com.elbevex.psb2.my.view.MainView;
import com.elbevex.psb2.view.ButtonDialog;
import com.elbevex.psb2.view.LoadingDialog;

/**
 * Presenter for the Alipay rebate screen. It hands itself to RebateApi as the callback, so request
 * results come back through the MainView methods below.
 */
public class AliReturnPresenter extends ToastHelper implements MainView{

	/**
	 * Used for every toast, dialog, string lookup and activity start in this presenter.
	 */
	private Context context;
	/**
	 * Receives the balance, phone-code and finish updates produced by the callbacks below.
	 */
	private StatusListener view;
	/**
	 * Every request passes this presenter as its callback, so RebateApi's results arrive at the
	 * overridden methods.
	 */
	private RebateApi model;
	
	public AliReturnPresenter(Context context, StatusListener view) {
		this.context = context;
		this.view = view;
		model = new RebateApi();
	}

	@Override
	public void showAuthorizationHint() {
		// 提示微信授权，确认后打开微信，打开失败时打开微信官网
		final ButtonDialog dialog = new ButtonDialog(context);
		dialog.setTitle(R.string.hint);
		String text = context.getString(R.string.authorization_wx);
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(Color.parseColor("#eeeeee"));
		// The background and text color spans cover characters 20 to 31 of the string resource, so
		// that text must be at least 32 characters long or setSpan throws.
		builder.setSpan(backgroundColorSpan, 20, 32, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
		builder.setSpan(foregroundColorSpan, 20, 32, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		dialog.setMessage(builder);
		dialog.setFirstButton(context.getString(R.string.confirm), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					PackageManager packageManager = context.getPackageManager();
					Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
					// Any exception thrown while launching the app is caught and replaced by
					// opening the website with an ACTION_VIEW intent.
					context.startActivity(intent);
	    	 		} catch (Exception e) {
	    	 			e.printStackTrace();
	    	 			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
	    	 					.parse("http://weixin.qq.com/"));
	    	 			context.startActivity(intent);
	    	 		}
				dialog.dismiss();
			}
		});
	}

	@Override
	public void showAliReturnMoney(AliReturnMoneyBean object) {
		// The literal text "null", no value and an empty value all show "0.00" with the flag
		// false. Any other value must parse as a number, and only amounts above zero set the flag
		// true.
		if ("null".equals(object.getData()) || TextUtils.isEmpty(object.getData())) {
			view.showBalance(false, "0.00");
		} else {
			// An unparseable value such as "abc" throws NumberFormatException out of this
			// callback, since nothing here catches it.
			if (Double.parseDouble(object.getData()) >0) {
				view.showBalance(true, object.getData());
			} else {
				// Zero or negative amounts are passed on as received, so "0" shows "0" rather than
				// "0.00".
				view.showBalance(false, object.getData());
			}
		}
		
	}
	
	@Override
	public void onOpenIdBound(IsBindOpendidBean object) {
		// The bean's contents are not read; any bound result just prompts the view to request a
		// phone code.
		view.requestPhoneCode();
	}

	@Override
	public void showError(String err) {
		showToast(context, err);
		
	}

	public void sendPhoneCode(String phone, String url, LoadingDialog dialog) {
		// The loading dialog is not touched here; it is handed straight to RebateApi.
		model.sendPhoneCode(context, phone, url, dialog, this);
	}

	public void checkBindOpenId(String token, String salesId, String url) {
		model.checkBindOpenId(context, token, salesId, url, this);
	}
	
	public void requestBalance(String token, String salesId, String rebateType, String url) {
		model.getAliRebate(context, token, salesId, rebateType, url, this);
	}

	@Override
	public void onCodeSent() {
		showToast(context, "短信验证码已发送");
		// The flag set to true here is reset to false by onCodeFailed.
		view.setCodeSent(true);
	}

	@Override
	public void showMessage(String msg) {
		showToast(context, msg);
		
	}

	@Override
	public void onWithdrawalSent() {
		showToast(context, "已发送提现申请,请查看微信零钱");
		view.onFinish();
	}

	@Override
	public void onCodeFailed(String reason) {
		showToast(context, reason);
		view.setCodeSent(false);
	}

	@Override
	public void showNotice(String msg) {
		showToast(context, msg);
	}

	/**
	 * Checks run in this order: amount present, code present, amount a number, amount within
	 * balance, amount at least 1, code requested. With balance 10, rebate "10" passes and "0.5"
	 * is refused. The request goes out only when every check passes.
	 */
	public void applyWithdrawal(double balance ,String rebate, String verify, boolean isVerify,String token, String mobile, String type, String url) {
		if (!TextUtils.isEmpty(rebate) && rebate.length() != 0) {
			if (!TextUtils.isEmpty(verify) && verify.length() != 0) {
				double money;
				try {
					money = Double.parseDouble(rebate);
				} catch (NumberFormatException e) {
					showToast(context, "对不起，请输入正确的提现金额");
					return;
				}
					if (balance < money ) {
						showToast(context, "对不起，提现金额不能大于您的余额");
					} else if (money <1){
						Toast.makeText(context, "对不起，提现金额不能小于1元", Toast.LENGTH_SHORT).show();
					} else if(!isVerify){
						showToast(context, "请先获取验证码");
					} else {
						// The amount is sent as the text the user entered, not as the parsed
						// double, so "10.0" goes out as "10.0".
						model.withdraw(context, rebate, verify, token, mobile, type, url, this);
					}
			} else {
				showToast(context, "对不起，请填写验证码");
			}
		} else {
			showToast(context, "对不起，金额不能为空");
		}
	}
	
}
