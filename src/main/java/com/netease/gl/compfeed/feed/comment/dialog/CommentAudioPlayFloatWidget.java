/*
 * Floating control that plays one comment audio clip through the shared CommentAudioManager and
 * shows play/stop, loading and remaining-time state. A tap calls startPlay, which either stops
 * playback or prepares the url with this widget as the manager's listener and enters LOADING. The
 * manager's onReadyToPlay then starts a polling runnable and switches to PLAYING. Completion,
 * error and detach callbacks all end in onStop. setData supplies the url and duration, and an
 * optional StatusListener hears start and stop with the last polled position.
 */
package com.netease.gl.compfeed.feed.comment.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.CommentAudioManager;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.xcrash.Util;

public class CommentAudioPlayFloatWidget extends LinearLayout implements CommentAudioManager.Listener, View.OnClickListener {

    private static final String TAG = "CommentAudioPlayWidget";
    private int _15dp = ScreenUtil.dip2px(15);
    private int _12_5dp = ScreenUtil.dip2px(12.5f);
    private int _4dp = ScreenUtil.dip2px(4);
    /**
     * Difference between the 15dp icon box and the 12.5dp margin, used as the start gap for the
     * loading view and the time text.
     */
    private int _2_5dp = _15dp - _12_5dp;//对齐wrapContent下的icon
    private TextView tvTime;//播放按钮的时间
    private View vPlayState;//播放按钮
    private View vProgress;//按压的progress
    private View vLoading;//加载的progress
    private String mShowDurationStr;
    private String mEmptyTimeStr;
    private String mUrl;
    private int mPlayTimeInMs = 0;//播放的位置ms
    private int mDurationMs;//音频总时间ms
    private StatusListener mStatusListener;
    private View.OnClickListener mOnClickListener;
    /**
     * Polls the player position and shows the remaining whole seconds, e.g. duration 5000 ms at
     * position 1234 ms shows 3. Polling ends once the manager returns a negative position.
     */
    private Runnable mShowProgress = new Runnable() {
        private int lastTime = 0;

        @Override
        public void run() {
            mPlayTimeInMs = CommentAudioManager.getInstance().getProgress();
            if (mPlayTimeInMs >= 0) {
                int duration = (mDurationMs - mPlayTimeInMs) / 1000;
                if (duration != lastTime) {
                    tvTime.setText(getResources().getString(R.string.comment_audio_record_time, duration));
                }
                // Reschedules at the next 100 ms boundary of playback time: at 1234 ms the delay
                // is 100 - 34 = 66 ms.
                postDelayed(mShowProgress, 100 - mPlayTimeInMs % 100);
            }
        }
    };

    public CommentAudioPlayFloatWidget(Context context) {
        this(context, null);
    }

    public CommentAudioPlayFloatWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentAudioPlayFloatWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setBackgroundResource(R.drawable.bg_floating_audio);

        //播放按钮
        LayoutParams playParams = new LayoutParams(_15dp, _15dp);
        playParams.setMarginStart(_12_5dp);
        vPlayState = new View(context);
        vPlayState.setBackgroundResource(R.drawable.ic_float_audio_play);
        addView(vPlayState, playParams);
        //progress
        LayoutParams progressParams = new LayoutParams(_15dp, _15dp);
        progressParams.setMarginStart(_4dp);
        vProgress = new View(context);
        vProgress.setBackgroundResource(R.drawable.ic_float_audio_progress);
        addView(vProgress, progressParams);

        //loading
        LayoutParams loadingParams = new LayoutParams(_15dp, _15dp);
        loadingParams.setMarginStart(_2_5dp);
        loadingParams.setMarginEnd(_12_5dp + _4dp);
        vLoading = new View(context);
        vLoading.setBackgroundResource(R.drawable.ic_float_audio_loading);
        vLoading.setVisibility(GONE);
        addView(vLoading, loadingParams);

