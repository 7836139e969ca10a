/*
 * Shows a list of ad entries one at a time as a vertically scrolling banner built on ViewFlipper.
 * startWithList stores the list and posts start, which rebuilds one horizontal row per entry and
 * loads the in and out animations; with more than one entry it also marks the view initialised and
 * starts the flip loop. A Handler drives that loop: each DELAY_MSG message calls showNext, reports
 * the newly shown position, and schedules the next message after interval milliseconds. runFlipper
 * and stopFlipper switch the loop on and off through isStarted, and each row's tag holds its list
 * index, which getPosition reads back for the click and selection callbacks.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;

import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告横滚公告
 */
public class MarqueeAdView<T> extends ViewFlipper {

    /**
     * log tag
     */
    public static final String TAG = "MarqueeAdView";

    /**
     * 消息
     */
    private static final int DELAY_MSG = 10;

    /**
     * item 间隔时间
     */
    private int interval = 3000;

    /**
     * 动画时间
     */
    private boolean hasSetAnimDuration = false;
    /**
     * This default is applied only when hasSetAnimDuration is true; otherwise the animation
     * resources keep their own durations.
     */
    private int     animDuration       = 1000;

    /**
     * These defaults are used by the one-argument startWithList; init assigns the same values
     * again.
     */
    @AnimRes
    private int inAnimResId = R.anim.marquee_bottom_in;
    @AnimRes
    private int outAnimResId = R.anim.marquee_top_out;

    /**
     * 消息集合
     */
    private List<AdData> messages = new ArrayList<>();

    /**
     * 是否启动
     */
    private boolean isStarted = false;

    /**
     * 是否初始化
     */
    private boolean isInited = false;

    /**
     * Set when an in-animation starts and cleared when it ends; the listener installed in start
     * uses it to cancel an in-animation that begins while the flag is still set.
     */
    private boolean isAnimStart = false;


    // ==================================View==========================================

    public MarqueeAdView(Context context) {
        // Passes null attrs, so the styled attributes are read without any XML values.
        this(context, null);
    }

