package com.netease.gl.servicemedia.media.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/** The preview's video view: a VideoView that drives a {@link GLVideoController} and can loop. */
public class GLVideoView extends VideoView implements GLVideoController.GLMediaPlayerControl {
    private boolean playLoop;

    public GLVideoView(Context context) {
        this(context, null);
    }

    public GLVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GLVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnPreparedListener(this::onPrepared);
    }

    private void onPrepared(MediaPlayer player) {
        player.setLooping(playLoop);
    }

    public void setMediaController(GLVideoController controller) {
        if (controller != null) {
            controller.setMediaPlayer(this);
        }
    }

    public void setPlayLoop(boolean playLoop) {
        this.playLoop = playLoop;
    }
}
