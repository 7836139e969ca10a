/*
 * Shows a voice comment as one horizontal row: a play/stop icon, a blank placeholder view whose
 * width grows with clip length, a seconds label and a hidden loading indicator, with the waveform
 * painted in onDraw over the placeholder's position. Playback goes through the shared
 * CommentAudioManager singleton, with this widget passed as its Listener, so the manager's
 * callbacks move the widget between STOP, LOADING and PLAYING. While playing, a self-rescheduling
 * runnable polls the manager's position and redraws the progress fill. setData must run before a
 * click, because the URL and duration it stores drive both inline playback and the dialog shown
 * when inline play is disabled. EventBus registration follows window attach and detach, and
 * matching feed or comment change events stop playback.
 */
package com.netease.gl.compfeed.feed.comment.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.CommentAudioManager;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import org.greenrobot.eventbus.Subscribe;

public class CommentAudioPlayWidget extends LinearLayout implements CommentAudioManager.Listener, View.OnClickListener {
    private static final String TAG = "CommentAudioPlayWidget";
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean mEnablePlay = false;

    /**
     * Wave width bounds in pixels; setData maps a clip length of 0 to 10 s linearly onto this
     * range, and every level calculation divides by the maximum.
     */
    public final int WAVE_MAX_WIDTH = ScreenUtil.dip2px(69);
    public final int WAVE_MIN_WIDTH = ScreenUtil.dip2px(30);

    /**
     * Field initializers run after the LinearLayout super constructor, so getContext() is already
     * valid here and these sizes are ready before the constructor body reads them.
     */
    int _5dp = DisplayUtil.dip2px(getContext(), 5);
    int _8dp = DisplayUtil.dip2px(getContext(), 8);
    int _11dp = DisplayUtil.dip2px(getContext(), 11);
    int _21dp = DisplayUtil.dip2px(getContext(), 21);

    private int mIconWidth, mIconHeight;
    private int mPaddingLeft;
    private int mWaveWidth = WAVE_MAX_WIDTH;
    private int mWaveHeight = 0;
    private float mProgress = 0.0f;
    private int mPlayTimeInMs = 0;
    /**
     * Kept as float so the progress division and the seconds label use floating-point rather than
     * integer division.
     */
    private float mDurationMs;
    /**
     * Fraction of the full wave width currently shown; onDraw multiplies the progress level by it
     * so the fill never passes the visible end of the background wave.
     */
    private float mBgLevelScale = 1.0f;
    private String mUrl, mFeedId, mCommentId, mFeedType;

    private ImageView mIvPlayIcon;
    private TextView mTvDuration;
    private View mLoadingView;
    private View mWavePlaceHolderView;
    private ClipDrawable mWaveBgDrawable, mWaveDrawable;
    private int mWaveDrawableId, mWaveBgDrawableId;

    private StatusListener mStatusListener;
    private View.OnClickListener mOnClickListener;

    public CommentAudioPlayWidget(Context context) {
        this(context, null);
    }

    public CommentAudioPlayWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentAudioPlayWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every attribute falls back to a default when absent: icon 8x21 dp, left padding 8 dp,
        // wave height taken from the background drawable, and the built-in wave drawables when an
        // id is 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommentAudioPlayWidget);
        mEnablePlay = typedArray.getBoolean(R.styleable.CommentAudioPlayWidget_enable_play, mEnablePlay);
        mIconWidth = typedArray.getDimensionPixelSize(R.styleable.CommentAudioPlayWidget_icon_width, _8dp);
        mIconHeight = typedArray.getDimensionPixelSize(R.styleable.CommentAudioPlayWidget_icon_height, _21dp);
        mWaveHeight = typedArray.getDimensionPixelSize(R.styleable.CommentAudioPlayWidget_wave_height, 0);
        mPaddingLeft = typedArray.getDimensionPixelSize(R.styleable.CommentAudioPlayWidget_padding_left, _8dp);
        mWaveDrawableId = typedArray.getResourceId(R.styleable.CommentAudioPlayWidget_wave_drawable, 0);
        mWaveBgDrawableId = typedArray.getResourceId(R.styleable.CommentAudioPlayWidget_wave_bg_drawable, 0);
        typedArray.recycle();

