/*
 * Draws a horizontal bar split into recorded segments, with a played overlay and a draggable
 * indicator, and reports drags to a SeekListener. Segment lengths given through setData or
 * setLastDate add up to mSumValue, capped at mMaxValue, which sets both the filled length and
 * mMaxSeekPercent, the farthest point the indicator may reach. Playback updates arrive through
 * setSeekPercent and are dropped while the user drags; touch events call innerSetSeekPercent
 * directly and switch mIsSeeking on and off. setMaxValue recomputes nothing, so it should come
 * before segments are set.
 */
package com.netease.gl.compfeed.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;

import java.util.ArrayList;

public class MultiSectionSeedBar extends View {

    private static final String TAG = "MultiSectionSeedBar";



    public interface SeekListener {

        void onSeeked(float percent);

        void onSeekStart();

    }


    /**
     * Length of each recorded segment in the units of mMaxValue; the running totals mark where
     * gaps are drawn.
     */
    private ArrayList<Integer> mData = new ArrayList();
    private int mMaxValue = 100;
    private int mSumValue = 0;
    private float mSeekPercent = 0;
    /**
     * Upper bound of mSeekPercent, the filled fraction, so the indicator cannot move past recorded
     * content.
     */
    private float mMaxSeekPercent = 0;
    private boolean mShowIndicator = true;

    private @ColorInt
    int mSecondaryBarColor;//已播放进度
    private @ColorInt int mProcessBarColor;//当前进度
    private @ColorInt int mGapColor;//间隙颜色
    private @ColorInt int mBackgroundColor;//剩余区域
    private @DrawableRes
    int mDrawableResId = R.drawable.sh_record_indicator;//指示器Drawable

    private int mIndicatorWidth = ScreenUtil.dip2px(14);//指示器宽度
    private int mProcessBarWidth = ScreenUtil.dip2px(3);//进度条高度
    private int mGapWidth = ScreenUtil.dip2px(3);//间隙宽度
    private int mRoundRadius = mProcessBarWidth;//进度条角度

    private Paint mSecondaryBarPaint = new Paint();
    private Paint mProcessBarPaint = new Paint();
    private Paint mBackgroundPaint = new Paint();
    private Paint mGapPaint = new Paint();

    private Drawable mIndicatorDrawable;

    private RectF mProcessBarRect = new RectF();

    private SeekListener mSeekListener;

    /**
     * Starts at -1, outside the clamped range, so the first innerSetSeekPercent call always
     * redraws.
     */
    private float mLastSeekPercent = -1;

    /**
     * True from touch down until up or cancel; while true, setSeekPercent ignores playback updates
     * so they do not fight the drag.
     */
    private boolean mIsSeeking = false; //拖动中

    public MultiSectionSeedBar(Context context) {
        this(context, null);
    }

    public MultiSectionSeedBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MultiSectionSeedBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mSecondaryBarColor = SkinUtils.getColor(context, R.color.audio_comment_seek_bar_played);
        mProcessBarColor = SkinUtils.getColor(context, R.color.audio_comment_seek_bar_process);
        mGapColor = SkinUtils.getColor(context, R.color.audio_comment_seek_bar_gap);
        mBackgroundColor = SkinUtils.getColor(context, R.color.audio_comment_seek_bar_background);
        mSecondaryBarPaint.setColor(mSecondaryBarColor);
        mProcessBarPaint.setColor(mProcessBarColor);
        mProcessBarPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(mBackgroundColor);
        mBackgroundPaint.setAntiAlias(true);
        mGapPaint.setColor(mGapColor);

