/*
 * Draws the QR scanner viewfinder on top of the base ViewfinderView: a border drawable around a
 * centred square, the base mask over that square, and a gradient laser line that moves inside it
 * over time. onFrameRectUpdated derives the square from the frame, sizes the border to it and
 * reports the square's top and side to an optional listener, while drawMask recomputes the same
 * square for the mask. drawLaser places the line by elapsed time and invalidates the frame area so
 * drawing repeats and the line keeps moving.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.m2x.qrcodescanner.ViewfinderView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceqrcode.R;

public class ViewfinderV1View extends ViewfinderView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Replaced in the constructor by the theme colour, which becomes the middle stop of the laser
     * gradient.
     */
    private int mLineColor = Color.RED;
    private int mLaserWidth;
    private Drawable mLaserDrawable; //镭射

    /**
     * Its bounds are set only in onFrameRectUpdated; until then they are the empty default, so
     * nothing visible is drawn.
     */
    private Drawable mFrameBorderDrawable = getResources().getDrawable(R.drawable.ic_qrcode_view_finder);
    private FrameRectUpdatedListener mRectUpdatedListener;

    public void setRectUpdatedListener(FrameRectUpdatedListener rectUpdatedListener) {
        this.mRectUpdatedListener = rectUpdatedListener;
    }

    public ViewfinderV1View(Context context, AttributeSet attrs) {
        super(context, attrs);

        mLineColor = getResources().getColor(R.color.themeColorPrimary);
        mLaserWidth = getResources().getDimensionPixelSize(R.dimen.qrcode_view_finder_laser_width);

        // The gradient runs bottom to top with the theme colour in the middle and is clipped to an
        // oval, so the line narrows toward its ends.
        Drawable laser = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[] {0x33ffffff, mLineColor, 0x33ffffff});
        ((GradientDrawable)laser).setShape(GradientDrawable.OVAL);
        ((GradientDrawable)laser).setGradientCenter(0.5f, 0.5f);
        mLaserDrawable = laser;
    }

    @Override
    public void drawLaser(Canvas canvas, Rect frame) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{canvas, frame}, this, changeQuickRedirect, false, 119357, new Class[]{Canvas.class, Rect.class}, Void.TYPE).isSupported) {
            return;
        }

        // Draw the laser line
        mLaserDrawable.setBounds(getLaserBounds(frame));
        mLaserDrawable.draw(canvas);
        // Requests another draw of the frame plus a small margin, so the next pass recomputes the
        // laser position and the sweep continues.
        invalidate(
                frame.left - 6, frame.top - 6,
                frame.right + 6, frame.bottom + 6);
    }

    private Rect getLaserBounds(Rect frame) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{frame}, this, changeQuickRedirect, false, 119358, new Class[]{Rect.class}, Rect.class);
            if (patchProxyResult.isSupported) {
                return (Rect) patchProxyResult.result;
            }
        }

        Rect bounds = new Rect();
        // The line sits at the frame centre plus a time-based offset, mLaserWidth tall and inset
        // 10% from each side. Example: frame top 100, height 400, width 400, offset 0 and laser
        // width 4 give top 298, bottom 302 and a 40-pixel inset.
        int laserY = (int) (frame.height() / 2 + frame.top + getLaserVerticalOffset(frame));
        bounds.top = laserY - mLaserWidth / 2;
        bounds.bottom = laserY + mLaserWidth / 2;
        bounds.left = (int)(frame.left + frame.width() * 0.1f);
        bounds.right = (int)(frame.right - frame.width() * 0.1f);
        return bounds;
    }

    private float getLaserVerticalOffset(Rect frame) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{frame}, this, changeQuickRedirect, false, 119359, new Class[]{Rect.class}, Float.TYPE);
            if (patchProxyResult.isSupported) {
                return (float) patchProxyResult.result;
            }
        }

        // The line swings over 90% of the frame height, so offsets stay within 45% of it on either
        // side of centre.
        float amplitude = frame.height() * 0.9f;
        long currentTimeMillis = System.currentTimeMillis();

        // Position within a cycle of two periods, counted from the base view's animateBeginTime.
        long timeDelta = (currentTimeMillis - animateBeginTime) % (animatePeriod * 2);
        final float offset;
        // In the first period the cosine falls from 1 to -1, so the negated offset moves from
        // -amplitude/2, above centre, to +amplitude/2. Example: amplitude 360 gives -180 at delta
        // 0 and 0 at half a period.
        if (timeDelta < animatePeriod) {
            float ratio = (float) Math.cos((Math.PI * timeDelta) / animatePeriod);
            offset = amplitude / 2 * ratio * -1;
        } else {
            double diff = (Math.PI * timeDelta) / animatePeriod;
            float ratio = (float) Math.cos(diff);
            offset = amplitude / 2 * ratio;
        }
        return offset;
    }

    @Override
    public void drawMask(Canvas canvas, Rect frame) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{canvas, frame}, this, changeQuickRedirect, false, 119356, new Class[]{Canvas.class, Rect.class}, Void.TYPE).isSupported) {
            return;
        }

        // The border is drawn before the mask, using the bounds set in onFrameRectUpdated.
        mFrameBorderDrawable.draw(canvas);
        int frameWidth = frame.right - frame.left;
        int frameHeight = frame.bottom - frame.top;

        // Largest square centred in the frame. Example: frame 0,0,600,400 gives side 400, left 100
        // and top 0.
        final int maskWidth = Math.min(frameWidth, frameHeight);
        final int maskLeft = frame.left + Math.abs(frameWidth - maskWidth) / 2;
        final int maskTop = frame.top + Math.abs(frameHeight - maskWidth) / 2;
        final Rect maskFrame = new Rect(maskLeft, maskTop, maskLeft + maskWidth, maskTop + maskWidth);
        super.drawMask(canvas, maskFrame);
    }

    @Override
    public void onFrameRectUpdated(Rect frame) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{frame}, this, changeQuickRedirect, false, 119355, new Class[]{Rect.class}, Void.TYPE).isSupported) {
            return;
        }

        int frameWidth = frame.right - frame.left;
        int frameHeight = frame.bottom - frame.top;

        final int maskWidth = Math.min(frameWidth, frameHeight);
        final int maskLeft = frame.left + Math.abs(frameWidth - maskWidth) / 2;
        final int maskTop = frame.top + Math.abs(frameHeight - maskWidth) / 2;

        final Rect maskFrame = new Rect(maskLeft, maskTop, maskLeft + maskWidth, maskTop + maskWidth);
        mFrameBorderDrawable.setBounds(maskFrame);

        if (mRectUpdatedListener != null) {
            mRectUpdatedListener.onFrameRectUpdated(maskTop, maskWidth);
        }
    }

    public interface FrameRectUpdatedListener {
        void onFrameRectUpdated(int top, int width);
    }
}
