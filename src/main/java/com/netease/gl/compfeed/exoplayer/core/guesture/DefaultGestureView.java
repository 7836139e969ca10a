package com.netease.gl.compfeed.exoplayer.core.guesture;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.netease.gl.glbase.util.ActivityUtils;

/**
 * The touch layer over a video: taps, double taps and long presses go to the {@link PlayerGesture};
 * a horizontal drag seeks, a vertical drag on the right half sets the volume and on the left half
 * the screen brightness, each only while enabled.
 */
public class DefaultGestureView extends FrameLayout {
    private static final int MODE_NONE = 0;
    private static final int MODE_PROGRESS = 1;
    private static final int MODE_VOLUME = 2;
    private static final int MODE_BRIGHT = 3;

    private PlayerGesture playerGesture;
    private boolean enableSingleTapUp = true;
    private boolean enableDoubleTapUp = true;
    private boolean enableModifyProgress = true;
    private boolean enableModifyVolume = true;
    private boolean enableModifyBright = true;
    private boolean enableLongPress = true;
    // With the proxy on, the seek drag reads and seeks through the page's listener (which moves
    // the page's seek bar) instead of the player directly.
    private boolean useSeekBarProxy;

    private final GestureDetector detector;
    private int mode = MODE_NONE;
    private boolean longPressed;
    private long seekStartPosition;
    private long seekProgress;
    private int startVolume;
    private float startBrightness;
    private PlayerGestureListener playerGestureListener;
    private GestureStatusListener gestureStatusListener;
    private PlayerBroadSideLongPressListener playerLongPressListener;
    private FullScreenLongPressListener fullScreenLongPressListener;
    private PlayerBroadSideLongPressListener.SideArea longPressArea = PlayerBroadSideLongPressListener.SideArea.NONE;
    private float longPressDownX;
    private float longPressDownY;
    private float longPressLastX;
    private float longPressLastY;

    public DefaultGestureView(Context context) {
        this(context, null);
    }

