package com.netease.gl.service.base.ui.widget.customview;

import android.content.Context;
import android.util.AttributeSet;

/** The game icon of the game pickers: a FixedRatioImageView under the name their layouts use. */
public class RatioImage extends FixedRatioImageView {

    public RatioImage(Context context) {
        super(context);
    }

    public RatioImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
