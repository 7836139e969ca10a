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

    /**
     * Starts the main page for a result (the self page's key card refreshes on it). By default it
     * starts the page as start does; an implementation that knows the page's class starts it for
     * requestCode.
     */
    fun startForResult(builder: MkeyMainPageIntentBuilder, requestCode: Int) {
        start(builder)
    }
}
