/*
 * A lazily created singleton that wraps Glide to load URL images into ImageViews. The same mipmap
 * image is shown while loading and on error, and the image can optionally be clipped to rounded
 * corners.
 */
package com.elbevex.psb2.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elbevex.psb2.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader {

    private static volatile ImageLoader instance;

    public static ImageLoader getInstance() {
        // Double-checked locking: the volatile field makes the instance written inside the lock
        // visible to threads that skip the lock.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Discription:加载网络图片显示
     */
    public void displayImage(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).placeholder(R.mipmap.bitmap).error(R.mipmap.bitmap).into(iv);
    }

    /**
     * Discription:加载网络图片显示，并显示圆角
     * 
     * @param radius 圆角的半径
     */
    public void displayRoundedImage(Context context, String url, ImageView iv, int radius) {
        // The radius applies to all four corners, with a margin of 0.
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.bitmap)
                .error(R.mipmap.bitmap)
                .bitmapTransform(new RoundedCornersTransformation(context, radius, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(iv);
    }
}
