/*
 * Stand-in for the SVGA animation engine (an outside player and renderer that no registry serves): the
 * events of a playing animation.
 */
package com.netease.cc.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    default void onStep(int frame, double percentage) {
    }
}
