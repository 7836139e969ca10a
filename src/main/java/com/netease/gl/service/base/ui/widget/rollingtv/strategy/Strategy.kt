package com.netease.gl.service.base.ui.widget.rollingtv.strategy

/** How each character of a RollingTextView passes from its old value to its new one. */
sealed class Strategy {
    /** Every character rolls the same way through its char order. */
    class SameDirectionAnimation(val direction: Direction) : Strategy()
}
