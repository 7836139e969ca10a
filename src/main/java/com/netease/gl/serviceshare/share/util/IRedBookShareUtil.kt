/*
 * Declares a contract for sharing one image or a list of images as a note. It has an init step,
 * optional success and error-code callbacks, and getters for the error codes that callbacks may
 * report.
 */
package com.netease.gl.serviceshare.share.util

import android.content.Context

interface IRedBookShareUtil {
    fun getErrorCodeDownloadFail(): Int

    fun getErrorCodeNotInstall(): Int

    fun getErrorCodeOldVersion(): Int

    fun init(context: Context)

    fun shareImage(context: Context?, title: String?, content: String?, imageUrl: String?, successCallback: (() -> Unit)? = null, errorCallback: ((errorCode: Int) -> Unit)? = null)

    fun shareImageList(context: Context?, title: String?, content: String?, imageUrls: List<String>?, successCallback: (() -> Unit)? = null, errorCallback: ((errorCode: Int) -> Unit)? = null)

}
