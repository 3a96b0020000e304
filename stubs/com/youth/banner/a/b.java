// Stand-in for the banner library's click listener under its obfuscated name (com.youth.banner.a.b,
// OnBannerListener), which no registry serves. A small replacement written from the app's calls:
// a(position) reports the clicked image's position, counted from 0.
package com.youth.banner.a;

public interface b {
    void a(int position);
}
