package com.netease.gl.service.base.util.watermark;

/** Where a stamp sits on the image; the config's margins then shift it. */
public enum RubberStampPosition {
    TOP_LEFT, TOP_CENTER, TOP_RIGHT,
    CENTER_LEFT, CENTER, CENTER_RIGHT,
    BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT
}
