/*
 * Shows an on-screen video control overlay: a seek bar plus current-time and total-time labels
 * that drive a GLMediaPlayerControl supplied through setMediaPlayer. show makes the overlay
 * visible and posts mShowProgress. That runnable refreshes the bar and labels through setProgress
 * and reschedules itself about every 100 ms while the overlay shows, the player plays and no drag
 * is in progress. Dragging the seek bar sets mDragging, stops that loop and seeks the player as
 * the thumb moves; releasing the thumb restarts the loop. Key events toggle, start or pause
 * playback and show or hide the overlay. Most methods first pass the call to PatchProxy.proxy and,
 * when it reports the call as supported, return its result instead of running their own body.
 */
package com.netease.gl.servicemedia.media.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicemedia.media.R;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.Formatter;
import java.util.Locale;

public class GLVideoController extends FrameLayout {
    /**
     * Passed to the PatchProxy.proxy calls in this class; each anonymous listener below declares
     * and passes its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private GLMediaPlayerControl mPlayer;
    /**
     * True while the overlay is visible; show and hide keep it in step with the view's visibility,
     * and the refresh loop stops rescheduling once it is false.
     */
    private boolean mShowing;
    /**
     * Set while the user holds the seek bar thumb; while it is true, setProgress returns 0 without
     * touching the bar or labels, so the thumb is not pulled back to the playing position.
     */
    private boolean mDragging;
    private View mRoot;
    private ProgressBar mProgress;
    private TextView mEndTime, mCurrentTime;
    private final boolean mUseFastForward;
    private boolean mListenersSet;
    private View.OnClickListener mNextListener, mPrevListener;
    /**
     * Reused buffer for stringForTime; mFormatter writes into it, so it is cleared before each
     * format.
     */
    StringBuilder mFormatBuilder;
    Formatter mFormatter;
    private final Context mContext;
    private boolean mFromXml;

