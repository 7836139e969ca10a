/*
 * Records playback analytics for a feed video. A player calls the PlayRecordLog lifecycle methods,
 * and this class passes them on to a weakly held IVideoRecorder, fills a VideoFeedLogHolder and
 * writes it at most once per session, and posts client events through ClientEventRepo. onStart
 * clears the holder's hasLog flag, so the next logVideoPlay call, reached through onPause, writes
 * one log and sets the flag again. onStart and onPlay arm a delayed client-event task on the disk
 * IO executor, and onPause and onStop cancel it through resetPingTimer.
 */
package com.netease.gl.compfeed.exoplayer.core.log;

import android.text.TextUtils;

import io.reactivex.Scheduler;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.exoplayer.core.VideoCache;
import com.netease.gl.compfeed.log.video.IVideoRecorder;
import com.netease.gl.compfeed.log.video.VideoFeedLogHolder;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicelog.client.repo.ClientEventRepo;
import com.netease.gl.servicenet.executor.DefaultExecutors;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

public class DefaultPlayerLogger implements PlayRecordLog {
    private static final String TAG = "videoLog";

    /**
     * Delay in milliseconds before the client event fires; schedulePeriodicallyDirect uses it as
     * both the initial delay and the period.
     */
    private static final int DELAY_TIME = 5000;
    private VideoCache videoCache;
    private final VideoFeedLogHolder videoFeedLogHolder;
    private String feedId;
    private String feedSquareId;
    /**
     * Held weakly so the logger does not keep the recorder alive; each use checks isRecorderValid
     * first, and once the recorder is collected its callbacks are simply skipped.
     */
    private final WeakReference<IVideoRecorder> recorder;
    /**
     * Duration that onPause passes to logVideoPlay; it keeps this initial value until
     * setPlayDuration overwrites it.
     */
    private long playDuration = 1111;
    /**
     * Scheduler over the shared disk IO executor, created on the first scheduleClientEvent call
     * and reused after that.
     */
    private Scheduler mClientEventTimer;
    /**
     * Handle of the client-event task most recently armed; each schedule replaces it and
     * resetPingTimer disposes it.
     */
    private Disposable mDisposable;

    /**
     * Collects the optional collaborators; any left unset stay null, and the logger's validity
     * checks then skip the work that needs them.
     */
    public static class Builder {
        private VideoCache videoCache;
        private VideoFeedLogHolder videoFeedLogHolder;
        private IVideoRecorder iVideoRecorder;

        public Builder videoCache(VideoCache videoCache) {
            this.videoCache = videoCache;
            return this;
        }

        public Builder videoFeedLogHolder(VideoFeedLogHolder videoFeedLogHolder) {
            this.videoFeedLogHolder = videoFeedLogHolder;
            return this;
        }

        public Builder videoRecorder(IVideoRecorder iVideoRecorder) {
            this.iVideoRecorder = iVideoRecorder;
            return this;
        }

        public DefaultPlayerLogger build() {
            return new DefaultPlayerLogger(this);
        }
    }

    /**
     * Builds a logger with no cache, holder or recorder; the WeakReference then wraps null, so
     * recorder is never null itself but isRecorderValid returns false and holder logging returns
     * early.
     */
    public static DefaultPlayerLogger createEmptyLogger() {
        return new DefaultPlayerLogger.Builder().build();
    }

    public DefaultPlayerLogger(Builder builder) {
        this.recorder = new WeakReference<>(builder.iVideoRecorder);
        this.videoFeedLogHolder = builder.videoFeedLogHolder;
        this.videoCache = builder.videoCache;
    }

    /**
     * An explicitly set square id wins; a null or empty one falls back to the holder's value, or
     * to an empty string when there is no holder.
     */
    private String getFeedSquareId() {
        if (TextUtils.isEmpty(feedSquareId)) {
            return videoFeedLogHolder != null ? videoFeedLogHolder.getFeedSquareId() : "";
        }
        return feedSquareId;
    }

    /**
     * Id shown in the lifecycle debug lines, built from the cached video's url and cache id; it is
     * empty unless the cache is valid.
     */
    private String getVideoId() {
        return isVideoCacheValid() ? videoCache.getVideoInfo().url + Util.d("") + videoCache.getId() + Util.d("") : "";
    }

    private boolean isLogHolderValid() {
        return videoFeedLogHolder != null;
    }

    private boolean isRecorderValid() {
        return recorder.get() != null;
    }

    private boolean isVideoCacheValid() {
        return videoCache != null && videoCache.isValidCache();
    }

