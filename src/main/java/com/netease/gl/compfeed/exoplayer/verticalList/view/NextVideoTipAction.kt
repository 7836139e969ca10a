/*
 * Callback that posts true to a LiveData on every call, through postValue, so it can run on any
 * thread.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import androidx.lifecycle.MutableLiveData

class NextVideoTipAction(private val liveData: MutableLiveData<Boolean>) : () -> Unit {
    override operator fun invoke() {
        postTip()
    }

    fun postTip() {
        liveData.postValue(true)
    }
}
