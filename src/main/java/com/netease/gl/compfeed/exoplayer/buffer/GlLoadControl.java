/*
 * Decides, for a media3 ExoPlayer, when to keep loading media and when playback may start, using
 * time thresholds and a byte target. The constructors check that the millisecond thresholds are
 * ordered and store them in microseconds. onTracksSelected sets the byte target on the shared
 * allocator, either from a fixed value or by summing budgets for the selected tracks.
 * shouldContinueLoading keeps a buffering flag that switches on below the minimum buffer and off
 * above the maximum or at the byte target, holding a PriorityTaskManager entry while it is on.
 * onPrepared, onStopped and onReleased call reset, which clears the target and the flag.
 */
package com.netease.gl.compfeed.exoplayer.buffer;

import androidx.annotation.OptIn;
import androidx.media3.common.PriorityTaskManager;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

@OptIn(markerClass = UnstableApi.class)
public class GlLoadControl implements LoadControl {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Per-track-type byte budgets that calculateTargetBufferBytes sums through
     * getDefaultBufferSize.
     */
    public static final int DEFAULT_AUDIO_BUFFER_SIZE = 3538944;
    public static final int DEFAULT_VIDEO_BUFFER_SIZE = 32768000;
    public static final int DEFAULT_MUXED_BUFFER_SIZE = 36438016;
    /**
     * Thresholds in milliseconds; the constructor converts each to microseconds.
     */
    public static final int DEFAULT_MIN_BUFFER_MS = 4000;
    public static final int DEFAULT_MAX_BUFFER_MS = 7000;
    public static final int DEFAULT_BUFFER_FOR_PLAYBACK_MS = 1000;
    public static final int DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 3000;
    /**
     * -1 tells onTracksSelected to compute the target from the tracks instead of using this value.
     */
    public static final int DEFAULT_TARGET_BUFFER_BYTES = -1;
    public static final boolean DEFAULT_PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS = true;
    public static final int DEFAULT_TEXT_BUFFER_SIZE = 131072;
    public static final int DEFAULT_METADATA_BUFFER_SIZE = 131072;
    public static final int DEFAULT_CAMERA_MOTION_BUFFER_SIZE = 131072;

    private final DefaultAllocator allocator;

    private final long minBufferUs;
    private final long maxBufferUs;
    private final long bufferForPlaybackUs;
    private final long bufferForPlaybackAfterRebufferUs;
    private final int targetBufferBytesOverwrite;

    /**
     * Set in onTracksSelected and zeroed by reset; while it is 0, any allocated byte count already
     * counts as reaching the target.
     */
    private int targetBufferSize;
    /**
     * Hysteresis state read and updated by shouldContinueLoading, so a call depends on earlier
     * calls and not only on its arguments.
     */
    private boolean isBuffering;
    private final boolean prioritizeTimeOverSizeThresholds;

    private final PriorityTaskManager priorityTaskManager;

    public GlLoadControl() {
        // The true argument makes the allocator trim its memory on reset; each allocation is 64
        // KB.
        this(new DefaultAllocator(
                true,
                65536 /* allocationSize= 64KB */
        ));
    }

    public GlLoadControl(DefaultAllocator allocator) {
        this(
                allocator,
                DEFAULT_MIN_BUFFER_MS,
                DEFAULT_MAX_BUFFER_MS,
                DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS,
                DEFAULT_TARGET_BUFFER_BYTES,
                DEFAULT_PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS
        );
    }

    public GlLoadControl(
            DefaultAllocator allocator,
            int minBufferMs,
            int maxBufferMs,
            int bufferForPlaybackMs,
            int bufferForPlaybackAfterRebufferMs,
            int targetBufferBytes,
            boolean prioritizeTimeOverSizeThresholds
    ) {
        this(
                allocator,
                minBufferMs,
                maxBufferMs,
                bufferForPlaybackMs,
                bufferForPlaybackAfterRebufferMs,
                targetBufferBytes,
                prioritizeTimeOverSizeThresholds,
                /* priorityTaskManager= */ null
        );
    }

