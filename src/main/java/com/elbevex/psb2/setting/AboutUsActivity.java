/*
 * Shows the about page: a title bar with a back arrow and three rows. Two rows open
 * WebViewActivity with a title and a page address passed as extras, and one opens the customer
 * service screen. The activity is its own click listener, and the id of the tapped view picks the
 * action.
 */
package com.elbevex.psb2.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.elbevex.psb2.R;
import com.elbevex.psb2.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_goback)
    ImageView ivGoback;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.ll_about_us)
    LinearLayout llAboutUs;  //关于我们
    @Bind(R.id.ll_www)
    LinearLayout llWww;    //公司官网
    @Bind(R.id.ll_call_me)
    LinearLayout llCallMe;    //联系客服


    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews() {
       tvTitleName.setText(R.string.about_our);
    }

    @Override
    protected void initData() {

        // All four clickable views share this one listener, so onClick must handle each id; a new
        // clickable view needs both a listener here and a case below.
        ivGoback.setOnClickListener(this);
        llAboutUs.setOnClickListener(this);
        llWww.setOnClickListener(this);
        llCallMe.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
         switch (view.getId()){
             case R.id.ll_about_us: //关于我们
                 Intent aboutIntent = new Intent(AboutUsActivity.this,WebViewActivity.class);
                 // The extras are keyed webview_title and webview_url, and the website row below
                 // uses the same two keys, so renaming a key means changing both cases.
                 aboutIntent.putExtra("webview_title","关于我们");
                 aboutIntent.putExtra("webview_url","http://appvendor.example/doc/web/index.html");
                 startActivity(aboutIntent);
                 break;
             case R.id.ll_www:
                 Intent websiteIntent = new Intent(AboutUsActivity.this,WebViewActivity.class);
                 websiteIntent.putExtra("webview_title","公司官网");
                 websiteIntent.putExtra("webview_url","http://www.vendorhome.example/");
                 startActivity(websiteIntent);
                 break;
             case R.id.ll_call_me: //联系客服
                 Intent serviceIntent = new Intent(AboutUsActivity.this,CCSActivity.class);
                 startActivity(serviceIntent);
                 break;

             case R.id.iv_goback:
                 finish();
                 break;
         }
    }
}
