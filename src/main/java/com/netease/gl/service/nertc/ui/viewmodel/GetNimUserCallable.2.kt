package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.nertc.entity.NimUser
import com.netease.gl.service.nertc.exception.DisableVoiceRoomException
import com.netease.xcrash.Util

import java.util.concurrent.Callable

internal object GetNimUserCallable : Callable<NimUser> {
    override fun call(): NimUser {
        try {
            ToastUtil.showLongToast(AppProfile.getContext(), Util.d(""))
        } catch (e: Exception) {
            // A failing toast must not hide the exception below
        }
        throw DisableVoiceRoomException()
    }
}
