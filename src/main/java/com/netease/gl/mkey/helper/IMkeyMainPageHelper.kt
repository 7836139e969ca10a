package com.netease.gl.mkey.helper

import android.app.Activity
import com.netease.gl.mkey.intent.MkeyMainPageIntentBuilder

/**
 * Opens the key's main page, or its activation while the key is not activated.
 */
interface IMkeyMainPageHelper {
    fun isMkeyMainPage(activity: Activity?): Boolean

    fun start(builder: MkeyMainPageIntentBuilder)

    fun startAssertActivation(builder: MkeyMainPageIntentBuilder)
}
