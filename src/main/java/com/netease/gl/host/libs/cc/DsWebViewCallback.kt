/*
 * Lists what a web view can ask its host to do: open a room browser, toggle the close button, read
 * room info, call a room method and close.
 */
package com.netease.gl.host.libs.cc

interface DsWebViewCallback {
    /**
     * 打开房间的浏览器。
     */
    fun openRoomBrowser(url: String, style: Int, browserRatio: Double)

    /**
     * 切换关闭按钮的显示状态。
     */
    fun toggleCloseBtnVisibility(visible: Boolean)

    /**
     * 获取房间的ccid、subCid、roomId、topCid
     */
    fun getCcRoomInfo(): IGetCcRoomInfo

    /**
     * The argument and result are untyped, so caller and host must agree on their shapes.
     */
    fun invokeCCRoomMethod(params: Any): Any

    /**
     * 关闭回调。
     */
    fun onClose()
}
