/*
 * Stand-in for the SVGA animation engine (an outside player and renderer that no registry serves): the
 * events of a playing animation.
 */
package com.netease.cc.svgaplayer;

public interface SVGACallback {
    default void onStart() {
    }

    default void onCancel() {
    }

    default void onAttachedToWindow() {
    }

    default void onDetachedFromWindow() {
    }

    void onPause();

    void onFinished();

    void onRepeat();

    default void onStep(int frame, double percentage) {
    }
}
