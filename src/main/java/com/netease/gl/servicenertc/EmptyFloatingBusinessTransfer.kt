/*
 * Implements IFloatingBusinessTransfer with methods that all do nothing, so floating-window setup,
 * login, logout, navigation checks, bounds checks and voice-room pause or resume calls have no
 * effect on any Activity.
 */
package com.netease.gl.servicenertc

import android.app.Activity

import androidx.fragment.app.FragmentActivity

class EmptyFloatingBusinessTransfer : IFloatingBusinessTransfer {
    override fun init(activity: FragmentActivity) {

    }

    override fun logout(activity: Activity) {

    }

    override fun login(activity: Activity) {

    }

    override fun checkNavigation(activity: Activity) {

    }

    override fun removeView(activity: Activity) {

    }

    override fun boundsCheck() {

    }


    override fun removeFloatingWhenVoiceRoomPause() {
    }

    override fun addFloatingWhenVoiceRoomResume() {
    }
}
