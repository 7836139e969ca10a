package com.netease.gl.compfeed.circle.view

/**
 * 弹窗队列的拦截器: 放在 QueueParams 里, 弹窗出队时先问 canShow, 展示后回调 onShow.
 */
interface QueueDialogInterceptor {

    fun canShow(): Boolean

    fun onShow()
}
