package com.netease.gl.session.base.widget

/** What AppendTypingEndTextView draws after the last line: nothing yet, a typing dot, an ellipsis, or nothing more. */
enum class DrawState {
    INIT,
    END_CIRCLE,
    ELLIPSIS,
    NONE
}
