/*
 * Checks the feedback text, hands it to FeedBackApi with itself as the callback, and shows the
 * server's msg as a toast for both outcomes.
 */
package com.elbevex.psb2.setting.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.bean.FeedBackBean;
import com.elbevex.psb2.setting.api.FeedBackApi;
import com.elbevex.psb2.setting.callback.FeedBackCallback;
import com.elbevex.psb2.setting.view.FeedBackView;

public class FeedBackPresenter extends ToastHelper implements FeedBackCallback {

    private Context context;
    private FeedBackApi request;
    private FeedBackView view;

    public FeedBackPresenter(Context context, FeedBackView view) {
        this.context = context;
        this.view = view;
        request = new FeedBackApi();
    }

    @Override
    public void onSuccess(FeedBackBean response) {
        showToast(context, response.getMsg().toString());
        // onFeedbackSent is called only after success, never on failure.
        view.onFeedbackSent();
    }

    /**
     * TextUtils.isEmpty is true for null and "", so blank input only gets a toast and no request
     * is sent; whitespace-only text still passes.
     */
    public void submitFeedback(String content, String token, String salesId, String mobile, String apiUrl) {
        if (TextUtils.isEmpty(content)) {
            showToast(context, "您还没有输入反馈内容");
        } else {
            request.submitFeedback(context, content, token, salesId, mobile, apiUrl, this);
        }
    }

    @Override
    public void onFailure(FeedBackBean response) {
        // Failure only shows the message and leaves the view untouched.
        showToast(context, response.getMsg().toString());
    }
}
