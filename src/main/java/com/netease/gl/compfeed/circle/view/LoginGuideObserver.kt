package com.netease.gl.compfeed.circle.view

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class LoginGuideObserver(
    private val liveData: LiveData<Boolean?>,
    private val activity: FragmentActivity,
    private val param: QueueParams
) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
    }
}
