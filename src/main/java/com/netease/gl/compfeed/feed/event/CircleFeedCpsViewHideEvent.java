package com.netease.gl.compfeed.feed.event;

/**
 * Hides the CPS view that shows the config {@link #getConfigId()}.
 */
public class CircleFeedCpsViewHideEvent {
    private final String configId;

    public CircleFeedCpsViewHideEvent(String configId) {
        this.configId = configId;
    }

    public String getConfigId() {
        return configId;
    }
}
