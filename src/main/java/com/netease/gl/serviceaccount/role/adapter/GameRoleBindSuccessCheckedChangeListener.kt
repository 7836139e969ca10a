/*
 * Records a tracking event for each checked-state change on a bind-success card role toggle,
 * leaving the checked state untouched.
 */
package com.netease.gl.serviceaccount.role.adapter

import android.widget.CompoundButton
import tracking.ViewClickTracker

/**
 * 绑定成功页卡片角色选择监听器
 */
internal object GameRoleBindSuccessCheckedChangeListener :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        ViewClickTracker.changeTrack(buttonView)
    }
}
