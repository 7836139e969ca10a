/*
 * Keeps one shared, settable Context reachable from anywhere.
 */
package com.netease.cloudmusic.android.corona.util

import android.content.Context

object ApplicationContextHolder {

    /**
     * Stays null until some caller assigns it.
     */
    var applicationContext: Context? = null

}
