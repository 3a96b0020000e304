/*
 * Shows a titled screen whose only action is the back arrow, which closes the activity; its layout
 * and title come from resources returned through BaseActivity's hooks.
 */
package com.elbevex.psb2.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseActivity;

public class BingdingActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_goback)
    ImageView ivGoback;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bingding;
    }

    @Override
    protected void initViews() {
        tvTitleName.setText(R.string.account_binding);
    }

    @Override
    protected void initData() {
        ivGoback.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow has this listener, so any other id falls through the switch with no
        // effect.
        switch (view.getId()){
            case R.id.iv_goback:
                finish();
                break;
        }
    }
}
