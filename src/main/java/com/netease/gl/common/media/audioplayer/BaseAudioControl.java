package com.netease.gl.common.media.audioplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Plays one audio at a time for the chat screens: starts it after a delay on a stream type, tells
 * the current listener when it is ready, how far it has played and when it ends, and stops it.
 *
 * @param <T> the item (a message) whose audio is played
 */
public abstract class BaseAudioControl<T> {

    public interface AudioControlListener {
        void onAudioControllerReady(Playable playable);

        void onEndPlay(Playable playable);

        void updatePlayingProgress(Playable playable, long curPosition);
    }

    protected final Context mContext;
    protected AudioPlayer currentAudioPlayer;
    protected Playable currentPlayable;
    protected AudioControlListener audioControlListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int currentAudioStreamType = AudioPlayer.defaultStreamType();
    private int restoreAudioStreamType = -1;
    private Runnable pendingStart;

    public BaseAudioControl(Context context, boolean suffix) {
        this.mContext = context;
    }

    public abstract void startPlayAudioDelay(long delayMillis, T t, AudioControlListener audioControlListener, int audioStreamType);

    public abstract T getPlayingAudio();

    public void startPlayAudioDelay(long delayMillis, T t, AudioControlListener audioControlListener) {
        startPlayAudioDelay(delayMillis, t, audioControlListener, getCurrentAudioStreamType());
    }

    /**
     * Plays the audio; a tap on the audio that is playing stops it instead.
     *
     * @return whether it was started
     */
    protected boolean startAudio(Playable playable, AudioControlListener listener, int audioStreamType,
                                 boolean isRestoreAudioStreamType, long delayMillis) {
        if (playable == null || TextUtils.isEmpty(playable.getPath())) {
            return false;
        }
        if (isPlayingAudio()) {
            boolean same = currentPlayable != null && currentPlayable.isAudioEqual(playable);
            stopAudio();
            if (same) {
                return false;
            }
        }
        if (isRestoreAudioStreamType) {
            restoreAudioStreamType = currentAudioStreamType;
        }
        currentAudioStreamType = audioStreamType;
        currentPlayable = playable;
        currentAudioPlayer = new AudioPlayer();
        currentAudioPlayer.setDataSource(playable.getPath());
        setOnPlayListener(playable, listener);
        final AudioPlayer player = currentAudioPlayer;
        if (pendingStart != null) {
            handler.removeCallbacks(pendingStart);
        }
        pendingStart = () -> {
            if (player == currentAudioPlayer) {
                player.start(currentAudioStreamType);
            }
        };
        handler.postDelayed(pendingStart, delayMillis);
        return true;
    }

    /**
     * Hands the player's events to the listener; subclasses add what follows an audio's end.
     */
    public void setOnPlayListener(Playable playable, AudioControlListener audioControlListener) {
        this.audioControlListener = audioControlListener;
        BasePlayerListener listener = new BasePlayerListener(currentAudioPlayer, playable);
        listener.setAudioControlListener(audioControlListener);
        currentAudioPlayer.setOnPlayListener(listener);
    }

    public void stopAudio() {
        if (pendingStart != null) {
            handler.removeCallbacks(pendingStart);
        }
        if (currentAudioPlayer != null) {
            AudioPlayer player = currentAudioPlayer;
            if (player.isPlaying()) {
                player.stop();
            } else {
                player.stop();
                resetAudioController(currentPlayable);
            }
        }
    }

    public boolean isPlayingAudio() {
        return currentAudioPlayer != null;
    }

    protected void resetAudioController(Playable playable) {
        if (currentAudioPlayer != null) {
            currentAudioPlayer.setOnPlayListener(null);
        }
        currentAudioPlayer = null;
    }

    /**
     * Switches the stream (speaker or earpiece) of the audio playing, which goes on where it was.
     */
    public void updateAudioStreamType(int audioStreamType) {
        if (audioStreamType == currentAudioStreamType) {
            return;
        }
        currentAudioStreamType = audioStreamType;
        if (currentAudioPlayer != null && currentAudioPlayer.isPlaying()) {
            currentAudioPlayer.start(audioStreamType, currentAudioPlayer.getCurrentPosition());
        }
    }

    public int getCurrentAudioStreamType() {
        return currentAudioStreamType;
    }

    /**
     * After an audio ends: the stream type it was started with is given back.
     */
    protected void playSuffix() {
        if (restoreAudioStreamType >= 0) {
            currentAudioStreamType = restoreAudioStreamType;
            restoreAudioStreamType = -1;
        }
    }

    public AudioControlListener getAudioControlListener() {
        return audioControlListener;
    }

    /**
     * Gives the events of the audio playing to another listener, told at once that it is ready.
     */
    public void changeAudioControlListener(AudioControlListener listener) {
        this.audioControlListener = listener;
        if (isPlayingAudio()) {
            setOnPlayListener(currentPlayable, listener);
        }
        if (isPlayingAudio() && listener != null) {
            listener.onAudioControllerReady(currentPlayable);
        }
    }

    /**
     * The events of one player; those of a player that is no longer the current one are dropped.
     */
    public class BasePlayerListener implements AudioPlayer.OnPlayListener {

        protected final AudioPlayer listenerPlayingAudioPlayer;
        protected final Playable listenerPlayingPlayable;
        protected AudioControlListener audioControlListener;

        public BasePlayerListener(AudioPlayer playingAudioPlayer, Playable playingPlayable) {
            this.listenerPlayingAudioPlayer = playingAudioPlayer;
            this.listenerPlayingPlayable = playingPlayable;
        }

        public void setAudioControlListener(AudioControlListener audioControlListener) {
            this.audioControlListener = audioControlListener;
        }

        protected boolean checkAudioPlayerValid() {
            return currentAudioPlayer != null && currentAudioPlayer == listenerPlayingAudioPlayer;
        }

        @Override
        public void onPrepared() {
            if (checkAudioPlayerValid() && audioControlListener != null) {
                audioControlListener.onAudioControllerReady(listenerPlayingPlayable);
            }
        }

        @Override
        public void onPlaying(long curPosition) {
            if (checkAudioPlayerValid() && audioControlListener != null) {
                audioControlListener.updatePlayingProgress(listenerPlayingPlayable, curPosition);
            }
        }

        @Override
        public void onCompletion() {
            end(true);
        }

        @Override
        public void onInterrupt() {
            end(false);
        }

        @Override
        public void onError(String error) {
            end(false);
        }

        private void end(boolean completed) {
            if (!checkAudioPlayerValid()) {
                return;
            }
            resetAudioController(listenerPlayingPlayable);
            if (audioControlListener != null) {
                audioControlListener.onEndPlay(listenerPlayingPlayable);
            }
            if (completed) {
                playSuffix();
            }
        }
    }
}
