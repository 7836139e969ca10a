/*
 * Draws a page indicator in one of three styles chosen once by the gtiv_mode attribute: a rounded
 * track with a highlighted segment, a row of dots with the selected one drawn as a short bar, or a
 * row of bitmaps with a separate bitmap for the selected slot. The constructor reads colors, sizes
 * and, for the bitmap style only, two icons and their spacing. onSizeChanged then sets up both
 * paints from the view height, and onDraw hands off to one drawing routine per style. Callers
 * drive it through setCount and setPosition, each of which stores the value unchecked and requests
 * a redraw.
 */
package com.netease.gl.service.base.ui.gamecenter;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.modulebase.R;

public class GameToolsIndicatorView extends View {
    /**
     * Passed to every PatchProxy.proxy call below; whenever the returned result reports
     * isSupported, the method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Values of gtiv_mode; any other value makes onDraw draw nothing and initPaint configure
     * nothing.
     */
    public static final int MODE_LINE = 0;
    public static final int MODE_DOT = 1;
    public static final int MODE_DRAWABLE = 2;

    private int mMode = MODE_LINE;

    private int mBackgroundColor = Color.WHITE;
    private int mIndicatorColor = Color.BLUE;

    /**
     * Defaults are raw pixels, and the three-argument constructor replaces each one with the
     * attribute value or the same 10 px; mDotPadding is the center-to-center distance between
     * dots.
     */
    private int mDotPadding = 10;
    private int mDotRadius = 10;
    private int mSelectedDotWidth = 10;
    private int mSelectedDotHeight = 10;
    /**
     * Set only in bitmap mode, where it is the gap between neighbouring icons.
     */
    private int mIndicatorBitmapMargin ;

    /**
     * Neither value is range checked: a position outside [0, count) leaves every slot unselected
     * in all three styles.
     */
    private int mPosition;
    private int mCount;

    private Paint mBackgroundPaint = new Paint();
    private Paint mIndicatorPaint = new Paint();

    /**
     * Half the view height, set by initPaint; in line mode it is both the track thickness and the
     * inset of the track ends from the left and right edges.
     */
    private float mStrokeWidth;

    private Bitmap mIndicatorDefaultBitmap;
    private Bitmap mIndicatorSelectBitmap;

    /**
     * 2 dp converted to pixels once, when the class is initialized, using the application context
     * from AppProfile.
     */
    private final static int DEFAULT_ICON_MARGIN = DisplayUtil.dip2px(AppProfile.getContext(), 2f);

    /**
     * Reads no attributes, so the view stays in line mode with the field defaults.
     */
    public GameToolsIndicatorView(Context context) {
        super(context);
    }

    public GameToolsIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameToolsIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads through the theme so style defaults apply; the array is recycled below, after the
        // last read.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GameToolsIndicatorView, defStyleAttr, 0);
        mBackgroundColor = typedArray.getColor(R.styleable.GameToolsIndicatorView_gtiv_background_color, mBackgroundColor);
        mIndicatorColor = typedArray.getColor(R.styleable.GameToolsIndicatorView_gtiv_indicator_color, mIndicatorColor);
        mDotPadding = typedArray.getDimensionPixelSize(R.styleable.GameToolsIndicatorView_gtiv_dot_padding, 10);
        mDotRadius = typedArray.getDimensionPixelSize(R.styleable.GameToolsIndicatorView_gtiv_dot_radius, 10);
        mSelectedDotWidth = typedArray.getDimensionPixelSize(R.styleable.GameToolsIndicatorView_gtiv_selected_dot_width, 10);
        mSelectedDotHeight = typedArray.getDimensionPixelSize(R.styleable.GameToolsIndicatorView_gtiv_selected_dot_height, 10);
        mMode = typedArray.getInt(R.styleable.GameToolsIndicatorView_gtiv_mode, MODE_LINE);

        // Icons are decoded only in bitmap mode, and the other modes leave both bitmaps null;
        // mMode is never reassigned after construction, so drawDrawable runs only when they were
        // loaded.
        if (mMode == MODE_DRAWABLE) {
            int indicatorDefaultRes = typedArray.getResourceId(R.styleable.GameToolsIndicatorView_gtiv_indicator_icon_default, R.drawable.ic_indicator_default);
            mIndicatorDefaultBitmap = BitmapFactory.decodeResource(getResources(), indicatorDefaultRes);

            int indicatorSelectRes = typedArray.getResourceId(R.styleable.GameToolsIndicatorView_gtiv_indicator_icon_selected, R.drawable.ic_indicator_selected);
            mIndicatorSelectBitmap = BitmapFactory.decodeResource(getResources(), indicatorSelectRes);

            mIndicatorBitmapMargin = typedArray.getDimensionPixelSize(R.styleable.GameToolsIndicatorView_gtiv_indicator_icon_margin,DEFAULT_ICON_MARGIN);
        }

