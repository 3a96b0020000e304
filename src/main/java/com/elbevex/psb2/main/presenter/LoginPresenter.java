/*
 * Handles login for the view. login forwards to LoginModel with this presenter as callback, and
 * onLoginResult hands the raw response to the view. onLoginSuccess refuses disabled users, users
 * with no usable channel and channels without a payment type. Otherwise it lists the channels in a
 * dialog. Only a click there saves the sales info to UserPrefs, marks the user logged in and opens
 * the main page.
 */
package com.elbevex.psb2.main.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.bean.LoginBean;
import com.elbevex.psb2.main.callback.LoginCallback;
import com.elbevex.psb2.main.model.LoginModel;
import com.elbevex.psb2.main.view.LoginView;
import com.elbevex.psb2.util.UserPrefs;

import java.util.List;

public class LoginPresenter extends ToastHelper implements LoginCallback {

    private Context context;
    private LoginModel model;
    private LoginView view;
    /**
     * Created in the constructor from the same context the presenter keeps.
     */
    public UserPrefs prefs;

    public LoginPresenter(LoginView view, Context context) {

        this.context = context;

        model = new LoginModel();
        this.view = view;
        prefs = new UserPrefs(this.context);

    }

    public void openForgetPassword() {
        view.openForgetPassword();
    }

    /* 登录 */
    public void login(Context context, String url, String appSource, String username, String password) {
 
         model.login(context,url,appSource,username,password,this);

    }

    /* 获取salesId成功 */
    public void onLoginSuccess(LoginBean result) {
        // 获取app_token
        final String token = result.getData().getToken();

        final  LoginBean.DataBean.UserBean user=result.getData().getUser();
        // 获取salesId
        final String salesId = user.getSales_id();
        //    获取salesCode
        final String salesCode =user.getSales_code();
        //  获取sales_name
        final String salesName = user.getSales_name();
        //   获取sales_mobile
        final String salesMobile = user.getSales_mobile();
        // 人员状态
        final String status = user.getStatus();
        //  获取sales_picture
        final String salesPicture = user.getSales_picture();
        //  获取is_boss
        final  String is_boss=user.getIs_boss();

       // 更新salesPicture
        if (!prefs.getSalesPicture().equals(salesPicture)) {
            // The picture is written only when it differs from the stored one. getSalesPicture
            // must return non-null for the comparison.
            prefs.setSalesPicture(salesPicture);
        }

        // A status of "0" goes to the else branch and is refused with a toast. Any other value
        // continues, and status must be non-null.
        if (!status.equals("0")) {
            final List<LoginBean.DataBean.ChannelBean> channel = result.getData().getChannel();
            // A null or empty channel list stops before any dialog is built.
            if (channel==null || channel.size() == 0){
                showToast(context, "对不起,您没有所属渠道");
                return;
            }
            // The three arrays share one index with the dialog items, so the clicked position
            // `which` picks the matching id and type.
            final String[] channels = new String[channel.size()];
            final String[] channelIds = new String[channel.size()];
            final String[] channelTypes = new String[channel.size()];

                for (int i = 0; i < channel.size(); i++) {
                    // One null entry aborts the whole login, even if other entries are valid. The
                    // partly filled arrays are then dropped.
                    if (channel.get(i) != null) {
                        channels[i] = channel.get(i).getChannel_name();
                        channelIds[i] = channel.get(i).getChannel_id();
                        channelTypes[i] = channel.get(i).getChannel_type();
                    } else {
                        showToast(context, "对不起，您不属于任何渠道,请联系后台管理员");
                        return;
                    }
                }
           final String deviceBaseVersion = result.getData().getDevice_base_version();
            final String pay_type=result.getData().getPay_type();
            // Rejects an empty or null payment type, and also the literal text "null".
            if ("null".equals(pay_type)||TextUtils.isEmpty(pay_type)){
                showToast(context, "对不起，您的渠道支付方式为空，请联系管理员添加支付方式");
                return;
            }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("请选择门店");
                builder.setItems(channels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The changed flag is set when no base version is stored yet or the picked
                        // channel differs from the stored one. Both checks must run before
                        // saveSalesInfo, which overwrites the stored channel id.
                        if(TextUtils.isEmpty(prefs.getDeviceBaseVersion())){
                            prefs.setDeviceBaseVersionChanged(true);
                        }

                        if (!channelIds[which].equals(prefs.getChannelId())) {
                            prefs.setDeviceBaseVersionChanged(true);
                        }

                        prefs.saveSalesInfo(salesId, salesCode, salesName, salesMobile, status, token, channelIds[which], channels[which], channelTypes[which], deviceBaseVersion,salesPicture,pay_type);
                        prefs.setLoginStatus(true);
                        // Both branches store is_boss as received, including null.
                        if (is_boss!=null&&is_boss.equals("1")){
                            prefs.setBossFlag(is_boss);
                        }else{
                            prefs.setBossFlag(is_boss);
                        }
                       // 跳转页面
                        view.openMainPage();

                    }
                });
                // Dismissing the dialog without picking an item saves nothing and doesn't open the
                // main page.
                builder.show();

        }else {
            showToast(context, "该用户已禁止登录");
        }


    }

    /* 获取salesId */
    @Override
    public void onLoginResult(LoginBean result) {

            // The result isn't inspected here, and the view decides what to do with it.
            view.showLoginResult(result);

    }

}
