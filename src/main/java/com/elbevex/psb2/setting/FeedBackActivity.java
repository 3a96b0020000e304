/*
 * Collects free-text feedback and hands it to FeedBackPresenter along with the token, sales id and
 * sales mobile held by the base activity's helper. The activity acts as the presenter's
 * FeedBackView and closes itself when onFeedbackSent is called, just as it does on the back arrow.
 */
package com.elbevex.psb2.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.setting.presenter.FeedBackPresenter;
import com.elbevex.psb2.setting.view.FeedBackView;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener,FeedBackView {

    @Bind(R.id.iv_goback)
    ImageView ivGoback;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.et_feedback)
    EditText etFeedback;
    @Bind(R.id.bt_submit_feedback)
    Button btSubmitFeedback;


    private FeedBackPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initViews() {
        tvTitleName.setText(R.string.feedback);
        // The presenter is created here and used by the submit click, so it must exist before that
        // listener can fire; this activity is passed in both arguments.
        presenter = new FeedBackPresenter(this,this);
    }

    @Override
    protected void initData() {
        ivGoback.setOnClickListener(this);
        btSubmitFeedback.setOnClickListener(this);
    }

    @Override
    public void onFeedbackSent() {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_goback:
                finish();
                break;
            case R.id.bt_submit_feedback:
                // The text is sent as typed, with no trim or empty check here, so an empty field
                // still goes to the presenter.
                String feedbackContent = etFeedback.getText().toString();
                presenter.submitFeedback(feedbackContent,helper.getToken(),helper.getSalesId(),helper.getSalesMobile(), "https://api.appvendor.example/index/add_opinion");
                break;
        }
    }


}
