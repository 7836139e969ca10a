/*
 * Bundles the empty CC implementations behind ServiceCCSdk, and isEnable reports false. Each
 * helper is created once per instance, and the same object comes back on every call.
 */
package com.netease.gl.servicecc

import android.content.Context

import com.netease.gl.servicecc.helper.ICCGameSquareHelper
import com.netease.gl.servicecc.upload.CCVideoUploadManagerSdk

class EmptyServiceCCSdk : ServiceCCSdk {

    /**
     * These are built eagerly with the SDK object and never replaced.
     */
    private val emptyRepo = EmptyCCRepo()
    private val emptyCCRouter = EmptyCCRouter()
    private val emptyCCLogHelper = EmptyCCLiveLogHelper()
    private val emptyBusinessTransfer = EmptyCCBusinessTransfer()
    private val emptyVideoUploadManager = EmptyCCVideoUploadManager()
    private val emptyCCGameSquareHelper = EmptyCCGameSquareHelper()

    override fun getCCRepo(): CCRepo? {
        return emptyRepo
    }

    /**
     * Both arguments are ignored. It returns the same shared repo as getCCRepo, not a new one.
     */
    override fun newCCRepo(repo: Any?, repos: Any?): CCRepo? {
        return emptyRepo
    }

    override fun ccRouter(): ICCRouter? {
        return emptyCCRouter
    }

    override fun ccLogHelper(): CCLiveLogHelperSdk? {
        return emptyCCLogHelper
    }

    /**
     * The context is ignored; every call gets the one upload manager.
     */
    override fun ccVideoUploadManager(context: Context?): CCVideoUploadManagerSdk? {
        return emptyVideoUploadManager
    }

    override fun businessTransfer(): ICCBusinessTransfer? {
        return emptyBusinessTransfer
    }

    override fun ccGameSquareHelper(): ICCGameSquareHelper {
        return emptyCCGameSquareHelper
    }

    override fun isEnable(): Boolean = false

}
