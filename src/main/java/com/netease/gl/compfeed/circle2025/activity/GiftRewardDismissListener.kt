/*
 * When the reward dialog is dismissed, posts a RefreshWelfareAreaEvent on the event bus carrying
 * the activity's mSquareId and true, so any subscriber to that event is told to act on that
 * square.
 */
package com.netease.gl.compfeed.circle2025.activity

import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.feed.event.RefreshWelfareAreaEvent
import com.netease.gl.glbase.util.EventbusUtil

class GiftRewardDismissListener(private val activity: PlayEssentialV2WelfareFloatActivity) :
    DialogInterface.OnDismissListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onDismiss(dialog: DialogInterface?) {
        if (!PatchProxy.proxy(arrayOf(dialog), this, changeQuickRedirect, false, 19550, arrayOf(DialogInterface::class.java), Void.TYPE).isSupported) {
            // mSquareId is read at dismiss time, not at construction, so the activity's current
            // value is sent. The nullable dialog argument is only handed to the patch check.
            EventbusUtil.post(RefreshWelfareAreaEvent(activity.mSquareId, true))
        }
    }
}
