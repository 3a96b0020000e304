/*
 * Callback that receives a loaded BannerBean together with a Banner widget instance.
 */
package com.elbevex.psb2.order.callback;

import com.elbevex.psb2.bean.BannerBean;
import com.youth.banner.Banner;

public interface BannerCallback {
    void onBannerLoaded(BannerBean bannerBean, Banner banner);
}
