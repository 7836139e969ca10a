package com.netease.gl.servicegamecenter.helper

import be.m_2

interface IGameAppPackagerStatus {
    fun getRealUrl(url: String): String

    fun getFileNameFromRealUrl(realUrl: String): String

    fun getStatus(url: String, fileName: String): m_2<String>

    fun getFileName(url: String): String
}
