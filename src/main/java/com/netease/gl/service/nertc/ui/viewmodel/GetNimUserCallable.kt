package com.netease.gl.service.nertc.ui.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.nertc.entity.NimUser
import com.netease.gl.service.nertc.exception.DisableVoiceRoomException
import com.netease.gl.service.nertc.exception.UnLoginException
import com.netease.xcrash.Util
import java.util.concurrent.Callable

object GetNimUserCallable : Callable<NimUser> {

    var changeQuickRedirect: ChangeQuickRedirect? = null

    // Shows a toast and always fails with UnLoginException
    fun callNimUser(): NimUser {
        try {
            ToastUtil.showLongToast(AppProfile.getContext(), Util.d(""))
        } catch (e: Exception) {
        }
        throw UnLoginException()
    }

    override fun call(): NimUser {
        return callNimUser()
    }
}

/** The same step when the voice-room entrance is switched off: a toast, then DisableVoiceRoomException. */
internal object GetNimUserEntranceCallable : Callable<NimUser> {
    override fun call(): NimUser {
        try {
            ToastUtil.showLongToast(AppProfile.getContext(), Util.d(""))
        } catch (e: Exception) {
            // A failing toast must not hide the exception below
        }
        throw DisableVoiceRoomException()
    }
}
