/*
 * Holds the settings and live state for one playback of one video: the source VideoInfo, loop,
 * mute and cache flags, a clip range, a weakly held PlayerReceiver and a logger that is bound back
 * to this cache. Instances come from Builder.build, which takes the VideoInfo, receiver and
 * logger, while optional settings are chained on the Builder first. Because the receiver is held
 * weakly, a cache stops being valid once the receiver is collected, and isSame only matches a
 * valid cache with the same URL. Several methods first let PatchProxy supply the result; when it
 * reports isSupported, the patched value is returned and the method body is skipped.
 */
package com.netease.gl.compfeed.exoplayer.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.exoplayer.annotations.VideoStatus;
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class VideoCache {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Weak, so this cache does not keep the receiver alive; getPlayerReceiver returns null once it
     * has been cleared.
     */
    private WeakReference<PlayerReceiver> playerReceiverRef;
    private DefaultPlayerLogger defaultPlayerLogger;
    private final boolean isCached;
    private final boolean ignoreNetType;
    private final boolean isLoop;
    /**
     * Public and not final, unlike the other flags, so the mute state can change after
     * construction.
     */
    public boolean isMute;
    private boolean isContinuePlaySame;
    private final VideoInfo videoInfo;
    private final String id;

    private float initAudioVolume = 0.5f;

    // Whether the next start of this cache plays at once; a start that reads it sets it back to true.
    private boolean playWhenReady = true;

    /**
     * Public playback state written from outside; contentPosition, updateTime and videoStatus all
     * start at 0.
     */
    public long contentPosition;
    public long updateTime;
    @VideoStatus
    public int videoStatus = 0;

    private final String extraKey;

    private final boolean playerAnalytics;

    //截取视频开始位置
    private final long clipStartPosition;
    //截取视频结束位置
    private final long clipEndPosition;

    public VideoCache(Builder builder) {
        isCached = builder.isCached;
        ignoreNetType = builder.ignoreNetType;
        isLoop = builder.isLoop;
        isMute = builder.isMute;
        isContinuePlaySame = builder.isContinuePlaySame;
        videoInfo = builder.videoInfo;
        // A null or empty playerId gets a random UUID string, so every cache ends up with a
        // non-empty id.
        id = TextUtils.isEmpty(builder.playerId) ? UUID.randomUUID().toString() : builder.playerId;
        playerReceiverRef = new WeakReference<>(builder.playerReceiver);
        defaultPlayerLogger = builder.defalutPlayerLoger;
        // A null logger is swapped for the empty logger before setVideoCache is called on it, so
        // that call never goes to a null field.
        if (defaultPlayerLogger == null) {
            defaultPlayerLogger = DefaultPlayerLogger.createEmptyLogger();
        }
        defaultPlayerLogger.setVideoCache(this);
        extraKey = builder.extraKey;
        initAudioVolume = builder.initAudioVolume;
        playerAnalytics = builder.playerAnalytics;

        clipStartPosition = builder.clipStartPosition;
        clipEndPosition = builder.clipEndPosition;
    }

    /**
     * Reports only whether a logger object is present, not whether it records anything, so an
     * empty logger also counts.
     */
    public boolean enableLog() {
        return defaultPlayerLogger != null;
    }

    public long getClipEndPosition() {
        return clipEndPosition;
    }

    public long getClipStartPosition() {
        return clipStartPosition;
    }

    public DefaultPlayerLogger getDefaultPlayerLogger() {
        return defaultPlayerLogger;
    }

    public String getExtraKey() {
        return extraKey;
    }

    public String getId() {
        return id;
    }

    public float getInitAudioVolume() {
        return initAudioVolume;
    }

    /**
     * Returns an empty string when there is no VideoInfo; mediaId itself stays null unless the
     * Media asked for a video token.
     */
    public String getMediaId() {
        return videoInfo != null ? videoInfo.mediaId : "";
    }

    /**
     * Falls back to normal speed 1 when there is no VideoInfo.
     */
    public float getPlaybackSpeed() {
        return videoInfo != null ? videoInfo.playbackSpeed : 1;
    }

    @Nullable
    public PlayerReceiver getPlayerReceiver() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33520, new Class[0], PlayerReceiver.class);
        if (result.isSupported) {
            return (PlayerReceiver) result.result;
        } else {
            // Returns null when the receiver was never set or has been collected.
            return playerReceiverRef == null ? null : playerReceiverRef.get();
        }
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }


    public String getVideoUrl() {
        return videoInfo != null ? videoInfo.url : "";
    }

    public boolean isCached() {
        return isCached;
    }

    public boolean isContinuePlaySame() {
        return isContinuePlaySame;
    }


    public boolean isIgnoreNetType() {
        return ignoreNetType;
    }

    public boolean isLoop() {
        return isLoop;
    }

    //判断是否启用视频播放分析
    public boolean isPlayerAnalytics() {
        return playerAnalytics;
    }

    /**
     * 是不是同一个播放流程
     */
    public boolean isSame(VideoCache videoCache) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoCache}, this, changeQuickRedirect, false, 33523, new Class[]{VideoCache.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only the other cache's URL is compared, so caches that differ in id, clip range or flags
        // still count as the same flow as long as the other cache is valid; two null URLs also
        // match, since TextUtils.equals treats them as equal.
        return videoCache != null && videoCache.isValidCache() && TextUtils.equals(videoCache.getVideoInfo().url, this.getVideoInfo().url);
    }

    public boolean isValidCache() {
        boolean isValid;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33522, new Class[0], Boolean.TYPE);
        if (!result.isSupported) {
            PlayerReceiver playerReceiver = getPlayerReceiver();
            // Valid only while the VideoInfo, a still-referenced receiver and the logger are all
            // present.
            isValid = videoInfo != null && playerReceiver != null && defaultPlayerLogger != null;
            return isValid;
        }
        return (Boolean) result.result;
    }


    public void setContinuePlaySame(boolean continuePlaySame) {
        isContinuePlaySame = continuePlaySame;
    }

    public void setInitAudioVolume(float initAudioVolume) {
        this.initAudioVolume = initAudioVolume;
    }

    /**
     * Affects only the next consumePlayWhenReady call, which then resets it.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /** Whether this start plays at once; the next start plays again unless set once more. */
    public boolean consumePlayWhenReady() {
        boolean result = playWhenReady;
        playWhenReady = true;
        return result;
    }

    public void setPlayerReceiver(PlayerReceiver playerReceiver) {
        if (!PatchProxy.proxy(new Object[]{playerReceiver}, this, changeQuickRedirect, false, 33521, new Class[]{PlayerReceiver.class}, Void.TYPE).isSupported) {
            // Replaces the reference instead of updating it, so the new receiver is also held
            // weakly.
            playerReceiverRef = new WeakReference<>(playerReceiver);
        }
    }

    /**
     * Writes into the VideoInfo shared by reference, so anyone holding that object sees the new
     * MIME type; does nothing without a VideoInfo.
     */
    public void setVideoSampleMimeType(String sampleMimeType) {
        if (videoInfo != null) {
            videoInfo.sampleMimeType = sampleMimeType;
        }
    }

    /**
     * Package-private; changing the URL on the shared VideoInfo also changes what getVideoUrl
     * returns and what isSame compares.
     */
    void updateVideoUrl(String url) {
        if (videoInfo != null) {
            videoInfo.url = url;
        }
    }


    /**
     * By default a cache is cached, muted, looping and continues the same flow; net type is not
     * ignored, volume is 0.5, analytics is off and both clip positions are 0. Each setter returns
     * the builder, so calls can be chained.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String playerId;
        private boolean isCached = true;
        private boolean isMute = true;
        private boolean isLoop = true;
        private boolean isContinuePlaySame = true;
        private VideoInfo videoInfo;
        private DefaultPlayerLogger defalutPlayerLoger;
        private boolean ignoreNetType = false;
        private PlayerReceiver playerReceiver;
        private String extraKey = "";
        private float initAudioVolume = 0.5f;
        private boolean playerAnalytics = false;

        //截取视频开始位置
        private long clipStartPosition;
        //截取视频结束位置
        private long clipEndPosition;


        /**
         * Stores the three required parts on the builder before constructing. A reused builder's
         * next build overwrites them. The cache copies each field, so builder changes made after
         * build do not reach it, though the VideoInfo object itself is shared.
         */
        public VideoCache build(@NonNull VideoInfo videoInfo, @NonNull PlayerReceiver playerReceiver, @NonNull DefaultPlayerLogger defalutPlayerLoger) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{videoInfo, playerReceiver, defalutPlayerLoger}, this, changeQuickRedirect, false, 33524, new Class[]{VideoInfo.class, PlayerReceiver.class, DefaultPlayerLogger.class}, VideoCache.class);
            if (result.isSupported) {
                return (VideoCache) result.result;
            }
            this.videoInfo = videoInfo;
            this.playerReceiver = playerReceiver;
            this.defalutPlayerLoger = defalutPlayerLoger;
            return new VideoCache(this);
        }

        public Builder cache(boolean cached) {
            isCached = cached;
            return this;
        }

        public Builder clipEndPosition(long clipEndPosition) {
            this.clipEndPosition = clipEndPosition;
            return this;

        }

        public Builder clipStartPosition(long clipStartPosition) {
            this.clipStartPosition = clipStartPosition;
            return this;
        }

        public Builder continuePlaySame(boolean continuePlaySame) {
            isContinuePlaySame = continuePlaySame;
            return this;
        }

        public Builder extraKey(String extraKey) {
            this.extraKey = extraKey;
            return this;
        }

        public Builder ignoreNetType(boolean ignoreNetType) {
            this.ignoreNetType = ignoreNetType;
            return this;
        }

        public Builder initAudioVolume(float audioVolume) {
            this.initAudioVolume = audioVolume;
            return this;
        }

        public Builder loop(boolean loop) {
            isLoop = loop;
            return this;
        }

        public Builder mute(boolean mute) {
            isMute = mute;
            return this;
        }

        //判断是否启用视频播放分析
        public Builder playerAnalytics(boolean playerAnalytics) {
            this.playerAnalytics = playerAnalytics;
            return this;
        }

        public Builder playerId(String playerId) {
            this.playerId = playerId;
            return this;
        }
    }
}
