/*
 * Drives the monthly cost rebate screen with the same request-and-callback pattern as
 * AliReturnPresenter, using CostRebateApi and a CostListener. showCost sums each entry's
 * total_money and hands the view a two-decimal string along with the original bean.
 * applyWithdrawal withdraws by selected months rather than by a typed amount. It checks the code,
 * the month list and the code-sent flag, then trims the month list and forwards it, passing money
 * through as given.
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

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.bean.CostReturnBean;
import com.elbevex.psb2.bean.IsBindOpendidBean;
import com.elbevex.psb2.my.agent.CostRebateApi;
import com.elbevex.psb2.my.callback.CostListener;
import com.elbevex.psb2.my.view.CostView;
import com.elbevex.psb2.util.NumberUtils;
import com.elbevex.psb2.view.ButtonDialog;

import java.text.DecimalFormat;

public class CostReturnPresenter extends ToastHelper implements CostView{

	private Context context;
	private CostListener view;
	private CostRebateApi model;
	
	public CostReturnPresenter(Context context, CostListener view) {
		this.context = context;
		this.view = view;
		// Each presenter builds its own CostRebateApi, and the requests below pass this presenter
		// as the callback.
		model = new CostRebateApi();
	}

	@Override
	public void showAuthorizationHint() {
		// 提示微信授权，确认后打开微信，打开失败时打开微信官网
		final ButtonDialog dialog = new ButtonDialog(context);
		dialog.setTitle(R.string.hint);
		String text = context.getString(R.string.authorization_wx);
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(Color.parseColor("#eeeeee"));
		// Both spans cover characters 20 to 31 of the resource string, which therefore needs at
		// least 32 characters.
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
	public void showCost(CostReturnBean bean) {
		// Starts at 0.0, so an empty list yields "0.00".
		double cost = 0.0;
		for (int i = 0 ; i < bean.getData().size(); i++) {
			// Each total_money must parse as a number; an unparseable entry throws
			// NumberFormatException and no total reaches the view.
			double money = Double.parseDouble(bean.getData().get(i).getTotal_money());
			cost = NumberUtils.add(cost, money);
		}
		// The pattern keeps at least one integer digit and exactly two decimals: 7 becomes "7.00"
		// and 0.5 becomes "0.50".
		DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        // format 返回的是字符串，如"23.38"
		view.onCostLoaded(decimalFormat.format(cost), bean);
		
	}

	@Override
	public void onOpenIdBound(IsBindOpendidBean bean) {
		// Any bind result, whatever the bean holds, only asks the view to request a phone code.
		view.requestPhoneCode();
	}
	
	@Override
	public void showError(String err) {
		showToast(context, err);
		
	}


	public void sendPhoneCode(String phone, String url) {
		model.sendPhoneCode(context, phone, url, this);
		
	}

	public void checkBindOpenId(String token, String salesId, String url) {
		model.checkBindOpenId(context, token, salesId, url, this);
	}

	public void requestBalance(String token, String salesId, String rebateType, String url) {
		model.getCostRebate(context, token, salesId, rebateType, url, this);
	}
	

	@Override
	public void onCodeSent() {
		showToast(context, "短信验证码已发送");
		// onCodeFailed sets the same flag back to false.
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
	 * Checks run in this order: code present, month list present, code requested. Each failure
	 * shows one toast and stops.
	 */
	public void applyWithdrawal(boolean isVerify, String verify, String money, String month, String mobile, String token, String type, String url) {
			if (!TextUtils.isEmpty(verify) && verify.length() != 0) {
				if (!TextUtils.isEmpty(month) && month.length() != 0) {
					if(!isVerify){
						showToast(context, "请先获取验证码");
					} else {
						// 去掉月份列表末尾的分隔符
						month = month.substring(0, month.length()- 1);
						// After trimming, "1,2," goes out as "1,2"; money is forwarded as given,
						// with no check in this method.
						model.withdraw(context, verify, money, month, mobile, token, type, url, this);
					}
				} else {
					showToast(context, "您还没选择要提现的月份");
				}
			} else {
				showToast(context, "对不起，请先填写验证码");
			}
	}
}
