package com.netease.gl.servicenertc

import android.app.Activity

import androidx.fragment.app.FragmentActivity

/**
 * 语聊房浮窗向外提供的服务
 */
interface IFloatingBusinessTransfer {

    fun init(activity: FragmentActivity)

    fun login(activity: Activity)

    fun logout(activity: Activity)

    fun removeView(activity: Activity)

    fun checkNavigation(activity: Activity)

    fun boundsCheck()

    fun removeFloatingWhenVoiceRoomPause()

    fun addFloatingWhenVoiceRoomResume()
}
