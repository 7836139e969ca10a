/*
 * Receives the choices made in the delete confirmation dialogs.
 */
package com.netease.gl.servicegamecenter.cps.dialog

interface DeleteListener {
    fun delete()
    fun onContinue(){} // 特殊删除弹框点击“继续”时回调
}
