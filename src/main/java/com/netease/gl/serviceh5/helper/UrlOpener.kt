package com.netease.gl.serviceh5.helper

import android.content.Context

/**
 * Opens a link from a page the way the app opens it (WebUrlOpener).
 */
interface UrlOpener {
    fun open(context: Context, schemeURL: String)
}
