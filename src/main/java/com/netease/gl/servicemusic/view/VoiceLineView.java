/*
 * Draws a horizontally scrollable audio waveform as rounded bars, with a fixed frame marking the
 * visible window and an optional playback cursor. initData turns raw sample values into normalized
 * heights through calculateHeight, fits them to a bar count derived from the view width and the
 * duration ratio, and builds bar rectangles that onDraw renders relative to the current scroll.
 * Touch goes through a GestureDetector whose drag callback, and whose fling callback via ViewFling
 * frame by frame, feed constrainScrollBy. constrainScrollBy clamps scrolling and debounces a
 * ProgressListener report of the window as fractions of content width. initData must run after
 * layout, since it reads getWidth.
 */
package com.netease.gl.servicemusic.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.servicemusic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 波形View
 */
public class VoiceLineView extends View {

    /**
     * Read by the PatchProxy checks in this class's methods; when a check reports support, that
     * method's body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "VoiceLineView";
    private static final float MIN_DISTANCE = 0f;
    /**
     * Bar height cap in pixels, converted from 46 dp with the application context once at class
     * load; a normalized height of 1 gives a bar spanning this full height.
     */
    private static final int LINE_MAX_HEIGHT = DisplayUtil.dip2px(GLAppProfile.getContext(), 46);
    /**
     * Half-height floor: quieter bars are drawn with exactly this half-height, so their total
     * height is 2 dp.
     */
    private static final int LINE_MIN_HEIGHT = DisplayUtil.dip2px(GLAppProfile.getContext(), 1);

    private int mVoiceLineColor;//波形颜色
    private int mRangeColor;//范围框的颜色
    private float mRectWidth;//粒子的宽度
    private float mRectSpace;//粒子的间隔
    private float mRectRadius;//粒子的圆角
    private float mRangeStroke;//范围框的边框宽度
    private float mRangeHeight;//范围框的高度
    private float mRangeRadius;//范围框的圆角

    private float mProgressHeight;//进度时间线的高度
    private float mProgressWidth;//进度时间线的宽度
    private float mProgressRadius;//进度时间线的圆角
    private int mProgressColor;//进度时间线的颜色

    private int mWidth;//内容加内边距的总宽度
    private Context mContext;

    private Paint mPaintLine, mBlankPaint, mRangePaint, mProgressLinePaint;
    private float mCurrentProgress = -1;//播放到此处的比例 (-1表示不绘制进度)
    private RectF mRect = new RectF();
    /**
     * Bar rectangles in content coordinates: the first bar starts at x 0, and y is centred on 0 so
     * each bar is symmetric about the view's middle.
     */
    private List<RectF> rectList = new ArrayList<>();
    private GestureDetector mGestureDetector;//滑动和手势检测器
    private ViewFling mViewFling = new ViewFling();//scroll运动控制器
    private Rect viewport = new Rect();
    /**
     * Content-x bounds of the visible window, recomputed on every onDraw and read later by
     * mProgressRunnable, so the reported range is the one from the latest frame.
     */
    private int mRangeLeft;

