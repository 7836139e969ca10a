package com.netease.gl.lottie.event;

import android.view.View;

/**
 * Posted when a message whose text names an emotion animation is shown: the screen plays the
 * animation at the height of the message's text.
 */
public class LottieToAnimationEvent {
    public final boolean isMine;
    public final String content;
    public final View groupView;
    public final View contentView;
    public final View textView;

    public LottieToAnimationEvent(boolean isMine, String content, View groupView, View contentView, View textView) {
        this.isMine = isMine;
        this.content = content;
        this.groupView = groupView;
        this.contentView = contentView;
        this.textView = textView;
    }
}
