/*
 * Resizes and moves a CameraView or any View by editing its existing layout params. Wherever a top
 * margin is read or written, the params are cast to RelativeLayout.LayoutParams, so the view must
 * sit in a RelativeLayout. The static methods apply changes through setLayoutParams. ViewWrapper
 * exposes height and top margin as int getter and setter pairs and calls requestLayout after each
 * set. Every method except the ViewWrapper constructor first asks the Robust PatchProxy and
 * returns early when a patch handles the call.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.glidentify.video.cameraview.CameraView;

/**
 * 修改CameraView时的Utils类
 */
public class CameraViewUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A null cameraView is ignored. Width always becomes the window width from DisplayUtil, so
     * only topMargin and height come from the caller. getLayoutParams() returns the same object
     * each time, so the height and width writes land on layoutParams before it is passed back to
     * setLayoutParams.
     */
    public static void adjustCameraView(CameraView cameraView, int topMargin, int height) {
        if (PatchProxy.proxy(new Object[]{cameraView, new Integer(topMargin), new Integer(height)}, null, changeQuickRedirect, true, 122102, new Class[]{CameraView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (cameraView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cameraView.getLayoutParams();
            layoutParams.topMargin = topMargin;
            cameraView.getLayoutParams().height = height;
            cameraView.getLayoutParams().width = DisplayUtil.getWindowWidth(cameraView.getContext());
            cameraView.setLayoutParams(layoutParams);
        }
    }


    /**
     * cameraView must be non-null and already have layout params. Passing the same mutated params
     * back to setLayoutParams makes the view re-measure at the new size.
     */
    public static void setCameraSize(CameraView cameraView, int width, int height) {
        if (PatchProxy.proxy(new Object[]{cameraView, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 122100, new Class[]{CameraView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        cameraView.getLayoutParams().width = width;
        cameraView.getLayoutParams().height = height;
        cameraView.setLayoutParams(cameraView.getLayoutParams());
    }

    /**
     * Throws ClassCastException if the params are not RelativeLayout.LayoutParams. Width and
     * height are left unchanged.
     */
    public static void setCameraTopMargin(CameraView cameraView, int topMargin) {
        if (PatchProxy.proxy(new Object[]{cameraView, new Integer(topMargin)}, null, changeQuickRedirect, true, 122101, new Class[]{CameraView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cameraView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        cameraView.setLayoutParams(layoutParams);
    }

    /**
     * Wraps one View so its height and top margin can be read and set as ints. The setters mutate
     * the params in place and rely on requestLayout, not setLayoutParams, to apply the change.
     */
    public static class ViewWrapper {

        public static ChangeQuickRedirect changeQuickRedirect;
        private View mTarget;

        public ViewWrapper(View view) {
            mTarget = view;
        }


        public int getAdjustHeight() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122104, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            return mTarget.getLayoutParams().height;
        }

        /**
         * Width is reset to ScreenUtil.screenWidth on every call, overwriting any other width the
         * target had. adjustCameraView takes its width from DisplayUtil instead.
         */
        public void setAdjustHeight(int height) {
            if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 122103, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            mTarget.getLayoutParams().height = height;
            mTarget.getLayoutParams().width = ScreenUtil.screenWidth;
            //刷新布局
            mTarget.requestLayout();
        }

        /**
         * Casts like setCameraTopMargin, so a parent that is not a RelativeLayout causes a
         * ClassCastException here and in the setter.
         */
        public int getAdjustTopMargin() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122106, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            return ((RelativeLayout.LayoutParams) mTarget.getLayoutParams()).topMargin;
        }

        public void setAdjustTopMargin(int topMargin) {
            if (PatchProxy.proxy(new Object[]{new Integer(topMargin)}, this, changeQuickRedirect, false, 122105, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            ((RelativeLayout.LayoutParams) mTarget.getLayoutParams()).topMargin = topMargin;
            //刷新布局
            mTarget.requestLayout();
        }
    }


}
