package com.netease.gl.glidentify.video;

/**
 * Video quality levels that pick the preview/stream size band in GLGetPreviewParaUtil.
 */
public enum GLVideoQuality {
    LOW,
    MEDIUM,
    HIGH
}
