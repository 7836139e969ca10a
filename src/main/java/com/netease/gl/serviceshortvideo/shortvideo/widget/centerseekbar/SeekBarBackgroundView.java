/*
 * Draws the filled part of a centre-origin slider track. It stores one thumb x in its own pixel
 * coordinates and, on each draw, stretches a progress drawable between the view's horizontal
 * midpoint and that x, on whichever side x lies. The x can be set directly or as a fraction of the
 * measured width, and it is read back as a fraction, so a width of 0 turns every fraction set into
 * x 0 and every read into 0.
 */
package com.netease.gl.serviceshortvideo.shortvideo.widget.centerseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.serviceshortvideo.shortvideo.R;

/**
 * 进度居中滑动条背景式View
 */
public class SeekBarBackgroundView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "SeekBarBackgroundView";

    private Drawable mProgressDrawable;
    /**
     * Pixel position inside this view, not clamped here; callers keep it between 0 and the width.
     */
    private float mThumbX;
    /**
     * Default fill used until setProgressDrawable replaces it.
     */
    private int mProgressDrawableResId = R.drawable.shape_center_seek_bar_progress;

    public SeekBarBackgroundView(Context context) {
        this(context, null);
    }

    public SeekBarBackgroundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,122991,new Class[]{},Void.TYPE).isSupported){
            return;
        }
        initProgressDrawable();
    }

    private void initProgressDrawable() {
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,122995,new Class[]{},Void.TYPE).isSupported){
            return;
        }
        try {
            // If loading throws, the drawable stays null and onDraw paints no fill until one is
            // set.
            mProgressDrawable = ContextCompat.getDrawable(getContext(), mProgressDrawableResId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public float getProgressScale() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,122994,new Class[]{},Float.TYPE);
        if(proxyResult.isSupported){
            return (float) proxyResult.result;
        }
        if (getMeasuredWidth() == 0) {
            LogUtil.e(TAG, AppProfile.getContext().getString(R.string.serviceshortvideo_seek_bar_background_view_getmeasuredwidth_is_0));
            return 0;
        }
        float progressScale = mThumbX / (float) getMeasuredWidth();
        // Snaps near-full positions to exactly 1: with a width of 300 and x 298, the fraction is
        // 0.993 and 1 is returned, so the slider can report its maximum.
        if (progressScale > 0.99f) {
            return 1;
        }
        return progressScale;
    }

    public float getThumbX() {
        return mThumbX;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(PatchProxy.proxy(new Object[]{canvas},this,changeQuickRedirect,false,122996,new Class[]{Canvas.class},Void.TYPE).isSupported){
            return;
        }
        super.onDraw(canvas);
        if (mProgressDrawable != null) {
            // The division is done on ints before widening, so a width of 201 gives a midpoint of
            // 100.
            float halfLeft = getMeasuredWidth() / 2;
            // With a width of 200, an x of 50 fills 50 to 100, and an x of 150 fills 100 to 150.
            if (mThumbX < halfLeft){
                mProgressDrawable.setBounds((int) mThumbX, 0, (int) halfLeft, getMeasuredHeight());
            } else {
                mProgressDrawable.setBounds((int) halfLeft, 0, (int) mThumbX, getMeasuredHeight());
            }
            mProgressDrawable.draw(canvas);
        }
    }

    public void setProgressDrawable(Drawable progressDrawable) {
        // Does not redraw; the new drawable shows on the next draw.
        mProgressDrawable = progressDrawable;
    }

    public void setProgressScale(float progress) {
        if(PatchProxy.proxy(new Object[]{progress},this,changeQuickRedirect,false,122992,new Class[]{float.class},Void.TYPE).isSupported){
            return;
        }
        if (getMeasuredWidth() == 0) {
            LogUtil.e(TAG, AppProfile.getContext().getString(R.string.serviceshortvideo_seek_bar_background_view_getmeasuredwidth_is_0));
        }
        // With a width of 0 the x becomes 0 whatever fraction is passed.
        setThumbX(getMeasuredWidth() * progress);
    }

    public void setThumbX(float x) {
        if(PatchProxy.proxy(new Object[]{x},this,changeQuickRedirect,false,122993,new Class[]{float.class},Void.TYPE).isSupported){
            return;
        }
        mThumbX = x;
        // Redraws so the fill follows the new x.
        invalidate();
    }
}
