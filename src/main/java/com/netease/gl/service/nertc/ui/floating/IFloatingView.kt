package com.netease.gl.service.nertc.ui.floating

import android.app.Activity
import android.content.Context
import com.netease.gl.service.nertc.proto.model.FloatRoomInfo

/**
 * The voice room's floating window as its screens drive it: shown over an activity or the system window,
 * kept in bounds, told the room it shows, and asking for the overlay permission. Each call returns the
 * window so that calls can be chained.
 */
interface IFloatingView {

    /** Whether the app may draw over other apps, so that the window can float over every screen. */
    fun checkPermission(context: Context): Boolean

    fun addView(activity: Activity): IFloatingView

    fun removeView(activity: Activity): IFloatingView

    fun boundsCheck(): IFloatingView

    fun resetView(): IFloatingView

    fun login(activity: Activity)

    fun logOut(activity: Activity)

    fun listener(callback: VoiceRoomFloatingCallback): IFloatingView

    fun setRoomInfo(roomInfo: FloatRoomInfo?): IFloatingView

    fun getRoomInfo(): FloatRoomInfo?

    fun showRequestPermissionDialog(activity: Activity, onCancel: (() -> Unit)?, onAgreed: (() -> Unit)?): IFloatingView
}
