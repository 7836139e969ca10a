/*
 * Contract for a dialog that displays DanmakuSettings and can switch editing on or off.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import android.app.Dialog

internal interface DanmakuSettingsView {
    val dialog: Dialog

    fun applySettings(settings: DanmakuSettings)

    fun setEditable(editable: Boolean)
}