    /**
     * Every check throws IllegalArgumentException on failure, so an object is only built when 0 ≤
     * bufferForPlayback ≤ minBuffer ≤ maxBuffer and 0 ≤ bufferForPlaybackAfterRebuffer ≤
     * minBuffer; the defaults 1000, 3000, 4000 and 7000 pass.
     */
    public GlLoadControl(
            DefaultAllocator allocator,
            int minBufferMs,
            int maxBufferMs,
            int bufferForPlaybackMs,
            int bufferForPlaybackAfterRebufferMs,
            int targetBufferBytesOverwrite,
            boolean prioritizeTimeOverSizeThresholds,
            PriorityTaskManager priorityTaskManager
    ) {
        String bufferForPlaybackLabel = Util.d("");
        String zeroLabel = Util.d("");
        assertGreaterOrEqual(bufferForPlaybackMs, 0, bufferForPlaybackLabel, zeroLabel);
        String bufferForPlaybackAfterRebufferLabel = Util.d("");
        assertGreaterOrEqual(
                bufferForPlaybackAfterRebufferMs, 0, bufferForPlaybackAfterRebufferLabel, zeroLabel);
        String minBufferLabel = Util.d("");
        assertGreaterOrEqual(minBufferMs, bufferForPlaybackMs, minBufferLabel, bufferForPlaybackLabel);
        assertGreaterOrEqual(
                minBufferMs, bufferForPlaybackAfterRebufferMs, minBufferLabel, bufferForPlaybackAfterRebufferLabel);
        assertGreaterOrEqual(maxBufferMs, minBufferMs, Util.d(""), minBufferLabel);
        this.allocator = allocator;
        // Multiplying by 1000L widens to long before multiplying, so large millisecond values
        // cannot overflow int; 7000 ms becomes 7,000,000 µs.
        this.minBufferUs = minBufferMs * 1000L;
        this.maxBufferUs = maxBufferMs * 1000L;
        this.bufferForPlaybackUs = bufferForPlaybackMs * 1000L;
        this.bufferForPlaybackAfterRebufferUs = bufferForPlaybackAfterRebufferMs * 1000L;
        this.targetBufferBytesOverwrite = targetBufferBytesOverwrite;
        this.prioritizeTimeOverSizeThresholds = prioritizeTimeOverSizeThresholds;
        this.priorityTaskManager = priorityTaskManager;
    }

    /**
     * Builds the failure message by joining the two names around a separator, so the message names
     * the values that broke the ordering.
     */
    private static void assertGreaterOrEqual(int value1, int value2, String name1, String name2) {
        if (PatchProxy.proxy(new Object[]{new Integer(value1), new Integer(value2), name1, name2}, null, changeQuickRedirect, true, 33358, new Class[]{Integer.TYPE, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Assertions.checkArgument(value1 >= value2, name1 + Util.d("") + name2);
    }

    /**
     * The cases follow media3 track type values; any other type, such as 4 or -1, falls to the
     * muxed size, and -2 adds nothing.
     */
    private static int getDefaultBufferSize(int trackType) {
        switch (trackType) {
            case 0:
                return DEFAULT_MUXED_BUFFER_SIZE;
            case 1:
                return DEFAULT_AUDIO_BUFFER_SIZE;
            case 2:
                return DEFAULT_VIDEO_BUFFER_SIZE;
            case 3:
                return DEFAULT_TEXT_BUFFER_SIZE;
            case 5:
                return DEFAULT_METADATA_BUFFER_SIZE;
            case 6:
                return DEFAULT_CAMERA_MOTION_BUFFER_SIZE;
            case -2:
                return 0;
            default:
                return DEFAULT_MUXED_BUFFER_SIZE;
        }
    }


    @Override
    public void onTracksSelected(Timeline timeline, MediaSource.MediaPeriodId mediaPeriodId, Renderer[] renderers, TrackGroupArray trackGroups, ExoTrackSelection[] trackSelections) {
        if (PatchProxy.proxy(new Object[]{timeline, mediaPeriodId, renderers, trackGroups, trackSelections}, this, changeQuickRedirect, false, 33351, new Class[]{Timeline.class, MediaSource.MediaPeriodId.class, Renderer[].class, TrackGroupArray.class, ExoTrackSelection[].class}, Void.TYPE).isSupported) {
            return;
        }
        // A fixed target passed to the constructor replaces the computed one, and the allocator
        // gets the same value so both share one limit.
        targetBufferSize =
                targetBufferBytesOverwrite == -1
                        ? calculateTargetBufferBytes(renderers, trackSelections)
                        : targetBufferBytesOverwrite;
        allocator.setTargetBufferSize(targetBufferSize);
    }

    /**
     * Public and overridable; returning false would stop loading even while isBuffering is true.
     */
    public boolean needBuffering() {
        return true;
    }

    @Override
    public void onPrepared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33350, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears the loading state but keeps allocated memory, unlike onStopped and onReleased.
        reset(/* resetAllocator= */ false);
    }

    @Override
    public void onStopped() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33352, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        reset(/* resetAllocator= */ true);
    }

    @Override
    public void onReleased() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33353, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        reset(/* resetAllocator= */ true);
    }

    @Override
    public Allocator getAllocator() {
        return allocator;
    }

    @Override
    public long getBackBufferDurationUs() {
        // Zero means no media behind the playback position is kept.
        return 0;
    }

    @Override
    public boolean retainBackBufferFromKeyframe() {
        return false;
    }

