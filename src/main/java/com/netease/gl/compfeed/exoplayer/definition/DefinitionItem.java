package com.netease.gl.compfeed.exoplayer.definition;

import androidx.annotation.Nullable;

/**
 * One playable definition of a video: the stream's url with its names for the panel and the logs,
 * and where playback resumes after switching to it (null: the player's current position).
 */
public class DefinitionItem {

    private final VideoDefinition definition;
    private final String key;
    private final String name;
    private final String label;
    private final String url;
    @Nullable
    private final Long startPosition;

    public DefinitionItem(VideoDefinition definition, String key, String name, String label, String url,
                          @Nullable Long startPosition) {
        this.definition = definition;
        this.key = key;
        this.name = name;
        this.label = label;
        this.url = url;
        this.startPosition = startPosition;
    }

    public VideoDefinition getDefinition() {
        return definition;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    @Nullable
    public Long getStartPosition() {
        return startPosition;
    }

    @Override
    public String toString() {
        return "DefinitionItem{" + key + ", " + label + "}";
    }
}
