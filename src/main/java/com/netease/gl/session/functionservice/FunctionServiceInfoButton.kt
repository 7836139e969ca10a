/*
 * Defines a session options button that, when clicked, logs the tap with the current page id and
 * opens FunctionServiceMessageInfoActivity for the session. The click body runs only when Robust's
 * PatchProxy does not handle the call, and the log call comes before the activity start.
 */
package com.netease.gl.session.functionservice

import android.content.Context
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.api.model.session.SessionCustomization
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.session.functionservice.activity.FunctionServiceMessageInfoActivity
import com.netease.xcrash.Util

/**
 * The internal constructor limits creation to this module.
 */
class FunctionServiceInfoButton internal constructor() : SessionCustomization.OptionsButton() {
    override fun onClick(context: Context, view: View, sessionId: String?) {
        val changeQuickRedirect = FunctionServiceInfoButton.changeQuickRedirect
        val cs = arrayOf<Class<*>?>(
            Context::class.java,
            View::class.java,
            String::class.java
        )
        val c: Class<Void> = Void.TYPE
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, view, sessionId),
                this,
                changeQuickRedirect,
                false,
                129075,
                cs,
                c
            ).isSupported
        ) return
        FunctionServiceLogHelper.logClkChatServiceAccPage(
            PageUtils.findPageId(context),
            Util.d("")
        )
        // sessionId is passed through unchanged, null included.
        FunctionServiceMessageInfoActivity.start(context, sessionId)
    }

    companion object {
        /**
         * Static hook handed to the PatchProxy.proxy call in onClick.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