        //显示时间
        mEmptyTimeStr = getResources().getString(R.string.comment_audio_record_time, 0);
        LayoutParams timeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        timeParams.setMarginStart(_2_5dp);
        timeParams.setMarginEnd(_12_5dp);
        tvTime = new TextView(context);
        tvTime.setTextSize(13);
        tvTime.setTextColor(getResources().getColor(R.color.themeColorPrimary));
        tvTime.setIncludeFontPadding(false);
        tvTime.setText(mEmptyTimeStr);
        addView(tvTime, timeParams);
        setOnClickListener(this);
    }

    /**
     * Stores a single external listener, so a later call replaces the earlier one.
     */
    public void addOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    /**
     * Returns the last position read by the polling runnable. It is 0 before any playback and may
     * be negative after polling has stopped.
     */
    public int getPlayTime() {
        return mPlayTimeInMs;
    }

    @Override
    public void onBufferingUpdate(String url, int bufferProgress) {
        //do nothing
    }

    @Override
    public void onClick(View v) {
        startPlay();
        if (mOnClickListener != null) {
            mOnClickListener.onClick(this);
        }
    }

    @Override
    public void onCompletion(String url) {
        onStop(url);
    }

    @Override
    public void onDetachListener(String url) {
        onStop(url);
    }

    @Override
    public void onDetachedFromWindow() {
        // Passes itself to releaseIfAttached so the shared manager can drop playback tied to this
        // view when it leaves the window.
        CommentAudioManager.getInstance().releaseIfAttached(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onError(String url, int what, int extra) {
        onStop(url);
    }

    @Override
    public void onReadyToPlay(String url) {
        // Position polling starts on the UI thread only after the manager reports the clip is
        // prepared.
        post(mShowProgress);
        setStatue(Status.PLAYING);
    }

    @Override
    public void onStop(String url) {
        removeCallbacks(mShowProgress);
        setStatue(Status.STOP);
        postInvalidate();
    }

    /**
     * Duration is in milliseconds and is shown truncated to whole seconds, e.g. 5999 ms shows 5.
     * This string is also what STOP restores.
     */
    public void setData(int mDurationMs, String url) {
        this.mDurationMs = mDurationMs;
        this.mUrl = url;
        mShowDurationStr = getResources().getString(R.string.comment_audio_record_time, this.mDurationMs / 1000);
        tvTime.setText(mShowDurationStr);
    }

    /**
     * True only while in LOADING. It gates the delayed loading indicator and lets startPlay treat
     * a tap during loading as a stop.
     */
    boolean isLoadingStatus = false;

    public void setStatue(int status) {
        final String TAG = Util.d("");
        switch (status) {
            case Status.PLAYING:
                isLoadingStatus = false;
                vPlayState.setBackgroundResource(R.drawable.ic_float_audio_stop);
                tvTime.setVisibility(VISIBLE);
                vLoading.setVisibility(GONE);
                LogUtil.d(TAG, Util.d(""));

                break;
            case Status.LOADING:
                isLoadingStatus = true;
                vPlayState.setBackgroundResource(R.drawable.ic_float_audio_stop);
                // The loading indicator replaces the time text only if loading lasts 500 ms.
                // PLAYING and STOP clear the flag first, so a quick load never shows it.
                postDelayed(() -> {
                    if (isLoadingStatus) {
                        tvTime.setVisibility(GONE);
                        vLoading.setVisibility(VISIBLE);
                    }
                }, 500);
                LogUtil.d(TAG, Util.d(""));
                break;
            case Status.STOP:
                isLoadingStatus = false;
                vPlayState.setBackgroundResource(R.drawable.ic_float_audio_play);
                // Falls back to the zero-time string when setData has not supplied a duration.
                tvTime.setText(mShowDurationStr == null ? mEmptyTimeStr : mShowDurationStr);
                tvTime.setVisibility(VISIBLE);
                vLoading.setVisibility(GONE);
                LogUtil.d(TAG, Util.d(""));
                break;
            default:
                break;
        }
    }

    public void setStatusListener(StatusListener callback) {
        this.mStatusListener = callback;
    }

    public void startPlay() {
        CommentAudioManager manager = CommentAudioManager.getInstance();
        // A tap while loading, or while this url is playing, counts as a stop, and the listener
        // gets the last polled position.
        if (isLoadingStatus || manager.isStarted(mUrl)) {
            CommentAudioManager.stop(true);
            if (mStatusListener != null) {
                mStatusListener.onStop(mPlayTimeInMs);
            }
        } else {
            // Registers this widget as the manager's listener. PLAYING is set later by
            // onReadyToPlay, not here.
            manager.prepare(mUrl, this);
            setStatue(Status.LOADING);
            if (mStatusListener != null) {
                mStatusListener.onStart();
            }
        }
    }

    public void stopPlay(boolean isSaveProgress) {
        // Passes on whether progress is kept, then reports the last polled position to the
        // listener.
        CommentAudioManager.stop(isSaveProgress);
        if (mStatusListener != null) {
            mStatusListener.onStop(mPlayTimeInMs);
        }
    }

    public interface Status {
        int STOP = 0;
        int LOADING = 1;
        int PLAYING = 2;
    }

    public interface StatusListener {
        void onStart();

        void onStop(int playTimeInMs);
    }
}
