package com.netease.gl.service.base.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's rounded image view: the served com.makeramen:roundedimageview view under the name the layouts and
 * holders use (riv_corner_radius, riv_oval, setCornerRadius(...), setOval(...)).
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
