package com.netease.gl.session.base.actions

import com.netease.gl.im.R

/**
 * 表情、贴纸：输入栏上的按钮，表情面板由输入框自己处理
 */
class EmojiAction : BottomWidgetAction(
        R.drawable.ic_input_emoji,
        R.string.session_input_emoji,
        R.drawable.ic_input_emoji,
        false,
        false
) {
    override fun handleClick() {
    }
}
