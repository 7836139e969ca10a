/*
 * Draws a loading indicator: a horizontal bar, centred in the view, that widens from nothing to
 * full width and narrows back, repeating until it is hidden. The constructor sets up one
 * ValueAnimator whose updates store the current fraction in animValue and invalidate the view.
 * onMeasure records the size and sets the stroke to the full height, and onDraw turns the fraction
 * into a centred line. Visibility changes call start and stop, so the bar animates only while
 * visible.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;

public class VideoLoadingBarView extends View {

    private static final String TAG = "VideoLoadingBarView";
    public static ChangeQuickRedirect changeQuickRedirect;

    private int width;
    private int height;
    /**
     * Runs from 0 to 1 in 600 ms and back to 0, forever, because of the INFINITE count with
     * REVERSE mode, so one grow-and-shrink cycle takes 1200 ms.
     */
    private final ValueAnimator animator = new ValueAnimator();
    private final Paint paint = new Paint();
    private float animValue = 0;

    public VideoLoadingBarView(Context context) {
        this(context, null);
    }

    public VideoLoadingBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoLoadingBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        animator.setFloatValues(0, 1);
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(animation -> {
            // When PatchProxy reports the call as supported, the listener does nothing; the same
            // early-return guard heads each overridden method and start/stop.
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 36453, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                return;
            }
            animValue = (Float) animation.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36448, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Removes the listener added in the constructor, so later animator ticks no longer write
        // animValue or invalidate a detached view.
        animator.removeAllUpdateListeners();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 36451, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Example: width 300 and animValue 0.5 give lineLength 150 and startX 75, so the line
        // spans x 75 to 225; at 0 nothing visible is drawn and at 1 it spans the whole width.
        int lineLength = (int) (width * animValue);
        int startX = (width - lineLength) / 2;
        int centerY = height / 2;
        canvas.drawLine(startX, centerY, startX + lineLength, centerY, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 36447, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // The stroke width equals the measured height, so the line drawn at centerY covers the
        // view from top to bottom.
        paint.setStrokeWidth(height);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        if (PatchProxy.proxy(new Object[]{changedView, new Integer(visibility)}, this, changeQuickRedirect, false, 36452, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onVisibilityChanged(changedView, visibility);
        String prefix = Util.d("");
        LogUtil.d(Util.d(""), prefix + visibility);
        // visibility is the new visibility of changedView, which may be this view or an ancestor;
        // INVISIBLE and GONE both stop the animation.
        if (visibility == View.VISIBLE) {
            start();
        } else {
            stop();
        }
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36449, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (animator != null) {
            animator.start();
        }
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36450, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (animator != null) {
            animator.end();
        }
    }

}
