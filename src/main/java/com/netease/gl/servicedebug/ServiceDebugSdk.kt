/*
 * Debug SDK contract. It forwards network requests, responses and feed records remotely, and it
 * checks and uploads disk logs. It also records named performance spans and supplies helpers for
 * AB test, CMS, socket, log upload and client debugging.
 */
package com.netease.gl.servicedebug

import android.app.Application
import android.content.Context

import com.netease.gl.servicedebug.helper.IDebugAbTestConfigHelper
import com.netease.gl.servicedebug.helper.IDebugClientHelper
import com.netease.gl.servicedebug.helper.IDebugCmsConfigHelper
import com.netease.gl.servicedebug.helper.IDebugLogUploadHelper
import com.netease.gl.servicedebug.helper.IDebugSocketHelper
import com.netease.gl.servicedebug.helper.IPerformanceDataController
import com.netease.gl.servicedebug.network.NetworkFeedBean

import io.reactivex.disposables.Disposable

interface ServiceDebugSdk {

    fun sendRequestRemote(uuid: String, headers: String, body: ByteArray)

    /**
     * Every argument here is nullable, unlike sendRequestRemote, so implementations must accept
     * missing headers, body or compression flag.
     */
    fun sendResponseRemote(
        uuid: String?, headers: String?, body: ByteArray?, compressed: Boolean?,
    )

    fun onNetworkFeed(
        networkFeedBean: NetworkFeedBean,
    )

    /**
     * The force argument is an Int rather than a Boolean.
     */
    fun updateDiskLog(type: String, day: String, uid: String, force: Int)

    fun isConnectedRemote(): Boolean

    fun debugDiskLogCheck()

    fun startRecord(name: String)

    fun endRecord(name: String)

    fun debugLynxInit()

    fun performanceDataController(): IPerformanceDataController

    fun debugSdkInit(app: Application)

    fun debugAbTestConfigHelper(): IDebugAbTestConfigHelper

    fun debugCmsConfigHelper(): IDebugCmsConfigHelper

    fun debugSocketHelper(): IDebugSocketHelper

    fun debugLogUploadHelper(): IDebugLogUploadHelper

    fun debugClientHelper(): IDebugClientHelper

    /**
     * Returns an RxJava Disposable so the caller can cancel the cache check while it is still
     * running.
     */
    fun checkClearCache(context: Context): Disposable

    fun initLogFullUpload()
}