    @Override
    public boolean shouldContinueLoading(long playbackPositionUs, long bufferedDurationUs, float playbackSpeed) {
        Object[] objArr = {new Long(playbackPositionUs), new Long(bufferedDurationUs), new Float(playbackSpeed)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 33354, new Class[]{Long.TYPE, Long.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // With the target still 0 before tracks are selected, this is true at once.
        boolean targetBufferSizeReached = allocator.getTotalBytesAllocated() >= targetBufferSize;
        long minBufferUs;
        boolean wasBuffering = isBuffering;
        minBufferUs = this.minBufferUs;
        // Above normal speed, media drains faster, so the minimum is scaled to media time but
        // capped at the maximum: at 2.0x, 4,000,000 µs becomes 8,000,000 and is cut to 7,000,000.
        if (playbackSpeed > 1) {
            long mediaDurationMinBufferUs =
                    androidx.media3.common.util.Util.getMediaDurationForPlayoutDuration(minBufferUs, playbackSpeed);
            minBufferUs = Math.min(mediaDurationMinBufferUs, maxBufferUs);
        }
        // Between the minimum and the maximum, with the target unmet, neither branch runs and the
        // flag stays as it was: with defaults, at 5 s buffered, loading that was on continues
        // until 7 s or the byte target.
        if (bufferedDurationUs < minBufferUs) {
            isBuffering = prioritizeTimeOverSizeThresholds || !targetBufferSizeReached;
        } else if (bufferedDurationUs > maxBufferUs || targetBufferSizeReached) {
            isBuffering = false;
        }

        // Task priority -1000 is held while buffering.
        if (priorityTaskManager != null && isBuffering != wasBuffering) {
            // add and remove run only when the flag changes, so each add is matched by one remove
            // here or in reset.
            if (isBuffering) {
                priorityTaskManager.add(-1000);
            } else {
                priorityTaskManager.remove(-1000);
            }
        }
        // Combines the flag with the needBuffering hook; with the default hook the result equals
        // isBuffering.
        boolean value = isBuffering && needBuffering();

        return value;
    }

    @Override
    public boolean shouldStartPlayback(
            Timeline timeline,
            MediaSource.MediaPeriodId mediaPeriodId,
            long bufferedDurationUs,
            float playbackSpeed,
            boolean rebuffering,
            long targetLiveOffsetUs) {
        Object[] objArr = {
                timeline,
                mediaPeriodId,
                new Long(bufferedDurationUs),
                new Float(playbackSpeed),
                new Byte(rebuffering ? (byte) 1 : (byte) 0),
                new Long(targetLiveOffsetUs)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 33355, new Class[]{Timeline.class, MediaSource.MediaPeriodId.class, Long.TYPE, Float.TYPE, Boolean.TYPE, Long.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        // Converts media time to wall-clock playout time: 2,000,000 µs buffered at 2.0x plays for
        // 1,000,000 µs, so faster speeds need more media before starting.
        bufferedDurationUs =
                androidx.media3.common.util.Util.getPlayoutDurationForMediaDuration(bufferedDurationUs, playbackSpeed);
        // After a rebuffer the larger threshold applies, 3 s instead of 1 s with the defaults.
        long minBufferDurationUs = rebuffering ? bufferForPlaybackAfterRebufferUs : bufferForPlaybackUs;
        // With prioritizeTimeOverSizeThresholds true, as by default, the byte clause never applies
        // and only buffered time counts.
        return minBufferDurationUs <= 0
                || bufferedDurationUs >= minBufferDurationUs
                || (!prioritizeTimeOverSizeThresholds
                && allocator.getTotalBytesAllocated() >= targetBufferSize);
    }

    /**
     * Reads trackSelectionArray by the renderer index, so that array must be at least as long as
     * renderers; renderers with no selection add nothing.
     */
    public int calculateTargetBufferBytes(
            Renderer[] renderers, ExoTrackSelection[] trackSelectionArray) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{renderers, trackSelectionArray}, this, changeQuickRedirect, false, 33356, new Class[]{Renderer[].class, ExoTrackSelection[].class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int targetBufferSize = 0;
        for (int i = 0; i < renderers.length; i++) {
            if (trackSelectionArray[i] != null) {
                targetBufferSize += getDefaultBufferSize(renderers[i].getTrackType());
            }
        }
        // The floor is 32,768,000 / 5 * 2 = 13,107,200 bytes, so an audio-only selection of
        // 3,538,944 still gets 13,107,200, while audio plus video gives 36,306,944.
        return Math.max(DEFAULT_VIDEO_BUFFER_SIZE / 5 * 2, targetBufferSize);
    }

    /**
     * Releases the held priority before clearing the flag so that no PriorityTaskManager entry is
     * left behind; the allocator is reset only when asked, which discards its allocations.
     */
    private void reset(boolean resetAllocator) {
        if (PatchProxy.proxy(new Object[]{new Byte(resetAllocator ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33357, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        targetBufferSize = 0;
        if (priorityTaskManager != null && isBuffering) {
            priorityTaskManager.remove(-1000);
        }
        isBuffering = false;
        if (resetAllocator) {
            allocator.reset();
        }
    }

}
