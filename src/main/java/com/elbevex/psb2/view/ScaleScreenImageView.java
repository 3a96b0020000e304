package com.elbevex.psb2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView for the payment QR code; its layout scales it to the dialog width.
 */
public class ScaleScreenImageView extends ImageView {

    public ScaleScreenImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
