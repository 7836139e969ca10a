package com.netease.gl.service.base.ui.widget.rollingtv.strategy

/** The way a rolling character moves through its char order. */
enum class Direction {
    SCROLL_UP,
    SCROLL_DOWN
}
