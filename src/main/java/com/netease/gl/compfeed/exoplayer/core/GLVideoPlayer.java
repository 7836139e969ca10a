/*
 * Drives a single, lazily created ExoPlayer that many VideoCache entries share, one at a time, in
 * a scrolling video feed. startVideo and startMusic go through startVideoInternal. It saves the
 * volume, position and status of the outgoing cache, binds the new cache's PlayerReceiver and
 * either loads the media or keeps the media already loaded. DefaultVideoController gives receivers
 * commands that touch the player only when the given cache is the current one, by object identity.
 * InnerPlayEventListener turns player callbacks into status codes that go to the current receiver
 * and logger. The bound lifecycle sets the player's priority, and network changes switch
 * playWhenReady on or off.
 */
package com.netease.gl.compfeed.exoplayer.core;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.exoplayer.ExoPlayer;

import com.netease.gl.compfeed.exoplayer.annotations.VideoStatus;
import com.netease.gl.compfeed.exoplayer.buffer.GlLoadControl;
import com.netease.gl.compfeed.exoplayer.cache.MediaSourceProvider;
import com.netease.gl.compfeed.exoplayer.cache.PrePrepareExecutor;
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger;
import com.netease.gl.compfeed.exoplayer.core.log.GlPlayerAnalyticsListener;
import com.netease.gl.compfeed.exoplayer.interfaces.listener.GLPlayEventListener;
import com.netease.gl.compfeed.exoplayer.net.ConnectionChangeDispatcher;
import com.netease.gl.compfeed.exoplayer.net.NetChangeReceiver;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.helper.GlobalSettingHelper;
import com.netease.gl.service.base.video.SimpleExoPlayerFixMute;
import com.netease.xcrash.Util;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;

/**
 * One shared player per instance; currentVideo, videoStatus and the listeners below are all read
 * and written from both the controller and the player callbacks.
 */
public class GLVideoPlayer implements NetChangeReceiver {
    private static final String TAG = "GLVideoPlayer";


    /**
     * Starts as PlayerNoInUse and returns to it on release; lifecycle events or setPlayerPriority
     * change it in between.
     */
    private PlayerPriority priority = PlayerPriority.PlayerNoInUse;
    /**
     * -1 means no owner; release sets it back to -1.
     */
    private int ownerHashcode = -1;
    /**
     * Read only by enablePlay, to allow auto-play when the device is not on Wi-Fi.
     */
    private boolean canPlayInMobile;

    /**
     * Created on first use by getExoplayer and set to null by release; always reach it through
     * getExoplayer so it exists.
     */
    private ExoPlayer exoPlayer;

    /**
     * Set by the controller's pause; cacheVideoInfo reads it to decide whether a paused status
     * survives a switch, then clears it.
     */
    private boolean pauseByUserAction;

    /**
     * The cache the player is bound to; isSameCache compares against it by reference, so an equal
     * but different object does not count as current.
     */
    private VideoCache currentVideo;

    /**
     * Last status accepted by onVideoStatus. The int default 0 is what isPrepare checks, because
     * onVideoStatus is never called with 0 here.
     */
    @VideoStatus
    private int videoStatus;


