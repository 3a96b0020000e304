/*
 * Runs the trade-in price estimate in two steps. loadPriceOptions fetches a product's option tree,
 * which reaches PingGuView through onPingGuResult. calculatePrice checks the user's choices, joins
 * the selected option IDs and requests a price, which onGuJiaLoaded formats for a result dialog.
 * Each request opens a LoadingDialog and passes it to AppraisalRequest together with the built
 * query URL. The caller's dollar array carries the formatted price back in its first slot.
 */
package com.elbevex.psb2.order.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.bean.OptionState;
import com.elbevex.psb2.bean.GuJIaBean;
import com.elbevex.psb2.bean.PingGuBean;
import com.elbevex.psb2.order.ChangeNewActivity;
import com.elbevex.psb2.order.api.AppraisalRequest;
import com.elbevex.psb2.order.callback.PingGuCallback;
import com.elbevex.psb2.order.view.PingGuView;
import com.elbevex.psb2.view.ButtonDialog;
import com.elbevex.psb2.view.LoadingDialog;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class PriceEvalPresenter extends ToastHelper implements PingGuCallback {
    private Context context;
    private PingGuView view;
    private AppraisalRequest model;

    public PriceEvalPresenter(Context context, PingGuView view) {
        this.context = context;
        this.view = view;
        model = new AppraisalRequest();
    }

    public void loadPriceOptions(String accessToken, long timestamp, String sign, int modelId) {
        LoadingDialog mLoadingDialog = LoadingDialog.show(context);
        mLoadingDialog.setMessage("正在加载，请稍后");
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
        // The query string is built by plain concatenation, so the parameter values are not
        // URL-encoded here.
        String url = "https://api.tradein.example/api/Product/GetProductOpentions" + "?" + "accessToken=" + accessToken + "&" + "timestamp=" + timestamp + "&" + "sign=" + sign + "&" + "ProductID=" + modelId;
        model.queryPingGu(mLoadingDialog, url, context, this);
    }

    public void calculatePrice(List<PingGuBean.DataBean.ProductOpentionBean> data, Map<String, OptionState> optionStates, String accessToken, long timestamp, String sign, int model_id, String[] dollar) {
        // Format check
        for (int i = 0; i < data.size(); i++) {
            // Groups whose isCheckAll is 2 are skipped; every other group must have exactly one
            // child option whose state type is 1, and otherwise a toast names the group and no
            // request is made.
            if (data.get(i).getIsCheckAll() != 2) {
                int checkedCount = 0;
                for (int j = 0; j < data.get(i).getChildOpentions().size(); j++) {
                    if (optionStates.get(data.get(i).getChildOpentions().get(j).getOpentionID()).getType() == 1) {
                        checkedCount++;
                    }
                }
                // For example, a group whose children 7 and 8 are both type 1 counts 2 and fails
                // the single-choice check, while a group with neither marked counts 0 and fails
                // the required check.
                if (checkedCount == 0) {
                    String item = data.get(i).getFatherOpentionName();
                    showToast(context, "对不起," + item + "必选项必须选择");
                    return;
                } else if (checkedCount > 1) {
                    String item = data.get(i).getFatherOpentionName();
                    showToast(context, "对不起，" + item + "项必须单选");
                    return;
                }
            }
        }
        LoadingDialog mLoadingDialog = LoadingDialog.show(context);
        mLoadingDialog.setMessage("正在全方位估价，请稍后...");
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
        //拼接参数
        String arg = "";
        // Every selected option across all groups is included, in the map's key order; with keys
        // 12 and 40 selected the loop builds "12,40," and the trailing comma is cut below.
        for (String key : optionStates.keySet()) {
            OptionState option = optionStates.get(key);
            if (option.getType() == 1) {
                arg += key + ",";
            }
        }
        // The guard keeps substring from running on an empty string, where length minus one would
        // be out of range.
        if (!arg.isEmpty()) {
            arg = arg.substring(0, arg.length() - 1);
            arg.split(",");
        }
        // sub_options is left empty only when nothing is selected, which passes the check above
        // only if every group has isCheckAll of 2.
        String url = "https://api.tradein.example/api/OrderPermition/GetProductPrice" + "?" + "accessToken=" + accessToken + "&" + "timestamp=" + timestamp + "&" + "model_id=" + model_id + "&" + "sub_options=" + arg + "&sign=" + sign;
        model.queryGuJia(context, url, mLoadingDialog, dollar, this);
    }

    @Override
    public void onGuJiaLoaded(GuJIaBean guJiaBean, final String[] dollars) {
        final ButtonDialog dialog = new ButtonDialog(context);
        dialog.setTitle("估计结果");
        // The #.00 pattern always gives two decimals, so 1234.5 becomes 1234.50; the result is
        // stored in dollars[0] so the caller sees the price.
        dollars[0] = new DecimalFormat("#.00").format(guJiaBean.getData());
        dialog.setTitle("建议回收价格：¥" + dollars[0]);
        dialog.setMessage("根据您选取的评估选项进行分析评估,该价格仅供参考，请谨慎回收。");
        dialog.setFirstButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setSecondButton("评估其他机型", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChangeNewActivity.class);
                // CLEAR_TOP together with SINGLE_TOP returns to an existing ChangeNewActivity
                // instead of stacking a new one, and the cast below requires context to be an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
                ((Activity) context).finish();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onPingGuResult(PingGuBean recyclePriceCheck) {
        view.onPingGuLoaded(recyclePriceCheck);
    }
}
