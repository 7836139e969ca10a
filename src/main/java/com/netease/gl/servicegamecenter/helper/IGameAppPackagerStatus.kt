/*
 * Declares lookups that turn a download URL into a real URL and a file name, and that report a
 * status stream for a URL and file.
 */
package com.netease.gl.servicegamecenter.helper

import io.reactivex.Observable

interface IGameAppPackagerStatus {
    fun getRealUrl(url: String): String

    fun getFileNameFromRealUrl(realUrl: String): String

    fun getStatus(url: String, fileName: String): Observable<String>

    fun getFileName(url: String): String
}
