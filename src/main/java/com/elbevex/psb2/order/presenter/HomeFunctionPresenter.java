/*
 * Drives the home screen. handleFunctionClick maps a short function key either to a screen launch
 * or to a toast. loadBanner asks BannerRequest for banner data, which comes back through
 * onBannerLoaded; that method configures and starts the Banner widget that travelled with the
 * request. Each item's photo URL becomes a slide, and clicking a slide opens that item's target
 * URL in WebViewActivity. The product screen opens only once two static sync flags in MainActivity
 * have been set elsewhere.
 */
package com.elbevex.psb2.order.presenter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elbevex.psb2.base.ToastHelper;
import com.elbevex.psb2.bean.BannerBean;
import com.elbevex.psb2.main.page.MainActivity;
import com.elbevex.psb2.order.ChangeNewActivity;
import com.elbevex.psb2.order.OrderManagerActivity;
import com.elbevex.psb2.order.OrderQueryActivity;
import com.elbevex.psb2.order.SecurityProductActivity;
import com.elbevex.psb2.order.ToUpdataActivity;
import com.elbevex.psb2.order.api.BannerRequest;
import com.elbevex.psb2.order.callback.BannerCallback;
import com.elbevex.psb2.order.view.MarkerView;
import com.elbevex.psb2.setting.WebViewActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeFunctionPresenter extends ToastHelper implements BannerCallback {
    private Context context;
    private MarkerView view;
    private BannerRequest model;

    public HomeFunctionPresenter(Context context, MarkerView view) {
        this.context = context;
        this.view = view;
        model = new BannerRequest();
    }

    /**
     * Keys not listed fall through the switch with no effect, and two of the listed keys only show
     * a toast saying the feature is coming soon.
     */
    public void handleFunctionClick(String data) {
        switch (data) {
            case "dbq":
                Intent intent1 = new Intent(context, ToUpdataActivity.class);
                context.startActivity(intent1);
                break;
            case "bzcp":
                // Both the device sync and the brand sync must be finished; until then the user
                // gets a toast saying the model library is still loading.
                if (MainActivity.deviceSyncDone && MainActivity.brandSyncDone) {
                    Intent intent2 = new Intent(context, SecurityProductActivity.class);
                    context.startActivity(intent2);
                } else {
                    showToast(context, "正在加载机型库，请稍后再试");
                }
                break;
            case "ddcx":
                Intent intent3 = new Intent(context, OrderQueryActivity.class);
                context.startActivity(intent3);
                break;
            case "ddgl":
                Intent intent4 = new Intent(context, OrderManagerActivity.class);
                context.startActivity(intent4);
                break;
            case "yjhx":
                Intent intent5 = new Intent(context, ChangeNewActivity.class);
                context.startActivity(intent5);
                break;
            case "rjyz":
                showToast(context, "即将上线，敬请期待");
                break;
            case "fqfk":
                showToast(context, "即将上线，敬请期待");
                break;
        }
    }

    @Override
    public void onBannerLoaded(final BannerBean bannerBean, Banner delegateBanner) {
        // Photo URLs are collected in data order, so slide index n matches
        // bannerBean.getData().get(n), which the click listener below relies on.
        List<String> photoUrls = new ArrayList();
        for (int i = 0; i < bannerBean.getData().size(); i++) {
            photoUrls.add(bannerBean.getData().get(i).getActivity_photo_url());
        }
        delegateBanner.setBannerStyle(1);
        delegateBanner.setBannerAnimation(Transformer.Default);
        delegateBanner.isAutoPlay(true);
        // While auto-play is on, slides advance every 1500 ms.
        delegateBanner.setDelayTime(1500);
        delegateBanner.setIndicatorGravity(6);
        delegateBanner.setImages(photoUrls);
        delegateBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Glide is bound to the presenter's own context, not to the context the banner
                // passes in.
                Glide.with(HomeFunctionPresenter.this.context).load(path).into(imageView);
            }
        });
        delegateBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent browserIntent = new Intent(context, WebViewActivity.class);
                browserIntent.putExtra("webview_title", "活动");
                browserIntent.putExtra("webview_url", bannerBean.getData().get(position).getActivity_target_url());
                context.startActivity(browserIntent);
            }
        });
        // start is called last so that the banner renders with the images, loader and listener
        // configured above.
        delegateBanner.start();
    }

    /**
     * delegateBanner goes along with the request and is handed back to onBannerLoaded, so the
     * presenter keeps no banner field of its own.
     */
    public void loadBanner(String url, Banner delegateBanner) {
        model.loadBanner(context, url, this, delegateBanner);
    }
}
