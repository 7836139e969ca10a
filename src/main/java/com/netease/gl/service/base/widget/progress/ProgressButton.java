/*
 * Draws a circular progress button: a filled background disc, a full rim circle, a progress arc
 * starting at the top, and a center icon chosen by state. The three-argument constructor reads
 * sizes, colors and both icons from ProgressButton attributes. The one-argument constructor keeps
 * the field defaults and has no icons. Geometry and paints are computed only in onSizeChanged, so
 * onDraw relies on the view having been given a size. setProgress turns a value into an arc angle
 * against mMaxProgress, and setState or switchStatus pick the icon; these invalidate to redraw.
 */
package com.netease.gl.service.base.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;

public class ProgressButton extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final class State {
        public final static int PAUSED = 0;
        public final static int ONGOING = 1;
    }

    private int mState;

    /**
     * Stroke width in pixels, shared by the rim and the progress arc and reserved around the
     * circle in setupBounds; the attribute default is 4 raw pixels.
     */
    private int mCircleLineWidth = 4;
    private int mCenterIconSize = 20;
    private int mCircleProgressColor = Color.BLUE;
    private int mCircleRimColor = Color.GRAY;
    private int mCircleBackgroundColor = Color.TRANSPARENT;

    /**
     * Denominator for setProgress; changing it does not recompute the current angle until the next
     * setProgress call.
     */
    private long mMaxProgress = 100;

    /**
     * Arc sweep in degrees, drawn clockwise from -90; it stays within 0 to 360 while progress is
     * within 0 to max.
     */
    private int mProgressAngle = 0;
    private RectF mCircleBounds = new RectF();
    private Rect mCenterIconBounds = new Rect();

    private Paint mCircleRimPaint = new Paint();
    private Paint mCircleProgressPaint = new Paint();
    private Paint mCircleBackgroundPaint = new Paint();

    private Drawable mCenterIconDrawableOngoing;
    private Drawable mCenterIconDrawablePaused;

    /**
     * Skips attribute reading, so the field defaults apply and both icons stay null.
     */
    public ProgressButton(Context context) {
        super(context);
    }

    public ProgressButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressButton(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // get config
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressButton, 0, 0);

        mCircleLineWidth = ta.getDimensionPixelSize(R.styleable.ProgressButton_pbCircleLineWidth, 4);
        mCenterIconSize = ta.getDimensionPixelSize(R.styleable.ProgressButton_pbCenterIconSize, 20);

        mCircleProgressColor = ta.getColor(R.styleable.ProgressButton_pbProgressColor, Color.BLUE);
        mCircleRimColor = ta.getColor(R.styleable.ProgressButton_pbRimColor, Color.GRAY);
        mCircleBackgroundColor = ta.getColor(R.styleable.ProgressButton_pbBackgroundColor, Color.TRANSPARENT);

        mCenterIconDrawableOngoing = ta.getDrawable(R.styleable.ProgressButton_pbCenterIconDrawableOngoing);
        mCenterIconDrawablePaused = ta.getDrawable(R.styleable.ProgressButton_pbCenterIconDrawablePaused);

        // recycle attributes array
        ta.recycle();
    }

    private void setupBounds(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 93138, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Padding and one full stroke width are removed because a stroke is centered on its path,
        // so half of it lies outside the circle bounds on each side.
        int currentWidth = width - getPaddingLeft() - getPaddingRight() - mCircleLineWidth;
        int currentHeight = height - getPaddingTop() - getPaddingBottom() - mCircleLineWidth;

        int minSize;
        // The circle must fit in a square, so the smaller side wins.
        if (currentWidth > currentHeight) {
            minSize = currentHeight;
        } else {
            minSize = currentWidth;
        }

        // Centers the square and offsets it by half a stroke. Example: w=100, h=80, no padding,
        // width 4 gives 96 and 76, so minSize is 76, left = (96-76+4)/2 = 12, top = 2, right = 88,
        // bottom = 78, and the stroke spans 0 to 80 vertically.
        mCircleBounds.left = getPaddingLeft() + ((currentWidth - minSize + mCircleLineWidth) / 2);
        mCircleBounds.top = getPaddingTop() + ((currentHeight - minSize + mCircleLineWidth) / 2);
        mCircleBounds.right = mCircleBounds.left + minSize;
        mCircleBounds.bottom = mCircleBounds.top + minSize;

        // Centers the icon square in the circle. The offset uses integer division, so an odd gap
        // rounds down; with minSize 76 and size 20 the offset is 28, placing the icon at 40,30 to
        // 60,50.
        mCenterIconBounds.left = (int) (mCircleBounds.left + ((minSize - mCenterIconSize) / 2));
        mCenterIconBounds.top = (int) (mCircleBounds.top + ((minSize - mCenterIconSize) / 2));
        mCenterIconBounds.right = mCenterIconBounds.left + mCenterIconSize;
        mCenterIconBounds.bottom = mCenterIconBounds.top + mCenterIconSize;

        if (mCenterIconDrawableOngoing != null) {
            mCenterIconDrawableOngoing.setBounds(mCenterIconBounds);
        }
        if (mCenterIconDrawablePaused != null) {
            mCenterIconDrawablePaused.setBounds(mCenterIconBounds);
        }

    }

    private void setupPaints() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93139, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Rim and progress share stroke style and width, so the arc covers the rim exactly; the
        // background paint fills instead.
        mCircleRimPaint.setColor(mCircleRimColor);
        mCircleRimPaint.setAntiAlias(true);
        mCircleRimPaint.setStyle(Paint.Style.STROKE);
        mCircleRimPaint.setStrokeWidth(mCircleLineWidth);

        mCircleProgressPaint.setColor(mCircleProgressColor);
        mCircleProgressPaint.setAntiAlias(true);
        mCircleProgressPaint.setStyle(Paint.Style.STROKE);
        mCircleProgressPaint.setStrokeWidth(mCircleLineWidth);

        mCircleBackgroundPaint.setColor(mCircleBackgroundColor);
        mCircleBackgroundPaint.setAntiAlias(true);
        mCircleBackgroundPaint.setStyle(Paint.Style.FILL);
    }

    public int getState() {
        return mState;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 93140, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onDraw(canvas);
        // A start of 360 with a sweep of 360 covers the whole circle; with the fill paint this
        // paints a disc under the rim.
        canvas.drawArc(mCircleBounds, 360, 360, false, mCircleBackgroundPaint);
        canvas.drawArc(mCircleBounds, 360, 360, false, mCircleRimPaint);
        // -90 degrees is twelve o'clock, so progress grows clockwise from the top.
        canvas.drawArc(mCircleBounds, -90, mProgressAngle, false, mCircleProgressPaint);

        // Only PAUSED and ONGOING draw an icon, and only when that drawable exists; any other
        // state draws none.
        if (mState == State.PAUSED && mCenterIconDrawablePaused != null) {
            mCenterIconDrawablePaused.draw(canvas);
        } else if (mState == State.ONGOING && mCenterIconDrawableOngoing != null) {
            mCenterIconDrawableOngoing.draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 93137, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Bounds and paints are rebuilt on every size change, so attribute colors and width first
        // reach the paints here, not in the constructor.
        super.onSizeChanged(w, h, oldw, oldh);
        setupBounds(w, h);
        setupPaints();
    }

    /**
     * Set the max progress
     *
     * @param maxProgress max progress
     */
    public void setMaxProgress(long maxProgress) {
        this.mMaxProgress = maxProgress;
    }

    /**
     * set the current progress
     *
     * @param currentProgress current progress
     */
    public void setProgress(long currentProgress) {
        if (PatchProxy.proxy(new Object[]{new Long(currentProgress)}, this, changeQuickRedirect, false, 93143, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Float division keeps the ratio: 25 of 100 gives 0.25 * 360 = 90 degrees, and the cast
        // drops any fraction. A max of 0 yields a float infinity or NaN rather than an exception.
        mProgressAngle = (int) (currentProgress / (float) mMaxProgress * 360);
        invalidate();
    }

    public void setState(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 93141, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any int is stored; onDraw shows no icon for values other than PAUSED and ONGOING.
        mState = state;
        invalidate();
    }

    public void switchStatus() {
        // Toggles between PAUSED and ONGOING through setState, which redraws; any other state is
        // left unchanged.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93142, new Class[0], Void.TYPE).isSupported) {
            switch (mState) {
                case State.PAUSED:
                    setState(State.ONGOING);
                    break;
                case State.ONGOING:
                    setState(State.PAUSED);
                    break;
            }
        }
    }

}
