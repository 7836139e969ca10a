package com.netease.gl.serviceaccount.ui

import androidx.lifecycle.LiveData

/** The state behind the sign-in dialog, shared by the screens of one activity. */
interface IAuthLoginDialogViewModel {

    /** Loads what the dialog shows; the value tells whether it can be shown. */
    fun initState(): LiveData<Boolean>
}