    public DefaultGestureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        detector = new GestureDetector(context, new Listener());
    }

    public void initPlayerGesture(PlayerGesture playerGesture) {
        this.playerGesture = playerGesture;
    }

    public void bindPlayerGesture(PlayerGestureListener listener) {
        playerGestureListener = listener;
    }

    public GestureStatusListener getGestureStatusListener() {
        return gestureStatusListener;
    }

    public void setGestureStatusListener(GestureStatusListener listener) {
        gestureStatusListener = listener;
    }

    public PlayerBroadSideLongPressListener getPlayerLongPressListener() {
        return playerLongPressListener;
    }

    /** Long presses on the left or right third of the view go to this listener. */
    public void setPlayerLongPressListener(PlayerBroadSideLongPressListener listener) {
        playerLongPressListener = listener;
    }

    public FullScreenLongPressListener getFullScreenLongPressListener() {
        return fullScreenLongPressListener;
    }

    public void setFullScreenLongPressListener(FullScreenLongPressListener listener) {
        fullScreenLongPressListener = listener;
    }

    public void setEnableSingeTagUp(boolean enable) {
        enableSingleTapUp = enable;
    }

    public void setEnableDoubleTagUp(boolean enable) {
        enableDoubleTapUp = enable;
    }

    public void setEnableModifyProgress(boolean enable) {
        enableModifyProgress = enable;
    }

    public void setEnableModifyVolume(boolean enable) {
        enableModifyVolume = enable;
    }

    public void setEnableLongPress(boolean enable) {
        enableLongPress = enable;
    }

    public void setEnableModifyBright(boolean enable) {
        enableModifyBright = enable;
    }

    public void setUseSeekBarProxy(boolean use) {
        useSeekBarProxy = use;
    }

    private boolean seeksThroughProxy() {
        return useSeekBarProxy && playerGestureListener != null;
    }

    private long seekDuration() {
        return seeksThroughProxy() ? playerGestureListener.getDuration() : playerGesture.getDuration();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (playerGesture == null) {
            return super.onTouchEvent(event);
        }
        if (playerGestureListener != null) {
            playerGestureListener.onTouch(event);
        }
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (longPressed && action == MotionEvent.ACTION_MOVE) {
            if (playerLongPressListener != null && longPressArea != PlayerBroadSideLongPressListener.SideArea.NONE) {
                playerLongPressListener.onSideScroll(longPressArea, event.getX() - longPressLastX, longPressLastY - event.getY());
                playerLongPressListener.onSideMove(longPressArea, event.getX() - longPressDownX, longPressDownY - event.getY());
            }
            longPressLastX = event.getX();
            longPressLastY = event.getY();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mode == MODE_PROGRESS) {
                long duration = seekDuration();
                if (seeksThroughProxy()) {
                    playerGestureListener.seekTo(seekProgress);
                    playerGestureListener.onGestureEnd();
                } else {
                    playerGesture.handleModifyProgress(seekProgress);
                }
                playerGesture.onSeekGestureEnd(seekProgress, duration);
                if (gestureStatusListener != null) {
                    gestureStatusListener.onEnd();
                }
            }
            if (longPressed) {
                playerGesture.onContinueEvent();
                if (fullScreenLongPressListener != null) {
                    fullScreenLongPressListener.onLongPressEnd();
                }
                if (playerLongPressListener != null && longPressArea != PlayerBroadSideLongPressListener.SideArea.NONE) {
                    playerLongPressListener.onSideRelease(longPressArea);
                }
                longPressArea = PlayerBroadSideLongPressListener.SideArea.NONE;
            }
            mode = MODE_NONE;
            longPressed = false;
        }
        return true;
    }

    private class Listener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (playerGestureListener != null && playerGestureListener.onSingleTap(e)) {
                return true;
            }
            return enableSingleTapUp && playerGesture.handleSingleTapUp(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return enableDoubleTapUp && playerGesture.handleDoubleTap(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (!enableLongPress) {
                return;
            }
            longPressed = true;
            longPressDownX = e.getX();
            longPressDownY = e.getY();
            longPressLastX = longPressDownX;
            longPressLastY = longPressDownY;
            playerGesture.handleLongPress();
            if (e.getX() < getWidth() / 3f) {
                longPressArea = PlayerBroadSideLongPressListener.SideArea.LEFT;
            } else if (e.getX() > getWidth() * 2 / 3f) {
                longPressArea = PlayerBroadSideLongPressListener.SideArea.RIGHT;
            } else {
                longPressArea = PlayerBroadSideLongPressListener.SideArea.NONE;
            }
            if (fullScreenLongPressListener != null) {
                fullScreenLongPressListener.onLongPressStart();
            }
        }

        @Override
        public boolean onScroll(MotionEvent down, MotionEvent e, float distanceX, float distanceY) {
            if (down == null || getWidth() == 0 || getHeight() == 0) {
                return false;
            }
            float dx = e.getX() - down.getX();
            float dy = down.getY() - e.getY();
            if (longPressed) {
                if (playerLongPressListener != null && longPressArea != PlayerBroadSideLongPressListener.SideArea.NONE) {
                    playerLongPressListener.onSideScroll(longPressArea, -distanceX, distanceY);
                    playerLongPressListener.onSideMove(longPressArea, dx, dy);
                    return true;
                }
                return false;
            }
            if (mode == MODE_NONE) {
                mode = startMode(down, dx, dy);
            }
            if (mode == MODE_PROGRESS) {
                long duration = seekDuration();
                seekProgress = Math.max(0, Math.min(duration, seekStartPosition + (long) (dx / getWidth() * duration)));
                playerGesture.onSeekGestureUpdate(seekProgress, duration);
            } else if (mode == MODE_VOLUME) {
                AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int volume = Math.max(0, Math.min(max, startVolume + Math.round(dy / getHeight() * max)));
                int oldVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                if (playerGestureListener != null && volume != oldVolume) {
                    playerGestureListener.onVolumeAdjusted(volume - oldVolume);
                }
            } else if (mode == MODE_BRIGHT) {
                Activity activity = ActivityUtils.scanForActivity(getContext());
                if (activity != null) {
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.screenBrightness = Math.max(0.01f, Math.min(1f, startBrightness + dy / getHeight()));
                    activity.getWindow().setAttributes(lp);
                }
            }
            return mode != MODE_NONE;
        }
    }

    private int startMode(MotionEvent down, float dx, float dy) {
        if (Math.abs(dx) >= Math.abs(dy)) {
            boolean proxy = seeksThroughProxy();
            if (!enableModifyProgress || !(proxy ? playerGestureListener.isGestureEnabled() : playerGesture.isVideoPrepare())) {
                return MODE_NONE;
            }
            seekStartPosition = proxy ? playerGestureListener.getPosition() : playerGesture.getPosition();
            seekProgress = seekStartPosition;
            playerGesture.onSeekGestureStart();
            if (gestureStatusListener != null) {
                gestureStatusListener.onBegin();
            }
            return MODE_PROGRESS;
        }
        if (down.getX() > getWidth() / 2f) {
            if (!enableModifyVolume) {
                return MODE_NONE;
            }
            AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            startVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            return MODE_VOLUME;
        }
        if (!enableModifyBright) {
            return MODE_NONE;
        }
        Activity activity = ActivityUtils.scanForActivity(getContext());
        float brightness = activity == null ? -1f : activity.getWindow().getAttributes().screenBrightness;
        startBrightness = brightness < 0 ? 0.5f : brightness;
        return MODE_BRIGHT;
    }
}
