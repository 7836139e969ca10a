/*
 * Implements IAutoDownloadLogHelper as a lazily created singleton, and each override passes its
 * arguments unchanged to the matching function on AutoDownloadLogHelper. Callers that hold only
 * the interface can log auto-download events without referring to that helper directly.
 */
package com.netease.gl.servicegamecenter.log

import com.netease.gl.servicegamecenter.helper.IAutoDownloadLogHelper

/**
 * The private constructor means instance is the only way to get an object of this class.
 */
class AutoDownloadLogHelperTrans private constructor() : IAutoDownloadLogHelper {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads all get the same
         * object.
         */
        val instance: AutoDownloadLogHelperTrans by lazy { AutoDownloadLogHelperTrans() }
    }

    override fun logClickAutoDownload(squareId: String, name: String, open: Boolean) {
        AutoDownloadLogHelper.logClickAutoDownload(squareId, name, open)
    }

    /**
     * This overload takes a visit location instead of a square id and name.
     */
    override fun logClickAutoDownload(visitLocation: String, isOpen: Boolean) {
        AutoDownloadLogHelper.logClickAutoDownload(visitLocation, isOpen)
    }

    override fun logFinishAutoDownload(squareId: String, name: String, fileName: String) {
        AutoDownloadLogHelper.logFinishAutoDownload(squareId, name, fileName)
    }

    override fun logFinishAutoDownloadInstall(squareId: String, name: String, fileName: String) {
        AutoDownloadLogHelper.logFinishAutoDownloadInstall(squareId, name, fileName)
    }

    override fun logStartAutoDownload(squareId: String, name: String, fileName: String) {
        AutoDownloadLogHelper.logStartAutoDownload(squareId, name, fileName)
    }
}
