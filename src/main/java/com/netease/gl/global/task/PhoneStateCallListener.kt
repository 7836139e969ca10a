/*
 * Rebroadcasts phone call state changes on the default EventBus as a PhoneStateEvent, so that
 * subscribers can react to ringing or active calls.
 */
package com.netease.gl.global.task

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.service.base.event.PhoneStateEvent
import org.greenrobot.eventbus.EventBus

/**
 * 处理来电
 */
class PhoneStateCallListener : PhoneStateListener() {
    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        when (state) {
            // Only the ringing and off-hook states are posted; idle is not. The superclass is
            // called afterwards for every state.
            TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK -> EventBus.getDefault()
                .post(PhoneStateEvent(state))
        }
        super.onCallStateChanged(state, phoneNumber)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
