/*
 * Singleton that implements IGameAppPackagerStatus by forwarding every call to
 * GameAppPackageStatusHelper. The three string methods turn a null result into an empty string,
 * and getStatus passes the Observable through unchanged. The instance is created lazily on the
 * first getInstance call.
 */
package com.netease.gl.servicegamecenter.helper

import io.reactivex.Observable

class GameAppPackagerStatusTrans private constructor() : IGameAppPackagerStatus {

    companion object {
        @get:JvmName("instanceLazy")
        private val instance: GameAppPackagerStatusTrans by lazy {
            GameAppPackagerStatusTrans()
        }

        fun getInstance(): GameAppPackagerStatusTrans {
            return instance
        }
    }

    override fun getStatus(fileName: String, versionName: String): Observable<String> {
        return GameAppPackageStatusHelper.getStatus(fileName, versionName)
    }

    override fun getFileName(url: String): String {
        return GameAppPackageStatusHelper.getFileName(url).orEmpty()
    }

    override fun getFileNameFromRealUrl(realUrl: String): String {
        return GameAppPackageStatusHelper.getFileNameFromRealUrl(realUrl).orEmpty()
    }

    override fun getRealUrl(url: String): String {
        return GameAppPackageStatusHelper.getRealUrl(url).orEmpty()
    }
}
