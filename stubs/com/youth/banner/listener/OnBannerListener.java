// Stand-in for the banner library's click listener (com.youth.banner.listener), which no registry serves.
// A small replacement written from the app's calls: OnBannerClick(position) reports the clicked image's
// position, counted from 0.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
