/*
 * Draws a page indicator for a count of items and one selected position, in one of five styles
 * picked by mode. The styles are a round-capped track with a highlighted segment, centered dots
 * with a capsule for the selected item, dots spaced by a margin, and bitmap icons with or without
 * an explicit margin. XML attributes supply colors, sizes, mode and, for bitmap modes, the icons.
 * onSizeChanged sets up both paints from the view height, and onDraw dispatches on mode. Each
 * setter stores its value and calls invalidate so the next draw uses it.
 */
package com.netease.gl.service.base.ui.widget.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.modulebase.R;

public class GameToolsIndicatorView extends View {

    public static final int MODE_LINE = 0;
    public static final int MODE_DOT = 1;
    public static final int MODE_DRAWABLE = 2;
    public static final int MODE_DOT_WITH_MARGIN = 3;
    public static final int MODE_DRAWABLE_WITH_MARGIN = 4;

    /**
     * Any value other than the five MODE constants makes onDraw draw nothing.
     */
    private int mMode = MODE_LINE;

    private int mBackgroundColor = Color.WHITE;
    private int mIndicatorColor = Color.BLUE;

    /**
     * In MODE_DOT this is the center-to-center distance between neighboring dots.
     */
    private int mDotPadding = 10;
    private int mDotRadius = 10;

    /**
     * For the selected capsule, the height becomes the stroke width and the width is the distance
     * between line end points, so round caps make it visibly longer by the height.
     */
    private int mSelectedDotWidth = 10;
    private int mSelectedDotHeight = 10;

    /**
     * Gap between neighboring items in MODE_DOT_WITH_MARGIN.
     */
    private int mIndicatorMargin = 10;

    private Paint mBackgroundPaint = new Paint();
    private Paint mIndicatorPaint = new Paint();

    /**
     * Half the view height, set in initPaint; used as the track thickness in MODE_LINE and as the
     * inset at both ends.
     */
    private float mStrokeWidth;
    private int mCount;
    /**
     * Line and dot modes draw no highlight unless 0 <= mPosition < mCount.
     */
    private int mPosition;

    private Bitmap mIndicatorDefaultBitmap; // 默认icon
    private Bitmap mIndicatorSelectBitmap; // 选择时icon
    private int mIndicatorBitmapMargin;

    /**
     * Field initializers run after the View super constructor, so getContext() already returns the
     * context here.
     */
    private int DEFAULT_ICON_MARGIN = DisplayUtil.dip2px(getContext(), 2);

    /**
     * Reads no attributes, so the bitmaps stay null and the drawable modes draw nothing until
     * icons are set.
     */
    public GameToolsIndicatorView(Context context) {
        super(context);
    }

