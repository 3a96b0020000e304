/*
 * Provides a customer service screen that asks for the phone call permission once its views are
 * set up. A button tap then confirms in a dialog before dialing the service line. Request code 100
 * ties the request, the annotated handlers and the cases in CCSActivity$$PermissionProxy together.
 */
package com.elbevex.psb2.setting;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseActivity;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

public class CCSActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_goback)
    ImageView ivGoback;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.bt_ccs)
    Button btCcs;    //联系客服

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ccs;
    }

    @Override
    protected void initViews() {
         tvTitleName.setText(R.string.contact_customer_service);
         // Code 100 must match the @PermissionGrant and @PermissionDenied values and the proxy's
         // cases, or the result reaches neither handler.
         MPermissions.requestPermissions(CCSActivity.this, 100,Manifest.permission.CALL_PHONE);
    }

    @Override
    protected void initData() {
        ivGoback.setOnClickListener(this);
        btCcs.setOnClickListener(this);
    }

    /**
     * Nothing needs doing on grant, because the dial step checks the permission itself.
     */
    @PermissionGrant(100)
    public void onCallPermissionGranted(){
    }

    @PermissionDenied(100)
    public void onCallPermissionDenied(){
        // Tells the user that calls are unavailable; the button still opens the dialog, but
        // confirming will not dial.
        Toast.makeText(CCSActivity.this,"您已拒绝拨打电话的权限，将不能拨打电话",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_goback:
                finish();
                break;
            case R.id.bt_ccs: //联系客服
                showCallDialog();
                break;
            default:
                break;
        }
    }

    private void showCallDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CCSActivity.this);
        builder.setTitle("拨打电话？");
        builder.setMessage("400-555-0123");
        //为builder对话框添加一个按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //actionIntent是跳转的意图
                Intent actionIntent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:4005550123"));

                // The permission may have been refused since the start-up request, so it is
                // checked here; without it the intent is dropped and the confirm button only
                // closes the dialog.
                if (ActivityCompat.checkSelfPermission(CCSActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
                    startActivity(actionIntent);
                }

            }
        });
        //为builder对话框添加一个按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        //创建builder对话框
        AlertDialog dialog = builder.create();
        dialog.show();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions gets the result first so the annotated handlers can run; the superclass
        // still receives it afterwards.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
