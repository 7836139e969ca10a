/*
 * Draws a scrolling waveform of rounded vertical bars from amplitudes passed to addValue, keeping
 * one height per bar in a ring buffer. start posts a repeating message to LoopHandler every 40 ms.
 * Each message runs process, which shifts the bars by one offset interval and writes the pending
 * value into the buffer each time a full bar width has scrolled. onDraw sizes the buffer from the
 * view width on the first draw. It then paints the newest bar from the left, with older bars to
 * its right.
 */
package com.netease.gl.compfeed.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;

import java.lang.ref.WeakReference;

/**
 * 波形绘制
 * 使用循环数组做为数据缓冲
 */
public class WaveDrawerView extends View {
    // 每隔40毫秒处理一次数据, 产生一个像素的位移
    public static final long DELAY_PROCESS = 40;

    public static final int DP_PER_TIMES = 1;


    private static final String TAG = "WaveDrawerView";

    private static final int MSG_PROCESS = 1;

    // Robust 热修复入口
    public static ChangeQuickRedirect changeQuickRedirect;

    // 下一个添加的值
    private int mNextValue = 0;

    // 完整的数据列表
    private int[] mValueList = null;

    // 当前的处理的Index
    private int mCurrentIndex = 0;

    // 每个Item的偏移量
    private int mOffset = 0;

    // 最小的绘制高度
    private int mMinLineHeight = ScreenUtil.dip2px(5f);

    // 像素点间隔
    private int mGapWidth = ScreenUtil.dip2px(2f);

    // 像素点宽度
    private int mLineWidth = ScreenUtil.dip2px(1.5f);

    // 实际一个Item的宽度
    private int mItemWidth = mLineWidth + mGapWidth;

    // 每次绘制的偏移量
    private int mOffsetInterval = ScreenUtil.dip2px(1f);

    // 绘制的区域
    private RectF mLineRect;

    // 像素点颜色
    @ColorInt
    private int mLineColor = SkinUtils.getColor(getContext(), R.color.audio_wave_line_color);;

    // 画笔
    private Paint mPaint;

    /**
     * Set once the write index has wrapped; before that, slots beyond the write index are drawn at
     * minimum height instead of their zero contents.
     */
    private boolean mIsFull;

    /**
     * Created together with the view; its loop runs from start until stop removes the pending
     * message.
     */
    private Handler mHandler = new LoopHandler(this);

    public WaveDrawerView(Context context) {
        this(context, null);
    }

    public WaveDrawerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveDrawerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLineRect = new RectF();
        mPaint = new Paint();
        mPaint.setColor(mLineColor);
        mPaint.setAntiAlias(true);
    }

    /**
     * 处理数据
     */
    private void process() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69633, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The buffer is only created in onDraw, so nothing advances until the view has drawn once.
        if (mValueList == null) {
            return;
        }

        // When this shift completes a bar width, the pending value is written at no less than
        // mMinLineHeight and then reset, so bars with no new input stay visible. E.g. with a 3 px
        // item and a 1 px interval, offsets go 0, 1, 2 and the third call writes and wraps to 0.
        if (mOffset + mOffsetInterval >= mItemWidth) {
            mValueList[mCurrentIndex] = Math.max(mNextValue, mMinLineHeight);
            mNextValue = mMinLineHeight;
            mCurrentIndex++;
        }

        mOffset = (mOffset + mOffsetInterval) % mItemWidth;

        // Wraps the write index; from now on every slot holds written data.
        if (mCurrentIndex == mValueList.length) {
            mIsFull = true;
            mCurrentIndex = 0;
        }

        postInvalidate();
    }

    /**
     * 添加数据
     */
    public void addValue(int value) {
        // Only the last value before each write is kept; earlier values within the same bar width
        // are overwritten.
        mNextValue = value;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 69630, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);

        // 初始化, 这里初始化为0时无法拿到正确的获取view的宽
        if (mValueList == null) {
            // Holds the bars that fit across the width plus 5 spare slots; e.g. a 300 px width
            // with a 3 px item gives 105 slots, fixed from then on.
            mValueList = new int[getWidth() / (mGapWidth + mLineWidth) + 5];
        }

        // 起始的坐标计算
        int x = mOffset - mItemWidth;
        // Bars start one item width left of the edge and are moved right by mOffset, so the newest
        // bar slides in from the left as the offset grows.
        int value = 0;
        int midOffset = getHeight() / 2;

        // 先绘制第一块的数据
        for (int i = mCurrentIndex - 1; i >= 0; i--) {
            // Walks from the newest slot, just below the write index, back to slot 0.
            value = mValueList[i];
            mLineRect.left = x;
            mLineRect.right = x + mLineWidth;
            // Centres each bar on the middle line; value >> 1 halves it, so an odd height loses
            // one pixel.
            mLineRect.top = midOffset - (value >> 1);
            mLineRect.bottom = midOffset + (value >> 1);
            canvas.drawRoundRect(mLineRect, mLineWidth, mLineWidth, mPaint);
            x += mItemWidth;
        }

        // 再绘制第二块的数据
        for (int i = mValueList.length - 1; i > mCurrentIndex; i--) {
            // Continues with older slots from the end back to just past the write index; the slot
            // at mCurrentIndex is skipped because it is the next one to be written.
            value = mIsFull ? mValueList[i] : mMinLineHeight;
            mLineRect.left = x;
            mLineRect.right = x + mLineWidth;
            mLineRect.top = midOffset - (value >> 1);
            mLineRect.bottom = midOffset + (value >> 1);
            canvas.drawRoundRect(mLineRect, mLineWidth, mLineWidth, mPaint);
            x += mItemWidth;
        }
    }

    /**
     * 外部开始调用
     */
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69631, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing the pending message first keeps repeated start calls from running two loops at
        // the same time.
        mHandler.removeMessages(MSG_PROCESS);
        mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_PROCESS), DELAY_PROCESS);
    }

    /**
     * 外部结束调用
     */
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69632, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loop ends because handleMessage only re-posts after it runs; the buffer and offset
        // are kept for the next start.
        mHandler.removeMessages(MSG_PROCESS);
    }

    /**
     * Holds the view weakly so that a queued message does not keep the view alive; once the view
     * is collected, nothing is re-posted and the loop stops.
     */
    public static class LoopHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<WaveDrawerView> weak;

        public LoopHandler(WaveDrawerView view) {
            weak = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 69635, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            if (msg.what != MSG_PROCESS) {
                return;
            }
            WaveDrawerView view = weak == null ? null : weak.get();
            if (view == null) {
                return;
            }
            view.process();
            // Posting again after each step is what keeps the 40 ms loop running.
            sendMessageDelayed(Message.obtain(this, MSG_PROCESS), DELAY_PROCESS);
        }
    }
}
