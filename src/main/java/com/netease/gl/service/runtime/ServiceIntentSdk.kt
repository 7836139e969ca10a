package com.netease.gl.service.runtime

import android.content.Intent

/** 跳转 Intent 的兼容处理：发出前 before，收到后 after */
interface ServiceIntentSdk {

    fun before(intent: Intent): Intent

    fun after(intent: Intent): Intent
}
