/*
 * Returning true makes the stub fail the log instead of uploading it.
 */
package com.netease.cloudmusic.android.corona.statistic

interface UploadInterceptor {

    /**
     * 是否拦截 upload
     */
    fun intercept(): Boolean

}
