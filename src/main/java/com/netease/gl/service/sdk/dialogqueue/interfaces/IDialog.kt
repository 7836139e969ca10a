package com.netease.gl.service.sdk.dialogqueue.interfaces

/**
 * 弹窗队列中的一个弹窗：队列调用 show() 展示它，弹窗关闭时调用 setNextFunction 交给它的函数，队列随之展示下一个。
 */
interface IDialog {

    fun show()

    fun setNextFunction(mNext: () -> Unit)
}
