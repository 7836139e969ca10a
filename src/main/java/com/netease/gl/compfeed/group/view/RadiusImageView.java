/*
 * An ImageView that clips its content to a rounded outline and can draw a white border over the
 * image. The constructor reads the radius and stroke attributes once and fixes them in final
 * fields. onSizeChanged keeps mRect matching the view's bounds, and onDraw paints the border over
 * the image after the image is drawn.
 */
package com.netease.gl.compfeed.group.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.util.DisplayUtil;

public class RadiusImageView extends ImageView {

    /**
     * True only when an image_stroke_width attribute other than -1 is given.
     */
    private final boolean isDrawStroke;
    /**
     * The clip corner radius, in pixels; 0 means no outline clipping is set up.
     */
    private final int mRadius;
    /**
     * The corner radius of the border itself, separate from the clip radius; 0 draws square
     * corners.
     */
    private final int mStrokeRadius;
    private final Paint mPaint;
    /**
     * Set in onSizeChanged, so it stays empty and the border draws nothing until the first layout.
     */
    private final RectF mRect = new RectF();

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadiusImageView);
        // The attributes are read as floats in dp, then converted to pixels below.
        float radius = typedArray.getFloat(R.styleable.RadiusImageView_image_radius, 0);
        // -1 is the default that marks a missing stroke width.
        float strokeWidth = typedArray.getFloat(R.styleable.RadiusImageView_image_stroke_width, -1f);
        float strokeRadius = typedArray.getFloat(R.styleable.RadiusImageView_image_stroke_radius, 0);
        // The values are already in locals, so the TypedArray can be recycled before they are
        // used.
        typedArray.recycle();
        // Zero or negative radii become 0 pixels instead of being converted with
        // DisplayUtil.dip2px.
        mRadius = radius > 0 ? DisplayUtil.dip2px(context, radius) : 0;
        mStrokeRadius = strokeRadius > 0 ? DisplayUtil.dip2px(context, strokeRadius) : 0;

        mPaint.setColor(0xFFFFFFFF);
        mPaint.setStyle(Paint.Style.STROKE);
        // An explicit width of exactly -1 behaves the same as leaving the attribute out.
        if (strokeWidth == -1) {
            isDrawStroke = false;
            mPaint.setStrokeWidth(0);
        } else {
            isDrawStroke = true;
            mPaint.setStrokeWidth(DisplayUtil.dip2px(context, strokeWidth));
        }

        // Clipping to the outline rounds the image's corners; the outline reads the view's size
        // each time it is asked for, so it follows resizes.
        if (mRadius > 0) {
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void getOutline(View view, Outline outline) {
                    if (PatchProxy.proxy(new Object[]{view, outline}, this, changeQuickRedirect, false, 58371, new Class[]{View.class, Outline.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
                }
            });
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 58370, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // The border is painted after super.onDraw so it sits on top of the image; a stroke is
        // centred on the edge of mRect, so the outer half of its width falls outside the view.
        super.onDraw(canvas);
        if (isDrawStroke) {
            // Chooses a rounded or a square border according to the image_stroke_radius attribute.
            if (mStrokeRadius > 0) {
                canvas.drawRoundRect(mRect, mStrokeRadius, mStrokeRadius, mPaint);
            } else {
                canvas.drawRect(mRect, mPaint);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 58369, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // The border rectangle spans the whole view, from (0, 0) to (w, h).
        mRect.set(0, 0, w, h);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
