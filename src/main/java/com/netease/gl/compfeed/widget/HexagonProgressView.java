/*
 * Paints a hexagon background and fills it with a pie-shaped progress wedge that shows only where
 * the hexagon is. onMeasure picks a square side from the smaller measured dimension, sizes the arc
 * bounds and builds the hexagon path. onDraw then draws the hexagon, then the wedge with SRC_ATOP,
 * and finally the image content on top. setPercent and updateColor change the wedge angle and
 * colours and post a redraw.
 */
package com.netease.gl.compfeed.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.xcrash.Util;

public class HexagonProgressView extends AppCompatImageView{


    private int mWidth = 0;
    private int mStrokeWidth = ScreenUtil.dip2px(11.5f);
    private Paint mBgProgressPaint;
    private Paint mProgressPaint;
    private Path mPath = null;
    private Path mHexagonPath;
    private RectF mRectF;
    private int mSweepAngle = 0;

    @ColorInt
    private int mProgressColor = Color.parseColor(Util.d(""));

    @ColorInt
    private int mBgProgressColor = Color.parseColor(Util.d(""));

    private PorterDuffXfermode mXfermodeXOR;
    private PorterDuffXfermode mXfermodeSrcATop;

    public HexagonProgressView(Context context) {
        this(context, null);
    }

    public HexagonProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HexagonProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A software layer gives the view its own bitmap, so SRC_ATOP composites the wedge against
        // the hexagon pixels just drawn here.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mBgProgressPaint = new Paint();
        mBgProgressPaint.setStrokeWidth(mStrokeWidth);
        mBgProgressPaint.setColor(mBgProgressColor);

        mProgressPaint = new Paint();
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        mProgressPaint.setColor(mProgressColor);

        mXfermodeXOR = new PorterDuffXfermode(PorterDuff.Mode.XOR);
        mXfermodeSrcATop = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Builds a pointy-top hexagon inscribed in the mWidth square and caches it; for mWidth 100 the
     * vertices are (50,0), (93.3,25), (93.3,75), (50,100), (6.7,75) and (6.7,25).
     */
    public Path getHexagonPath() {
        if (mPath == null) {
            mPath = new Path();
            float sideLen = mWidth;
            float halfSideLen = mWidth / 2f;
            float sideInsetX = (float) (halfSideLen * Math.sqrt(3) / 2);
            float topInset = (mWidth / 4f);
            mPath.reset();
            mPath.moveTo(halfSideLen, 0);
            mPath.lineTo(halfSideLen + sideInsetX, topInset);
            mPath.lineTo(halfSideLen + sideInsetX, halfSideLen + topInset);
            mPath.lineTo(halfSideLen, sideLen);
            mPath.lineTo(halfSideLen - sideInsetX, sideLen - topInset);
            mPath.lineTo(halfSideLen - sideInsetX, topInset);
            mPath.close();
        }
        return mPath;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        // Scales the y axis by sqrt(3)/2 about the view centre, so a hexagon 100 pixels tall is
        // drawn about 86.6 pixels tall.
        canvas.translate(getMeasuredWidth() >> 1, getMeasuredHeight() >> 1);
        canvas.scale(1,0.8660254f);
        canvas.translate(-getMeasuredWidth() >> 1, -getMeasuredHeight() >> 1);
        canvas.drawPath(mHexagonPath, mBgProgressPaint);

        /**
         * 先画六边形背景, 再以 SRC_ATOP 模式画出进度扇形, 使进度只落在六边形内
         */
        mProgressPaint.setXfermode(mXfermodeSrcATop);
        // The wedge starts at -90 degrees, straight up, and runs clockwise; useCenter makes it
        // reach the centre, so a 90-degree sweep is a quarter slice.
        canvas.drawArc(mRectF, -90, mSweepAngle, true, mProgressPaint);

        canvas.restore();
        // The image content is drawn after restore, so it is neither squashed nor masked by the
        // hexagon.
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (width != mWidth) {
            mWidth = width;
            if (mRectF == null) {
                mRectF = new RectF(0, 0, mWidth,  mWidth);
            } else {
                mRectF.left = 0;
                mRectF.top = 0;
                mRectF.bottom = mWidth;
                mRectF.right = mWidth;
            }
            // The path is built only while mHexagonPath is null, so later size changes move the
            // arc bounds but keep the first hexagon.
            if (mHexagonPath == null) {
                mHexagonPath = getHexagonPath();
            }
        }
    }

    public void setPercent(float percent) {
        // Converts the fraction to whole degrees by truncation: 0.5 gives 180 and 0.333 gives 119.
        mSweepAngle = (int) (360 * percent);
        postInvalidate();
    }

    public void updateColor(@ColorInt int bgColor, @ColorInt int progressColor) {
        this.mProgressColor = progressColor;
        this.mBgProgressColor = bgColor;
        mBgProgressPaint.setColor(bgColor);
        mProgressPaint.setColor(mProgressColor);
        postInvalidate();
    }
}