    /**
     * The owner whose events drive priority; bindLifecycleOwner and unbindLifecycleOwner keep the
     * observer registered only on this owner.
     */
    private LifecycleOwner lifecycleOwner;
    private final LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            // Drops events from an owner that is no longer the bound one.
            if (source != lifecycleOwner)
                return;
            updatePriorityFromLifeEvent(event);
        }
    };

    /**
     * Reset by startVideoInternal, so the logger's first-frame event fires once for each start.
     */
    private boolean renderedFirstFrame = false;

    /**
     * The one external listener tracked, so setVideoListener can remove it before adding a new
     * one.
     */
    private Player.Listener singleVideoListener;

    /**
     * Random until a start with different content replaces it with the cache id;
     * newCurrentIdForLog makes a fresh random id.
     */
    private String currentIdForLog = UUID.randomUUID().toString();

    /**
     * Not final because release sets it to null.
     */
    private InnerPlayEventListener innerPlayEventListener = new InnerPlayEventListener();
    private final GlPlayerAnalyticsListener playerAnalyticsListener = new GlPlayerAnalyticsListener();
    /**
     * Handed to each receiver in startVideoInternal; it holds this player only weakly.
     */
    private final PlayerController defaultVideoController = new DefaultVideoController(this);
    /**
     * Video caches by id; an entry is removed when its cache is released.
     */
    private final Map<String, VideoCache> videoCacheMap = new HashMap<>();

    /**
     * Each method first resolves the weak reference and returns 0, false or null, or does nothing,
     * if the player is gone. Methods that take a VideoCache change playback only when that cache
     * is the player's current one.
     */
    public static class DefaultVideoController implements PlayerController {
        private final WeakReference<GLVideoPlayer> glVideoPlayerRef;

        public DefaultVideoController(GLVideoPlayer gLVideoPlayer) {
            this.glVideoPlayerRef = new WeakReference<>(gLVideoPlayer);
        }

        @Override
        public long getContentPosition() {
            GLVideoPlayer glVideoPlayer = glVideoPlayerRef.get();
            // Content position, as opposed to getVideoCurrentPosition, which reads the player's
            // plain current position.
            return glVideoPlayer == null
                    ? 0 : glVideoPlayer.getExoplayer().getContentPosition();
        }

        @Override
        public long getDuration() {
            GLVideoPlayer glVideoPlayer = glVideoPlayerRef.get();
            return glVideoPlayer == null
                    ? 0 : glVideoPlayer.getExoplayer().getDuration();
        }

        @Override
        public long getMediaDuration() {
            GLVideoPlayer glVideoPlayer = glVideoPlayerRef.get();
            VideoCache videoCache = glVideoPlayer == null ? null : glVideoPlayer.getCurrentVideo();
            // Duration from the cache's VideoInfo metadata rather than from the player; 0 for a
            // missing or invalid cache.
            return videoCache == null || !videoCache.isValidCache() ? 0 : videoCache.getVideoInfo().duration;
        }

        @Override
        public long getVideoCurrentPosition() {
            GLVideoPlayer glVideoPlayer = glVideoPlayerRef.get();
            return glVideoPlayer == null
                    ? 0 : glVideoPlayer.getExoplayer().getCurrentPosition();
        }

        @Override
        public long getVideoDuration() {
            GLVideoPlayer glVideoPlayer = glVideoPlayerRef.get();
            return glVideoPlayer == null
                    ? 0 : glVideoPlayer.getExoplayer().getDuration();
        }

        @Nullable
        @Override
        public VideoInfo getVideoInfo() {
            GLVideoPlayer glVideoPlayer = glVideoPlayerRef.get();
            VideoCache videoCache = glVideoPlayer == null ? null : glVideoPlayer.getCurrentVideo();
            return videoCache == null || !videoCache.isValidCache() ? null : videoCache.getVideoInfo();
        }

        @Override
        public boolean isMediaInfoLoaded() {
            GLVideoPlayer glVideoPlayer = glVideoPlayerRef.get();
            VideoCache videoCache = glVideoPlayer == null ? null : glVideoPlayer.getCurrentVideo();
            // True only once the metadata carries a positive duration.
            return videoCache != null && videoCache.isValidCache() && videoCache.getVideoInfo().duration > 0;
        }

        @Override
        public boolean isPause() {
            GLVideoPlayer glVideoPlayer = glVideoPlayerRef.get();
            // Status 4 is set by the listener when the player is READY without playWhenReady.
            return glVideoPlayer != null && glVideoPlayer.videoStatus == 4;
        }

        @Override
        public boolean isPlayWhenReady() {
            GLVideoPlayer glVideoPlayer = glVideoPlayerRef.get();
            Player player = glVideoPlayer != null ? glVideoPlayer.getExoplayer() : null;
            return player != null && player.getPlayWhenReady();
        }

        @Override
        public boolean isPlaying() {
            GLVideoPlayer glVideoPlayer = glVideoPlayerRef.get();
            // Status 3 is set by the listener when the player is READY with playWhenReady.
            return glVideoPlayer != null && glVideoPlayer.videoStatus == 3;
        }

        @Override
        public boolean isPrepare() {
            GLVideoPlayer glVideoPlayer = glVideoPlayerRef.get();
            // True while no status has been stored since construction, since 0 is only the field's
            // initial value.
            return glVideoPlayer != null && glVideoPlayer.videoStatus == 0;
        }

        @Override
        public boolean isVideoLoaded() {
            GLVideoPlayer glVideoPlayer = glVideoPlayerRef.get();
            // The player reports C.TIME_UNSET, a negative value, until the duration is known, so
            // only a positive value counts as loaded.
            return glVideoPlayer != null && glVideoPlayer.getExoplayer().getDuration() > 0L;
        }

        @Override
        public void makeSurePlay() {
            GLVideoPlayer glVideoPlayer = glVideoPlayerRef.get();
            // Only writes playWhenReady when it is false.
            if (glVideoPlayer != null && !glVideoPlayer.getExoplayer().getPlayWhenReady()) {
                glVideoPlayer.getExoplayer().setPlayWhenReady(true);
            }

        }

        @Override
        public void mute(boolean mute) {
            GLVideoPlayer glVideoPlayer = glVideoPlayerRef.get();
            if (glVideoPlayer != null) {
                // Unmuting sets a fixed 0.5, not the cache's initial audio volume.
                glVideoPlayer.getExoplayer().setVolume(mute ? 0f : 0.5f);
            }
        }

        @Override
        public boolean pause(VideoCache videoCache, boolean pauseByUser) {
            GLVideoPlayer glVideoPlayer = glVideoPlayerRef.get();

            // The receiver hears about the click even when the cache is not current; the player is
            // paused only if it is. The return value says whether the player was actually paused.
            if (glVideoPlayer != null && videoCache != null && videoCache.isValidCache()) {
                PlayerReceiver receiver = videoCache.getPlayerReceiver();
                if (receiver != null) {
                    receiver.clickToPause();
                }
                if (glVideoPlayer.isSameCache(glVideoPlayer.getCurrentVideo(), videoCache)) {
                    glVideoPlayer.getExoplayer().setPlayWhenReady(false);
                    // The position is read through this controller's own getVideoCurrentPosition
                    // before the logger is told about the pause.
                    glVideoPlayer.getCurrentVideo().getDefaultPlayerLogger().setPlayDuration(getVideoCurrentPosition());
                    glVideoPlayer.getCurrentVideo().getDefaultPlayerLogger().onPause();
                    glVideoPlayer.pauseByUserAction = pauseByUser;
                    return true;
                }
            }
            return false;

        }

        @Override
        public boolean play(VideoCache videoCache) {
            GLVideoPlayer glVideoPlayer = glVideoPlayerRef.get();

            // Same pattern as pause: the receiver is always told, and the return value is true
            // only when the current cache was resumed.
            if (glVideoPlayer != null && videoCache != null && videoCache.isValidCache()) {
                PlayerReceiver receiver = videoCache.getPlayerReceiver();
                if (receiver != null) {
                    receiver.clickToPlay();
                }
                if (glVideoPlayer.isSameCache(glVideoPlayer.getCurrentVideo(), videoCache)) {
                    glVideoPlayer.getExoplayer().setPlayWhenReady(true);
                    glVideoPlayer.getCurrentVideo().getDefaultPlayerLogger().onPlay();
                    return true;
                }
            }
            return false;
        }

        @Override
        public void release(VideoCache videoCache) {
            GLVideoPlayer glVideoPlayer = glVideoPlayerRef.get();
            // Stops the player only for the current cache, but always detaches and releases the
            // receiver of the given valid cache.
            if (glVideoPlayer != null && videoCache != null && videoCache.isValidCache()) {
                if (glVideoPlayer.isSameCache(glVideoPlayer.getCurrentVideo(), videoCache)) {
                    glVideoPlayer.getExoplayer().stop();
                }
                PlayerReceiver receiver = videoCache.getPlayerReceiver();
                if (receiver != null) {
                    receiver.detachPlayer(glVideoPlayer.getExoplayer());
                    receiver.releaseController();
                }
                videoCache.getDefaultPlayerLogger().onRelease();
            }
            // The map entry is removed even for an invalid cache, as long as it is non-null.
            if (glVideoPlayer != null && videoCache != null) {
                glVideoPlayer.removeFromVideoCacheMap(videoCache.getId());
            }
        }

        @Override
        public void replay(VideoCache videoCache) {
            GLVideoPlayer glVideoPlayer = glVideoPlayerRef.get();
            if (glVideoPlayer != null && videoCache != null && videoCache.isValidCache()) {
                if (glVideoPlayer.isSameCache(glVideoPlayer.getCurrentVideo(), videoCache)) {
                    glVideoPlayer.getCurrentVideo().getDefaultPlayerLogger().replay();
                    // C.TIME_UNSET seeks to the default position of the current item.
                    glVideoPlayer.getExoplayer().seekTo(C.TIME_UNSET);
                }
            }
        }

        @Override
        public void restore(VideoCache videoCache) {
            restore(videoCache, true);
        }

        @Override
        public void restore(VideoCache videoCache, boolean playWhenReady) {
            GLVideoPlayer glVideoPlayer = glVideoPlayerRef.get();
            if (glVideoPlayer != null && videoCache != null && videoCache.isValidCache()) {
                // For the current cache only playWhenReady changes. For another cache playback
                // starts through startVideo, with URL processing, and only when playWhenReady is
                // true; otherwise nothing happens.
                if (glVideoPlayer.isSameCache(glVideoPlayer.getCurrentVideo(), videoCache)) {
                    glVideoPlayer.getExoplayer().setPlayWhenReady(playWhenReady);
                    if (playWhenReady) {
                        glVideoPlayer.getCurrentVideo().getDefaultPlayerLogger().onPlay();
                    }
                } else if (playWhenReady) {
                    glVideoPlayer.startVideo(videoCache);
                }
            }
        }

        @Override
        public void seekTo(VideoCache videoCache, long position) {
            GLVideoPlayer glVideoPlayer = glVideoPlayerRef.get();
            if (glVideoPlayer != null && videoCache != null && videoCache.isValidCache()) {
                if (glVideoPlayer.isSameCache(glVideoPlayer.getCurrentVideo(), videoCache)) {
                    // The logger is told the target position before the player seeks.
                    glVideoPlayer.getCurrentVideo().getDefaultPlayerLogger().seekTo(position);
                    glVideoPlayer.getExoplayer().seekTo(position);
                }
            }
        }

        @Override
        public void setPlaybackSpeed(float speed) {
            GLVideoPlayer glVideoPlayer = glVideoPlayerRef.get();
            // Applies to the shared player whichever cache is current.
            if (glVideoPlayer != null) {
                glVideoPlayer.getExoplayer().setPlaybackSpeed(speed);
            }
        }

        @Override
        public void setVolume(float volume) {
            GLVideoPlayer glVideoPlayer = glVideoPlayerRef.get();
            if (glVideoPlayer != null) {
                glVideoPlayer.getExoplayer().setVolume(volume);
            }
        }

        @Override
        public void stop(VideoCache videoCache) {
            GLVideoPlayer glVideoPlayer = glVideoPlayerRef.get();
            if (glVideoPlayer != null && videoCache != null && videoCache.isValidCache()) {
                // Stops the player and logs the stop only when the given cache is the current one.
                if (glVideoPlayer.isSameCache(glVideoPlayer.getCurrentVideo(), videoCache)) {
                    glVideoPlayer.getExoplayer().stop();
                    glVideoPlayer.getCurrentVideo().getDefaultPlayerLogger().onStop();
                }
            }
        }
    }

    /**
     * Inner, non-static class, so every callback reads the outer currentVideo as it is at call
     * time.
     */
    public class InnerPlayEventListener extends GLPlayEventListener {
        /**
         * Whether the first READY with playWhenReady has been seen since the last start; the
         * constructor and startVideoInternal reset it.
         */
        boolean hasInit;

        @Override
        public void onIsLoadingChanged(boolean isLoading) {
            super.onIsLoadingChanged(isLoading);
            PlayerReceiver receiver = currentVideo == null ? null : currentVideo.getPlayerReceiver();
            if (receiver != null) {
                // Sends the buffered position to the receiver each time loading starts or stops.
                receiver.onBufferPosition(getExoplayer().getBufferedPosition());
            }
        }

        @Override
        public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
            super.onMediaItemTransition(mediaItem, reason);
            // With REPEAT_MODE_ONE the player wraps to the start itself, so each automatic repeat
            // is reported as status 5 while playback goes on.
            if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT) {
                onVideoStatus(5, "");
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            super.onPlayerError(error);
            // Status 6 is reported first; onVideoStatus ignores it if the cache is invalid, and
            // the log step below checks validity again.
            onVideoStatus(6, error.getMessage());
            if (isCacheValid()) {
                int errorCode = error.errorCode;
                // The error text joins the numeric code, the cause's message and the exception's
                // message, with substitutes when the cause or message is null.
                String cause = error.getCause() == null ? Util.d("") : error.getCause().getMessage();
                String msg = error.getMessage() == null ? "" : error.getMessage();
                String errorMsg = Util.d("") + String.valueOf(errorCode) + Util.d("") + cause
                        + Util.d("") + msg;
                DefaultPlayerLogger playerLogger = currentVideo.getDefaultPlayerLogger();
                if (playerLogger != null) {
                    playerLogger.onPlayError(errorMsg);
                }
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            super.onPlayerStateChanged(playWhenReady, playbackState);
            if (!isCacheValid())
                return;

            // Start time is stamped each time the player becomes READY while meant to play,
            // including after buffering.
            if (playWhenReady && playbackState == Player.STATE_READY) {
                currentVideo.getDefaultPlayerLogger().setStartTime(System.currentTimeMillis());
            }

            LogUtil.d(TAG, Util.d("") + playbackState + Util.d("") + exoPlayer.isPlaying());


            switch (playbackState) {
                case Player.STATE_READY:
                    // On the first READY with playWhenReady the receiver gets onFirstInit and
                    // status 1, then status 3 straight away, so it sees 1 followed by 3.
                    if (!hasInit && playWhenReady) {
                        hasInit = true;
                        PlayerReceiver receiver = currentVideo == null ? null : currentVideo.getPlayerReceiver();
                        if (receiver != null) {
                            receiver.onFirstInit();
                        }
                        onVideoStatus(1, "");
                    }
                    if (playWhenReady) {
                        onVideoStatus(3, ""); // real playing
                    } else {
                        onVideoStatus(4, "");
                    }
                    LogUtil.d(TAG, Util.d("") + videoStatus + Util.d("") + getVideoUrl());
                    break;
                case Player.STATE_ENDED:
                    // Loop caches jump back to 0 instead of reporting the end.
                    if (currentVideo.isLoop()) {
                        getExoplayer().seekTo(0L);
                    } else {
                        onVideoStatus(5, "");
                        LogUtil.d(TAG, Util.d("") + videoStatus + Util.d("") + getVideoUrl());
                    }
                    break;
                case Player.STATE_BUFFERING:
                    // Buffering is reported as status 2 whatever playWhenReady is.
                    onVideoStatus(2, "");
                    LogUtil.d(TAG, Util.d("") + videoStatus + Util.d("") + getVideoUrl());
                    break;
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            super.onRenderedFirstFrame();
            PlayerReceiver receiver = currentVideo == null ? null : currentVideo.getPlayerReceiver();
            if (receiver != null) {
                receiver.onRenderedFirstFrame();
            }
            // log the first frame only once per start
            if (!renderedFirstFrame) {
                DefaultPlayerLogger playerLogger = currentVideo == null ? null : currentVideo.getDefaultPlayerLogger();
                if (playerLogger != null) {
                    playerLogger.onFirstFrame();
                }
            }
            // Set after the check, so later frames skip the logger until the next start clears the
            // flag.
            renderedFirstFrame = true;
        }

        @Override
        public void onTracksChanged(@NonNull Tracks tracks) {
            super.onTracksChanged(tracks);

            // Scans groups and tracks in order and stores the MIME type of the first track whose
            // MIME type matches the prefix on the current video; the return stops the scan at that
            // first match.
            List<Tracks.Group> groups = tracks.getGroups();
            for (int i = 0; i < groups.size(); i++) {
                for (int j = 0; j < groups.get(i).length; j++) {
                    Format format = groups.get(i).getTrackFormat(j);
                    if (format.sampleMimeType != null && format.sampleMimeType.startsWith(Util.d(""))) {
                        String mineType = format.sampleMimeType;

                        if (currentVideo != null) {
                            currentVideo.setVideoSampleMimeType(mineType);
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Package-private; registers with the dispatcher so onNetChange is called, and release
     * unregisters it.
     */
    GLVideoPlayer() {
        // listen for network changes
        ConnectionChangeDispatcher.getInstance().addChangeReceiver(this);
        innerPlayEventListener.hasInit = false;
    }

    public void setOwnerHashcode(int ownerHashcode) {
        this.ownerHashcode = ownerHashcode;
    }

    public int getOwnerHashcode() {
        return ownerHashcode;
    }

    public VideoCache getCurrentVideo() {
        return currentVideo;
    }

    /**
     * If true, this video can be auto played.
     */
    public boolean enablePlay() {
        // Example: auto-play not forbidden, no Wi-Fi and canPlayInMobile false gives false;
        // setting canPlayInMobile to true turns it true.
        return !GlobalSettingHelper.isForbidAutoPlay() && (NetworkUtil.isWifi(AppProfile.getContext()) || canPlayInMobile);
    }

    /**
     * If true, auto play will be enable when mobile network.
     */
    public void enablePlayInMobile(boolean canPlayInMobile) {
        this.canPlayInMobile = canPlayInMobile;
    }

    /**
     * Start play video itself present.
     *
     * @param videoCache The video will be played.
     */
    public void startVideo(@NonNull VideoCache videoCache) {
        // The processed URL arrives through a callback, and playback starts only when that
        // callback runs, with playWhenReady taken from the cache.
        GlVideoUrlHandler.processVideoUrl(lifecycleOwner, videoCache.getVideoUrl(), videoCache.getMediaId(), url -> startVideoWithProcessedUrl(videoCache, url));
    }

    private Unit startVideoWithProcessedUrl(VideoCache videoCache, String url) {
        // The processed URL is written into the cache before start, so startVideoInternal builds
        // the media item from it.
        videoCache.updateVideoUrl(url);
        startVideoInternal(videoCache, videoCache.consumePlayWhenReady());
        // Returns Unit because the callback is a Kotlin function type.
        return Unit.INSTANCE;
    }

    /**
     * Start play music.
     *
     * @param playWhenReady The music will be auto played if true
     */
    public void startMusic(@NonNull VideoCache videoCache, boolean playWhenReady) {
        // Skips URL processing and uses the caller's playWhenReady instead of the cache's.
        startVideoInternal(videoCache, playWhenReady);
    }

    /**
     * Update the priority from the life event of the bound lifecycle owner.
     *
     * @param event lifecycle event
     */
    private void updatePriorityFromLifeEvent(@NonNull Lifecycle.Event event) {
        // ON_START maps to PlayerPreload and ON_RESUME to PlayerPlaying; ON_PAUSE maps to
        // PlayerLeaving unless the player is switching; other events leave priority unchanged.
        if (event == Lifecycle.Event.ON_START) {
            priority = PlayerPriority.PlayerPreload;
        } else if (event == Lifecycle.Event.ON_RESUME) {
            priority = PlayerPriority.PlayerPlaying;
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (priority != PlayerPriority.PlayerSwitching) {
                priority = PlayerPriority.PlayerLeaving;
            }
        }

        String logTag = Util.d("");
        LogUtil.d(logTag, Util.d("") + hashCode() + Util.d("") + event);
        LogUtil.d(logTag, Util.d("") + ownerHashcode + Util.d("") + priority);
    }

    /**
     * Bind a lifecycle owner to this player.
     *
     * @param lifecycleOwner video lifecycle
     * @param event          lifecycle event
     */
    public void bindLifecycleOwner(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Binding the same owner again does nothing and ignores the event. The priority is first
        // set from the given event; AndroidX's addObserver then replays events up to the owner's
        // current state, which can overwrite it.
        if (this.lifecycleOwner != lifecycleOwner) {
            if (this.lifecycleOwner != null) {
                this.lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
            }
            this.lifecycleOwner = lifecycleOwner;
            updatePriorityFromLifeEvent(event);
            if (this.lifecycleOwner != null) {
                this.lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
            }
        }
    }

    public void unbindLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Only the bound owner can unbind; priority is left as it was.
        if (this.lifecycleOwner == lifecycleOwner) {
            if (this.lifecycleOwner != null) {
                this.lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
            }
            this.lifecycleOwner = null;
        }
    }

    public void removeVideoListener(Player.Listener videoListener) {
        // Clears the tracked listener whatever listener is passed in.
        this.singleVideoListener = null;
        if (videoListener != null) {
            getExoplayer().removeListener(videoListener);
        }
    }

    /**
     * Replaces the previously set video listener.
     */
    public void setVideoListener(Player.Listener videoListener) {
        // Removes the previously tracked listener first, so at most one listener set this way
        // stays on the player.
        removeVideoListener(this.singleVideoListener);
        this.singleVideoListener = videoListener;
        getExoplayer().addListener(videoListener);
    }

    public PlayerPriority getPlayerPriority() {
        return priority;
    }

    public void setPlayerPriority(PlayerPriority playerPriority) {
        this.priority = playerPriority;
    }


    @Nullable
    public String getVideoUrl() {
        // Null when there is no valid cache; reads the URL from the cache's VideoInfo.
        return isCacheValid() ? currentVideo.getVideoInfo().url : null;
    }

    @Nullable
    public VideoInfo getVideoInfo() {
        // Unlike getVideoUrl, this does not check that the cache is valid.
        return getCurrentVideo() != null ? getCurrentVideo().getVideoInfo() : null;
    }

    /**
     * Get the id that identifies the current playback in logs.
     */
    public String getCurrentIdForLog() {
        return currentIdForLog;
    }

    public void newCurrentIdForLog() {
        currentIdForLog = UUID.randomUUID().toString();
    }

    /**
     * change the volume of the player
     *
     * @param volume float
     */
    public void setVolume(float volume) {
        getExoplayer().setVolume(volume);
    }

    @OptIn(markerClass = UnstableApi.class)
    ExoPlayer getExoplayer() {
        if (exoPlayer == null) {
            final Application application = BaseApplication.getApplication();
            PrePrepareExecutor prePrepareExecutor = PrePrepareExecutor.getDefault();
            Cache defaultCache = prePrepareExecutor.getCache(application);
            GlLoadControl loadControl = new GlLoadControl();
            exoPlayer = SimpleExoPlayerFixMute.make(application, loadControl, defaultCache, playerAnalyticsListener, playerAnalyticsListener);
            if (innerPlayEventListener != null) {
                ((SimpleExoPlayerFixMute) exoPlayer).removeListener(innerPlayEventListener);
                exoPlayer.addListener(innerPlayEventListener);
            }
            exoPlayer.removeAnalyticsListener(playerAnalyticsListener);
            exoPlayer.addAnalyticsListener(playerAnalyticsListener);


        }
        return exoPlayer;
    }

    /**
     * detach PlayerReceiver
     */
    public void detachCurrentCache() {
        // Only detaches the receiver; currentVideo stays set.
        if (currentVideo != null) {
            PlayerReceiver playerReceiver = currentVideo.getPlayerReceiver();
            if (playerReceiver != null) {
                playerReceiver.detachPlayer(getExoplayer());
            }
        }
    }

    /**
     * Store the status and pass it to the receiver of the current video.
     */
    private void onVideoStatus(@VideoStatus int videoStatus, @Nullable String msg) {
        // Dropped while there is no valid cache, so videoStatus keeps its old value.
        if (!isCacheValid())
            return;

        this.videoStatus = videoStatus;
        PlayerReceiver receiver = currentVideo == null ? null : currentVideo.getPlayerReceiver();
        if (receiver != null) {
            receiver.onVideoStatus(videoStatus, msg);
        }
    }

    private void removeFromVideoCacheMap(String id) {
        if (videoCacheMap != null) {
            videoCacheMap.remove(id);
        }
    }

    /**
     * Whether the current video cache exists and is valid.
     */
    public boolean isCacheValid() {
        return currentVideo != null && currentVideo.isValidCache();
    }

    /**
     * Applies the auto play settings when the network changes.
     */
    @Override
    public void onNetChange(int ifNetChange, boolean connect) {
        // When disconnected, playback pauses if auto-play is forbidden, or if not every network
        // may auto-play and ifNetChange is 2. When connected, it resumes only for a current cache
        // that ignores the network type.
        if (!connect) {
            if (GlobalSettingHelper.isForbidAutoPlay()) {
                getExoplayer().setPlayWhenReady(false);
            } else if (!GlobalSettingHelper.isAutoPlayAll() && ifNetChange == 2) {
                getExoplayer().setPlayWhenReady(false);
            }
        } else {
            if (currentVideo != null) {
                if (currentVideo.isIgnoreNetType()) {
                    getExoplayer().setPlayWhenReady(true);
                }
            }
        }
    }

    public void release() {
        // Detaches both listeners and drops the player reference, resets priority and owner, and
        // leaves the network dispatcher.
        if (innerPlayEventListener != null) {
            exoPlayer.removeListener(innerPlayEventListener);
        }
        if (playerAnalyticsListener != null) {
            exoPlayer.removeAnalyticsListener(playerAnalyticsListener);
        }
        exoPlayer = null;
        innerPlayEventListener = null;
        priority = PlayerPriority.PlayerNoInUse;
        ownerHashcode = -1;
        ConnectionChangeDispatcher.getInstance().removeChangeListener(this);
    }

    public PlayerController getDefaultVideoController() {
        return defaultVideoController;
    }

    @OptIn(markerClass = UnstableApi.class)
    private void startVideoInternal(VideoCache videoCache, boolean playWhenReady) {
        LogUtil.d(TAG, Util.d(""));
        if (videoCache == null || !videoCache.isValidCache()) {
            LogUtil.e(TAG, Util.d(""));
            return;
        }

        playerAnalyticsListener.startPlayer(videoCache);
        renderedFirstFrame = false;
        // Continuing needs the new cache to allow it and the URL to match the current cache's,
        // which can be a different object. The player's position is then copied into the new
        // cache.
        boolean existSameVideo = videoCache.isContinuePlaySame() && isContentSameCache(videoCache, currentVideo);
        if (existSameVideo) {
            // Continue from the player's current position.
            updatePlayPositionTo(videoCache);
        } else {
            // Different content gets its own log id, the cache id.
            currentIdForLog = videoCache.getId();
        }

        videoCache.getDefaultPlayerLogger().onStart();

        // Passing the current object again skips saving its state.
        if (currentVideo != videoCache) {
            cacheVideoInfo(existSameVideo);
            currentVideo = videoCache;
        }

        // A cache with this id seen before passes its stored status to the current cache, so the
        // status shown survives recycling.
        VideoCache oldVideoCache = videoCacheMap.get(currentVideo.getId());
        if (oldVideoCache != null) {
            currentVideo.videoStatus = oldVideoCache.videoStatus;
            currentVideo.updateTime = System.currentTimeMillis();
        }

        videoCacheMap.put(videoCache.getId(), currentVideo);

        // A muted cache gets volume 0; otherwise it gets its own initial volume.
        getExoplayer().setVolume(currentVideo.isMute ? 0f : currentVideo.getInitAudioVolume());
        getExoplayer().setPlaybackSpeed(currentVideo.getPlaybackSpeed());
        innerPlayEventListener.hasInit = false;
        // Example: same URL with continue-play and player READY keeps the loaded media and only
        // rebinds the receiver. Otherwise the item is set, prepared and sought to the saved
        // contentPosition.
        if (!existSameVideo || getExoplayer().getPlaybackState() != Player.STATE_READY) {
            MediaItem mediaItem = MediaSourceProvider.create(currentVideo.getVideoUrl(), currentVideo.getClipStartPosition(), currentVideo.getClipEndPosition());
            getExoplayer().setRepeatMode(videoCache.isLoop() ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
            getExoplayer().setMediaItem(mediaItem);
            getExoplayer().prepare();
            // Seek player to video old position.
            getExoplayer().seekTo(currentVideo.contentPosition);
        }

        PlayerReceiver playerReceiver = currentVideo.getPlayerReceiver();
        if (playerReceiver != null) {
            // The receiver gets the controller, attaches the player, then receives the stored
            // status so its UI matches before playback begins.
            playerReceiver.initController(defaultVideoController);
            playerReceiver.attachPlayer(getExoplayer());
            playerReceiver.onVideoStatus(currentVideo.videoStatus, "");
        }

        // auto play check
        getExoplayer().setPlayWhenReady(playWhenReady);
    }

    /**
     * Saves the outgoing cache's mute flag, position and status, and detaches its receiver. Same
     * content only pauses the player so the loaded media stays; other content stops it.
     * pauseByUserAction and currentVideo are cleared even when the cache is invalid.
     */
    private void cacheVideoInfo(boolean existSameVideo) {
        if (currentVideo != null && currentVideo.isValidCache()) {
            // cache old video play info
            currentVideo.isMute = getExoplayer().getVolume() == 0;
            currentVideo.contentPosition = getExoplayer().getCurrentPosition();
            if (videoStatus == 4 && !pauseByUserAction) { // only a pause by the user is kept
                videoStatus = 3;
            }
            currentVideo.videoStatus = videoStatus;
            currentVideo.updateTime = System.currentTimeMillis();

            PlayerReceiver playerReceiver = currentVideo.getPlayerReceiver();
            if (playerReceiver != null) {
                playerReceiver.detachPlayer(getExoplayer());
            }
            // The start time is cleared before onStop is logged.
            currentVideo.getDefaultPlayerLogger().setStartTime(0);
            currentVideo.getDefaultPlayerLogger().onStop();
            Log.d(TAG, Util.d("") + existSameVideo);

            if (!existSameVideo) {
                getExoplayer().stop();
            } else {
                getExoplayer().setPlayWhenReady(false);
            }
        }
        pauseByUserAction = false;
        currentVideo = null;
    }

    /**
     * Whether both caches are valid and point to the same video url.
     */
    private boolean isContentSameCache(VideoCache videoCache1, VideoCache videoCache2) {
        // Two separate cache objects match when both are valid and their VideoInfo URLs are equal.
        return videoCache1 != null && videoCache2 != null
                && videoCache1.isValidCache() && videoCache2.isValidCache()
                && TextUtils.equals(videoCache1.getVideoInfo().url, videoCache2.getVideoInfo().url);
    }

    private boolean isSameCache(VideoCache currentCache, VideoCache videoCache) {
        // Reference identity only; a null second cache never matches.
        return videoCache != null && currentCache == videoCache;
    }

    public void updatePlayPositionTo(VideoCache videoCache) {
        if (videoCache != null && getExoplayer() != null) {
            // Copies the player's position into the cache and stamps the update time.
            videoCache.contentPosition = getExoplayer().getCurrentPosition();
            videoCache.updateTime = System.currentTimeMillis();

            // Uses the metadata duration. Example: duration 60000 and position 58500 leave 1500,
            // which is at most 2000, so the position becomes 0. With a duration of 0 any position
            // gives a negative gap and is also reset to 0.
            if ((videoCache.getVideoInfo().duration - videoCache.contentPosition) <= 2000) {
                videoCache.contentPosition = 0;
            }
        }
    }
}
