/*
 * Drives a resend-code countdown on a TextView. Each tick disables the view and shows the
 * remaining whole seconds with the first two characters in red. onFinish re-enables the view with
 * white resend text.
 */
package com.elbevex.psb2.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 用于倒记时控制
 * 
 */
public class CodeCountDownTimer extends CountDownTimer {

    private Activity activity;

    private TextView textView;
    
    private String textColor;

    public CodeCountDownTimer(Activity activity, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.textView = textView;
        textColor ="#FFFFFF";
    }

    @SuppressLint("NewApi")
    @Override
    public void onFinish() {
        textView.setText("重新获取验证码");
        textView.setTextColor(Color.parseColor(textColor));
        textView.setClickable(true);
    }

    @SuppressLint("NewApi")
    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division truncates, so 59,800 ms left shows 59.
        textView.setText((millisUntilFinished / 1000) + "秒后可重新发送");
        Spannable span = new SpannableString(textView.getText().toString()); // 获取文本的内容
        // Only characters 0 to 2 are colored, so with a one-digit count the red covers the digit
        // and the character after it.
        span.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置位置
                                                                                                    // 0-2
        textView.setText(span);
    }

}
