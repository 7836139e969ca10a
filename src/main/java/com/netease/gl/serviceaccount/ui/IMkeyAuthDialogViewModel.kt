package com.netease.gl.serviceaccount.ui

import androidx.lifecycle.LiveData

/** The state behind the mkey sign-in dialog, shared by the screens of one activity. */
interface IMkeyAuthDialogViewModel {

    /** Loads the guide for the given square and account; the value tells whether the dialog can be shown. */
    fun initState(squareId: String?, urs: String?, token: String?, appId: String?): LiveData<Boolean>
}
