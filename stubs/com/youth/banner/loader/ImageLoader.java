// Stand-in for ImageLoader of the banner library (com.youth.banner.loader), which no registry serves.
// A small replacement written from the app's calls: the app supplies how one image is shown.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
