/*
 * Withdrawal screen for a single balance: it shows the balance fetched through AliReturnPresenter
 * and submits a typed amount with an SMS code. initViews creates the presenter, passing this
 * activity as both context and StatusListener, then requests the balance. showBalance,
 * requestPhoneCode, setCodeSent and onFinish are the listener methods the presenter is given. The
 * code button starts a binding check and a countdown. The submit button passes the stored balance,
 * both inputs and the codeSent flag to the presenter, then resets the inputs and the flag.
 */
package com.elbevex.psb2.my;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.my.callback.StatusListener;
import com.elbevex.psb2.my.presenter.AliReturnPresenter;
import com.elbevex.psb2.util.CodeCountDownTimer;

/**
 * 阿里体现
 */
public class AliReturnActivity extends BaseActivity implements View.OnClickListener ,StatusListener{
    @Bind(R.id.iv_goback)
    ImageView ivGoback;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_wechat_all_money)
    TextView tvWechatAllMoney;
    @Bind(R.id.textView4)
    TextView textView4;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.bt_get_authCode)
    Button btGetAuthCode;
    @Bind(R.id.et_return_money)
    EditText etReturnMoney;
    @Bind(R.id.bt_return_money)
    Button btReturnMoney;
    private AliReturnPresenter presenter;
    /**
     * Balance last reported by showBalance. It is 0 after a failed load and is passed to
     * applyWithdrawal along with the typed amount.
     */
    private double zfbAllMoney=0.00;
    /**
     * Set by setCodeSent and cleared after every withdrawal attempt, so each attempt
     * needs a fresh value.
     */
    private boolean codeSent=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ali_return;
    }

    @Override
    protected void initViews() {
        tvTitleName.setText(R.string.ali_tx);
        presenter=new AliReturnPresenter(this,this);
        // The same "1" is passed to applyWithdrawal on submit; the token and channel come from
        // helper.
        presenter.requestBalance(helper.getToken(),helper.getChannelId(),"1","https://api.backend.example/channelb/select_total_money");
    }

    @Override
    protected void initData() {
        ivGoback.setOnClickListener(this);
        btGetAuthCode.setOnClickListener(this);
        btReturnMoney.setOnClickListener(this);
    }

    @Override
    public void setCodeSent(boolean sent) {
        codeSent=sent;
    }

    @Override
    public void showBalance(boolean success, String content) {
        if(success){
            tvWechatAllMoney.setText("￥"+content);
            zfbAllMoney=Double.parseDouble(content);
            btReturnMoney.setEnabled(true);
            btReturnMoney.setBackgroundColor(Color.parseColor("#ff4842"));
        }else{
            tvWechatAllMoney.setText("￥"+content);
            zfbAllMoney=0;
            btReturnMoney.setEnabled(false);
            btReturnMoney.setBackgroundColor(Color.parseColor("#d3d3d3"));
        }
    }

    @Override
    public void requestPhoneCode() {
        // Uses the mobile number from helper and hands loadingDialog, inherited from the base
        // class, to the presenter.
        presenter.sendPhoneCode(helper.getMobile(),"https://api.backend.example/sms/return_money_send_sms",loadingDialog);
    }

    @Override
    public void onFinish() {
        this.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goback:
                this.finish();
                break;
            case R.id.bt_get_authCode:
                presenter.checkBindOpenId(helper.getToken(),helper.getChannelId(),"https://api.backend.example/channelb/user_is_bind_openid");
                // Starts as soon as the check request is issued, without waiting for its outcome;
                // it runs on btGetAuthCode over 60000 ms in 1000 ms steps.
                new CodeCountDownTimer(this, 60000, 1000, btGetAuthCode).start();
                break;
            case R.id.bt_return_money:
                presenter.applyWithdrawal(zfbAllMoney,etReturnMoney.getText().toString(),etCode.getText().toString(),codeSent,helper.getToken(),helper.getMobile(),"1","https://api.backend.example/channelb/channel_return_money");
                // Both inputs were already read into the call's arguments, so clearing them here
                // does not change the request just made.
                etCode.setText("");
                etReturnMoney.setText("");
                codeSent=false;
                break;
        }
    }
}
