package com.netease.gl.media.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;

/**
 * The tips shown while a voice message is recorded from the input panel: the state machine (recording, counting down the
 * last ten seconds, over time, about to be cancelled, too short, muted) and a timer that refreshes it while the recording
 * animation plays. Subclasses draw the tips.
 */
public abstract class BaseAudioUiHelper {
    /** Recordings shorter than this are too short to send. */
    private static final long MIN_DURATION_MS = 1000L;
    private static final long REFRESH_MS = 200L;

    protected final FragmentActivity activity;
    /** The longest recording, in seconds. */
    protected final int audioRecordMaxTime;
    protected AudioState state = AudioState.RECORD;
    /** Seconds left until the longest recording is reached. */
    protected int countDown;
    /** The chat recorder whose volume the tips show; none in game sessions. */
    protected ChatAudioRecorder audioMessageHelper;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startTime;
    private boolean playing;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            long elapsedSeconds = (SystemClock.elapsedRealtime() - startTime) / 1000L;
            countDown = (int) Math.max(0L, audioRecordMaxTime - elapsedSeconds);
            // The tips show the bound recorder's volume; without one (game sessions record with their own
            // recorder) only the state set by the input panel is shown.
            if (audioMessageHelper != null) {
                switchStateByCountDown();
            }
            handler.postDelayed(this, REFRESH_MS);
        }
    };

    public BaseAudioUiHelper(FragmentActivity activity, int audioRecordMaxTime) {
        this.activity = activity;
        this.audioRecordMaxTime = audioRecordMaxTime;
        this.countDown = audioRecordMaxTime;
    }

    public void setAudioMessageHelper(ChatAudioRecorder audioMessageHelper) {
        this.audioMessageHelper = audioMessageHelper;
    }

    /** Starts the recording tips and their timer. */
    public void playAudioRecordAnim() {
        startTime = SystemClock.elapsedRealtime();
        countDown = audioRecordMaxTime;
        state = AudioState.RECORD;
        playing = true;
        handler.removeCallbacks(refresh);
        handler.post(refresh);
    }

    /** Stops the timer of the recording tips. */
    public void stopAudioRecordAnim() {
        playing = false;
        handler.removeCallbacks(refresh);
    }

    public void updateTipsByState(AudioState state) {
        this.state = state;
        updateTipsByStateInternal();
    }

    /** Whether the recording lasted long enough to be sent; a short one shows the warning. */
    public boolean checkLengthEnough() {
        boolean enough = SystemClock.elapsedRealtime() - startTime >= MIN_DURATION_MS;
        if (!enough) {
            updateTipsByState(AudioState.WARN);
        }
        return enough;
    }

    /** Moves the state on as the time left runs out; a pending cancel keeps its state until the end. */
    protected void switchStateByCountDown() {
        if (countDown <= 0) {
            if (state != AudioState.COUNT_OVER) {
                state = AudioState.COUNT_OVER;
                updateTipsByStateInternal();
            }
        } else if (countDown <= 10) {
            if (state != AudioState.COUNT && state != AudioState.DELETE) {
                state = AudioState.COUNT;
            }
            updateTipsByStateInternal();
        } else {
            if (state == AudioState.COUNT || state == AudioState.COUNT_OVER || state == AudioState.WARN) {
                state = AudioState.RECORD;
            }
            updateTipsByStateInternal();
        }
    }

    public abstract boolean isShowing();

    public abstract void updateTipsByStateInternal();
}