        Rect rect = new Rect();
        // Both drawables clip horizontally from the start edge, so level 0 draws nothing and level
        // 10000 draws the whole width; the progress fill is drawn on top of the background wave.
        mWaveDrawable = new ClipDrawable(SkinUtils.getDrawable(context,
                mWaveDrawableId == 0 ? R.drawable.bg_comment_audio_wave_progress : mWaveDrawableId),
                Gravity.START, ClipDrawable.HORIZONTAL);
        mWaveBgDrawable = new ClipDrawable(SkinUtils.getDrawable(context,
                mWaveBgDrawableId == 0 ? R.drawable.bg_comment_audio_wave : mWaveBgDrawableId),
                Gravity.START, ClipDrawable.HORIZONTAL);
        mWaveHeight = mWaveHeight == 0 ? mWaveBgDrawable.getIntrinsicHeight() : mWaveHeight;
        rect.bottom = mWaveHeight;
        // Both drawables share one bounds rectangle sized to the background's intrinsic width, so
        // equal levels cover equal widths.
        rect.right = mWaveBgDrawable.getIntrinsicWidth();
        mWaveBgDrawable.setBounds(rect);
        mWaveDrawable.setBounds(rect);
        // mWaveWidth still equals WAVE_MAX_WIDTH here, so the scale is 1 and the background level
        // is 10000 until setData narrows it.
        mBgLevelScale = mWaveWidth * 1f / WAVE_MAX_WIDTH;
        mWaveBgDrawable.setLevel(mWaveWidth * 10000 / WAVE_MAX_WIDTH);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(SkinUtils.getDrawable(context, R.drawable.sh_audio_comment_bg));
        setPadding(mPaddingLeft, 0, _8dp, 0);

        mIvPlayIcon = new ImageView(context);
        LayoutParams iconParams = new LayoutParams(mIconWidth, mIconHeight);
        mIvPlayIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mIvPlayIcon.setImageDrawable(SkinUtils.getDrawable(context, R.drawable.ic_comment_audio_play));
        addView(mIvPlayIcon, iconParams);

        // Draws nothing itself; it only reserves space, and onDraw reads its left edge to place
        // the waveform.
        mWavePlaceHolderView = new View(context);
        LayoutParams waveParams = new LayoutParams(mWaveWidth, LayoutParams.MATCH_PARENT);
        waveParams.setMarginStart(_5dp);
        waveParams.setMarginEnd(_5dp);
        addView(mWavePlaceHolderView, waveParams);

        mTvDuration = new TextView(context);
        LayoutParams durationParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mTvDuration.setTextSize(12);
        mTvDuration.setTextColor(SkinUtils.getColor(context, R.color.comment_audio_duration_text));
        mTvDuration.setText(getContext().getResources().getString(R.string.comment_audio_record_time, 0));
        addView(mTvDuration, durationParams);

