package com.netease.gl.common.media.audioplayer;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * Plays one audio file on a stream type, telling its listener when it is ready, how far it has
 * played, and how it ended (completed, stopped or failed).
 */
public class AudioPlayer {

    private static final long PROGRESS_INTERVAL = 500;

    public interface OnPlayListener {
        void onPrepared();

        void onCompletion();

        void onInterrupt();

        void onError(String error);

        void onPlaying(long curPosition);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private MediaPlayer mediaPlayer;
    private OnPlayListener listener;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (listener != null) {
                    listener.onPlaying(mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public void setDataSource(String path) {
        this.dataSource = path;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    /**
     * Starts playing from the given position (ms) on the stream type.
     */
    public void start(int audioStreamType, long position) {
        release();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setLegacyStreamType(audioStreamType).build());
        player.setOnPreparedListener(mp -> {
            if (position > 0) {
                mp.seekTo((int) position);
            }
            mp.start();
            if (listener != null) {
                listener.onPrepared();
            }
            handler.post(progress);
        });
        player.setOnCompletionListener(mp -> {
            release();
            if (listener != null) {
                listener.onCompletion();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            release();
            if (listener != null) {
                listener.onError("MediaPlayer error " + what + "/" + extra);
            }
            return true;
        });
        try {
            player.setDataSource(dataSource);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            release();
            if (listener != null) {
                listener.onError(String.valueOf(e.getMessage()));
            }
        }
    }

    public void start(int audioStreamType) {
        start(audioStreamType, 0);
    }

    /**
     * Stops the playback; a playback under way is told as interrupted.
     */
    public void stop() {
        boolean wasPlaying = mediaPlayer != null;
        release();
        if (wasPlaying && listener != null) {
            listener.onInterrupt();
        }
    }

    private void release() {
        handler.removeCallbacks(progress);
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
        }
    }

    static int defaultStreamType() {
        return AudioManager.STREAM_MUSIC;
    }
}
