package com.netease.gl.session.base.actions

import com.netease.gl.im.R

/**
 * 语音：输入栏上的按钮，录音面板由输入框自己处理
 */
class AudioAction : BottomWidgetAction(
        R.drawable.ic_input_audio,
        R.string.session_input_audio,
        R.drawable.ic_input_audio,
        false,
        false
) {
    override fun handleClick() {
    }
}
