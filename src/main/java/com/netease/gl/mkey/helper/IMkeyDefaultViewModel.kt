package com.netease.gl.mkey.helper

import androidx.lifecycle.LiveData

/**
 * Whether the key of this app and the separate key app are both in use.
 */
interface IMkeyDefaultViewModel {
    fun getCoexistStatusLd(): LiveData<Boolean>

    fun queryCoexistStatus()
}
