package com.netease.gl.servicelog.interfaces

/**
 * Whether the logs are to be uploaded for QA, and the switch that turns it over.
 */
interface IUploadLogForQaHelper {
    fun needUpload(): Boolean

    fun reverse()
}
