/*
 * Keeps one process-wide MediaPlayer behind a lazily created singleton and wraps the playback
 * calls the music feature uses. A track is loaded synchronously by one of the prepare overloads,
 * and then start, pause, stop and setMusicVolume act on that same player. The completion listener
 * makes playback loop. release frees the player and clears the singleton, so the next getInstance
 * builds a new one. Every method first offers the call to Robust's PatchProxy and skips its own
 * body when a patch reports that it handled the call.
 */
package com.netease.gl.servicemusic.utils;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicemusic.IMediaPlayerManager;
import com.netease.gl.servicemusic.bean.MusicEntity;

import java.io.File;
import java.io.IOException;

public class MediaPlayerManager implements IMediaPlayerManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile, so the double-checked locking in getInstance cannot hand another thread a
     * reference to a partly constructed instance.
     */
    private static volatile MediaPlayerManager sInstance;
    private MediaPlayer mediaPlayer;

    // Private constructor to prevent instantiation
    private MediaPlayerManager() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onCompletion(MediaPlayer mediaPlayer) {
                if (PatchProxy.proxy(new Object[]{mediaPlayer}, this, changeQuickRedirect, false, 116936, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Loop playback by restarting the finished player
                mediaPlayer.start();
            }
        });
    }

    /**
     * The unsynchronized null test keeps the common path lock-free. The second test inside the
     * lock stops two threads that both saw null from each creating a player.
     */
    public static MediaPlayerManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 116928, new Class[0], MediaPlayerManager.class);
        if (proxyResult.isSupported) {
            return (MediaPlayerManager) proxyResult.result;
        }
        if (sInstance == null) {
            synchronized (MediaPlayerManager.class) {
                if (sInstance == null) {
                    sInstance = new MediaPlayerManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Saves the position before pausing and seeks back to it, so a later start resumes at the same
     * point.
     */
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116934, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int currentPosition = mediaPlayer.getCurrentPosition();
        mediaPlayer.pause();
        mediaPlayer.seekTo(currentPosition);
    }

    /**
     * Only local entities with a non-empty filePath are loaded; anything else leaves the player
     * untouched. musicEntity is dereferenced without a null check. reset comes first so that
     * setDataSource is accepted from any player state. On IOException the trace is printed and the
     * player is left unprepared.
     */
    public void prepare(MusicEntity musicEntity) {
        if (!PatchProxy.proxy(new Object[]{musicEntity}, this, changeQuickRedirect, false, 116930, new Class[]{MusicEntity.class}, Void.TYPE).isSupported) {
            if (musicEntity.isLocal() && !TextUtils.isEmpty(musicEntity.filePath)) {
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(musicEntity.filePath);
                    mediaPlayer.prepare();
                    mediaPlayer.setAudioStreamType(3);
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Same steps for a raw path, but the file must also exist. Any exception is swallowed without
     * logging.
     */
    public void prepare(String path) {
        if (!PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 116931, new Class[]{String.class}, Void.TYPE).isSupported) {
            try {
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepare();
                    mediaPlayer.setAudioStreamType(3);
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Releases the singleton's player under the same lock that getInstance uses, and nulls the
     * singleton so a fresh MediaPlayer is created next time.
     */
    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116929, new Class[0], Void.TYPE).isSupported) {
            if (sInstance != null) {
                synchronized (MediaPlayerManager.class) {
                    if (sInstance != null) {
                        sInstance.mediaPlayer.release();
                        sInstance = null;
                    }
                }
            }
        }
    }

    /**
     * Applies the same gain to both channels, which MediaPlayer expects in the range 0.0 to 1.0.
     * Exceptions are printed rather than propagated.
     */
    public void setMusicVolume(float volume) {
        if (PatchProxy.proxy(new Object[]{new Float(volume)}, this, changeQuickRedirect, false, 116935, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            mediaPlayer.setVolume(volume, volume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116932, new Class[0], Void.TYPE).isSupported) {
            mediaPlayer.start();
        }
    }

    /**
     * Pauses and rewinds instead of calling MediaPlayer.stop, which would force another prepare
     * before start. The player stays prepared, so start replays from the beginning.
     */
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116933, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mediaPlayer.pause();
        mediaPlayer.seekTo(0);
    }
}
