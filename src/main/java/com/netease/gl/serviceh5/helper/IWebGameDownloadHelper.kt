/*
 * Declares one operation that starts a game download from a context and URL, both of which may be
 * null.
 */
package com.netease.gl.serviceh5.helper

import android.content.Context

interface IWebGameDownloadHelper {
    fun downloadGame(context: Context?, url: String?)
}
