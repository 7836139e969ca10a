package com.netease.gl.serviceaccount.third.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.serviceaccount.model.ThirdAuthType

/**
 * Shared by the third-party sign-in screen and its two pages: which third party signs in, and which
 * page (one-key or mobile) shows.
 */
class ThirdAuthViewModel(app: Application) : GLViewModel(app) {

    enum class Stage {
        ThirdMobile,
        ThirdOneKey
    }

    var thirdAuthType: ThirdAuthType = ThirdAuthType.None

    /** Set when the mobile page was opened from the one-key page, so going back returns there. */
    var isNeedReturnOneKey: Boolean = false
        private set

    private val _pageStage = MutableLiveData<Stage>()
    val pageStage: LiveData<Stage>
        get() = _pageStage

    fun authAsThirdOneKey() {
        isNeedReturnOneKey = false
        _pageStage.value = Stage.ThirdOneKey
    }

    fun oneKeySkipToThirdMobile(needReturnOneKey: Boolean) {
        isNeedReturnOneKey = needReturnOneKey
        _pageStage.value = Stage.ThirdMobile
    }
}