        typedArray.recycle();
    }

    /**
     * Bitmap mode draws with a null paint and needs no setup here. Example: h = 8 gives
     * mStrokeWidth = 4.
     */
    private void initPaint(int w, int h) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h)}, this, changeQuickRedirect, false, 90674, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        if (mMode == MODE_DOT || mMode == MODE_LINE) {
            mStrokeWidth = h / 2f;

            mBackgroundPaint.setColor(mBackgroundColor);
            mBackgroundPaint.setAntiAlias(true);
            mBackgroundPaint.setStyle(Paint.Style.FILL);
            // Only line mode strokes the track; dot mode fills circles, which ignores stroke
            // width.
            if (mMode == MODE_LINE) {
                mBackgroundPaint.setStrokeWidth(mStrokeWidth);
            }
            mBackgroundPaint.setStrokeCap(Paint.Cap.ROUND);

            mIndicatorPaint.setColor(mIndicatorColor);
            mIndicatorPaint.setAntiAlias(true);
            mIndicatorPaint.setStyle(Paint.Style.FILL);
            // In dot mode the selected bar's thickness is mSelectedDotHeight, independent of the
            // view height.
            if (mMode == MODE_DOT) {
                mIndicatorPaint.setStrokeWidth(mSelectedDotHeight);
            } else {
                mIndicatorPaint.setStrokeWidth(mStrokeWidth);
            }
            mIndicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    /**
     * Example: w = 200, h = 8, count 4, position 1 gives a track from x = 4 to 196 at y = 4 and a
     * highlighted segment from 4 + 192 * 1/4 = 52 to 4 + 192 * 2/4 = 100.
     */
    private void drawLine(Canvas canvas) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 90677, new Class[]{Canvas.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        int h = getHeight();
        int w = getWidth();

        // Round caps reach half the stroke width past each end, so insetting the ends by the full
        // stroke width keeps the caps inside the view.
        canvas.drawLine(mStrokeWidth, h / 2f, w - mStrokeWidth, h / 2f, mBackgroundPaint);
        if (mCount > 0 && mPosition > -1 && mPosition < mCount) {
            canvas.drawLine(mStrokeWidth + (w - 2 * mStrokeWidth) * mPosition * 1f / mCount, h / 2f,
                    mStrokeWidth + (w - 2 * mStrokeWidth) * (mPosition + 1) * 1f / mCount, h / 2f, mIndicatorPaint);
        }
    }

    /**
     * Dots are centered as a group, with center i at cx0 - (count/2 - 0.5 - i) * mDotPadding.
     * Example: w = 200, count 3, padding 20 puts the centers at 80, 100 and 120.
     */
    private void drawDot(Canvas canvas) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 90678, new Class[]{Canvas.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        int h = getHeight();
        int w = getWidth();

        float cy = h * 1f / 2;
        float cx0 = w * 1f / 2;

        for (int i = 0; i < mCount; i++) {
            // The selected slot gets no circle, because the bar drawn below takes its place.
            if (i == mPosition) {
                continue;
            }
            canvas.drawCircle(cx0 - (mCount / 2f - 0.5f - i) * mDotPadding, cy, mDotRadius, mBackgroundPaint);
        }

        // Same formula as the dot centers, so the bar sits where the skipped dot would be.
        float cx1 = cx0 - (mCount / 2f - 0.5f - mPosition) * mDotPadding;

        // The bar is drawn only when position lies in [0, count). Round
        // caps add the stroke height to its visible length.
        if (mCount > 0 && mPosition > -1 && mPosition < mCount) {
            canvas.drawLine(cx1 - mSelectedDotWidth / 2f, cy, cx1 + mSelectedDotWidth / 2f, cy, mIndicatorPaint);
        }
    }

    /**
     * Lays out count icons of the default bitmap's width, separated by mIndicatorBitmapMargin and
     * centered horizontally; the default bitmap's height also sets the top of the selected one.
     * Example: w = 100, icon width 10, margin 2, count 3 gives lefts 33, 45 and 57, spanning 34 px
     * centered on x = 50.
     */
    private void drawDrawable(Canvas canvas) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 90679, new Class[]{Canvas.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        int h = getHeight();
        int w = getWidth();

        float top = (h - mIndicatorDefaultBitmap.getHeight()) / 2f;
        float cx0 = w * 1f / 2;


        for (int i = 0; i < mCount; i++) {
            float left = cx0 - (mCount / 2f - i) * mIndicatorDefaultBitmap.getWidth() - (mCount - 1) / 2f  * mIndicatorBitmapMargin + i * mIndicatorBitmapMargin;
            if (i != mPosition) {
                canvas.drawBitmap(mIndicatorDefaultBitmap, left, top, null);
            } else {
                canvas.drawBitmap(mIndicatorSelectBitmap, left, top, null);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 90676, new Class[]{Canvas.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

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
        }
    }

    /**
     * The paints depend on the height, so they are rebuilt on every size change; before the first
     * one they keep their Paint defaults.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 90675, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        super.onSizeChanged(w, h, oldw, oldh);
        initPaint(w, h);
    }

    public int getCount() {
        return mCount;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * A count of zero or less draws no dots, icons or segment, though line mode still draws the
     * empty track.
     */
    public void setCount(int count) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 90680, new Class[]{Integer.TYPE}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        mCount = count;
        invalidate();
    }

    /**
     * Only positions in [0, count) show a selection.
     */
    public void setPosition(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 90681, new Class[]{Integer.TYPE}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        mPosition = position;
        invalidate();
    }
}
