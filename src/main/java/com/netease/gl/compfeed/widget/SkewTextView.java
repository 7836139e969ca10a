/*
 * A TextView drawn under a shear centred on the view, with an optional mode that sizes text and
 * padding as if the screen were a fixed number of dp wide. The constructor reads the skew, slope
 * and width settings, rescales text size and padding in fixed-width mode, and turns the skew into
 * matrix shear factors. onMeasure records the measured size, onLayout builds the matrix from it,
 * and onDraw applies that matrix around the normal text drawing. A software layer is set for each
 * instance.
 */
package com.netease.gl.compfeed.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.util.sys.ScreenUtil;

public class SkewTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Matrix mMatrix;

    private float mViewWidth, mViewHeight;
    /**
     * Taken from the system resources rather than from the view's Context.
     */
    private final float mDensity = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Skew values are scaled by a density in the constructor. Slope values are used as shear
     * factors unchanged.
     */
    private float mSkewX = 0, mSkewY = 0;
    private float mSlopeX = 0, mSlopeY = 0;

    private boolean mIsWidthDpFixed = false;
    /**
     * The dp width the screen is treated as having in fixed-width mode, unless stv_customWidthDp
     * gives another.
     */
    private float mTotalDpInWidth = 360f;
    private float mCustomDensity = 0;
    private float mCustomTextSize = 0;
    private float mCustomPaddingTop = 0;
    private float mCustomPaddingStart = 0;
    private float mCustomPaddingEnd = 0;
    private float mCustomPaddingBottom = 0;

    public SkewTextView(Context context) {
        this(context, null);
    }

    public SkewTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkewTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SkewTextView, defStyleAttr, 0);
        mIsWidthDpFixed = a.getBoolean(R.styleable.SkewTextView_stv_absoluteDp, mIsWidthDpFixed);
        mTotalDpInWidth = a.getFloat(R.styleable.SkewTextView_stv_customWidthDp, mTotalDpInWidth);
        mSkewX = a.getFloat(R.styleable.SkewTextView_stv_skewX, mSkewX);
        mSkewY = a.getFloat(R.styleable.SkewTextView_stv_skewY, mSkewY);
        mSlopeX = a.getFloat(R.styleable.SkewTextView_stv_slope_x, mSlopeX);
        mSlopeY = a.getFloat(R.styleable.SkewTextView_stv_slope_y, mSlopeY);
        a.recycle();

        if (mIsWidthDpFixed) {
            // Virtual density in px per dp. For example, a width of 1080 divided by 360 gives 3.0.
            mCustomDensity = (ScreenUtil.getDisplayWidth(context) * 1f) / mTotalDpInWidth;
            // The indexes 0 to 4 passed to getDimension below follow the order of this array.
            TypedArray textSize = context.obtainStyledAttributes(attrs, new int[]{
                    android.R.attr.textSize,
                    android.R.attr.paddingTop,
                    android.R.attr.paddingBottom,
                    android.R.attr.paddingStart,
                    android.R.attr.paddingEnd
            });
            // Each XML pixel value is turned back into dp with the system density and then scaled
            // by the virtual density. For example, 14dp at density 2.75 is 38.5 px, and 38.5 * 3.0
            // / 2.75 gives 42 px. An attribute missing from the XML reads as the view's current value.
            mCustomTextSize = calcCustomSize(textSize.getDimension(0, getTextSize()));
            mCustomPaddingTop = calcCustomSize(textSize.getDimension(1, getPaddingTop()));
            mCustomPaddingBottom = calcCustomSize(textSize.getDimension(2, getPaddingBottom()));
            mCustomPaddingStart = calcCustomSize(textSize.getDimension(3, getPaddingStart()));
            mCustomPaddingEnd = calcCustomSize(textSize.getDimension(4, getPaddingEnd()));
            textSize.recycle();

            // The size is given in px so setTextSize does not scale the already-converted value a
            // second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mCustomTextSize);
            // Each padding is cast to int in updatePadding, so 42.7 px becomes 42.
            updatePadding();
        }

        // Any nonzero slope replaces both skew values outright. For example, stv_slope_x 0.2 gives
        // a horizontal shear of 0.2 whatever stv_skewX says.
        if (mSlopeX != 0 || mSlopeY != 0) {
            mSkewX = mSlopeX;
            mSkewY = mSlopeY;
        } else {
            // The skew is scaled by the system density. For example, stv_skewX 0.1 at density 2.75
            // becomes a shear factor of 0.275.
            if (!mIsWidthDpFixed) {
                mSkewX = mDensity * mSkewX;
                mSkewY = mDensity * mSkewY;
            } else {
                // In fixed-width mode the virtual density is used instead. For example, 0.1 at 3.0
                // becomes 0.3.
                mSkewX = mCustomDensity * mSkewX;
                mSkewY = mCustomDensity * mSkewY;
            }
        }

        // Every instance renders with a software layer, even when no skew is set.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The parameter is a px size, whatever its name says. It is divided by the system density to
     * get dp and then multiplied by the virtual density.
     */
    private float calcCustomSize(float mCustomTextSize) {
        return (mCustomDensity * mCustomTextSize) / mDensity;
    }

    private void updatePadding() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69565, new Class[0], Void.TYPE).isSupported) {
            setPadding((int) mCustomPaddingStart, (int) mCustomPaddingTop, (int) mCustomPaddingEnd, (int) mCustomPaddingBottom);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 69566, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        // mMatrix stays null until onLayout runs with a nonzero skew, and in that case the text
        // draws untransformed. save and restore bracket only the transformed drawing.
        if (mMatrix != null) {
            canvas.save();
            canvas.setMatrix(mMatrix);
        }

        super.onDraw(canvas);

        if (mMatrix != null) {
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 69562, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored so onLayout can centre the shear on the view.
        mViewHeight = getMeasuredHeight();
        mViewWidth = getMeasuredWidth();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 69563, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.onLayout(changed, left, top, right, bottom);
        // The skew is fixed after construction, so the matrix is either never built or rebuilt on
        // every layout pass.
        if (mSkewX != 0 || mSkewY != 0) {
            mMatrix = new Matrix();
            // Moving the centre to the origin, shearing and moving it back keeps the centre fixed.
            // For a 200 by 60 view, that is a shift of -100, -30, the skew, then +100, +30.
            mMatrix.postTranslate(-mViewWidth / 2.0f, -mViewHeight / 2.0f);
            mMatrix.postSkew(mSkewX, mSkewY);
            mMatrix.postTranslate(mViewWidth / 2.0f, mViewHeight / 2.0f);
        }
    }

    /**
     * The value is converted with the virtual density in fixed-width mode and with the system
     * density otherwise. All four cached paddings are then applied; outside fixed-width mode the
     * cached left, right and bottom values are first taken from the view's current padding.
     */
    public void setPaddingTopInDp(float paddingTopInDp) {
        // For example, 8 dp gives 24 px at virtual density 3.0, or 22 px at system density 2.75.
        if (!PatchProxy.proxy(new Object[]{new Float(paddingTopInDp)}, this, changeQuickRedirect, false, 69564, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            if (mIsWidthDpFixed) {
                mCustomPaddingTop = paddingTopInDp * mCustomDensity;
            } else {
                mCustomPaddingTop = paddingTopInDp * mDensity;
                mCustomPaddingStart = getPaddingLeft();
                mCustomPaddingEnd = getPaddingRight();
                mCustomPaddingBottom = getPaddingBottom();
            }
            updatePadding();
        }
    }
}
