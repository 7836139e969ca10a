/*
 * Fills its whole area with one colour drawn through a blur mask filter, and both the colour and
 * the blur come from XML attributes. The constructor reads the blur radius and a colour resource
 * and resolves the colour through SkinUtils. init then configures the single Paint that onDraw
 * spreads across the canvas.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.util.SkinUtils;

public class BlurBackgroundColorView extends View{

    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint mPaint;
    private int mBgColor = 0;
    private float mBlurValue = 0.0f;

    /**
     * There is no context-only constructor, so the view is created with an AttributeSet, as during
     * layout inflation.
     */
    public BlurBackgroundColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurBackgroundColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint();
        // If reading the attributes throws, the exception is printed, the fields keep their
        // defaults of 0, and init still runs with those values.
        try {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BlurBackgroundColorView, defStyle, 0);
            mBlurValue = a.getFloat(R.styleable.BlurBackgroundColorView_bbcv_blur_value, 0);
            int colorResId = a.getResourceId(R.styleable.BlurBackgroundColorView_bbcv_blur_color, 0);
            mBgColor = SkinUtils.getColor(getContext(), colorResId);
            a.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36614, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mPaint.setMaskFilter(new BlurMaskFilter(mBlurValue, BlurMaskFilter.Blur.NORMAL));
        mPaint.setColor(mBgColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 36615, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // drawPaint fills the entire clip with mPaint, so the view's size alone decides the
        // covered area.
        canvas.drawPaint(mPaint);
    }

}
