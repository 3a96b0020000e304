/*
 * Withdrawal screen where the user ticks monthly income rows to withdraw. initViews creates the
 * row list and CostReturnPresenter, requests the balance and builds the adapter. onCostLoaded
 * shows the total, appends the rows and resets a parallel list of check flags. Row checkboxes
 * write into those flags. On submit, the checked rows' addtime values are joined, their amounts
 * are summed, and both are sent to the presenter with the SMS code and the codeSent flag. The
 * presenter receives this activity as its CostListener.
 */
package com.elbevex.psb2.my;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.bean.CostReturnBean;
import com.elbevex.psb2.my.callback.CostListener;
import com.elbevex.psb2.my.presenter.CostReturnPresenter;
import com.elbevex.psb2.util.CodeCountDownTimer;
import com.elbevex.psb2.util.NumberUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 手续费体现
 */
public class CostReturnActivity extends BaseActivity implements View.OnClickListener, CostListener {
    @Bind(R.id.iv_goback)
    ImageView ivGoback;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_wechat_all_money)
    TextView tvWechatAllMoney;
    @Bind(R.id.rv_cost_return)
    RecyclerView rvCostReturn;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.bt_get_authCode)
    Button btGetAuthCode;
    @Bind(R.id.bt_return_money)
    Button btReturnMoney;
    private CostReturnPresenter presenter;
    /**
     * The adapter is given this same list, and the list is assigned only once, in initViews; later
     * loads append to it.
     */
    private ArrayList<CostReturnBean.DataBean> dataList;
    private LinearLayoutManager layoutManager;
    /**
     * One flag per row, by position, all false after each load. convert reads these flags,
     * checkbox clicks write them, and both submit loops consult them.
     */
    private List<Boolean> checkedStates;
    private CommonAdapter<CostReturnBean.DataBean> adapter;
    /**
     * Comma-separated addtime values of the checked rows, rebuilt from empty on each submit.
     */
    private String selectedTimes = "";
    /**
     * Set through setCodeSent and cleared after each submit.
     */
    private boolean codeSent = false;


    @Override
    public void setCodeSent(boolean sent) {
        codeSent = sent;
    }

    private void setupAdapter() {
        adapter = new CommonAdapter<CostReturnBean.DataBean>(CostReturnActivity.this, R.layout.item_cost_return, dataList) {
            @Override
            public void onViewHolderCreated(ViewHolder holder, View layoutView) {
                super.onViewHolderCreated(holder, layoutView);
                AutoUtils.autoSize(layoutView);

            }

            @Override
            protected void convert(ViewHolder holder, CostReturnBean.DataBean data, final int position) {
                final CheckBox checkBox = holder.getView(R.id.cb_check);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvMoney = holder.getView(R.id.tv_money);
                // addtime must be at least six characters long: the first four are shown as the
                // year and the next two as the month. subSequence throws on a shorter string.
                String year = data.getAddtime().subSequence(0, 4).toString();
                String month = data.getAddtime().subSequence(4, 6).toString();
                tvMoney.setText(data.getTotal_money());
                tvTime.setText(year + "年" + month + "月收入");
                // Holders are reused across rows, so the checkbox is set from the stored flag on
                // every bind instead of keeping whatever the previous row showed.
                checkBox.setChecked(checkedStates.get(position));
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs after the box has toggled, so isChecked() is already
                        // the new state. position is the value captured when the row was bound.
                        checkedStates.set(position, checkBox.isChecked());
                    }
                });
            }
        };
        layoutManager = new LinearLayoutManager(this);
        rvCostReturn.setLayoutManager(layoutManager);
        rvCostReturn.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cost_return;
    }

    @Override
    public void onCostLoaded(String total, CostReturnBean bean) {
        tvWechatAllMoney.setText("¥" + total);
        // Rebuilt to the size of this response's data, with every row unchecked.
        checkedStates = new ArrayList<Boolean>();
        for (int i = 0; i < bean.getData().size(); i++) {
            checkedStates.add(false);
        }
        dataList.addAll(bean.getData());
        // The button is enabled only while the list holds at least one row; with none, the list is
        // hidden and the button is disabled and recolored.
        if (dataList.size() > 0) {
            rvCostReturn.setVisibility(View.VISIBLE);
            btReturnMoney.setEnabled(true);
            btReturnMoney.setBackgroundColor(Color.parseColor("#ff4842"));
        } else {
            rvCostReturn.setVisibility(View.GONE);
            btReturnMoney.setEnabled(false);
            btReturnMoney.setBackgroundColor(Color.parseColor("#d3d3d3"));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText(R.string.cost_tx);
        // Created before setupAdapter because the adapter is handed this list.
        dataList = new ArrayList<CostReturnBean.DataBean>();
        presenter = new CostReturnPresenter(this, this);
        presenter.requestBalance(helper.getToken(), helper.getChannelId(), "3", "https://api.backend.example/channelb/select_total_money");
        setupAdapter();
    }

    @Override
    protected void initData() {
        ivGoback.setOnClickListener(this);
        btGetAuthCode.setOnClickListener(this);
        btReturnMoney.setOnClickListener(this);
    }

    @Override
    public void requestPhoneCode() {
        presenter.sendPhoneCode(helper.getMobile(), "https://api.backend.example/sms/return_money_send_sms");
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
                presenter.checkBindOpenId(helper.getToken(), helper.getChannelId(), "https://api.backend.example/channelb/user_is_bind_openid");
                new CodeCountDownTimer(this, 60000, 1000, btGetAuthCode).start();
                break;
            case R.id.bt_return_money:
                // Example: for rows with addtime a, b and c where only b and c are checked,
                // selectedTimes becomes "b,c," with a trailing comma.
                selectedTimes = "";
                for (int i = 0; i < dataList.size(); i++) {
                    if (checkedStates.get(i)) {
                        String addtime = dataList.get(i).getAddtime();
                        selectedTimes = selectedTimes + addtime + ",";
                    }
                }
                // Sums total_money of the checked rows pairwise with NumberUtils.add; each of
                // those strings must parse as a double.
                double allSelectedMoney = 0;
                for (int i = 0; i < dataList.size(); i++) {
                    if (checkedStates.get(i)) {
                        double add = Double.parseDouble(dataList.get(i).getTotal_money());
                        allSelectedMoney = NumberUtils.add(allSelectedMoney, add);
                    }
                }
                // Produces two decimals and at least one integer digit: a total of 13.5 is sent as
                // "13.50", and no checked rows sends "0.00".
                DecimalFormat decimal = new DecimalFormat("######0.00");
                String format = decimal.format(allSelectedMoney);
                // The same "3" was used for requestBalance. checkedStates is not reset here, so
                // checked rows stay checked after a submit.
                presenter.applyWithdrawal(codeSent, etCode.getText().toString(), format, selectedTimes, helper.getMobile(), helper.getToken(), "3", "https://api.backend.example/channelb/channel_return_money");
                etCode.setText("");
                codeSent = false;
                break;
        }
    }
}
