/*
 * Contract for device-fingerprint access: logging info, a lookup taking a URL string, and direct
 * or Observable retrieval.
 */
package com.netease.gl.servicegamecenter.open

import io.reactivex.Observable

interface IDeviceFingerGetter {
    fun logFingerInfo(info: String?)
    fun get(urlStr: String?): String?
    fun getDeviceFingerObservable(): Observable<String>
    fun getDeviceFinger(): String?
}
