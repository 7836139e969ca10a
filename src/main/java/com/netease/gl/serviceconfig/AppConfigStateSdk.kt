package com.netease.gl.serviceconfig

import androidx.lifecycle.MutableLiveData
import com.netease.gl.serviceconfig.config.AppConfigEntity

interface AppConfigStateSdk {
    val eKeySwitchLd: MutableLiveData<AppConfigEntity>

    val eCardSwitchLd: MutableLiveData<AppConfigEntity>

    val welfareSwitchLd: MutableLiveData<AppConfigEntity>

    val selfPageConfigLd: MutableLiveData<AppConfigEntity>

    val gameCenterRedDotLd: MutableLiveData<AppConfigEntity>

    val gameCenterInitLd: MutableLiveData<Boolean>

    val startConfigDoneLd: MutableLiveData<Boolean>

    fun initConfigValue()
}
