/*
 * Plays a quiet bundled selection sound and a short vibration for the activity that owns it. The
 * constructor reads the ringer mode once; only in normal mode does it route the volume keys to the
 * music stream and build a prepared MediaPlayer. beep rewinds and starts that single player, and
 * vibrate asks the vibrator service for a short pulse without touching the player. onError and
 * release both free the player and set the field to null, after which beep returns without
 * playing. Release the notifier when it is no longer needed so the native player is freed.
 */
package com.netease.gl.compfeed.immerseVideo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.mkey.core.Logging;
import com.netease.xcrash.Util;

import java.io.IOException;

public final class TaskCenterEntryNotifiers implements MediaPlayer.OnErrorListener {
    /**
     * Used for both channels, so this clip plays much softer than full volume.
     */
    private static final float BEEP_VOLUME = 0.2f;
    private static final long VIBRATE_DURATION = 50L;
    private final Activity mActivity;
    private MediaPlayer mMediaPlayer;
    /**
     * In the shown code this is written only in the constructor, so it keeps the ringer state from
     * creation time.
     */
    private boolean mPlayBeep;
    public static ChangeQuickRedirect changeQuickRedirect;

    public TaskCenterEntryNotifiers(Activity activity) {
        this.mActivity = activity;
        this.mMediaPlayer = null;
        // Only beep when the ringer is in normal mode.
        this.mPlayBeep = ((AudioManager) activity.getSystemService(Util.d(""))).getRingerMode() == 2;
        if (this.mPlayBeep && this.mMediaPlayer == null) {
            // 3 is the music stream, which matches the player's stream type set in
            // buildMediaPlayer.
            activity.setVolumeControlStream(3);
            this.mMediaPlayer = buildMediaPlayer(activity);
        }
    }

    private MediaPlayer buildMediaPlayer(Context activity) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // If the Robust patch proxy reports this call as supported, its result replaces the body
        // below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 62194, new Class[]{Context.class}, MediaPlayer.class);
        if (proxyResult.isSupported) {
            return (MediaPlayer) proxyResult.result;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(3);
        mediaPlayer.setOnErrorListener(this);
        AssetFileDescriptor afd = activity.getResources().openRawResourceFd(R.raw.choose_sing);
        try {
            try {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                // Closed in finally so the descriptor is released even when setDataSource throws.
                afd.close();
            }
            mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            // prepare blocks until the clip is ready, so beep can start it right away.
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (IOException ioe) {
            Logging.logStackTrace(ioe);
            mediaPlayer.release();
            return null;
        }
    }

    public synchronized void beep() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 62195, new Class[0], Void.TYPE).isSupported && this.mPlayBeep) {
            MediaPlayer mediaPlayer = this.mMediaPlayer;
            if (mediaPlayer != null) {
                // Seeking to 0 makes repeated taps replay the clip from the start, not resume
                // where the last play stopped.
                mediaPlayer.seekTo(0);
                this.mMediaPlayer.start();
            }
        }
    }

    public synchronized void vibrate() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 62196, new Class[0], Void.TYPE).isSupported) {
            Vibrator vibrator = (Vibrator) this.mActivity.getSystemService(Util.d(""));
            if (vibrator != null) {
                // A missing vibrate permission raises SecurityException here; it is swallowed, so
                // vibrate never throws to its caller.
                try {
                    vibrator.vibrate(VIBRATE_DURATION);
                } catch (SecurityException e) {
                }
            }
        }
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 62197, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Keep the player when the media server died (what == 100).
        if (what == 100) {
            return true;
        }
        // For any error other than 100 the player is freed and the field is cleared, so beep stops
        // using it.
        mp.release();
        this.mMediaPlayer = null;
        // true tells MediaPlayer the error was handled, so no completion callback follows.
        return true;
    }

    public void release() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // With the field already null, for example after onError, this call does nothing.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 62198, new Class[0], Void.TYPE).isSupported && this.mMediaPlayer != null) {
            this.mMediaPlayer.release();
            this.mMediaPlayer = null;
        }
    }
}
