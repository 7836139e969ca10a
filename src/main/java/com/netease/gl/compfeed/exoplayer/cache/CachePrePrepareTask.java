package com.netease.gl.compfeed.exoplayer.cache;

import com.netease.gl.service.base.base.ui.GLFragment;

import java.util.function.BooleanSupplier;

/**
 * A preload task with its own cache size: a header preload from the start, or a resume preload
 * from the saved play position while its validity checker holds.
 */
public class CachePrePrepareTask extends PrePrepareTask {
    private final long cacheSize;
    private final long duration;
    private boolean preloadOnly;
    private boolean definitionScene;
    private long resumePositionMs;
    private BooleanSupplier validityChecker;

    public CachePrePrepareTask(String url, long duration, long totalSize, String infoUrl, GLFragment fragment, long cacheSize) {
        super(url, duration, totalSize, infoUrl, fragment);
        this.duration = duration;
        this.cacheSize = cacheSize;
    }

    @Override
    public long getCacheSize() {
        return cacheSize > 0 ? cacheSize : super.getCacheSize();
    }

    /**
     * The byte the resume position falls on, by the share of the duration played.
     */
    @Override
    public long getStartPosition() {
        long totalSize = getTotalSize();
        if (resumePositionMs <= 0 || duration <= 0 || totalSize <= 0 || resumePositionMs >= duration) {
            return 0L;
        }
        return (long) (totalSize * ((double) resumePositionMs / duration));
    }

    @Override
    public boolean isValid() {
        return validityChecker == null || validityChecker.getAsBoolean();
    }

    public String getCacheKey() {
        return CacheKeys.buildCacheKey(getUrl());
    }

    public boolean isPreloadOnly() {
        return preloadOnly;
    }

    public void setPreloadOnly(boolean preloadOnly) {
        this.preloadOnly = preloadOnly;
    }

    public boolean isDefinitionScene() {
        return definitionScene;
    }

    public CachePrePrepareTask withDefinitionScene(boolean definitionScene) {
        this.definitionScene = definitionScene;
        return this;
    }

    public long getResumePositionMs() {
        return resumePositionMs;
    }

    public void setResumePositionMs(long resumePositionMs) {
        this.resumePositionMs = resumePositionMs;
    }

    public CachePrePrepareTask withResumePosition(long resumePositionMs) {
        setResumePositionMs(resumePositionMs);
        return this;
    }

    public void setValidityChecker(BooleanSupplier validityChecker) {
        this.validityChecker = validityChecker;
    }

    public CachePrePrepareTask withValidityChecker(BooleanSupplier validityChecker) {
        setValidityChecker(validityChecker);
        return this;
    }

    /**
     * The media id whose token the URL is fetched with.
     */
    public void setVideoToken(String mediaId) {
        mediaId(mediaId);
    }

    public CachePrePrepareTask withTokenMediaId(String mediaId) {
        mediaId(mediaId);
        return this;
    }
}
