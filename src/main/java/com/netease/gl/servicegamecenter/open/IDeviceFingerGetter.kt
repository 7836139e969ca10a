package com.netease.gl.servicegamecenter.open

import be.m_2

interface IDeviceFingerGetter {
    fun logFingerInfo(info: String?)
    fun get(urlStr: String?): String?
    fun getDeviceFingerObservable(): m_2<String>
    fun getDeviceFinger(): String?
}
