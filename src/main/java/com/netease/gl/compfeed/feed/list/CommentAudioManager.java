/*
 * Plays one comment audio clip at a time through a single MediaPlayer owned by a lazily created,
 * process-wide singleton. prepare resets the player and prepares it asynchronously, and onPrepared
 * then starts playback. Player callbacks update mStatus and forward to the one attached Listener
 * together with the current URL. release discards the singleton, so the next getInstance builds a
 * fresh player.
 */
package com.netease.gl.compfeed.feed.list;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.event.CommentAudioStopedEvent;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.xcrash.Util;

public class CommentAudioManager implements MediaPlayer.OnBufferingUpdateListener
        , MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener
{

    /**
     * These are the states stored in mStatus. READY_TO_PLAY is set in onPrepared just before
     * start, and isStarted counts it as playing.
     */
    public interface Status {
        int RELEASED = 0;
        int PREPARED = 1;
        int STARTED = 2;
        int PAUSED = 3;
        int STOPPED = 4;
        int COMPLETED = 5;
        int READY_TO_PLAY = 10;
    }

    public interface Listener {

        default void onBufferingUpdate(String url, int percent) {
        }

        default void onError(String url, int what, int extra) {
        }

        default void onCompletion(String url) {
        }

        default void onReadyToPlay(String url) {
        }

        default void onStop(String url) {
        }

        default void onDetachListener(String url) {
        }
    }

    private static final String TAG = "CommentAudioManager";
    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile CommentAudioManager sInstance;
    private String mUrl;
    private MediaPlayer mediaPlayer;
    private int mStatus = Status.RELEASED;
    private Listener mListener;

    private CommentAudioManager() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
    }

    public static CommentAudioManager getInstance() {
        if (sInstance == null) {
            synchronized (CommentAudioManager.class) {
                if (sInstance == null) {
                    sInstance = new CommentAudioManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * isPlaying can throw when the player is in an invalid state, and any such exception is
     * reported as not playing.
     */
    private boolean isMediaPlayerPlaying() {
        try {
            return mediaPlayer.isPlaying();
        } catch (Exception e) {
            // ignore exception
        }
        return false;
    }

    /**
     * Notifies and drops the listener, then releases the player. sInstance is cleared even when
     * release throws.
     */
    public static void release(){
        if (sInstance == null) {
            return;
        }
        synchronized (CommentAudioManager.class) {
            if (sInstance != null) {
                try {
                    sInstance.detachListener();
                    sInstance.mediaPlayer.release();
                } catch (Exception e) {
                    Log.e(Util.d(""), Util.d(""), e);
                    showErrorToast(0);
                }
                sInstance = null;
            }
        }
    }

    private static void showErrorToast(int task) {
        ToastUtil.showToast(ContextProvider.getGlobalContext(), ContextProvider.getGlobalContext().getString(R.string.main_comment_audio_manager_unknown_playback_error));
    }

    private void start() {
        try {
            if (ContextProvider.getGlobalContext() != null)
                ((AudioManager) ContextProvider.getGlobalContext().getSystemService(Util.d("")))
                        .requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            mediaPlayer.start();
        } catch (Exception e) {
            showErrorToast(2);
        }
        mStatus = Status.STARTED;
    }

    /**
     * Does nothing when no instance exists, so it never creates a player only to stop it.
     */
    public static void stop(boolean isDelay) {
        if (sInstance == null) {
            return;
        }
        getInstance().stopInner(isDelay);
    }

    /**
     * The stop event is posted on every call. The listener's onStop and the pause run only while
     * playing and not already STOPPED, and seeking to 0 makes the next start play from the
     * beginning.
     */
    private void stopInner(boolean isDelay) {
        EventbusUtil.post(new CommentAudioStopedEvent(isDelay));
        try {
            ((AudioManager) ContextProvider.getGlobalContext().getSystemService(Util.d("")))
                    .abandonAudioFocus(audioFocusChangeListener);
            if (mediaPlayer != null && isMediaPlayerPlaying() && mStatus != Status.STOPPED) {
                if (mListener != null) {
                    mListener.onStop(mUrl);
                }
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
                mStatus = Status.STOPPED;
            }
        } catch (Exception e) {
            // ignore exception
        }
    }

    public void detachListener() {
        if (mListener != null) {
            mListener.onDetachListener(mUrl);
            mListener = null;
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (mListener != null) {
            mListener.onBufferingUpdate(mUrl, percent);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mStatus = Status.COMPLETED;
        if (mListener != null) {
            mListener.onCompletion(mUrl);
        }
    }

    /**
     * Returning false makes MediaPlayer also call onCompletion, so the listener receives onError
     * and then onCompletion, and mStatus ends as COMPLETED.
     */
    @Override
    public boolean onError(MediaPlayer mp, final int what, final int extra) {
        mStatus = Status.STOPPED;
        if (mListener != null) {
            mListener.onError(mUrl, what, extra);
        }
        return false;
    }

    /**
     * Runs after prepareAsync finishes. Playback starts automatically, so calling prepare alone is
     * enough to play a clip.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mStatus = Status.READY_TO_PLAY;
        if (mListener != null) {
            mListener.onReadyToPlay(mUrl);
        }
        start();
    }

    /**
     * Returns the position in milliseconds while playing, and -1 in any other state.
     */
    public int getProgress(){
        return isMediaPlayerPlaying() ? mediaPlayer.getCurrentPosition() : -1;
    }

    /**
     * Returns true for a null or empty url. Otherwise the url must equal mUrl and the state must
     * be STARTED or READY_TO_PLAY, so a PAUSED clip returns false.
     */
    public boolean isStarted(String url) {
        if (!TextUtils.isEmpty(url)) {
            return (mStatus == Status.STARTED || mStatus == Status.READY_TO_PLAY) && url.equals(mUrl);
        }
        return true;
    }

    /**
     * Pauses, then seeks back to the position read just before pausing. mStatus is set to PAUSED
     * even if an exception was caught.
     */
    public void pause() {
        if (mediaPlayer != null) {
            int lastPlayPosition = mediaPlayer.getCurrentPosition();
            try {
                mediaPlayer.pause();
                mediaPlayer.seekTo(lastPlayPosition);
            } catch (Exception e) {
                Log.e(Util.d(""), Util.d(""), e);
                showErrorToast(3);
            }
            mStatus = Status.PAUSED;
        }
    }

    /**
     * An empty url is ignored. mUrl is replaced before detachListener runs, so the old listener's
     * onDetachListener receives the new url. mStatus becomes PREPARED immediately, while the
     * actual ready state arrives later in onPrepared.
     */
    public void prepare(String url, Listener listener) {
        if (!TextUtils.isEmpty(url)) {
            mUrl = url;
            detachListener();
            mListener = listener;
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                Log.e(Util.d(""), Util.d(""), e);
                showErrorToast(1);
            }
            mStatus = Status.PREPARED;
        }
    }

    /**
     * Compares listeners by reference, so only the currently attached listener can tear down the
     * shared player.
     */
    public void releaseIfAttached(Listener listener) {
        if (listener == mListener) {
            release();
        }
    }

    /**
     * Every kind of focus loss, including transient and duckable loss, stops playback and rewinds
     * it rather than pausing.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = focusChange -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                stop(false);
                break;
        }
    };
}
