/*
 * Requests banner data with an empty parameter map and the inherited loadingDialog. It passes the
 * result to the callback, together with the caller's Banner, only when the code is 0. Other codes
 * produce no callback.
 */
package com.elbevex.psb2.order.api;

import android.content.Context;

import com.elbevex.psb2.base.MessageHelper;
import com.elbevex.psb2.bean.BannerBean;
import com.elbevex.psb2.order.callback.BannerCallback;
import com.elbevex.psb2.util.ApiRequest;
import com.youth.banner.Banner;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求轮播图
 */
public class BannerRequest extends MessageHelper {

    public void loadBanner(Context context, String url, final BannerCallback callback, final Banner banner) {

        Map<String, String> map = new HashMap<>();

        // The ApiRequest instance is not stored. Only its onSuccess override matters here.
        new ApiRequest<BannerBean>(context, BannerBean.class, map, url, loadingDialog){

            @Override
            protected void onSuccess(BannerBean bannerBean) {
                if (bannerBean.getCode() == 0){
                    callback.onBannerLoaded(bannerBean, banner);
                }
            }
        };
    }
}