    public MarqueeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs, 0);
    }


    // ==================================Init==========================================

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView, defStyleAttr, 0);
        // Milliseconds between flips; getInteger falls back to the current field value, 3000, when
        // the attribute is absent.
        interval = typedArray.getInteger(R.styleable.MarqueeView_mvInterval, interval);

        int animDurationIndex = R.styleable.MarqueeView_mvAnimDuration;
        // Records whether a duration was given explicitly, because setInAndOutAnimation overrides
        // the loaded animations' durations only in that case.
        hasSetAnimDuration = typedArray.hasValue(animDurationIndex);
        animDuration = typedArray.getInteger(animDurationIndex, animDuration);

        inAnimResId = R.anim.marquee_bottom_in;
        outAnimResId = R.anim.marquee_top_out;

        // Returns the TypedArray to the pool; it must come after the last read.
        typedArray.recycle();
    }


    // ==================================Views==========================================

    /**
     * item view
     *
     * @param position 位置
     * @return view
     */
    private LinearLayout createView(final int position, AdData data) {
        // Reuses the child at this index if there is one; start calls removeAllViews first, so on
        // that path a fresh row is always built. A reused row keeps its old texts and gets only a
        // new tag.
        LinearLayout linearLayout = (LinearLayout) getChildAt(position);
        if (linearLayout == null) {
            linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);

            TextView tvDomain = new TextView(getContext());
            tvDomain.setBackgroundResource(R.drawable.bg_stroke_ec4747_2);
            tvDomain.setGravity(Gravity.CENTER);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            tvDomain.setTextColor(Color.parseColor(Util.d("")));
            tvDomain.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvDomain.setIncludeFontPadding(true);
            tvDomain.setSingleLine(true);
            // The label is shown only for a non-empty link-type description; GONE removes it from
            // the layout so the title moves to the start of the row.
            if (!TextUtils.isEmpty(data.getLinkTypeTagDesc())) {
                tvDomain.setVisibility(VISIBLE);
                tvDomain.setText(data.getLinkTypeTagDesc());
            } else {
                tvDomain.setVisibility(GONE);
            }
            linearLayout.addView(tvDomain, new LinearLayout.LayoutParams(DisplayUtil.dip2px(getContext(), 48), DisplayUtil.dip2px(getContext(), 16)));

            // The title is single-line with an end ellipsis, so long titles are truncated rather
            // than wrapped.
            TextView tx = new TextView(getContext());
            tx.setTextColor(Color.parseColor(Util.d("")));
            tx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tx.setIncludeFontPadding(true);
            tx.setSingleLine(true);
            tx.setEllipsize(TextUtils.TruncateAt.END);
            if (!TextUtils.isEmpty(data.getTitle())) {
                tx.setVisibility(VISIBLE);
                tx.setText(data.getTitle());
            } else {
                tx.setVisibility(GONE);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMarginStart(DisplayUtil.dip2px(getContext(), 8));
            layoutParams.setMarginEnd(DisplayUtil.dip2px(getContext(), 8));
            linearLayout.addView(tx, layoutParams);

            // The position comes from getPosition at click time, which is the tag of the currently
            // displayed row. The listener field is also read at click time, so a listener set
            // later still takes effect.
            linearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getPosition(), v);
                    }
                }
            });
        }
        // The tag is the index in messages; getPosition casts it back to Integer.
        linearLayout.setTag(position);

        return linearLayout;
    }


    // ==================================Start-Stop==========================================

    /**
     * 启动
     */
    private void postStart(@AnimRes final int inAnimResID, @AnimRes final int outAnimResID) {
        // post runs start later on the view's message queue, so the rows are built after the
        // current call returns.
        post(new Runnable() {
            @Override
            public void run() {
                start(inAnimResID, outAnimResID);
            }
        });
    }

    /**
     * 启动
     */
    private void start(@AnimRes int inAnimResID, @AnimRes int outAnimResID) {
        //先全部removeAllViews()
        removeAllViews();
        // Removing the old rows and clearing any running animation keeps nothing from a previous
        // list.
        clearAnimation();
        // startWithList checks the list before posting, but the list is held by reference, so it
        // must still be non-empty when the posted start runs, or this throws.
        if (messages == null || messages.isEmpty()) {
            throw new RuntimeException(Util.d(""));
        }

        //重建所有子View；
        for (int i = 0; i < messages.size(); i++) {
            LinearLayout linearLayout = createView(i, messages.get(i));
            // Only fresh rows have no parent; a reused row that is already attached is not added
            // again.
            if (linearLayout.getParent() == null) {
                // Each row is full width, 20 dp high and vertically centred in the flipper.
                LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getContext(), 20));
                params.gravity = Gravity.CENTER_VERTICAL;
                addView(linearLayout, params);
            }
        }

        // With three entries, rows 0 to 2 are built and each interval shows the next row, cycling
        // 0, 1, 2, 0. With one entry there is no animation and no loop; selection is reported
        // once, for position 0.
        if (messages.size() > 1) {
            setInAndOutAnimation(inAnimResID, outAnimResID);
            // isInited must be true before runFlipper, which otherwise does nothing.
            isInited = true;
            runFlipper();
        } else if (messages.size() == 1) {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(0);
            }
        }

        //上一个进入动画未结束时，取消新启动的动画，避免动画重叠
        if (getInAnimation() != null) {
            getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (isAnimStart) {
                        animation.cancel();//取消动画
                    }
                    isAnimStart = true;
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    isAnimStart = false;
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }


    // ==================================设置Animation==========================================

    private void setInAndOutAnimation(@AnimRes int inAnimResID, @AnimRes int outAnimResID) {
        Animation animInTemp = AnimationUtils.loadAnimation(getContext(), inAnimResID);
        // Durations are overridden only when the attribute was given, in the same way for both
        // animations.
        if (hasSetAnimDuration) {
            animInTemp.setDuration(animDuration);
        }
        setInAnimation(animInTemp);

        Animation animOutTemp = AnimationUtils.loadAnimation(getContext(), outAnimResID);
        if (hasSetAnimDuration) {
            animOutTemp.setDuration(animDuration);
        }
        setOutAnimation(animOutTemp);
    }


    // ==================================Callback==========================================

    private void callbackItemSelected() {
        // Exceptions from getPosition or from the listener are caught here, so handleMessage still
        // reaches the line that schedules the next flip.
        try {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this.getPosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // ==================================API==========================================

    public void startWithList(List<AdData> list) {
        // Uses the default bottom-in and top-out animation resources.
        startWithList(list, inAnimResId, outAnimResId);
    }

    /**
     * 开始滚动
     *
     * @param list          list
     * @param inAnimResID   动画
     * @param outAnimResID  动画
     */
    public void startWithList(List<AdData> list, @AnimRes int inAnimResID, @AnimRes int outAnimResID) {
        // When the list is empty, the current rows and the loop are left unchanged.
        if (!CollectionUtil.isEmpty(list)) {
            setMessages(list);
            // The messages are replaced at once, but the rows are rebuilt only when the posted
            // start runs.
            postStart(inAnimResID, outAnimResID);
        }
    }

    /**
     * 启动ViewFlipper
     */
    public void runFlipper() {
        // The isStarted guard stops a second call from queuing another message, which would double
        // the flip rate.
        if (isInited && !isStarted) {
            LogUtil.d(Util.d(""), Util.d(""));

            // 发通知下一条
            Message msg = mHandler.obtainMessage(DELAY_MSG);
            // The first flip happens after interval milliseconds, not immediately.
            mHandler.sendMessageDelayed(msg, interval);

            isStarted = true;
        }
    }

    /**
     * 停止
     */
    public void stopFlipper() {
        if (isStarted) {
            LogUtil.d(Util.d(""), Util.d(""));
            // Cancels the pending flip; clearing isStarted lets runFlipper start the loop again.
            // An animation that is already running is not stopped.
            mHandler.removeMessages(DELAY_MSG);
            isStarted = false;
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DELAY_MSG) {
                LogUtil.d(Util.d(""), Util.d(""));
                // showNext wraps from the last row back to the first.
                showNext();
                // Reports the new current row, so moving from row 2 of 3 reports 0.
                callbackItemSelected();
                // 继续发
                sendMessageDelayed(obtainMessage(DELAY_MSG), interval);
            }
        }
    };

    /**
     * 设置数据
     *
     * @param messages
     */
    public void setMessages(List<AdData> messages) {
        // The list is stored by reference and the rows are not rebuilt here; only start rebuilds
        // them.
        this.messages = messages;
    }

    /**
     * 获取当前位置
     *
     * @return
     */
    public int getPosition() {
        // Requires a displayed row built by createView, whose tag is an Integer index.
        return (Integer) getCurrentView().getTag();
    }

    public List<AdData> getMessages() {
        return messages;
    }


    /**
     * 点击标签监听
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Read on every click; while it is null, clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 文字被选中监听
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * Called after each flip, and once for position 0 when start gets a single entry.
     */
    private OnItemSelectedListener onItemSelectedListener;

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

}
