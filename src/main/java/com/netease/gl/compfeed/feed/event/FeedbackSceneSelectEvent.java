package com.netease.gl.compfeed.feed.event;

/**
 * The scene (and the game's app key, if one) chosen for a feedback.
 */
public class FeedbackSceneSelectEvent {
    private final String scene;
    private final String gameAppkey;

    public FeedbackSceneSelectEvent(String scene, String gameAppkey) {
        this.scene = scene;
        this.gameAppkey = gameAppkey;
    }

    public String getScene() {
        return scene;
    }

    public String getGameAppkey() {
        return gameAppkey;
    }
}