    /**
     * Writes the cache's fields and video info to the debug log, and does so only when the cache
     * is valid.
     */
    private void logVideoLogInfo() {
        if (!isVideoCacheValid()) {
            return;
        }
        String stringInfo = ContextProvider.getGlobalContext().getString(R.string.main_default_player_logger____________video_information_____________);
        LogUtil.d(Util.d(""), stringInfo);
        LogUtil.d(Util.d(""), Util.d("") + videoCache.getId() + Util.d(""));
        LogUtil.d(Util.d(""), Util.d("") + videoCache.isValidCache() + Util.d(""));
        LogUtil.d(Util.d(""), Util.d("") + videoCache.isLoop() + Util.d(""));
        LogUtil.d(Util.d(""), Util.d("") + videoCache.isContinuePlaySame() + Util.d(""));
        LogUtil.d(Util.d(""), Util.d("") + videoCache.isMute + Util.d(""));
        LogUtil.d(Util.d(""), Util.d("") + videoCache.updateTime + Util.d(""));
        LogUtil.d(Util.d(""), Util.d("") + videoCache.contentPosition + Util.d(""));
        LogUtil.d(Util.d(""), Util.d("") + videoCache.videoStatus + Util.d(""));
        LogUtil.d(Util.d(""), Util.d("") + videoCache.getVideoInfo().url + Util.d(""));
        LogUtil.d(Util.d(""), Util.d("") + videoCache.getVideoInfo().width + Util.d(""));
        LogUtil.d(Util.d(""), Util.d("") + videoCache.getVideoInfo().height + Util.d(""));
        LogUtil.d(Util.d(""), Util.d("") + videoCache.getVideoInfo().cover + Util.d(""));
        LogUtil.d(Util.d(""), Util.d("") + videoCache.getVideoInfo().duration + Util.d(""));
        LogUtil.d(Util.d(""), Util.d("") + videoCache.getPlayerReceiver() + Util.d(""));
        LogUtil.d(Util.d(""), Util.d("") + videoCache.getDefaultPlayerLogger() + Util.d(""));
        LogUtil.d(Util.d(""), Util.d(""));
    }

    /**
     * Same fallback rule as getFeedSquareId, applied to the feed id.
     */
    public String getFeedId() {
        if (TextUtils.isEmpty(feedId)) {
            return videoFeedLogHolder != null ? videoFeedLogHolder.getFeedId() : "";
        }
        return feedId;
    }

    /**
     * Returns null when there is no cache or no video info; unlike getVideoId it does not require
     * isValidCache.
     */
    public String getVideoInfoUrl() {
        return videoCache != null && videoCache.getVideoInfo() != null ? videoCache.getVideoInfo().url : null;
    }

