/*
 * Sizes a video view so that content of width f and height f2 is scaled, keeping its aspect ratio,
 * until it covers a target of width f3 and height f4, and optionally shifts it left to center the
 * overflow. setupPreviewLayout rewrites the view's MarginLayoutParams in place and applies them.
 * release drops the view reference, after which setupPreviewLayout returns without changes.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoViewPreviewLayoutHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View videoView;

    public VideoViewPreviewLayoutHelper(View view) {
        this.videoView = view;
    }

    public void setupPreviewLayout(float f, float f2, float f3, float f4, boolean z) {
        float f5 = f;
        float f6 = f2;
        float f7 = f3;
        float f8 = f4;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Boolean.TYPE};
        Object[] objArr = {new Float(f), new Float(f2), new Float(f3), new Float(f4), new Byte(z ? (byte) 1 : (byte) 0)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 122278, clsArr, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (this.videoView == null) {
                return;
            }
            // A layout params object that is not a MarginLayoutParams throws ClassCastException
            // here, which the catch below prints and swallows, leaving the layout unchanged.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.videoView.getLayoutParams();
            if (marginLayoutParams == null) {
                return;
            }
            // Each ratio is content size over target size; the smaller ratio marks the side that
            // will exactly match the target.
            float f9 = (f5 / f7);
            float f10 = (f6 / f8);
            // Every branch scales both sides by 1 over the smaller ratio. For example, content
            // 1920x1080 into a 1080x1920 target gives ratios 1.778 and 0.5625, so the scale is
            // 1.778, producing a width of 3413 and a height of 1920.
            if (f9 > 1.0f && f10 > 1.0f) {
                float min = Math.min(f9, f10);
                marginLayoutParams.width = (int) (f5 / min);
                marginLayoutParams.height = (int) (f6 / min);
            } else if (f9 < 1.0f && f10 < 1.0f) {
                float min2 = 1.0f / Math.min(f9, f10);
                marginLayoutParams.width = (int) (f5 * min2);
                marginLayoutParams.height = (int) (f6 * min2);
            } else {
                float min3 = 1.0f / Math.min(f9, f10);
                marginLayoutParams.width = (int) (f5 * min3);
                marginLayoutParams.height = (int) (f6 * min3);
            }
            // The margin is written only when centering is requested and the width overflows;
            // otherwise any earlier leftMargin stays as it was. In the example above the margin is
            // -(3413 - 1080) / 2, truncated to -1166.
            if (z && ((float) marginLayoutParams.width) > f7) {
                marginLayoutParams.leftMargin = (int) (-((((float) marginLayoutParams.width) - f7) / 2.0f));
            }
            this.videoView.setLayoutParams(marginLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        // After this call setupPreviewLayout hits its null check and does nothing.
        this.videoView = null;
    }
}
