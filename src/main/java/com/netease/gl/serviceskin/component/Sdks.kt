package com.netease.gl.serviceskin.component

import android.app.Application

import xb.SdkInitializer

internal object Sdks {
    @JvmStatic
    fun init(application: Application) {
        SdkInitializer.init(application)
    }
}