    /**
     * Writes at most one play log per session: hasLog, which only onStart clears, makes later
     * calls such as a second onPause return early. The cache must be valid and have a non-empty
     * url. A playDuration of 3 still logs but posts no client event, because that needs at least
     * 5. Any exception is printed and swallowed, so logging never breaks playback.
     */
    public void logVideoPlay(long playDuration) {
        try {
            if (!isLogHolderValid() || videoFeedLogHolder.hasLog) {
                return;
            }
            if (isVideoCacheValid() && !TextUtils.isEmpty(videoCache.getVideoInfo().url)) {
                videoFeedLogHolder.setPlayDuration((int) playDuration);
                if (videoCache != null && videoCache.getVideoInfo() != null) {
                    videoFeedLogHolder.setVideoSize(videoCache.getVideoInfo().width, videoCache.getVideoInfo().height);
                    // The play param is one of two values, chosen by whether the reported duration
                    // equals the holder's video duration.
                    videoFeedLogHolder.setPlayParam(playDuration == videoFeedLogHolder.getVideoDuration() ?
                            Util.d("") : Util.d(""));
                    videoFeedLogHolder.setSampleMimeType(videoCache.getVideoInfo().sampleMimeType);
                }
                if (videoCache != null && TextUtils.equals(videoFeedLogHolder.videoCacheId, Util.d(""))) {
                    videoFeedLogHolder.setVideoCacheId(videoCache.getId());
                }
                // A zero start time means setStartTime was not called since the last log, so the
                // holder log is skipped while the rest of the session close still runs.
                if (videoFeedLogHolder.videoStartTime != 0) {
                    videoFeedLogHolder.log();
                }
                ClientEventRepo clientEventRepo = RepoHelper.getClientEventRepo();
                if (playDuration >= 5 && clientEventRepo != null) {
                    String squareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();
                    clientEventRepo.postEvent(Util.d(""), videoFeedLogHolder.getFeedId(), videoFeedLogHolder.getFeedSquareId(), squareId);
                }
                if (isRecorderValid()) {
                    recorder.get().onStop(videoCache.getVideoInfo().url);
                }
                // Clearing the start time and setting hasLog close the session; only onStart opens
                // it again.
                videoFeedLogHolder.videoStartTime = 0;
                videoFeedLogHolder.hasLog = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes first-frame info to the recorder, using the url from getVideoInfoUrl (which may be
     * null) and the resolved feed id.
     */
    public void onFirstFrame() {
        if (!isRecorderValid()) {
            return;
        }
        String videoInfoUrl = getVideoInfoUrl();
        String feedId = getFeedId();
        recorder.get().onFirstFrame(videoInfoUrl, feedId);
    }

    @Override
    public void onPause() {
        // Writes the play log with the last duration given to setPlayDuration, then cancels any
        // pending client event.
        logVideoPlay(playDuration);
        LogUtil.d(Util.d(""), getVideoId() + Util.d(""));
        resetPingTimer();
    }

    @Override
    public void onPlay() {
        LogUtil.d(Util.d(""), getVideoId() + Util.d(""));
        // scheduleClientEvent cancels the earlier task first, so repeated play calls leave only
        // one task pending.
        scheduleClientEvent();
    }

    public void onPlayError(String errorMsg) {
        if (!isRecorderValid()) {
            return;
        }
        // When no network is available, a suffix is added to the message before the recorder gets
        // it.
        if (!NetworkUtil.isNetAvailable(ContextProvider.getGlobalContext())) {
            errorMsg += Util.d("");
        }
        String videoInfoUrl = getVideoInfoUrl();
        String feedId = getFeedId();
        recorder.get().onPlayError(videoInfoUrl, feedId, errorMsg);
    }

    @Override
    public void onRelease() {
        // Needs videoCache and its video info to be set whenever a recorder is present, since the
        // url is read without the cache checks that onStart makes.
        if (isRecorderValid()) {
            recorder.get().onStop(videoCache.getVideoInfo().url);
        }
        LogUtil.d(Util.d(""), getVideoId() + Util.d(""));
    }

    @Override
    public void onStart() {
        // Tells the recorder the video is preparing, then opens the play-log session again by
        // clearing hasLog so the next logVideoPlay writes.
        if (isRecorderValid() && isVideoCacheValid()) {
            recorder.get().onPrepare(videoCache.getVideoInfo().url);
        }
        if (isLogHolderValid()) {
            videoFeedLogHolder.hasLog = false;
        }
        logVideoLogInfo();
        LogUtil.d(Util.d(""), getVideoId() + Util.d(""));
        scheduleClientEvent();
    }

    @Override
    public void onStop() {
        LogUtil.d(Util.d(""), getVideoId() + Util.d(""));
        // Stopping only cancels the pending client event; unlike onPause it writes no play log.
        resetPingTimer();

    }

    @Override
    public void replay() {
        LogUtil.d(Util.d(""), getVideoId() + Util.d(""));
    }

    /**
     * Disposes the current task under the object lock. mDisposable is not cleared, but under the
     * RxJava Disposable contract disposing a handle twice has no further effect, and any exception
     * is ignored.
     */
    public void resetPingTimer() {
        synchronized (this) {
            LogUtil.d(Util.d(""), Util.d(""));
            try {
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
            } catch (Exception e) {}
        }
    }

    // Posts a client event once the delay has passed; the task then cancels the timer itself.
    public void scheduleClientEvent() {
        // Holds the lock so that creating the scheduler, cancelling the old task and storing the
        // new handle happen as one step, with respect to other lifecycle calls and to the task's
        // own resetPingTimer call.
        synchronized (this) {
            LogUtil.d(Util.d(""), Util.d(""));

            if (null == mClientEventTimer) {
                mClientEventTimer = Schedulers.from(DefaultExecutors.getInstance().diskIO());
            }

            try {
                resetPingTimer();

                // The first post happens 5000 ms after scheduling, on the disk IO executor; the
                // feed and square ids are read at that moment, so ids set after scheduling are
                // still sent.
                mDisposable = mClientEventTimer.schedulePeriodicallyDirect(() -> {
                    ClientEventRepo clientEventRepo = RepoHelper.getClientEventRepo();
                    if (clientEventRepo != null) {
                        String feedId = getFeedId();
                        String squareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();
                        clientEventRepo.postEvent(Util.d(""), feedId, getFeedSquareId(), squareId);
                    }
                    resetPingTimer();
                }, DELAY_TIME, DELAY_TIME, TimeUnit.MILLISECONDS);
            } catch (Exception ex) {}
        }
    }

    @Override
    public void seekTo(long srcPosition) {
        LogUtil.d(Util.d(""), getVideoId() + Util.d("") + srcPosition);
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setFeedSquareId(String feedSquareId) {
        this.feedSquareId = feedSquareId;
    }

    /**
     * Stores the duration for onPause and also copies it into the holder when there is one.
     */
    public void setPlayDuration(long playDuration) {
        this.playDuration = playDuration;
        if (!isLogHolderValid()) {
            return;
        }
        videoFeedLogHolder.setPlayDuration(playDuration);
    }

    /**
     * The start time lives only in the holder; without a holder it is dropped.
     */
    public void setStartTime(long startTime) {
        if (!isLogHolderValid()) {
            return;
        }
        videoFeedLogHolder.videoStartTime = startTime;
    }

    /**
     * Replaces the cache that later callbacks read; isVideoCacheValid checks the cache again on
     * each use.
     */
    public void setVideoCache(VideoCache videoCache) {
        this.videoCache = videoCache;
    }
}
