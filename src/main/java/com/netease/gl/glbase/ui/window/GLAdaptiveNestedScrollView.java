package com.netease.gl.glbase.ui.window;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that can keep its scroll position when its size changes (a pane resized by
 * {@link GLAdaptiveScrollLayout}) instead of scrolling to its focused child.
 */
public class GLAdaptiveNestedScrollView extends NestedScrollView {

    private boolean preserveScrollPositionOnResize;

    public GLAdaptiveNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public GLAdaptiveNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GLAdaptiveNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPreserveScrollPositionOnResize(boolean preserve) {
        preserveScrollPositionOnResize = preserve;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int savedScrollY = getScrollY();
        super.onSizeChanged(w, h, oldw, oldh);
        if (preserveScrollPositionOnResize && getScrollY() != savedScrollY) {
            int range = getChildCount() > 0
                    ? Math.max(0, getChildAt(0).getHeight() - (h - getPaddingTop() - getPaddingBottom()))
                    : 0;
            scrollTo(getScrollX(), Math.min(savedScrollY, range));
        }
    }
}
