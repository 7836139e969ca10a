package com.netease.gl.session.base.viewmodel

import android.app.Application
import com.netease.gl.service.base.base.GLViewModel

/**
 * 会话页共用的状态：录音动画显示时，标题栏右侧的按钮不响应点击
 */
class BaseMessageViewModel(application: Application) : GLViewModel(application) {

    /**
     * 为 true 时标题栏右侧按钮的点击被忽略
     */
    var isEnableFifthRight: Boolean = false
        private set

    fun setAudioRecordAnimShowing(showing: Boolean) {
        isEnableFifthRight = showing
    }
}