    private int mRangeRight;
    /**
     * Window bounds as fractions of mContentWidth; mProgressEnd == 0 marks them as not yet set, so
     * the first onDraw fills them in.
     */
    private float mProgressStart;
    private float mProgressEnd;
    /**
     * Width of all bars, bar count times (gap + bar width), excluding padding.
     */
    private int mContentWidth;
    private ProgressListener mProgressListener;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化
     *
     * @param context
     * @param attrs
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        // When the PatchProxy check reports support, this method returns without running its body;
        // the same check opens the other methods.
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 117024, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VoiceLineView);

        mContext = context;
        mVoiceLineColor = ta.getColor(R.styleable.VoiceLineView_voiceLine, Color.BLACK);
        mRangeColor = ta.getColor(R.styleable.VoiceLineView_rangeColor, Color.WHITE);
        // Fallback dimensions are raw pixels, not dp.
        mRectWidth = ta.getDimension(R.styleable.VoiceLineView_rectWidth, 25);
        mRectSpace = ta.getDimension(R.styleable.VoiceLineView_rectSpace, 5);
        mRectRadius = ta.getDimension(R.styleable.VoiceLineView_rectRadius, 1);
        mRangeStroke = ta.getDimension(R.styleable.VoiceLineView_rangeStroke, 1);
        mRangeHeight = ta.getDimension(R.styleable.VoiceLineView_rangeHeight, 50);
        mRangeRadius = ta.getDimension(R.styleable.VoiceLineView_rangeRadius, 2);
        mProgressHeight = ta.getDimension(R.styleable.VoiceLineView_progressLineHeight, 50);
        mProgressWidth = ta.getDimension(R.styleable.VoiceLineView_progressLineWidth, 2);
        mProgressRadius = ta.getDimension(R.styleable.VoiceLineView_progressLineRadius, 2);
        mProgressColor = ta.getColor(R.styleable.VoiceLineView_progressLineColor, Color.WHITE);
        ta.recycle();

        mGestureDetector = new GestureDetector(context, new LineGestureListener());

        //波形
        mPaintLine = new Paint();
        mPaintLine.setColor(mVoiceLineColor);
        mPaintLine.setAntiAlias(true);
        mPaintLine.setStyle(Paint.Style.FILL);

        // Left with default settings; used only for the thin rect drawn past the content end in
        // onDraw.
        mBlankPaint = new Paint();

        //框选范围
        mRangePaint = new Paint();
        mRangePaint.setColor(mRangeColor);
        mRangePaint.setAntiAlias(true);
        mRangePaint.setStyle(Paint.Style.STROKE);
        mRangePaint.setStrokeWidth(mRangeStroke);

        mProgressLinePaint = new Paint();
        mProgressLinePaint.setStyle(Paint.Style.FILL);
        mProgressLinePaint.setColor(mProgressColor);
    }

    /**
     * 加载数据
     *
     * @param unitH   波形数据个数
     * @param samples 轨道的波形数据
     * @param visibleDuration 与 total 的比值决定内容宽度相对可见宽度的比例
     * @param total
     */
    public void initData(int unitH, int[] samples, long visibleDuration, long total) {
        if (PatchProxy.proxy(new Object[]{unitH, samples, visibleDuration, total}, this, changeQuickRedirect, false, 117028, new Class[]{int.class, int[].class, long.class, long.class}, Void.TYPE).isSupported) {
            return;
        }
        // Heights come back normalized to 0..1 and squared, one per input unit, before being
        // fitted to the bar count.
        double[] heights = calculateHeight(unitH, samples);    // 零级取样
        this.rectList.clear();
        // Each bar occupies its width plus the gap; the int cast drops any fraction, so 25.5 + 5
        // gives 30.
        int unitWidth = (int) (mRectSpace + mRectWidth);
        // Bar count is the inner width scaled by visibleDuration/total, divided by the slot width.
        // Example: inner width 1000, visibleDuration 30000, total 60000 and slot 30 give 500 / 30
        // = 16 bars. A width of 0 before layout yields no bars.
        int visibleCount = (int) (((getWidth() - getPaddingLeft() - getPaddingRight()) * visibleDuration * 1.f / total) * 1.f / unitWidth);
        double[] displyHeights = new double[visibleCount];
        // With more heights than bars, runs of heights are averaged into slots; otherwise the else
        // branch copies them and the trailing slots stay 0, which draw as minimum-height bars.
        if (heights.length >= visibleCount) {
            // Input heights per bar, e.g. 100 heights for 16 bars gives 6.25.
            float mSamplerRate = heights.length * 1.0f / visibleCount;
            double currentH = 0;
            int currentCount = 0;
            int sampleCount = 0;
            for (int i = 0; i < heights.length; i++) {
                double value = heights[i];
                currentCount++;
                currentH += value;
                // True once the open slots are at least as many as the heights after this one, so
                // each remaining height gets its own slot and the tail of the input is not
                // dropped.
                boolean needFill = visibleCount - sampleCount >= heights.length - 1 - i ? true : false;
                // Stops writing once every slot is filled.
                if (sampleCount < visibleCount) {
                    if (needFill) {
                        //当前的所有采样点数量比界面采样点数小
                        displyHeights[sampleCount++] = value;
                    } else {
                        // Float modulo emits a bar near each multiple of the rate. Trace with rate
                        // 6.25: i=0 and i=1 each emit, i=2..6 only accumulate, and i=7 gives 0.75
                        // and emits the mean of heights 2 to 7.
                        if (i % mSamplerRate <= 1) {
                            displyHeights[sampleCount++] = currentH / currentCount;
                            currentH = 0;
                            currentCount = 0;
                        }
                    }
                }
            }
        } else {
            // 当前音频时长小于图纸宽度，即能量图个数小于 界面采样点数
            for (int j = 0; j < heights.length; j++) {
                displyHeights[j] = heights[j];
            }
        }
        //添加粒子
        for (int i = 0; i < visibleCount; i++) {
            // Bars run left to right from x 0; the left padding comes from the canvas translation
            // in onDraw.
            float left = i * unitWidth;
            float right = left + mRectWidth;
            // Half-height above the centre line, negative because y grows downward. Example:
            // normalized 0.5 with the 46 dp cap gives a top 11.5 dp above centre.
            float top = (float) -(LINE_MAX_HEIGHT * displyHeights[i] / 2);
            // Bars no taller than the floor get exactly ±LINE_MIN_HEIGHT, so silent parts still
            // show a thin bar.
            float bott = Math.abs(top) <= LINE_MIN_HEIGHT ? -LINE_MIN_HEIGHT : top;
            RectF rectF = new RectF(left, bott, right, -bott);
            rectList.add(rectF);
        }
        mContentWidth = rectList.size() * unitWidth;
        // Adds both paddings; constrainScrollBy clamps scrolling against this total.
        mWidth = getPaddingLeft() + mContentWidth + getPaddingRight();
        // Returns to the start, since the old offset may not fit the new content width.
        scrollTo(0, 0);
        postInvalidate();
    }

    /**
     * Smooths the samples, bins them into a 256-bucket histogram, trims roughly the quietest 5%
     * and loudest 1% to choose a range, then maps each value into 0..1 and squares it. Reads
     * samples[0..unitH-1], so samples must hold at least unitH values.
     */
    private double[] calculateHeight(int unitH, int[] samples) {
        // 平滑后归一化到 0-1
        double[] heights = new double[unitH];
        if (unitH == 1) {
            heights[0] = samples[0];
        } else if (unitH == 2) {
            heights[0] = samples[0];
            heights[1] = samples[1];
        } else if (unitH > 2) {
            // Interior points average with both neighbours and the two end points with their
            // single neighbour. Example: 3, 6, 9 smooths to 4.5, 6, 7.5.
            for (int i = 1; i < unitH - 1; i++) {
                heights[i] =
                        samples[i - 1] / 3.0 +
                                samples[i] / 3.0 +
                                samples[i + 1] / 3.0;
            }
            heights[0] =
                    samples[0] / 2.0 +
                            samples[1] / 2.0;
            heights[unitH - 1] =
                    samples[unitH - 2] / 2.0 +
                            samples[unitH - 1] / 2.0;
        }
        // The maximum only matters when it exceeds 255, so heights up to 255 keep their scale.
        double maxH = 1;    // 最小为1
        for (int i = 0; i < unitH; i++) {
            maxH = heights[i] > maxH ? heights[i] : maxH;
        }

        final double SAVED_RATE = 1.0;
        // Heights above 255 are scaled so the largest lands at 255; e.g. a maximum of 510 gives a
        // rate of 0.5.
        double scaleRate = (maxH > 255 * SAVED_RATE)
                ? 255 * SAVED_RATE / maxH
                : 1;
        final int fixIndex = 0;
        final int unitNum = 256;
        int[] unitIndex = new int[unitNum];
        double minIndex = fixIndex, maxIndex = fixIndex;
        for (int i = 0; i < unitH; i++) {
            //  波形放超过255的波形依然放到255的柜子了
            int j = (int) (heights[i] * scaleRate);
            // Truncation picks the bucket; clamping to 0..255 keeps negative or oversized values
            // inside the histogram.
            if (j < 0) {
                j = 0;
            }
            if (j > unitNum - 1) {
                j = unitNum - 1;
            }
            double jj = (double) j;
            maxIndex = jj > maxIndex ? jj : maxIndex;
            unitIndex[j] += 1;
        }

        int threshold = 0;
        // Walks up from bucket 0 until at least unitH/20 values are counted; minIndex ends one
        // past the last bucket counted. With integer division, fewer than 20 heights skip the loop
        // and leave minIndex at 0.
        while (minIndex < 255 && threshold < unitH / 20) {
            threshold += unitIndex[(int) minIndex];
            minIndex++;
        }

        threshold = 0;
        // Walks down from the highest occupied bucket until unitH/100 values are counted, never
        // below 2; fewer than 100 heights keep the true maximum. Example: 200 heights drop the
        // buckets holding at least the top 2 values.
        while (maxIndex > 2 && threshold < unitH / 100) {
            threshold += unitIndex[(int) maxIndex];
            maxIndex--;
        }

        // A collapsed range, such as all-zero input where minIndex reaches 1 and maxIndex stays 0,
        // falls back to a floor of 0.
        if (minIndex >= maxIndex) {
            minIndex = 0;
        }

        double[] result = new double[unitH];

        for (int i = 0; i < unitH; i++) {
            // Linear map into the trimmed range, clamped to 0..1; with no usable range every
            // result is 0. Example: range 10..110 and scaled height 60 give 0.5, which squaring
            // turns into 0.25 while 1 stays 1.
            double scaleH = maxIndex > minIndex ? (heights[i] * scaleRate - minIndex) / (maxIndex - minIndex) : MIN_DISTANCE;
            scaleH = scaleH < MIN_DISTANCE ? MIN_DISTANCE : scaleH;
            scaleH = scaleH > 1 ? 1 : scaleH;
            result[i] = scaleH * scaleH;
        }

        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 117025, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        canvas.save();//新建图层  -- 为了能在画布上随意清除和移动已画好的内容
        // Moves the origin to the left padding and vertical middle, so the bars and frame, built
        // around y 0, are centred; the View has already shifted the canvas by scrollX.
        canvas.translate(getPaddingLeft(), getHeight() * 1f / 2);
        // Thin rect from the content end across the right padding, drawn with the default
        // mBlankPaint.
        canvas.drawRect(getPaddingLeft() + mContentWidth, -1, getPaddingLeft() + mContentWidth + getPaddingRight(), 1, mBlankPaint);
        mRangeLeft = getScrollX();
        // The frame spans scrollX to scrollX plus the inner width in content coordinates, so after
        // the scroll shift it stays fixed over the inner area while bars move beneath it.
        mRangeRight = getScrollX() + getWidth() - getPaddingLeft() - getPaddingRight();
        int top = (int) (-mRangeHeight * 1f / 2);
        int bottom = -top;
        mRect.set(mRangeLeft, (top), (mRangeRight), bottom);
        canvas.drawRoundRect(mRect, mRangeRadius, mRangeRadius, mRangePaint);

        float curProgressX = 0;
        if (mCurrentProgress != -1) {
            curProgressX = mCurrentProgress * mContentWidth;
            // Reuses mRect, which the frame no longer needs once drawn.
            RectF curMRect = mRect;
            curMRect.set(curProgressX, -mProgressHeight / 2, curProgressX + mProgressWidth, mProgressHeight / 2);
            //画游标
            canvas.drawRoundRect(curMRect, mProgressRadius, mProgressRadius, mProgressLinePaint);
        }

        //绘制粒子
        for (int i = 0; i < rectList.size(); i++) {
            RectF mRectF = rectList.get(i);
            // Skips bars outside the window widened by the paddings.
            if (mRectF.right < mRangeLeft - getPaddingLeft() || mRectF.left > mRangeRight + getPaddingRight()) { //不可见部分不绘制
                continue;
            }
            //目前模拟展示,在选取部分的音频粒子设成红色
            if (mRectF.left >= mRangeLeft && mRectF.right <= curProgressX) {
                mPaintLine.setColor(Color.RED);
            } else {
                mPaintLine.setColor(Color.WHITE);
            }
            canvas.drawRoundRect(mRectF, mRectRadius, mRectRadius, mPaintLine);
        }
        // First frame only: records the initial window as content fractions so later reads have a
        // value, without calling the listener.
        if (mProgressEnd == 0) {
            mProgressStart = ((mRangeLeft) * 1f / mContentWidth);
            mProgressEnd = ((mRangeRight) * 1f / mContentWidth);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 117026, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Every event goes to the detector, and returning true keeps this view receiving the moves
        // and ups that follow the down.
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Turns drags and flings into horizontal scrolling of the enclosing view.
     */
    public class LineGestureListener extends GestureDetector.SimpleOnGestureListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private LineGestureListener() {
        }

        @Override
        public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e1, e2, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 117035, new Class[]{MotionEvent.class, MotionEvent.class, float.class, float.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            // Negated because the scroll offset moves opposite to the finger: a leftward fling has
            // negative velocity and must increase scrollX.
            mViewFling.fling(-(int) velocityX);
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e1, e2, new Float(distanceX), new Float(distanceY)}, this, changeQuickRedirect, false, 117034, new Class[]{MotionEvent.class, MotionEvent.class, float.class, float.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            // distanceX is the previous x minus the current x, already in scroll direction; zero
            // movement skips the call and leaves the pending report untouched.
            if (distanceX < 0) {
                constrainScrollBy((int) distanceX, 0);
            } else if (distanceX > 0) {
                constrainScrollBy((int) distanceX, 0);
            }
            return true;
        }
    }

    private void constrainScrollBy(int x, int y) {
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 117031, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The on-screen visible rect supplies the viewport width, so a view partly clipped by its
        // parent gets a narrower viewport.
        getGlobalVisibleRect(viewport);
        int viewHeight = viewport.height();
        int viewWidth = viewport.width();
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        // 右边越界
        if (mWidth - scrollX - x < viewWidth) {
            x = mWidth - scrollX - viewWidth;
        }
        // 左边越界
        if (0 - scrollX - x > 0) {
            x = -scrollX;
        }
        scrollBy(x, y);
        // Each step cancels the pending report and reposts it, so only the last step of a drag or
        // fling reports.
        removeCallbacks(mProgressRunnable);// 滑动停止500ms后再回调选中范围
        postDelayed(mProgressRunnable,500);
    }

    private Runnable mProgressRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117033, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Uses the window bounds from the latest onDraw. Example: content 2000, scrollX 500
            // and inner width 1000 give 0.25 and 0.75.
            mProgressStart = ((mRangeLeft) * 1f / mContentWidth);
            mProgressEnd = ((mRangeRight) * 1f / mContentWidth);
            if (mProgressListener != null) {
                mProgressListener.onProgressChange(mProgressStart, mProgressEnd);
            }
        }
    };

    /**
     * 设置当前播放到的位置
     */
    public void setProgress(float currentProgress) {
        if (PatchProxy.proxy(new Object[]{new Float(currentProgress)}, this, changeQuickRedirect, false, 117027, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        // A fraction of content width; -1 hides the cursor. postInvalidate allows calls from a
        // non-UI thread.
        this.mCurrentProgress = currentProgress;
        postInvalidate();
    }

    public void scrollToProgressStart(float progressStart) {
        if (PatchProxy.proxy(new Object[]{new Float(progressStart)}, this, changeQuickRedirect, false, 117029, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        // Goes straight to scrollTo, bypassing constrainScrollBy's clamps and its delayed listener
        // report; the frame follows on the next draw.
        int scrollX = (int) (mContentWidth * progressStart);
        scrollTo(scrollX, 0);
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.mProgressListener = progressListener;
    }

    /**
     * Receives the window's start and end as fractions of content width, posted 500 ms after
     * scrolling settles.
     */
    public interface ProgressListener{
        void onProgressChange(float progressStart, float progressEnd);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        if (PatchProxy.proxy(new Object[]{changedView, new Integer(visibility)}, this, changeQuickRedirect, false, 117030, new Class[]{View.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    //控制scroll运动的类
    public class ViewFling implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Scroller x at the previous frame; run applies only the difference, since each fling
         * starts the scroller at 0.
         */
        private int mLastFlingX = 0;
        /**
         * While run executes, postOnAnimation only sets mReSchedulePostAnimationCallback, and
         * enableRunOnAnimationRequests posts once afterwards, so requests made during a frame
         * coalesce into one callback.
         */
        private boolean mEatRunOnAnimationRequest = false;
        private boolean mReSchedulePostAnimationCallback = false;
        private OverScroller mScroller = new OverScroller(getContext(), QUINTIC_INTERPOLATOR);

        private void disableRunOnAnimationRequests() {
            mReSchedulePostAnimationCallback = false;
            mEatRunOnAnimationRequest = true;
        }

        private void enableRunOnAnimationRequests() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117039, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            mEatRunOnAnimationRequest = false;
            if (mReSchedulePostAnimationCallback) {
                postOnAnimation();
            }
        }

        public void fling(int velocityX) {
            if (PatchProxy.proxy(new Object[]{new Integer(velocityX)}, this, changeQuickRedirect, false, 117037, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }
            mLastFlingX = 0;
            // Starts from 0 with unbounded limits; edges are enforced per frame by
            // constrainScrollBy, which turns deltas past an edge into zero movement while the
            // scroller keeps running.
            mScroller.fling(0, 0, velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
            postOnAnimation();
        }

        void postOnAnimation() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117040, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (mEatRunOnAnimationRequest) {
                mReSchedulePostAnimationCallback = true;
            } else {
                // Removing first keeps at most one pending frame callback.
                removeCallbacks(this);
                ViewCompat.postOnAnimation(VoiceLineView.this, this);
            }
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117036, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            disableRunOnAnimationRequests();
            OverScroller scroller = mScroller;
            // Returns false once the fling has finished, which ends the frame chain.
            if (scroller.computeScrollOffset()) {
                final int currX = scroller.getCurrX();
                final int diff = currX - mLastFlingX;
                mLastFlingX = currX;

                // Applies this frame's movement through the same clamps and debounced report as a
                // drag.
                constrainScrollBy(diff, 0);
                postOnAnimation();
            }
            // Re-enables posting and issues any request deferred during this frame.
            enableRunOnAnimationRequests();
        }

        public void stop() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117038, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Cancels the next frame and ends the scroller so computeScrollOffset returns false.
            removeCallbacks(this);
            mScroller.abortAnimation();
        }
    }

    //动画的加速器
    private static final Interpolator QUINTIC_INTERPOLATOR = new Interpolator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public float getInterpolation(float t) {
            // Computes (t-1)^5 + 1: 0 at 0, 1 at 1 and 0.96875 at 0.5, so motion starts fast and
            // eases out.
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };
}