    private final View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean onTouch(View v, MotionEvent event) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 116519, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN && GLVideoController.this.mShowing) {
                GLVideoController.this.hide();
            }
            return false;
        }
    };

    /**
     * Positions and durations are in milliseconds, as stringForTime divides them by 1000;
     * getBufferPercentage is multiplied by 10, so 100 fills the 1000-step bar.
     */
    public interface GLMediaPlayerControl {
        void start();

        void pause();

        int getDuration();

        int getCurrentPosition();

        void seekTo(int i);

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();
    }

    public GLVideoController(Context context) {
        // Passes null attributes, so controllers built in code go through the same inflation and
        // focus setup.
        this(context, null);
    }

    public GLVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
        this.mUseFastForward = true;
        this.mFromXml = true;
        // Inflating with attachToRoot true adds the layout's views under this FrameLayout and
        // returns this view itself, so mRoot is non-null once construction ends.
        this.mRoot = ((LayoutInflater) this.mContext.getSystemService(Util.decode(""))).inflate(R.layout.gl_media_controller, this, true);
        initControllerView(this.mRoot);
        // Focus, including in touch mode, lets the controller receive key events in
        // dispatchKeyEvent; FOCUS_AFTER_DESCENDANTS lets a focusable child take focus first.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        requestFocus();
    }

    /**
     * Looks up the seek bar and time labels by id; any of them may be missing from the layout, so
     * later code null-checks each.
     */
    private void initControllerView(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 116504, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mContext.getResources();

        this.mProgress = ((ProgressBar) v.findViewById(R.id.media_progress));
        if (this.mProgress != null) {
            // Only a SeekBar can be dragged, so the seek listener is attached only then; a plain
            // ProgressBar only displays progress.
            if ((this.mProgress instanceof SeekBar)) {
                SeekBar seeker = (SeekBar) this.mProgress;
                seeker.setOnSeekBarChangeListener(this.mSeekListener);
            }
            // A max of 1000 makes the bar per-mille: setProgress writes position*1000/duration and
            // onProgressChanged maps the value back.
            this.mProgress.setMax(1000);
        }

        this.mEndTime = ((TextView) v.findViewById(R.id.time));
        this.mCurrentTime = ((TextView) v.findViewById(R.id.time_current));
        this.mFormatBuilder = new StringBuilder();
        // The Formatter appends to mFormatBuilder using the default locale.
        this.mFormatter = new Formatter(this.mFormatBuilder, Locale.getDefault());

        installPrevNextListeners();
    }

    /**
     * Must be called before show, key events or the refresh loop run, since those call mPlayer
     * without a null check; only setProgress returns 0 when it is unset.
     */
    public void setMediaPlayer(GLMediaPlayerControl player) {
        if (PatchProxy.proxy(new Object[]{player}, this, changeQuickRedirect, false, 116503, new Class[]{GLMediaPlayerControl.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mPlayer = player;
        updatePausePlay();
    }

    public void show() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116506, new Class[0], Void.TYPE).isSupported) {

            // Bar, labels and enabled state are set up only on the hidden-to-shown transition;
            // repeated calls go straight to the pause/play refresh and the loop restart.
            if (!this.mShowing && (this.mRoot != null)) {
                setProgress();
                disableUnsupportedButtons();

                setVisibility(View.VISIBLE);
                this.mShowing = true;
            }
            updatePausePlay();

            // Posting queues the first tick on the view's message queue instead of running it
            // inline; the runnable then reschedules itself.
            post(this.mShowProgress);
        }
    }

    private void disableUnsupportedButtons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116505, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The bar is disabled only when the player can seek in neither direction. An
        // IncompatibleClassChangeError from these calls is caught and ignored, leaving the bar as
        // it was.
        try {
            if ((this.mProgress != null) && (!this.mPlayer.canSeekBackward()) && (!this.mPlayer.canSeekForward())) {
                this.mProgress.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError localIncompatibleClassChangeError) {
        }
    }

    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116507, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing when already hidden; once mShowing is false, the next mShowProgress tick
        // stops rescheduling.
        if (this.mShowing) {
            setVisibility(View.GONE);
            this.mShowing = false;
        }
    }

    public boolean isShowing() {
        return this.mShowing;
    }

    /**
     * Updates the bar, then reposts itself only while not dragging, showing and playing. Pausing,
     * hiding or grabbing the thumb ends the loop until show or onStopTrackingTouch posts it again.
     */
    private final Runnable mShowProgress = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116520, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            int pos = GLVideoController.this.setProgress();
            if ((!GLVideoController.this.mDragging) && (GLVideoController.this.mShowing) && (GLVideoController.this.mPlayer.isPlaying())) {
                // Aims the next tick at the next whole 100 ms of playback: at position 12345 ms,
                // 12345 % 100 = 45, so it waits 55 ms.
                GLVideoController.this.postDelayed(GLVideoController.this.mShowProgress, 100 - pos % 100);
            }
        }
    };

    /**
     * Pushes the player's position and buffer level onto the bar and labels and returns the
     * position in ms, which mShowProgress uses to time its next tick.
     */
    private int setProgress() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116509, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Returning early while dragging leaves the user's thumb, and the label set by
        // onProgressChanged, untouched.
        if ((this.mPlayer == null) || (this.mDragging)) {
            return 0;
        }
        int position = this.mPlayer.getCurrentPosition();
        int duration = this.mPlayer.getDuration();
        if (this.mProgress != null) {
            // A duration of 0 or less skips the bar update, so there is no division by zero. 1000L
            // makes the product long, so 3,000,000 ms times 1000 does not overflow an int.
            // Example: 30000 of 120000 ms gives 250.
            if (duration > 0) {
                long pos = 1000L * position / duration;
                this.mProgress.setProgress((int) pos);
            }
            int percent = this.mPlayer.getBufferPercentage();
            // Secondary progress shows buffering: 40 percent becomes 400 on the 1000 scale.
            this.mProgress.setSecondaryProgress(percent * 10);
        }

        if (this.mEndTime != null) {
            this.mEndTime.setText(stringForTime(duration));
        }
        if (this.mCurrentTime != null) {
            this.mCurrentTime.setText(stringForTime(position));
        }

        return position;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 116510, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        show();
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 116511, new Class[]{KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        int keyCode = event.getKeyCode();
        // True only for the first ACTION_DOWN of a press, so holding or releasing a key acts once;
        // the matching up events are still consumed below.
        boolean uniqueDown = (event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN);
        // Headset hook, play/pause and space toggle playback through doPauseResume and keep the
        // overlay up.
        if ((keyCode == KeyEvent.KEYCODE_HEADSETHOOK) || (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) || (keyCode == KeyEvent.KEYCODE_SPACE)) {
            if (uniqueDown) {
                doPauseResume();
                show();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            // Starts only when not already playing, so a repeated play key does nothing.
            if (uniqueDown && (!this.mPlayer.isPlaying())) {
                this.mPlayer.start();
                updatePausePlay();
                show();
            }
            return true;
        }
        // Stop is handled like pause: the player is paused, not reset.
        if ((keyCode == KeyEvent.KEYCODE_MEDIA_STOP) || (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE)) {
            if (uniqueDown && (this.mPlayer.isPlaying())) {
                this.mPlayer.pause();
                updatePausePlay();
                show();
            }
            return true;
        }
        // Volume, mute and camera keys go to normal dispatch without showing the overlay.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_VOLUME_UP) || (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) || (keyCode == KeyEvent.KEYCODE_CAMERA)) {
            return super.dispatchKeyEvent(event);
        }
        // Back and menu hide the overlay and are always consumed, so they do not reach the parent
        // while the controller has focus.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_MENU)) {
            if (uniqueDown) {
                hide();
            }
            return true;
        }
        // Any other key shows the overlay before normal dispatch.
        show();

        return super.dispatchKeyEvent(event);
    }

    private final View.OnClickListener mPauseListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onClick(View v) {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 116521, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            GLVideoController.this.doPauseResume();
            GLVideoController.this.show();
        }
    };

    public void updatePausePlay() {
    }

    /**
     * Toggles on the player's current state rather than a stored flag, so it stays correct if
     * playback was started or paused elsewhere.
     */
    private void doPauseResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116512, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mPlayer.isPlaying()) {
            this.mPlayer.pause();
        } else {
            this.mPlayer.start();
        }
        updatePausePlay();
    }

    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // show runs first because it posts mShowProgress. The removeCallbacks call after setting
        // mDragging cancels that post and any pending tick, so no tick moves the thumb during the
        // drag.
        public void onStartTrackingTouch(SeekBar bar) {
            if (PatchProxy.proxy(new Object[]{bar}, this, changeQuickRedirect, false, 116522, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                return;
            }
            GLVideoController.this.show();

            GLVideoController.this.mDragging = true;

            GLVideoController.this.removeCallbacks(GLVideoController.this.mShowProgress);
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (PatchProxy.proxy(new Object[]{bar, new Integer(progress), new Byte(fromuser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 116523, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Updates made by setProgress arrive with fromuser false and are ignored, so only the
            // user's drag seeks.
            if (!fromuser) {
                return;
            }

            // Reverses the per-mille mapping: progress 250 on a 120000 ms video seeks to 30000 ms.
            // The label is set here because setProgress returns early while dragging.
            long newposition = ((long) GLVideoController.this.mPlayer.getDuration() * progress) / 1000L;
            GLVideoController.this.mPlayer.seekTo((int) newposition);
            if (GLVideoController.this.mCurrentTime != null) {
                GLVideoController.this.mCurrentTime.setText(GLVideoController.this.stringForTime((int) newposition));
            }
        }

        public void onStopTrackingTouch(SeekBar bar) {
            ViewClickTracker.trackClick(bar);
            if (PatchProxy.proxy(new Object[]{bar}, this, changeQuickRedirect, false, 116524, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
                return;
            }
            // mDragging is cleared first so setProgress updates again; the loop is then reposted
            // because onStartTrackingTouch removed it.
            GLVideoController.this.mDragging = false;
            GLVideoController.this.setProgress();
            GLVideoController.this.updatePausePlay();
            GLVideoController.this.show();

            GLVideoController.this.post(GLVideoController.this.mShowProgress);
        }
    };

    /**
     * disableUnsupportedButtons runs after the bar's state is set, so enabling cannot re-enable
     * seeking for a player that can seek in neither direction.
     */
    public void setEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 116513, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mProgress != null) {
            this.mProgress.setEnabled(enabled);
        }
        disableUnsupportedButtons();
        super.setEnabled(enabled);
    }

    /**
     * Reports this class's name to accessibility services in place of the FrameLayout default.
     */
    public CharSequence getAccessibilityClassName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116514, new Class[0], CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return GLVideoController.class.getName();
    }

    public void setPrevNextListeners(View.OnClickListener next, View.OnClickListener prev) {
        if (PatchProxy.proxy(new Object[]{next, prev}, this, changeQuickRedirect, false, 116515, new Class[]{View.OnClickListener.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mNextListener = next;
        this.mPrevListener = prev;
        this.mListenersSet = true;

        if (this.mRoot != null) {
            installPrevNextListeners();

        }
    }

    private void installPrevNextListeners() {

    }

    private final View.OnClickListener mRewListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onClick(View v) {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 116525, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            int pos = GLVideoController.this.mPlayer.getCurrentPosition();
            pos -= 5000;
            GLVideoController.this.mPlayer.seekTo(pos);
            GLVideoController.this.setProgress();
            GLVideoController.this.show();
        }
    };

    private final View.OnClickListener mFfwdListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onClick(View v) {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 116526, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            int pos = GLVideoController.this.mPlayer.getCurrentPosition();
            pos += 15000;
            GLVideoController.this.mPlayer.seekTo(pos);
            GLVideoController.this.setProgress();
            GLVideoController.this.show();
        }
    };


    /**
     * Splits milliseconds into whole hours, minutes and seconds and drops the rest: 3725000 ms is
     * 3725 s, giving 1 h, 2 min, 5 s; 125000 ms gives 0 h, 2 min, 5 s.
     */
    private String stringForTime(int timeMs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(timeMs)}, this, changeQuickRedirect, false, 116508, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;

        // The builder is reset because the formatter appends; without the reset, each label would
        // also hold every earlier time. toString returns a new String, so the reset leaves earlier
        // results unchanged.
        this.mFormatBuilder.setLength(0);
        // The three-value pattern with hours is used only when hours are nonzero; otherwise only
        // minutes and seconds are formatted.
        if (hours > 0) {
            return this.mFormatter.format(Util.decode(""), new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)}).toString();
        }
        return this.mFormatter.format(Util.decode(""), new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}).toString();
    }
}