    public GameToolsIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameToolsIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GameToolsIndicatorView, defStyleAttr, 0);
        mBackgroundColor = a.getColor(R.styleable.GameToolsIndicatorView_gtiv_background_color, mBackgroundColor);
        mIndicatorColor = a.getColor(R.styleable.GameToolsIndicatorView_gtiv_indicator_color, mIndicatorColor);
        // These defaults are 10 raw pixels, not dp.
        mDotPadding = a.getDimensionPixelSize(R.styleable.GameToolsIndicatorView_gtiv_dot_padding, 10);
        mDotRadius = a.getDimensionPixelSize(R.styleable.GameToolsIndicatorView_gtiv_dot_radius, 10);
        mSelectedDotWidth = a.getDimensionPixelSize(R.styleable.GameToolsIndicatorView_gtiv_selected_dot_width, 10);
        mSelectedDotHeight = a.getDimensionPixelSize(R.styleable.GameToolsIndicatorView_gtiv_selected_dot_height, 10);
        mIndicatorMargin = a.getDimensionPixelSize(R.styleable.GameToolsIndicatorView_gtiv_indicator_margin, 10);
        mMode = a.getInt(R.styleable.GameToolsIndicatorView_gtiv_mode, MODE_LINE);
        // Bitmaps are decoded only for modes chosen in XML; a later setMode to a drawable mode
        // still needs icons set through the setters.
        if (mMode == MODE_DRAWABLE || mMode == MODE_DRAWABLE_WITH_MARGIN) {
            int defaultId = a.getResourceId(R.styleable.GameToolsIndicatorView_gtiv_indicator_icon_default, R.drawable.ic_indicator_default);
            mIndicatorDefaultBitmap = BitmapFactory.decodeResource(getResources(), defaultId);
            int selectId = a.getResourceId(R.styleable.GameToolsIndicatorView_gtiv_indicator_icon_selected, R.drawable.ic_indicator_selected);
            mIndicatorSelectBitmap = BitmapFactory.decodeResource(getResources(), selectId);
            mIndicatorBitmapMargin = a.getDimensionPixelSize(R.styleable.GameToolsIndicatorView_gtiv_indicator_icon_margin, DEFAULT_ICON_MARGIN);
        }
        a.recycle();
    }

    private void initPaint(int w, int h) {
        if (mMode == MODE_DOT || mMode == MODE_LINE || mMode == MODE_DOT_WITH_MARGIN) {
            // For example, a height of 8 gives a stroke of 4, centered on the vertical middle.
            mStrokeWidth = h / 2f;

            mBackgroundPaint.setColor(mBackgroundColor);
            mBackgroundPaint.setAntiAlias(true);
            mBackgroundPaint.setStyle(Paint.Style.FILL);
            // Only the line track is stroked; in dot modes the background paint fills circles, so
            // its stroke width is left alone.
            if (mMode == MODE_LINE) {
                mBackgroundPaint.setStrokeWidth(mStrokeWidth);
            }
            mBackgroundPaint.setStrokeCap(Paint.Cap.ROUND);

            mIndicatorPaint.setColor(mIndicatorColor);
            mIndicatorPaint.setAntiAlias(true);
            mIndicatorPaint.setStyle(Paint.Style.FILL);
            // In dot modes the selected capsule's thickness comes from the attribute rather than
            // from the view height.
            if (mMode == MODE_DOT || mMode == MODE_DOT_WITH_MARGIN) {
                mIndicatorPaint.setStrokeWidth(mSelectedDotHeight);
            } else {
                mIndicatorPaint.setStrokeWidth(mStrokeWidth);
            }
            mIndicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Paint thickness depends on height, so it must be set up again on every resize.
        initPaint(w, h);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        switch (mMode) {
            case MODE_LINE:
                drawLine(canvas);
                break;
            case MODE_DOT:
                drawDot(canvas);
                break;
            case MODE_DRAWABLE:
                drawDrawable(canvas);
                break;
            case MODE_DOT_WITH_MARGIN:
                drawDotWithMargin(canvas);
                break;
            case MODE_DRAWABLE_WITH_MARGIN:
                drawDrawableWithMargin(canvas);
                break;
            default:
                break;
        }
    }

    private void drawLine(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();

        // Insetting each end by the full stroke width keeps the round caps, which reach half a
        // stroke past each end point, inside the view.
        canvas.drawLine(mStrokeWidth, height / 2f, width - mStrokeWidth, height / 2f, mBackgroundPaint);
        if (mCount > 0 && mPosition > -1 && mPosition < mCount) {
            // Example: width 100 and height 8 give stroke 4 and a track from 4 to 96; with 4 items
            // each part is 23, so position 1 is highlighted from 27 to 50.
            float part = 1.0f * (width - 2 * mStrokeWidth) / mCount;
            canvas.drawLine(part * mPosition + mStrokeWidth, height / 2f, part * (mPosition + 1) + mStrokeWidth, height / 2f, mIndicatorPaint);
        }
    }

    private void drawDot(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();

        for (int i = 0; i < mCount; i++) {
            if (i == mPosition) continue;
            // Centers are symmetric around the middle. With width 100, 3 items and padding 10, the
            // dots sit at 40, 50 and 60.
            canvas.drawCircle(width / 2f - (mCount / 2f - 0.5f - i) * mDotPadding, height / 2f, mDotRadius, mBackgroundPaint);
        }
        if (mCount > 0 && mPosition > -1 && mPosition < mCount) {
            // The capsule is centered on the selected slot's center and spans mSelectedDotWidth
            // between its end points.
            canvas.drawLine(width / 2f - (mCount / 2f - 0.5f - mPosition) * mDotPadding - mSelectedDotWidth / 2f, height / 2f,
                    width / 2f - (mCount / 2f - 0.5f - mPosition) * mDotPadding + mSelectedDotWidth / 2f, height / 2f, mIndicatorPaint);
        }
    }

    private void drawDotWithMargin(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();

        // Centers a row made of one selected capsule, mCount - 1 dot diameters and mCount - 1
        // margins. Example: width 100, capsule 20, radius 5, margin 4 and 3 items give a row width
        // of 48, so it starts at 26.
        float left = (width - (mSelectedDotWidth + (mCount - 1) * mDotRadius * 2 + (mCount - 1) * mIndicatorMargin)) / 2f;
        for (int i = 0; i < mCount; i++) {
            if (i == mPosition) {
                // The two half-width terms cancel, so the capsule runs from left to left +
                // mSelectedDotWidth.
                canvas.drawLine(left + mSelectedDotWidth / 2f - mSelectedDotWidth / 2f, height / 2f,
                        left + mSelectedDotWidth / 2f + mSelectedDotWidth / 2f, height / 2f, mIndicatorPaint);
                left += mSelectedDotWidth + mIndicatorMargin;
            } else {
                canvas.drawCircle(left + mDotRadius, height / 2f, mDotRadius, mBackgroundPaint);
                // Each unselected dot advances by its diameter plus the margin.
                left += mDotRadius * 2 + mIndicatorMargin;
            }
        }
    }

    private void drawDrawable(Canvas canvas) {
        // Both icons are needed because every layout step reads both widths.
        if (mIndicatorDefaultBitmap == null || mIndicatorSelectBitmap == null) {
            return;
        }
        int height = getHeight();
        int width = getWidth();
        int widthAdjustment;
        // Both icons are vertically centered using the default icon's height.
        float top = (height - mIndicatorDefaultBitmap.getHeight()) / 2f;

        for (int i = 0; i < mCount; i++) {
            // Icons after the selected one shift right by how much wider the selected icon is than
            // the default one.
            widthAdjustment = i > mPosition ? mIndicatorSelectBitmap.getWidth() - mIndicatorDefaultBitmap.getWidth() : 0;
            // Example: width 100, default width 10, selected width 16, margin 2, 3 items, position
            // 0. Icon 0 lands at 33 and ends at 49, and icon 1 lands at 50 + 6 - 5 - 2 + 2 = 51.
            float left = width / 2f + widthAdjustment - (mCount / 2f - i) * mIndicatorDefaultBitmap.getWidth() - (mCount - 1) / 2f * mIndicatorBitmapMargin + i * mIndicatorBitmapMargin;
            if (i == mPosition) {
                canvas.drawBitmap(mIndicatorSelectBitmap, left, top, null);
            } else {
                canvas.drawBitmap(mIndicatorDefaultBitmap, left, top, null);
            }

        }
    }

    private void drawDrawableWithMargin(Canvas canvas) {
        if (mIndicatorDefaultBitmap == null || mIndicatorSelectBitmap == null) {
            return;
        }
        int height = getHeight();
        int width = getWidth();
        float top = (height - mIndicatorDefaultBitmap.getHeight()) / 2f;
        // The centered row width counts one selected icon, mCount - 1 default icons and mCount - 1
        // margins.
        float left = (width - (mIndicatorSelectBitmap.getWidth() + mIndicatorDefaultBitmap.getWidth() * (mCount - 1) +
                mIndicatorBitmapMargin * (mCount - 1))) / 2f;
        for (int i = 0; i < mCount; i++) {
            if (i == mPosition) {
                canvas.drawBitmap(mIndicatorSelectBitmap, left, top, null);
                left += mIndicatorSelectBitmap.getWidth() + mIndicatorBitmapMargin;
            } else {
                canvas.drawBitmap(mIndicatorDefaultBitmap, left, top, null);
                left += mIndicatorDefaultBitmap.getWidth() + mIndicatorBitmapMargin;
            }
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
        mBackgroundPaint.setColor(color);
        invalidate();
    }

    public int getCount() {
        return mCount;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * Position is not clamped here, so line and dot modes skip the highlight if it falls outside
     * the new count.
     */
    public void setCount(int count) {
        mCount = count;
        invalidate();
    }

    public void setPosition(int position) {
        mPosition = position;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    /**
     * Before the first layout, width and height are 0, so the stroke stays 0 until onSizeChanged
     * runs.
     */
    public void setMode(int mode) {
        mMode = mode;
        initPaint(getWidth(), getHeight());
        invalidate();
    }

    public void setIndicatorIconSelected(Bitmap selectDrawable) {
        mIndicatorSelectBitmap = selectDrawable;
        invalidate();
    }

    public void setIndicatorIconSelected(int resId) {
        mIndicatorSelectBitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    public void setIndicatorIconDefault(Bitmap defaultDrawable) {
        mIndicatorDefaultBitmap = defaultDrawable;
        invalidate();
    }

    public void setIndicatorIconDefault(int resId) {
        mIndicatorDefaultBitmap = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    /**
     * The margin is in pixels, like the XML dimension.
     */
    public void setIndicatorIconMargin(int margin) {
        mIndicatorBitmapMargin = margin;
        invalidate();
    }
}