        // Stays GONE until a LOADING state has lasted 500 ms, so quick loads never flash the
        // indicator.
        mLoadingView = new View(context);
        mLoadingView.setVisibility(GONE);
        LayoutParams loadingParams = new LayoutParams(_11dp, _11dp);
        mLoadingView.setBackground(SkinUtils.getDrawable(context, R.drawable.ic_comment_audio_loading));
        addView(mLoadingView, loadingParams);
        setOnClickListener(this);
    }

    /**
     * Read by the delayed runnable to learn whether LOADING is still current when it fires;
     * PLAYING and STOP clear it.
     */
    boolean isLoadingStatus = false;

    /**
     * Sets the icon and the label/loading visibility for a status; unknown values only update
     * mStatus.
     */
    private void setStatue(int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 36953, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mStatus = status;
        String logTag = Util.d("");
        switch (status) {
            case Status.PLAYING: {
                isLoadingStatus = false;
                mIvPlayIcon.setImageDrawable(SkinUtils.getDrawable(getContext(), R.drawable.ic_comment_audio_stop));
                mTvDuration.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                LogUtil.d(logTag, Util.d(""));
                break;
            }
            case Status.LOADING: {
                isLoadingStatus = true;
                mIvPlayIcon.setImageDrawable(SkinUtils.getDrawable(getContext(), R.drawable.ic_comment_audio_play));
                // If PLAYING or STOP arrives within 500 ms the flag is false and the label stays
                // visible; a callback left over from an earlier LOADING can still fire while a
                // later LOADING is in progress.
                postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36967, new Class[0], Void.TYPE).isSupported || !isLoadingStatus)
                            return;
                        mTvDuration.setVisibility(View.GONE);
                        mLoadingView.setVisibility(View.VISIBLE);
                    }
                }, 500);

                LogUtil.d(logTag, Util.d(""));
                break;
            }
            case Status.STOP: {
                isLoadingStatus = false;
                mIvPlayIcon.setImageDrawable(SkinUtils.getDrawable(getContext(), R.drawable.ic_comment_audio_play));
                mTvDuration.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                LogUtil.d(logTag, Util.d(""));
                break;
            }
        }
    }

    private int mStatus = Status.STOP;

    /**
     * Plain int constants, not an enum; mStatus starts at STOP.
     */
    public interface Status {
        int STOP = 0;
        int LOADING = 1;
        int PLAYING = 2;
    }

    public interface StatusListener {
        void onStart();

        void onStop(int playTime);
    }

    /**
     * Polls the manager, turns the position into a 0..1 fraction of mDurationMs and redraws; a
     * negative position ends the polling because no further post is made.
     */
    private Runnable mShowProgress = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36968, new Class[0], Void.TYPE).isSupported)
                return;
            CommentAudioManager player = CommentAudioManager.getInstance();
            mPlayTimeInMs = player.getProgress();
            if (mPlayTimeInMs >= 0) {
                // With a zero duration this yields infinity or NaN, and onDraw's clamp to 1
                // handles the infinity case.
                mProgress = mPlayTimeInMs / mDurationMs;
                postInvalidate();
                // 过100ms的整数倍再执行 （100、200、300...）
                postDelayed(this, 100 - (mPlayTimeInMs % 100));
            }
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow so the widget only receives feed
        // events while attached.
        EventbusUtil.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36957, new Class[0], Void.TYPE).isSupported)
            return;
        CommentAudioManager player = CommentAudioManager.getInstance();
        // Lets the shared player drop this widget as its listener when the view leaves the window,
        // so callbacks stop reaching a detached view.
        player.releaseIfAttached(this);
        EventbusUtil.unregister(this);
        super.onDetachedFromWindow();
    }

    public void setEnablePlay(boolean enable) {
        mEnablePlay = enable;
    }

    public void setFeedData(String feedId, String feedType, String commentId) {
        mFeedId = feedId;
        mFeedType = feedType;
        mCommentId = commentId;
    }

    /**
     * Example: with a 69 dp maximum and 30 dp minimum, 5000 ms gives 39 * 5000 / 10000 + 30 = 49.5
     * dp worth of pixels after integer division; anything 10 s or longer gets the full width.
     */
    public void setData(int durationMs, String url) {
        if (PatchProxy.proxy(new Object[]{new Integer(durationMs), url}, this, changeQuickRedirect, false, 36955, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
            return;
        mDurationMs = durationMs;
        mUrl = url;
        setWaveWidth((WAVE_MAX_WIDTH - WAVE_MIN_WIDTH) * Math.min(durationMs, 10000) / 10000 + WAVE_MIN_WIDTH);
        // Whole seconds, truncated: 5999 ms shows as 5.
        mTvDuration.setText(getContext().getResources().getString(R.string.comment_audio_record_time, (int) (mDurationMs / 1000.0f)));
    }

    public void setStatusListener(StatusListener listener) {
        mStatusListener = listener;
    }

    /**
     * Needs the placeholder already added with layout params, so it is only valid after the
     * constructor has run.
     */
    public void setWaveWidth(int focusedWidth) {
        if (PatchProxy.proxy(new Object[]{new Integer(focusedWidth)}, this, changeQuickRedirect, false, 36956, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        mWaveWidth = focusedWidth;
        mWavePlaceHolderView.getLayoutParams().width = mWaveWidth;
        mBgLevelScale = mWaveWidth * 1f / WAVE_MAX_WIDTH;
        // Example: a width of half the maximum gives level 5000, so only the left half of the
        // background wave stays visible and mBgLevelScale becomes 0.5.
        mWaveBgDrawable.setLevel(mWaveWidth * 10000 / WAVE_MAX_WIDTH);
        mWavePlaceHolderView.requestLayout();
    }

    /**
     * Completion, error and listener detach all end in onStop, so they share one reset path.
     */
    public void onCompletion(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 36962, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        onStop(url);
    }

    public void onError(String url, int what, int extra) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 36961, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        onStop(url);
    }

    public void onReadyToPlay(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 36963, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // Polling starts on the next message-loop pass, and the status switches to PLAYING
        // immediately.
        post(mShowProgress);
        setStatue(Status.PLAYING);
    }

    public void onStop(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 36965, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // Stops polling before resetting progress so a pending poll cannot restore the old
        // fraction; mPlayTimeInMs keeps its last value for getPlayTime.
        removeCallbacks(mShowProgress);
        mProgress = 0;
        setStatue(Status.STOP);
        postInvalidate();
    }

    public void onDetachListener(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 36964, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        onStop(url);
    }

    public void onBufferingUpdate(String url, int percent) {
    }

    /**
     * Toggles playback: if the manager reports this URL started, it stops all playback and reports
     * the last polled time; otherwise it prepares the URL with this widget as listener and shows
     * LOADING.
     */
    public void startPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36960, new Class[0], Void.TYPE).isSupported)
            return;
        CommentAudioManager playerManager = CommentAudioManager.getInstance();
        if (playerManager.isStarted(mUrl)) {
            // The widget's status is not changed here; STOP is applied only through onStop and the
            // callbacks that route to it.
            CommentAudioManager.stop(true);
            if (mStatusListener != null) {
                mStatusListener.onStop(mPlayTimeInMs);
            }
        } else {
            playerManager.prepare(mUrl, this);
            setStatue(Status.LOADING);
            if (mStatusListener != null) {
                mStatusListener.onStart();
            }
        }
    }

    /**
     * Unlike startPlay, this does nothing unless this widget's URL is the one the manager has
     * started.
     */
    public void stopPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36959, new Class[0], Void.TYPE).isSupported)
            return;
        CommentAudioManager playerManager = CommentAudioManager.getInstance();
        if (playerManager.isStarted(mUrl)) {
            CommentAudioManager.stop(true);

            if (mStatusListener != null) {
                mStatusListener.onStop(mPlayTimeInMs);
            }
        }
    }

    /**
     * Subscribed through EventBus; only actions 3 and 19 are handled, and each requires this
     * widget to have a non-empty matching feed or comment id set through setFeedData.
     */
    @Subscribe
    public void onEvent(FeedObservable observable) {
        if (PatchProxy.proxy(new Object[]{observable}, this, changeQuickRedirect, false, 36966, new Class[]{FeedObservable.class}, Void.TYPE).isSupported)
            return;
        FeedEntity changedEntity = observable.feed;
        Comment changedComment = observable.comment;
        switch (observable.action) {
            // the feed this audio belongs to was changed
            case 3:
                if (changedEntity == null || TextUtils.isEmpty(mFeedId) || !mFeedId.equals(changedEntity.getId()))
                    return;
                stopPlay();
                break;
            // the comment this audio belongs to was changed
            case 19: {
                if (changedComment == null || TextUtils.isEmpty(mCommentId) || !mCommentId.equals(changedComment.id))
                    return;
                stopPlay();
            }
            break;
        }
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * The click is tracked before any early return; the external listener then runs after either
     * inline playback or the dialog path.
     */
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36958, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        if (mEnablePlay)
            startPlay();
        else {
            // The dialog needs a support FragmentManager, so a context that does not resolve to a
            // FragmentActivity only logs a warning and shows nothing.
            final Activity activity = ActivityUtils.scanForActivity(getContext());
            FragmentManager fm = null;
            if (activity instanceof FragmentActivity) {
                fm = ((FragmentActivity) activity).getSupportFragmentManager();
            } else {
                Log.w(Util.d(""), Util.d(""));
            }
            if (fm != null) {
                // The duration is passed truncated back to int ms along with the feed and comment
                // ids stored by setFeedData.
                CommentAudioPlayDialog.show(fm, mUrl, (int) mDurationMs, mFeedId, mFeedType, mCommentId);
            }
        }
        if (mOnClickListener != null)
            mOnClickListener.onClick(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 36954, new Class[]{Canvas.class}, Void.TYPE).isSupported)
            return;
        super.onDraw(canvas);
        // Centers the wave vertically in the widget and aligns it horizontally with the
        // placeholder's laid-out left edge.
        int top = (getHeight() - mWaveHeight) >> 1;
        int left = mWavePlaceHolderView.getLeft();
        float progress = Math.min(mProgress, 1);
        // Example: scale 0.5 and progress 0.4 give level 2000, a fill across 40% of the visible
        // half of the wave.
        mWaveDrawable.setLevel((int) (progress * 10000 * mBgLevelScale));
        // Translation is confined to this save/restore pair so later drawing by the layout is not
        // offset.
        canvas.save();
        canvas.translate(left, top);
        mWaveBgDrawable.draw(canvas);
        mWaveDrawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Last value polled by mShowProgress; onStop does not reset it, so after stopping it still
     * holds the final position.
     */
    public int getPlayTime() {
        return mPlayTimeInMs;
    }

    public float getDurationMs() {
        return mDurationMs;
    }

    /**
     * Replaces any earlier listener rather than adding to it; only one extra listener is kept.
     */
    public void addOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public boolean isPlayingStatus() {
        return mStatus == Status.PLAYING;
    }
}
