/*
 * Shows a six-digit one-time password as six separately backgrounded text views, with a progress
 * bar beneath them that fills across each code period. start() loads the key serial, seed and
 * server time offset through obtainData(), draws the first code and posts a repeating tick on a
 * shared Handler. Each tick moves the bar, reports server-second changes to the Listener and
 * redraws the digits when a new period begins, and keeps going until stop() clears the running
 * flag. refresh() asks the OTP library to refresh and, on success, plays a timed fill-and-fade
 * animation on the bar that pauses the tick and restarts it at the end. start, stop, refresh and
 * that final restart step all lock the widget's own monitor while they change the shared flags.
 */
package com.netease.gl.service.base.widget.mkey;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.mkey.util.AnimUtil;
import com.netease.gl.mkey.util.ColorUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.modulebase.databinding.WidgetOtpBinding;
import com.netease.gl.service.base.componnet.Sdks;

/**
 * CN: OTP的控件
 * Business: OTP的控件
 */
public class OtpWidget extends FrameLayout {

    // <editor-fold defaultstate="collapsed" desc="Constants">

    private static final int DEFAULT_WIDGET_HEIGHT = ScreenUtil.dip2px(40);             // 默认的控件的高度
    /**
     * Kept in sp and converted to pixels only in init through sp2px; the other sizes here are
     * already pixels, converted by dip2px when the class loads.
     */
    private static final int DEFAULT_TEXT_SIZE = 18;                                    // 默认的字体的大小（sp）
    private static final int DEFAULT_MIDDLE_PADDING = ScreenUtil.dip2px(5);             // 默认的间隔
    private static final int DEFAULT_PROGRESS_DRAWABLE = R.drawable.otp_progress_wing;  // 默认的进度条
    private static final int DEFAULT_TEXT_BACKGROUND_DRAWABLE = R.drawable.sh_otp_digit_bg; // 默认的文字背景
    private static final int DEFAULT_PROGRESS_MARGIN_TOP = ScreenUtil.dip2px(5);      // 默认的进度条排版上边距
    private static final int DEFAULT_PROGRESS_HEIGHT = ScreenUtil.dip2px(2);      // 默认的进度条高度

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Public Interface">
    public interface Listener {
        // 每次服务器时间改变会收到
        void onServerTimeChanged(long time);

        // 手动刷新之前的消息
        void onRefreshPre();

        // 手动刷新成功
        void onRefreshSuccess();

        // 手动刷新失败
        void onRefreshFail();
    }

    /**
     * 开始
     */
    public void start() {
        // The running flag is checked and set under this monitor, so a second start() while
        // ticking returns without posting a duplicate tick.
        synchronized (this) {
            if (mIsOtpRunning)
                return;

            // When the key is not activated, nothing is reset and no tick is posted, so the widget
            // stays blank or keeps its last code.
            if (!obtainData()) { // 未激活
                return;
            }
            // Wall-clock minus uptime, so the tick can turn a wall-clock target into an uptime for
            // postAtTime: uptime = wall - mUptimeOffset.
            mUptimeOffset = System.currentTimeMillis() - SystemClock.uptimeMillis();
            // Zeroing these makes the first tick treat everything as new: it reports the server
            // second and, because period index 0 differs from the current one, redraws the digits
            // without animation.
            mLastRunTime = 0L;
            mLastProgress = 0;
            mIsDuringTask = false;
            mIsOtpRunning = true;

            // 第一次运行
            updateOtp(Sdks.compMkeySdk.otpLib().getOtpString(mServerTimeOffset, mEkeySn, mEkeySeed), false);
            // The cast binds before the multiply, so these are whole seconds times 1000, without
            // the millisecond fraction that the tick adds later.
            mBinding.otpProgress.setMax((int) Sdks.compMkeySdk.otpLib().getMaxProgress(mServerTimeOffset) * 1000);
            mBinding.otpProgress.setProgress((int) Sdks.compMkeySdk.otpLib().getCurrentProgress(mServerTimeOffset) * 1000);

            // 延时 100ms 开始定时更新
            mHandler.postDelayed(mUpdateTask, 100);
        }
    }

