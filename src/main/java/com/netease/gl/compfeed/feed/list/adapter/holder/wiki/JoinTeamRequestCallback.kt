/*
 * Handles the result of a join-team request for a ChatItemActionView. All three outcomes start by
 * dismissing the progress dialog. Exceptions and failures both end in one long join-failure toast,
 * and success opens the team's session when it has an id, then records the group button click on
 * the view.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.xcrash.Util

class JoinTeamRequestCallback internal constructor(internal val view: ChatItemActionView) : RequestCallback<Team> {
    override fun onException(throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 41443, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE).isSupported) {
            return
        }
        // The dialog is closed before the toast, so a failed join never leaves the spinner
        // showing. The toast uses the view's context with text read from the global context.
        DialogMaker.dismissProgressDialog()
        ToastUtil.showLongToast(view.context, ContextProvider.globalContext.getString(R.string.main_hot_group_adapter_join_failure))
    }

    override fun onFailed(i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(i), this, changeQuickRedirect, false, 41442, arrayOf<Class<*>>(Int::class.java), Void.TYPE).isSupported) {
            return
        }
        // The code i is ignored here, so every failed code looks the same to the user.
        DialogMaker.dismissProgressDialog()
        ToastUtil.showLongToast(view.context, ContextProvider.globalContext.getString(R.string.main_hot_group_adapter_join_failure))
    }

    override fun onSuccess(team: Team?) {
        if (PatchProxy.proxy(arrayOf<Any?>(team), this, changeQuickRedirect, false, 41441, arrayOf<Class<*>>(Team::class.java), Void.TYPE).isSupported) {
            return
        }
        DialogMaker.dismissProgressDialog()
        // Nothing beyond dismissing the dialog happens when success delivers a null team.
        if (team != null) {
            // The session starts only for a non-empty id, while the click below is logged for any
            // non-null team.
            if (!TextUtils.isEmpty(team.id)) {
                Sdks.serviceIMSdk.ui().startTeamSession(view.context, team.id)
            }
            view.logClkGroupBtn(team, Util.d(""))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
