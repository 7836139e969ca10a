/*
 * Keeps a checkable button from ever staying unchecked: each change is tracked, and an uncheck is
 * immediately toggled back on.
 */
package com.netease.gl.serviceaccount.role.adapter

import android.widget.CompoundButton
import tracking.ViewClickTracker

object BattleNetRoleCheckedChangeListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        ViewClickTracker.changeTrack(buttonView)
        if (!isChecked) {
            buttonView?.toggle()
        }
    }
}
