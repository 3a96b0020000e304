// Stand-in for Transformer of the banner library (com.youth.banner), which no registry serves.
// A small replacement written from the app's calls: Default is the plain sliding page turn.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = Slide.class;

    /** Leaves each page where the ViewPager slides it. */
    public static class Slide implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