        mIndicatorDrawable = SkinUtils.getDrawable(context, mDrawableResId);
        // A 14dp square, matching mIndicatorWidth, which onDraw uses as the indicator's size when
        // centring it.
        mIndicatorDrawable.setBounds(0, 0, ScreenUtil.dip2px(14), ScreenUtil.dip2px(14));
    }


    /**
     * Replaces all segments and resums them; null leaves the bar empty. Example: max 100, data
     * [30, 50, 40] sums to 120, is clamped to 100, and gives mMaxSeekPercent 1.0.
     */
    public void setData(ArrayList<Integer> data) {
        mData.clear();
        mSumValue = 0;
        if (data != null) {
            mData.addAll(data);
        }
        for (Integer i : mData) {
            mSumValue += i;
        }
        mSumValue = Math.min(mSumValue, mMaxValue);
        mMaxSeekPercent = mSumValue * 1.0f / mMaxValue;
        postInvalidate();
    }

    /**
     * @param isAdd 是否追加最后一个录制
     * @param value 录制时间
     */
    public void setLastDate(boolean isAdd, int value) {
        // Replaces the last segment only when one exists and isAdd is false; otherwise it appends,
        // even on an empty list. An unchanged value returns early without a redraw, and a
        // replacement resums everything because the stored sum is clamped.
        if (!mData.isEmpty() && !isAdd) {
            float old = mData.get(mData.size() - 1);
            if (old == value) {
                return;
            }
            mData.set(mData.size() - 1, value);
            mSumValue = 0;
            for (Integer i : mData) {
                mSumValue += i;
            }
        } else {
            mData.add(value);
            mSumValue += value;
        }
        mSumValue = Math.min(mSumValue, mMaxValue);
        mMaxSeekPercent = mSumValue * 1.0f / mMaxValue;
        postInvalidate();
    }

    /**
     * Only stores the value; mMaxSeekPercent and the drawing use it from the next setData,
     * setLastDate or draw.
     */
    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
    }

    public void setSeekListener(SeekListener seekListener) {
        mSeekListener = seekListener;
    }

    public void reset() {
        mData.clear();
        mSumValue = 0;
        mSeekPercent = 0;
        mMaxSeekPercent = 0;
        mLastSeekPercent = -1;
        invalidate();
    }


    /**
     * 设置当前播放进度
     */
    public void setSeekValue(int seekValue) {
        // Turns a value into a fraction of mMaxValue, e.g. 25 of 100 becomes 0.25.
        setSeekPercent(seekValue * 1.0f / mMaxValue);
    }

    public void setShowIndicator(boolean showIndicator) {
        if (showIndicator != mShowIndicator) {
            mShowIndicator = showIndicator;
            invalidate();
        }
    }

    /**
     * @param seekPercent 当前进度百分比
     */
    public void setSeekPercent(float seekPercent) {
        if(mIsSeeking){
            return;
        }
        innerSetSeekPercent(seekPercent);
    }

    private void innerSetSeekPercent(float seekPercent){
        // Clamps to the range 0 to mMaxSeekPercent, e.g. 0.8 becomes 0.6 when only 60% is
        // recorded; it redraws only when the result changes.
        mSeekPercent = Math.min(Math.max(seekPercent, 0), mMaxSeekPercent);
        if (mLastSeekPercent != mSeekPercent) {
            mLastSeekPercent = mSeekPercent;
            postInvalidate();
        }
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public float getSeekPercent() {
        return mSeekPercent;
    }

    public boolean isSeeking() {
        return mIsSeeking;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float percent = mSumValue * 1.0f / mMaxValue;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The bar is inset by half the indicator width on each side so the indicator can be
        // centred at both ends; e.g. width 200 and indicator 42 give realWidth 158 and a bar from
        // 21 to 179.
        int pointWidth = mIndicatorWidth;//去除画圆部分宽度，半圆画左右两侧
        float realWidth = width - pointWidth;//除去右侧指示器的真实宽度
        mProcessBarRect.left = pointWidth >> 1;
        mProcessBarRect.top = (height - mProcessBarWidth) >> 1;
        mProcessBarRect.right = realWidth + (pointWidth >> 1);
        mProcessBarRect.bottom = (height + mProcessBarWidth) >> 1;

        {
            //画背后灰色区域
            canvas.drawRoundRect(mProcessBarRect, mRoundRadius, mRoundRadius, mBackgroundPaint);
            //画进度区域
            mProcessBarRect.right = (int) (realWidth * percent) + (pointWidth >> 1);
            canvas.drawRoundRect(mProcessBarRect, mRoundRadius, mRoundRadius, mProcessBarPaint);
        }

        //画间隙
        int gapWidth = mGapWidth;
        {
            int startX = 0;
            // Draws one gap at each boundary between neighbouring segments, centred on the running
            // total mapped onto the bar, with its right edge kept one pixel inside the filled end
            // and never left of rectLeft. Example: segments [20, 30] of 100, realWidth 158,
            // indicator 42, gap 9 give rectLeft 31 + 21 - 4 = 48.
            for (int i = 0; i < mData.size() - 1; i++) {
                startX += mData.get(i);
                int rectRight;
                int rectLeft = (int) ((startX) * 1.0f / mMaxValue * realWidth) + (( pointWidth>> 1) - (gapWidth >> 1));
                rectRight = Math.max(Math.min((int) mProcessBarRect.right - 1, rectLeft + mGapWidth), rectLeft);
                canvas.drawRect(rectLeft, mProcessBarRect.top, rectRight, mProcessBarRect.bottom, mGapPaint);
            }
        }

        {
            //指示器
            if (mShowIndicator) {
                //画播放进度
                int circleLeft = (int) Math.min((int) (mSeekPercent * realWidth), mProcessBarRect.right - (pointWidth >> 1));
                // Reuses the bar rect, with its left still at half the indicator width, to paint
                // the played part over the filled part.
                mProcessBarRect.right = mSeekPercent * realWidth;
                canvas.drawRoundRect(mProcessBarRect, mRoundRadius, mRoundRadius, mSecondaryBarPaint);

                int diameter = pointWidth;
                //画指示器
                canvas.save();
                // Centres the indicator vertically; its horizontal position comes from circleLeft.
                canvas.translate(circleLeft, (height - diameter) >> 1);
                mIndicatorDrawable.draw(canvas);
                canvas.restore();
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(mShowIndicator) {
            //处理SeekBar拖动
            float x = event.getX();
            float y = event.getY();
            boolean isOnHandler = true;
            // Measured against the full view width, not the inset bar; innerSetSeekPercent clamps
            // the stored value, but onSeeked gets this raw fraction.
            float percent = x * 1.0f / getWidth();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    innerSetSeekPercent(percent);
                    // innerSetSeekPercent skips the mIsSeeking check, so the drag still moves the
                    // indicator, while setSeekPercent calls stay blocked until up or cancel.
                    mIsSeeking = true;

                    if (mSeekListener != null) {
                        mSeekListener.onSeekStart();
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    innerSetSeekPercent(percent);
                    mIsSeeking = true;

                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like up: the drag ends and a seek is reported.
                case MotionEvent.ACTION_UP: {

                    innerSetSeekPercent(percent);
                    mIsSeeking = false;

                    if (mSeekListener != null) {
                        mSeekListener.onSeeked(percent);
                    }
                    break;
                }
                default:
                    break;
            }
            // Every event is consumed while the indicator shows; consuming the down is what makes
            // Android send the later moves and up here.
            return isOnHandler;
        }
        // With the indicator hidden, touches are not consumed and go to the parent.
        return false;
    }
}
