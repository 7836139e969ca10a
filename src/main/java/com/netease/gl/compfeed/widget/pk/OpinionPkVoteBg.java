/*
 * Fills its bounds with two coloured regions split by a slanted seam through the centre, with the
 * positive colour on the left and the negative on the right. Colours come from XML attributes,
 * falling back to app defaults, and can be changed later through the setters, each of which
 * triggers a redraw. onDraw rebuilds both paths from the current width and height on every frame,
 * so the shapes follow any size change.
 */
package com.netease.gl.compfeed.widget.pk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.ui.util.DisplayUtil;

public class OpinionPkVoteBg extends View {
    /**
     * Half the horizontal slant of the seam, which runs from centre plus this value at the top to
     * centre minus it at the bottom. It is computed once from the application context when the
     * class loads.
     */
    public static final int CENTER_PADDING = DisplayUtil.dip2px(BaseApplication.getApplication(), 13.5f);
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single paint serves both regions; its colour is switched between the two fills.
     */
    private Paint mPaint;
    private Path mNegativePath = new Path();
    private int mNegativeColor;
    private Path mPositivePath = new Path();
    private int mPositiveColor;

    public OpinionPkVoteBg(Context context) {
        this(context, null);
    }

    public OpinionPkVoteBg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpinionPkVoteBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mPaint = new Paint();
        // Unset attributes fall back to the default positive and negative colours. The TypedArray
        // is recycled as soon as both are read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OpinionPkVoteBg);
        this.mPositiveColor = ta.getColor(R.styleable.OpinionPkVoteBg_opk_positive_color, ContextCompat.getColor(context, R.color.opinion_pk_default_positive));
        this.mNegativeColor = ta.getColor(R.styleable.OpinionPkVoteBg_opk_negative_color, ContextCompat.getColor(context, R.color.opinion_pk_default_negative));
        ta.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 69813, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mPaint.setColor(this.mPositiveColor);
        this.mPaint.setStyle(Paint.Style.FILL);
        this.mPaint.setAntiAlias(true);
        // rebuild the shapes for the current size instead of appending to the previous frame's
        this.mPositivePath.reset();
        this.mNegativePath.reset();
        // There is no moveTo after the reset, so the path starts at the origin and traces (0,0),
        // the top of the seam, the bottom of the seam, then (0,h). Example: with a width of 300
        // and a padding of 27 px, the seam runs from x=177 at the top to x=123 at the bottom.
        this.mPositivePath.lineTo(((getWidth() * 1.0f) / 2.0f) + CENTER_PADDING, 0.0f);
        this.mPositivePath.lineTo(((getWidth() * 1.0f) / 2.0f) - CENTER_PADDING, getHeight());
        this.mPositivePath.lineTo(0.0f, getHeight());
        this.mPositivePath.lineTo(0.0f, 0.0f);
        this.mPositivePath.close();
        canvas.drawPath(this.mPositivePath, this.mPaint);
        this.mPaint.setColor(this.mNegativeColor);
        // The right region starts and ends on the same seam points as the left one, so the two
        // fills meet along one line.
        this.mNegativePath.moveTo(((getWidth() * 1.0f) / 2.0f) + CENTER_PADDING, 0.0f);
        this.mNegativePath.lineTo(getWidth(), 0.0f);
        this.mNegativePath.lineTo(getWidth(), getHeight());
        this.mNegativePath.lineTo(((getWidth() * 1.0f) / 2.0f) - CENTER_PADDING, getHeight());
        this.mNegativePath.lineTo(((getWidth() * 1.0f) / 2.0f) + CENTER_PADDING, 0.0f);
        this.mNegativePath.close();
        canvas.drawPath(this.mNegativePath, this.mPaint);
    }

    /**
     * Each setter stores the colour and invalidates, and the new colour is used on the next
     * onDraw.
     */
    public void setPositiveColor(int color) {
        if (!PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 69814, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.mPositiveColor = color;
            invalidate();
        }
    }

    public void setNegativeColor(int color) {
        if (!PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 69815, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.mNegativeColor = color;
            invalidate();
        }
    }

    /**
     * Sets both colours at once with a single invalidate.
     */
    public void setColors(int positiveColor, int negativeColor) {
        if (!PatchProxy.proxy(new Object[]{new Integer(positiveColor), new Integer(negativeColor)}, this, changeQuickRedirect, false, 69816, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            this.mPositiveColor = positiveColor;
            this.mNegativeColor = negativeColor;
            invalidate();
        }
    }
}
