/*
 * Runs the withdrawal screen: it shows a balance, has a verification code sent, and submits a
 * withdrawal through WeChatReturnPresenter. initViews asks for the balance, which comes back
 * through showBalance and enables or disables the withdrawal button. The code button asks the
 * presenter about the account's binding and starts a countdown on the button. requestPhoneCode and
 * setCodeSent are ActionListener callbacks that send the SMS and record the result. The withdrawal
 * button passes the balance, amount, code and that flag to the presenter, then resets the inputs.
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
import com.elbevex.psb2.my.callback.ActionListener;
import com.elbevex.psb2.my.presenter.WeChatReturnPresenter;
import com.elbevex.psb2.util.CodeCountDownTimer;

/**
 * @ClassName: WeChatReturnActivity
 * @Description: 微信返现
 */
public class WeChatReturnActivity extends BaseActivity implements View.OnClickListener, ActionListener {
    @Bind(R.id.iv_goback)
    ImageView ivGoback;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_wechat_all_money)
    TextView tvWechatAllMoney;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.bt_get_authCode)
    Button btGetAuthCode;
    @Bind(R.id.et_return_money)
    EditText etReturnMoney;
    @Bind(R.id.bt_return_money)
    Button btReturnMoney;
    private WeChatReturnPresenter presenter;
    /**
     * Holds the last balance parsed in showBalance, or 0 after a failed load; it is passed along
     * with every withdrawal request.
     */
    private double totalMoney = 0;
    /**
     * Set through setCodeSent and cleared after every withdrawal tap, so each withdrawal
     * needs a new check.
     */
    private boolean verified = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_we_chat_return;
    }

    @Override
    protected void initViews() {
        tvTitleName.setText(R.string.wx_tx);
        presenter = new WeChatReturnPresenter(this, this);
        presenter.requestBalance(helper.getToken(), helper.getSalesId(), "2", "http://api.sales.example/channelb/select_total_money");
    }

    @Override
    protected void initData() {
        ivGoback.setOnClickListener(this);
        btGetAuthCode.setOnClickListener(this);
        btReturnMoney.setOnClickListener(this);
    }

    @Override
    public void setCodeSent(boolean verified) {
        this.verified = verified;
    }

    @Override
    public void showBalance(boolean loadSuccess, String message) {
        // The message is shown in both cases, so after a failure the balance text shows that
        // message after the currency sign.
        tvWechatAllMoney.setText("￥" + message);
        if (loadSuccess) {
            // Example: "123.45" becomes 123.45; a success message that is not a number makes
            // parseDouble throw before the button is enabled.
            totalMoney = Double.parseDouble(message);
            btReturnMoney.setEnabled(true);
            btReturnMoney.setBackgroundColor(Color.parseColor("#ff4842"));
        } else {
            totalMoney = 0;
            btReturnMoney.setEnabled(false);
            btReturnMoney.setBackgroundColor(Color.parseColor("#d3d3d3"));
        }
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void requestPhoneCode() {
        presenter.sendPhoneCode(helper.getSalesMobile(), "http://api.sales.example/sms/return_money_send_sms");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_get_authCode:
                presenter.checkBindOpenId(helper.getToken(), helper.getSalesId(), "http://api.sales.example/channelb/user_is_bind_openid");
                // The countdown starts at once, whatever the binding check answers; it runs 60000
                // ms with a tick every 1000 ms on btGetAuthCode.
                new CodeCountDownTimer(WeChatReturnActivity.this, 60000L, 1000L, btGetAuthCode).start();
                break;
            case R.id.bt_return_money:
                // The amount and code are passed as raw text together with totalMoney and
                // verified; this activity checks none of them itself.
                presenter.applyWithdrawal(totalMoney, etReturnMoney.getText().toString(), etCode.getText().toString(), verified, helper.getToken(), helper.getSalesMobile(), "2", "http://api.sales.example/channelb/channel_return_money");
                // The inputs and the flag are reset right after the call, whatever its outcome.
                etCode.setText("");
                etReturnMoney.setText("");
                verified = false;
                break;
            case R.id.iv_goback:
                finish();
                break;
            default:
                break;
        }
    }
}
