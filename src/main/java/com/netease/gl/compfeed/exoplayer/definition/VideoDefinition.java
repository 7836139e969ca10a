package com.netease.gl.compfeed.exoplayer.definition;

/**
 * The definitions a CC video is transcoded to (CCVideoInfo's low_/medium_/high_ streams).
 */
public enum VideoDefinition {
    LOW,
    MEDIUM,
    HIGH
}
