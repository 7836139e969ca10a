/*
 * Logs media3 playback, video-rendering and view-layout events through one object that is at once
 * a Player.Listener, a VideoRendererEventListener and a View.OnLayoutChangeListener. Every
 * callback first passes its arguments to PatchProxy.proxy together with the shared
 * changeQuickRedirect and its own constant, and returns at once when the result reports
 * isSupported. Otherwise it writes one debug line through LogUtil.d. The class keeps no instance
 * state, so callbacks do not depend on one another or on the order in which they arrive.
 */
package com.netease.gl.compfeed.exoplayer.interfaces.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;

/**
 * Opting in to UnstableApi is needed because VideoRendererEventListener is marked unstable in
 * media3; without it the annotation checker flags the implements clause.
 */
@OptIn(markerClass = UnstableApi.class)
public class GLPlayEventListener implements Player.Listener, VideoRendererEventListener, View.OnLayoutChangeListener {
    /**
     * Static, so one redirect value covers every instance; each callback hands it to
     * PatchProxy.proxy before doing its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect; // patch

    /**
     * The boolean is boxed as a Byte of 1 or 0 while the Class array still names Boolean.TYPE, so
     * the proxy sees the declared signature; if isSupported comes back true, the early return
     * skips the local log.
     */
    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        // patch begin
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33811, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // patch end
        LogUtil.d(Util.d(""), Util.d("") + isLoading);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // patch begin
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(playWhenReady ? (byte) 1 : (byte) 0), Integer.valueOf(playbackState)}, this, changeQuickRedirect, false, 33812, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // patch end
        final String TAG = Util.d("");
        // Only the four STATE_ constants produce output; the switch has no default, so any other
        // playbackState logs nothing. Every branch appends playWhenReady, so READY with true logs
        // that branch's text followed by "true".
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                LogUtil.d(TAG, Util.d("") + playWhenReady);
                break;
            case Player.STATE_ENDED:
                LogUtil.d(TAG, Util.d("") + playWhenReady);
                break;
            case Player.STATE_IDLE:
                LogUtil.d(TAG, Util.d("") + playWhenReady);
                break;
            case Player.STATE_READY:
                LogUtil.d(TAG, Util.d("") + playWhenReady);
                break;
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        // patch begin
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(repeatMode)}, this, changeQuickRedirect, false, 33813, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // patch end
        final String TAG = Util.d("");
        // Unlike the state switch, no branch appends a value; the chosen branch alone tells which
        // mode was set, and an unknown mode logs nothing.
        switch (repeatMode) {
            case Player.REPEAT_MODE_ALL:
                LogUtil.d(TAG, Util.d(""));
                break;
            case Player.REPEAT_MODE_ONE:
                LogUtil.d(TAG, Util.d(""));
                break;
            case Player.REPEAT_MODE_OFF:
                LogUtil.d(TAG, Util.d(""));
                break;
        }
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        // patch begin
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(shuffleModeEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33814, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // patch end
        final String TAG = Util.d("");
        // The local TAG becomes the message prefix here, while the log tag is a separate Util.d
        // result.
        LogUtil.d(Util.d(""), TAG + shuffleModeEnabled);
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        // patch begin
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 33815, new Class[]{PlaybackException.class}, Void.TYPE).isSupported) {
            return;
        }
        // patch end
        final String TAG = Util.d("");
        // If getMessage returns null, string concatenation appends the text "null" instead of
        // throwing.
        LogUtil.d(Util.d(""), TAG + error.getMessage());
    }

    @Override
    public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
        // patch begin
        if (PatchProxy.proxy(new Object[]{oldPosition, newPosition, Integer.valueOf(reason)}, this, changeQuickRedirect, false, 33816, new Class[]{Player.PositionInfo.class, Player.PositionInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // patch end
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
        final String TAG = Util.d("");
        LogUtil.d(Util.d(""), TAG + reason);
    }

    @Override
    public void onPlaybackParametersChanged(@NonNull PlaybackParameters playbackParameters) {
        // patch begin
        if (PatchProxy.proxy(new Object[]{playbackParameters}, this, changeQuickRedirect, false, 33817, new Class[]{PlaybackParameters.class}, Void.TYPE).isSupported) {
            return;
        }
        // patch end
        final String TAG = Util.d("");
        // Speed and pitch are floats joined by a separator, so speed 1.5 and pitch 1.0 log as
        // "1.5", separator, "1.0".
        LogUtil.d(Util.d(""), TAG + playbackParameters.speed + Util.d("") + playbackParameters.pitch);
    }

    /**
     * The new increment in milliseconds is not included; only a fixed message marks that the value
     * changed.
     */
    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        // patch begin
        if (PatchProxy.proxy(new Object[]{Long.valueOf(seekBackIncrementMs)}, this, changeQuickRedirect, false, 33818, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // patch end
        LogUtil.d(Util.d(""), Util.d(""));
    }

    /**
     * Same as the seek-back case: seekForwardIncrementMs is dropped and only a fixed line is
     * logged.
     */
    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        // patch begin
        if (PatchProxy.proxy(new Object[]{Long.valueOf(seekForwardIncrementMs)}, this, changeQuickRedirect, false, 33819, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // patch end
        LogUtil.d(Util.d(""), Util.d(""));
    }


    /**
     * Logs the eight bounds in the order new left, top, right, bottom, then old left, top, right,
     * bottom, each preceded by its own Util.d piece; the view itself is not logged.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // patch begin
        if (PatchProxy.proxy(new Object[]{v, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)}, this, changeQuickRedirect, false, 33820, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // patch end
        LogUtil.d(Util.d(""), Util.d("") + left + Util.d("") + top + Util.d("") + right + Util.d("") + bottom + Util.d("") + oldLeft + Util.d("") + oldTop + Util.d("") + oldRight + Util.d("") + oldBottom + Util.d(""));
    }

    /**
     * Both implemented interfaces supply a default onVideoSizeChanged(VideoSize), so Java requires
     * this override and the super call must name Player.Listener to choose which default runs.
     */
    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
        // patch begin
        if (PatchProxy.proxy(new Object[]{videoSize}, this, changeQuickRedirect, false, 33822, new Class[]{VideoSize.class}, Void.TYPE).isSupported) {
            return;
        }
        // patch end
        Player.Listener.super.onVideoSizeChanged(videoSize);
        // Width, height, unappliedRotationDegrees and pixelWidthHeightRatio are logged in that
        // order, e.g. 1920, 1080, 0, 1.0 for an unrotated square-pixel stream.
        LogUtil.d(Util.d(""), Util.d("") + videoSize.width + Util.d("") + videoSize.height + Util.d("") + videoSize.unappliedRotationDegrees + Util.d("") + videoSize.pixelWidthHeightRatio + Util.d(""));
    }

    /**
     * This is the no-argument Player.Listener form; the VideoRendererEventListener variant that
     * takes an output and a render time is a different signature and is not overridden here.
     */
    @Override
    public void onRenderedFirstFrame() {
        // patch begin
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33823, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // patch end
        LogUtil.d(Util.d(""), Util.d(""));
    }

    /**
     * Neither the timeline nor the reason reaches the log, so it records only that a change
     * occurred.
     */
    @Override
    public void onTimelineChanged(@NonNull Timeline timeline, int reason) {
        // patch begin
        if (PatchProxy.proxy(new Object[]{timeline, Integer.valueOf(reason)}, this, changeQuickRedirect, false, 33809, new Class[]{Timeline.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // patch end
        LogUtil.d(Util.d(""), Util.d(""));
    }

    /**
     * The Tracks object is not inspected; track selection changes produce the same fixed line each
     * time.
     */
    @Override
    public void onTracksChanged(@NonNull Tracks tracks) {
        // patch begin
        if (PatchProxy.proxy(new Object[]{tracks}, this, changeQuickRedirect, false, 33810, new Class[]{Tracks.class}, Void.TYPE).isSupported) {
            return;
        }
        // patch end
        LogUtil.d(Util.d(""), Util.d(""));
    }

    /**
     * Cue contents are ignored; each delivered CueGroup, including an empty one, writes one fixed
     * debug line.
     */
    @Override
    public void onCues(@NonNull CueGroup cueGroup) {
        // patch begin
        if (PatchProxy.proxy(new Object[]{cueGroup}, this, changeQuickRedirect, false, 33821, new Class[]{CueGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // patch end
        LogUtil.d(Util.d(""), Util.d(""));
    }
}
