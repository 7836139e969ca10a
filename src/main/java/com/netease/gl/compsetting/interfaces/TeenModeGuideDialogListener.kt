package com.netease.gl.compsetting.interfaces

/** Told when the teen-mode guide dialog's steps end, whichever way the user closed it. */
interface TeenModeGuideDialogListener {

    fun onFinishStep()
}
