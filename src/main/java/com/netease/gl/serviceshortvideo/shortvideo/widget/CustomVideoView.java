/*
 * Sizes the video view to exactly the width and height the parent's measure specs carry, in place
 * of VideoView's own measuring from the video's dimensions, so the view fills whatever box its
 * layout gives it.
 */
package com.netease.gl.serviceshortvideo.shortvideo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CustomVideoView extends VideoView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When a Robust patch is registered in changeQuickRedirect and handles this call, the body
        // is skipped.
        if(PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 122922, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Takes each spec's size whatever its mode: for an AT_MOST 1080 by EXACTLY 600 parent, the
        // view measures 1080 by 600.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }
}