    /**
     * 停止
     */
    public void stop() {
        synchronized (this) {
            // Cleared before the running check, so a stop() during a refresh animation, when the
            // tick is already stopped, still cancels the pending restart.
            mRestartAfterTwinkle = false;
            if (!mIsOtpRunning)
                return;

            mIsOtpRunning = false;
            // Only the tick runnable is removed; the animation runnables posted by twinkleProgress
            // and updateOtp stay queued and still run.
            mHandler.removeCallbacks(mUpdateTask);
            // Waits in 20 ms sleeps while a tick is in the middle of run(), so no tick is half
            // done when stop() returns.
            while (mIsDuringTask) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // An interrupt is only logged and the wait loop continues.
                    e.printStackTrace();
                }
            }
        }
    }

    // 刷新控件
    public void change() {
        synchronized (this) {
            // Reloads the key data and redraws the digits at once, without animation, and does not
            // touch the tick or the bar; nothing is drawn when the key is not activated.
            if (obtainData()) {
                updateOtp(Sdks.compMkeySdk.otpLib().getOtpString(mServerTimeOffset, mEkeySn, mEkeySeed), false);
            }
        }
    }

    /**
     * 获取用户数据
     */
    public boolean obtainData() {
        synchronized (this) {
            // On this early return the stored offset, serial and seed keep their earlier values.
            if (!Sdks.compMkeySdk.mkeyManager().isKeyActivation())// 未激活就不算了
                return false;

            mServerTimeOffset = Sdks.compMkeySdk.mkeyManager().getServerTimeOffset();
            mEkeySn = Sdks.compMkeySdk.mkeyManager().getEkeySn();
            mEkeySeed = Sdks.compMkeySdk.mkeyManager().getEkeySeed();
            return true;
        }
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Afterwards both arrays are null, so init must not run again on this instance.
        if (otpDigitTvArray != null) {
            otpDigitTvArray.clear();
            otpDigitTvArray = null;
        }
        if (otpDigitLayoutArray != null) {
            otpDigitLayoutArray.clear();
            otpDigitLayoutArray = null;
        }
    }

    /**
     * 刷新，手动刷新
     */
    public void refresh() {

        synchronized (this) {
            // Uses the stored offset, so obtainData() must have succeeded before this for the
            // offset to be set.
            if (Sdks.compMkeySdk.otpLib().refreshOtp(mServerTimeOffset)) {
                // 成功 刷新
                if (mListener != null)
                    mListener.onRefreshPre();
                // This only stops the tick and posts the animation runnables, so onRefreshSuccess
                // below fires before any animation frame is drawn.
                twinkleProgress();
                if (mListener != null)
                    mListener.onRefreshSuccess();
                // Posted with stagger, so the new digits spring in while the bar animation runs.
                updateOtp(Sdks.compMkeySdk.otpLib().getOtpString(mServerTimeOffset, mEkeySn, mEkeySeed), true);
            } else {
                // 失败 通知失败
                if (mListener != null)
                    mListener.onRefreshFail();
            }
        }

    }

    /**
     * 设置监听者，同步时间和其它事件
     *
     * @param listener 监听者
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Public Attributes">
    protected int widgetHeight;                         // 控件的高度
    protected int textSize;                             // 文字的大小
    protected Drawable textBackgroundDrawable;          // 文字的背景
    protected int middlePadding;                        // 间隔 padding
    protected int pbColor;                              // 进度条进度的颜色
    protected int pbBackgroundColor;                    // 进度条背景的颜色
    protected Drawable progressDrawable;                // 进度条的 progress Drawable
    protected int progressMarginTop;                    // 进度条排版上边距
    protected int textColor;                            // 文字的颜色
    protected int progressHeight;                       // 进度条的高度
    /**
     * Keyed by digit position 0 to 5, matching otpDigit0..otpDigit5 and layoutOtpDigit0..5; init
     * fills both arrays and destroy clears them.
     */
    protected SparseArray<TextView> otpDigitTvArray = new SparseArray<>(6);
    protected SparseArray<FrameLayout> otpDigitLayoutArray = new SparseArray<>(6);
    // </editor-fold>

    /**
     * 构造函数
     *
     * @param context
     */
    public OtpWidget(Context context) {
        this(context, null);
    }

    public OtpWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtpWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The binding must exist before init, because init reads every digit view and the progress
        // bar from it.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_otp, this, true);
        init(context, attrs, defStyleAttr);
    }

    // <editor-fold defaultstate="collapsed" desc="Implementation">

    /**
     * 初始化OtpView
     */
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {

        otpDigitTvArray.append(0, mBinding.otpDigit0);
        otpDigitTvArray.append(1, mBinding.otpDigit1);
        otpDigitTvArray.append(2, mBinding.otpDigit2);
        otpDigitTvArray.append(3, mBinding.otpDigit3);
        otpDigitTvArray.append(4, mBinding.otpDigit4);
        otpDigitTvArray.append(5, mBinding.otpDigit5);

        otpDigitLayoutArray.append(0, mBinding.layoutOtpDigit0);
        otpDigitLayoutArray.append(1, mBinding.layoutOtpDigit1);
        otpDigitLayoutArray.append(2, mBinding.layoutOtpDigit2);
        otpDigitLayoutArray.append(3, mBinding.layoutOtpDigit3);
        otpDigitLayoutArray.append(4, mBinding.layoutOtpDigit4);
        otpDigitLayoutArray.append(5, mBinding.layoutOtpDigit5);

        // 读取 obtainStyledAttributes 的内容
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OtpWidget, defStyleAttr, 0);
        // Each attribute falls back to its constant default, or to a resource colour or skin
        // drawable, when the layout does not set it.
        if (typedArray != null) {
            widgetHeight = typedArray.getDimensionPixelSize(R.styleable.OtpWidget_ow_height, DEFAULT_WIDGET_HEIGHT);
            textSize = typedArray.getDimensionPixelSize(R.styleable.OtpWidget_ow_text_size, (int) ScreenUtil.sp2px(context, DEFAULT_TEXT_SIZE));
            textBackgroundDrawable = typedArray.getDrawable(R.styleable.OtpWidget_ow_text_background);
            if (textBackgroundDrawable == null)
                textBackgroundDrawable = SkinUtils.getDrawable(context, DEFAULT_TEXT_BACKGROUND_DRAWABLE);
            textBold = typedArray.getBoolean(R.styleable.OtpWidget_ow_text_bold, false);
            middlePadding = typedArray.getDimensionPixelSize(R.styleable.OtpWidget_ow_middle_padding, DEFAULT_MIDDLE_PADDING);
            pbBackgroundColor = typedArray.getColor(R.styleable.OtpWidget_ow_pb_bar_background_color, ContextCompat.getColor(context, R.color.otp_digit_pb_background));
            pbColor = typedArray.getColor(R.styleable.OtpWidget_ow_pb_bar_color, ContextCompat.getColor(context, R.color.themeColorPrimary));
            progressHeight = typedArray.getDimensionPixelSize(R.styleable.OtpWidget_ow_pb_height, DEFAULT_PROGRESS_HEIGHT);
            progressDrawable = typedArray.getDrawable(R.styleable.OtpWidget_ow_pb_drawable);
            if (progressDrawable == null)
                progressDrawable = SkinUtils.getDrawable(context, DEFAULT_PROGRESS_DRAWABLE);
            progressMarginTop = typedArray.getDimensionPixelSize(R.styleable.OtpWidget_ow_pb_margin_top, DEFAULT_PROGRESS_MARGIN_TOP);

            typedArray.recycle();
        }

        RelativeLayout.LayoutParams params;

        // 设置控件的高度以及背景图
        params = (RelativeLayout.LayoutParams) mBinding.otpDigits.getLayoutParams();
        params.height = widgetHeight;
        mBinding.otpDigits.setLayoutParams(params);
        // Walks the six digits in order, using the same index for the text array and the layout
        // array.
        for (int i = 0; i < otpDigitTvArray.size(); i++) {
            TextView otpDigitTv = otpDigitTvArray.get(i);
            otpDigitTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            otpDigitTv.setTextColor(SkinUtils.getColor(context, R.color.textColorPrimary));

            // 设置控件的bold
            if (textBold)
                otpDigitTv.setTypeface(Typeface.DEFAULT_BOLD);

            FrameLayout otpDigitLayout = otpDigitLayoutArray.get(i);
            // Digit 0 gets no left margin, so middlePadding appears only between digits: five gaps
            // for six digits.
            if (i != 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) otpDigitLayout.getLayoutParams();
                layoutParams.setMargins(middlePadding, 0, 0, 0);
                // Sets the start margin as well as the left one, so the gap follows layout
                // direction.
                layoutParams.setMarginStart(middlePadding);
                otpDigitLayout.setLayoutParams(layoutParams);
            }

            // The same Drawable instance is set as the background of all six digit layouts.
            otpDigitLayout.setBackground(textBackgroundDrawable);
        }

        // 设置进度条（其它）
        mBinding.otpProgress.setProgressDrawable(progressDrawable);
        params = (RelativeLayout.LayoutParams) mBinding.otpProgress.getLayoutParams();
        params.height = progressHeight;
        params.setMargins(0, progressMarginTop, 0, 0);
    }

    private Runnable mUpdateTask =
            new Runnable() {
                @Override
                public void run() {
                    // stop() reads this flag to wait for a tick that is still running; the finally
                    // block clears it even if the library call throws.
                    mIsDuringTask = true;
                    try {
                        final long curTime = System.currentTimeMillis();
                        // 调用 otpLib 获取服务器的时间
                        long serverTimeMs = Sdks.compMkeySdk.otpLib().getServerTimeMS(curTime, mServerTimeOffset);
                        // Unused below; the second comparisons divide serverTimeMs directly.
                        long serverTimeS = serverTimeMs / 1000;
                        // OTP 改变间隔时间
                        long otpChangeTime = Sdks.compMkeySdk.otpLib().getMaxProgress(mServerTimeOffset) * 1000;
                        // 更新的进度
                        final int progressTime = (int) Sdks.compMkeySdk.otpLib().getCurrentProgress(mServerTimeOffset);
                        final int otpTime = (int) Sdks.compMkeySdk.otpLib().getMaxProgress(mServerTimeOffset);

                        mBinding.otpProgress.setMax(otpTime * 1000);
                        // Whole seconds of progress come from the library and the millisecond
                        // fraction from the local clock. Example: 30 s period, 12 s elapsed,
                        // curTime % 1000 = 450 gives 12450 of 30000.
                        mBinding.otpProgress.setProgress((int) (progressTime * 1000 + (curTime % 1000)));

                        // Compares whole server seconds with those of the previous tick. Example:
                        // 41999 ms and then 42124 ms differ (41 vs 42), so the listener is called.
                        if ((mLastRunTime / 1000) != (serverTimeMs / 1000)) {
                            // 服务器时间的秒数发生变化
                            if (mListener != null)
                                mListener.onServerTimeChanged(serverTimeMs);
                        }

                        // Progress dropping, for example from 29 to 0, means a new period started,
                        // so the new code is drawn with the staggered spring animation.
                        if (mLastProgress > progressTime) {
                            // 进度回到起点，进入新的 OTP 周期，带动画更新
                            updateOtp(Sdks.compMkeySdk.otpLib().getOtpString(mServerTimeOffset, mEkeySn, mEkeySeed), true);
                        } else if ((mLastRunTime / otpChangeTime) != (serverTimeMs / otpChangeTime)) {
                            // 跨越了 OTP 周期，直接更新
                            updateOtp(Sdks.compMkeySdk.otpLib().getOtpString(mServerTimeOffset, mEkeySn, mEkeySeed), false);
                        }
                        mLastProgress = progressTime;

                        // mLastRunTime is updated only while running, so a tick that runs after
                        // stop() leaves it unchanged.
                        if (mIsOtpRunning) { // 没有运行结束，继续push到队列里面去
                            mLastRunTime = serverTimeMs;
                            // Aims at the next wall-clock 100 ms boundary plus 25 ms, converted to
                            // uptime. Example: curTime ending in 345 gives target ...425, 80 ms
                            // later. The delay ranges from 26 to 125 ms.
                            mHandler.postAtTime(mUpdateTask, 100 + 25 + curTime / 100 * 100 - mUptimeOffset);
                        }
                    } finally {
                        mIsDuringTask = false;
                    }
                }
            };

    // 刷新时进度条的闪烁效果
    private void twinkleProgress() {
        // The regular tick is stopped so it cannot overwrite the animated progress. The last
        // posted runnable calls start() again unless stop() was called in the meantime.
        stop();
        // Set after stop(), because stop() clears it; the final runnable below restarts the tick
        // only if this is still true.
        mRestartAfterTwinkle = true;

        // The animation runs in 20 ms frames, so 500 ms gives 25 frames, split between the fill
        // phase and the refill phase in proportion to each distance.
        int duringTime = 500;

        final int pbColor = SkinUtils.getColor(getContext(), R.color.themeColorPrimary);
        final int pbBackgroundColor = SkinUtils.getColor(getContext(), R.color.otp_digit_pb_background);

        // 上涨的进度条
        int curOtpTime = mBinding.otpProgress.getMax();
        int nextOtpTime = (int) Sdks.compMkeySdk.otpLib().getMaxProgress(mServerTimeOffset) * 1000;
        int nextOtpProgress = (int) Sdks.compMkeySdk.otpLib().getCurrentProgress(mServerTimeOffset) * 1000;
        int curOtpProgress = mBinding.otpProgress.getProgress();
        // Distance left to fill the current bar. Example: max 30000, progress 20000 gives 10000.
        int increaseProgress = curOtpTime - curOtpProgress;

        // 1. 补满进度的步骤，2. 改变颜色的步骤
        int increaseStep = (int) (increaseProgress / (float) curOtpTime * (duringTime / 20));
        // Example: new progress 3000 of 30000 gives 0.1 * 25 = 2.5, truncated to 2 frames of 1500
        // each.
        int changeStep = (int) (nextOtpProgress / (float) nextOtpTime * (duringTime / 20));

        int[] colors;

        long time = SystemClock.uptimeMillis();

        // With zero frames, such as an already full bar, the fill phase is skipped and the refill
        // phase starts at once.
        if (increaseStep > 0) {
            increaseProgress /= increaseStep; // 每步增加的进度
            colors = ColorUtil.getGradualColors(pbColor, Color.WHITE, increaseStep);
            // Frame i sets the bar to curOtpProgress + step * (i + 1) and fades the colour from
            // the theme colour towards white.
            for (int i = 0; i < increaseStep; i++) {
                final int fi = i;
                final int finalIncreaseProgress = increaseProgress;
                final int[] finalColors = colors;
                mHandler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        // Integer division can leave the last frame a little short of the maximum;
                        // in the example, 8 * 1250 reaches it exactly.
                        mBinding.otpProgress.setProgress(curOtpProgress + finalIncreaseProgress * (fi + 1));
                        ColorUtil.setProgressColor(mBinding.otpProgress, pbBackgroundColor, finalColors[fi]);
                    }
                }, time + (i * 20));
            }
        }

        // The refill frames start right after the fill frames and fade back from white to the
        // theme colour.
        if (changeStep > 0) {
            nextOtpProgress /= changeStep; // 每步
            colors = ColorUtil.getGradualColors(Color.WHITE, pbColor, changeStep);
            for (int i = 0; i < changeStep; i++) {
                final int fi = i;
                final int finalNextOtpProgress = nextOtpProgress;
                final int[] finalColors = colors;
                mHandler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.otpProgress.setMax(nextOtpTime);
                        // Frame i shows step * i, so the first refill frame resets the bar to 0
                        // and the last stops one step short of the new progress; the restarted
                        // tick sets the exact value.
                        mBinding.otpProgress.setProgress(finalNextOtpProgress * fi);
                        ColorUtil.setProgressColor(mBinding.otpProgress, pbBackgroundColor, finalColors[fi]);
                    }
                }, time + ((increaseStep + i) * 20));
            }
        }

        // 回归正常
        mHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                // Resets the bar to the theme colour before the tick resumes. In the example this
                // runs (8 + 2) * 20 = 200 ms after the start.
                ColorUtil.setProgressColor(mBinding.otpProgress, pbBackgroundColor, pbColor);
                synchronized (OtpWidget.this) {
                    if (mRestartAfterTwinkle) {
                        mRestartAfterTwinkle = false;
                        // Holds the monitor and resets the running state, so the tick picks up
                        // with fresh key data and progress.
                        start();
                    }
                }
            }
        }, time + (increaseStep + changeStep) * 20);
    }

    /**
     * True between start() and stop(); the tick reposts itself only while it is set.
     */
    private boolean mIsOtpRunning;
    private boolean mIsDuringTask;
    private boolean mRestartAfterTwinkle;
    private long mUptimeOffset;
    private long mLastRunTime;
    private int mLastProgress;
    private WidgetOtpBinding mBinding;
    private boolean textBold;

    private Listener mListener;
    /**
     * Boxed and null until obtainData() succeeds; every library call in this class passes it
     * through.
     */
    private Long mServerTimeOffset;
    private String mEkeySn;
    private String mEkeySeed;

    // 更新Digit
    private void updateOtp(final String otp, boolean combo) {
        if (combo) {
            // Each digit is posted 50 ms after the one before it, from 50 to 300 ms, so the six
            // digits change left to right with a spring on each.
            long uptime = SystemClock.uptimeMillis();
            mHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    // The code must be at least six characters long, because each digit takes one
                    // character by position and substring throws on a shorter string.
                    mBinding.otpDigit0.setText(otp.substring(0, 1));
                    AnimUtil.springViewY(mBinding.otpDigit0);
                }
            }, uptime + 50);
            mHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    mBinding.otpDigit1.setText(otp.substring(1, 2));
                    AnimUtil.springViewY(mBinding.otpDigit1);
                }
            }, uptime + 100);
            mHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    mBinding.otpDigit2.setText(otp.substring(2, 3));
                    AnimUtil.springViewY(mBinding.otpDigit2);
                }
            }, uptime + 150);
            mHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    mBinding.otpDigit3.setText(otp.substring(3, 4));
                    AnimUtil.springViewY(mBinding.otpDigit3);
                }
            }, uptime + 200);
            mHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    mBinding.otpDigit4.setText(otp.substring(4, 5));
                    AnimUtil.springViewY(mBinding.otpDigit4);
                }
            }, uptime + 250);
            mHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    mBinding.otpDigit5.setText(otp.substring(5, 6));
                    AnimUtil.springViewY(mBinding.otpDigit5);
                }
            }, uptime + 300);
        } else {
            // The plain path sets all six digits at once, with no animation.
            mBinding.otpDigit0.setText(otp.substring(0, 1));
            mBinding.otpDigit1.setText(otp.substring(1, 2));
            mBinding.otpDigit2.setText(otp.substring(2, 3));
            mBinding.otpDigit3.setText(otp.substring(3, 4));
            mBinding.otpDigit4.setText(otp.substring(4, 5));
            mBinding.otpDigit5.setText(otp.substring(5, 6));
        }

    }

    /**
     * Static, so every instance shares one Handler. It is built with the no-argument constructor,
     * so it binds to the looper of the thread that loads the class, and all ticks and animation
     * frames run there.
     */
    private static Handler mHandler = new Handler();

    // </editor-fold>
}
