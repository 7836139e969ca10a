/*
 * Gives the scanner its feedback on a result: a short sound from a raw resource and a 200 ms
 * vibration. The constructor decides once, from the ringer mode, whether sound is allowed and, if
 * so, prepares a MediaPlayer; beep and vibrate then only act on that state. The instance registers
 * itself as the player's error listener, so onError can drop a broken player and later beeps do
 * nothing. release must be called when the owning activity is done with the player.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ext;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.serviceqrcode.R;
import com.netease.xcrash.Util;

import java.io.IOException;

public final class Notifiers implements MediaPlayer.OnErrorListener {
    private static final long VIBRATE_DURATION = 200L;

    /**
     * Applied to both channels, so the sound plays at 20% of the music stream's current level.
     */
    private static final float BEEP_VOLUME = 0.20f;

    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean mPlayBeep;
    private MediaPlayer mMediaPlayer;
    private final Activity mActivity;

    public Notifiers(Activity activity) {
        mActivity = activity;
        mMediaPlayer = null;

        // only beep when the ringer is in normal mode
        final AudioManager audioService = ((AudioManager) mActivity.getSystemService(Util.d("")));
        // Read only here, so a later change of ringer mode does not affect this instance.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            mPlayBeep = false;
        } else {
            mPlayBeep = true;
        }

        if (mPlayBeep && mMediaPlayer == null) {
            // play on the music stream
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mMediaPlayer = buildMediaPlayer(activity);
        }
    }

    private MediaPlayer buildMediaPlayer(Context activity) {
        // If a hot patch registered on changeQuickRedirect supports this call, its result is
        // returned and the body below is skipped; the same check opens beep, vibrate, onError and
        // release.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 118225, new Class[]{Context.class}, MediaPlayer.class);
        if (proxyResult.isSupported){
           return (MediaPlayer) proxyResult.result;
        }

        final MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnErrorListener(this);

        final AssetFileDescriptor file = activity.getResources().openRawResourceFd(R.raw.ntes_ps_qrscanner__shutter);
        try {
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            } finally {
                // The descriptor is closed whether or not setDataSource throws.
                file.close();
            }
            mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            // Synchronous prepare; if it or setDataSource throws IOException, the player is
            // released and null is returned, which turns beep into a no-op.
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (IOException e) {
            Logging.logStackTrace(e);
            mediaPlayer.release();
            return null;
        }
    }

    public void beep(){
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 118226, new Class[]{}, Void.TYPE).isSupported){
                return;
            }
            if (mPlayBeep) {
                if (mMediaPlayer != null) {
                    // Rewinds before start so each beep plays the sound from the beginning, even
                    // if a previous one is still playing.
                    mMediaPlayer.seekTo(0);
                    mMediaPlayer.start();
                }
            }
        }
    }

    public void vibrate(){
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 118227, new Class[]{}, Void.TYPE).isSupported){
                return;
            }
            final Vibrator vibrator = (Vibrator) mActivity.getSystemService(Util.d(""));
            if (vibrator != null) {
                try {
                    // Thrown when the app lacks the vibrate permission; swallowing it lets the
                    // scan flow go on without vibration.
                    vibrator.vibrate(VIBRATE_DURATION);
                } catch (SecurityException e) {
                    // ignored
                }
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        synchronized (this) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 118228, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            } else {
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // an OnCompletionListener.
                if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                    // server died: keep the player
                } else {
                    // release the broken player
                    mp.release();
                    mMediaPlayer = null;
                }

                return true;
            }
        }
    }

    public void release(){
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 118229, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
