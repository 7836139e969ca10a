/*
 * Click handler that InviteToGodActivity attaches to its invite button; it keeps the activity and
 * reads chatRoleEntity only at tap time, so it uses whatever role onCreate stored.
 */
package com.netease.gl.session.p2p.activity

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.statemachine.StateMachineActionHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * Logs the click and starts sharing for the chat role's app key.
 */
class InviteToGodClickListener internal constructor(private val activity: InviteToGodActivity) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        ViewClickTracker.trackViewClick(v)
        // Tracking runs before the PatchProxy check, so every tap is recorded even when the body
        // is replaced.
        if (!PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 130718, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), PageUtils.findPageId(activity))
            // A null role passes a null app key to doShare instead of skipping the call.
            StateMachineActionHelper.doShare(activity, activity.chatRoleEntity?.appKey)
        }
    }
}
