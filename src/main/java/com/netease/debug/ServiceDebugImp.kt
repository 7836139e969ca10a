/*
 * Implements ServiceDebugSdk as a stateless facade: every method forwards to a debug-engine object
 * such as DebugSdk, DiskLogUploadHelper, RecordUtils, RemoteDebugManager or a helper, except
 * onNetworkFeed, which ignores its input. Helper accessors return either the named object itself
 * or whatever that helper's getInstance() supplies.
 */
package com.netease.debug

import android.app.Application
import android.content.Context

import com.netease.debug.engine.datasource.PerformanceDataController
import com.netease.debug.engine.helper.DebugAbTestConfigHelper
import com.netease.debug.engine.helper.DebugClientHelper
import com.netease.debug.engine.helper.DebugCmsConfigHelper
import com.netease.debug.engine.helper.DebugLogCacheHelper
import com.netease.debug.engine.helper.DebugLogUploadHelper
import com.netease.debug.engine.helper.DebugSocketHelper
import com.netease.debug.engine.remote.RemoteDebugManager
import com.netease.debug.log.LogFullUploadInitializer
import com.netease.debug.remote.DiskLogUploadHelper
import com.netease.debug.util.RecordUtils
import com.netease.gl.servicedebug.ServiceDebugSdk
import com.netease.gl.servicedebug.helper.IDebugAbTestConfigHelper
import com.netease.gl.servicedebug.helper.IDebugClientHelper
import com.netease.gl.servicedebug.helper.IDebugCmsConfigHelper
import com.netease.gl.servicedebug.helper.IDebugLogUploadHelper
import com.netease.gl.servicedebug.helper.IDebugSocketHelper
import com.netease.gl.servicedebug.helper.IPerformanceDataController
import com.netease.gl.servicedebug.network.NetworkFeedBean

import io.reactivex.disposables.Disposable

class ServiceDebugImp : ServiceDebugSdk {
    override fun debugLynxInit() {
        DebugSdk.initLynx()
    }

    override fun debugSdkInit(app: Application) {
        DebugSdk.init(app)
    }

    /**
     * All four arguments pass through unchanged; their format and the meaning of force are left to
     * DiskLogUploadHelper.
     */
    override fun updateDiskLog(type: String, day: String, uid: String, force: Int) {
        DiskLogUploadHelper.updateLog(type, day, uid, force)
    }

    override fun debugDiskLogCheck() {
        DiskLogUploadHelper.check()

    }

    /**
     * Both record calls pass the name unchanged to RecordUtils, so a start and an end are related
     * only through that name.
     */
    override fun startRecord(name: String) {
        RecordUtils.startRecord(name)
    }

    override fun endRecord(name: String) {
        RecordUtils.endRecord(name)
    }

    /**
     * The connection state is read from RemoteDebugManager on each call and is not cached here.
     */
    override fun isConnectedRemote(): Boolean {
        return RemoteDebugManager.isConnectedRemote()
    }

    override fun sendRequestRemote(uuid: String, headers: String, body: ByteArray) {
        RemoteDebugManager.sendRequestRemote(uuid, headers, body)
    }

    override fun sendResponseRemote(
        uuid: String?,
        headers: String?,
        body: ByteArray?,
        compressed: Boolean?
    ) {
        // A null uuid returns before anything is sent; null headers or body are still passed on,
        // and compressed is never forwarded.
        RemoteDebugManager.sendResponseRemote(uuid ?: return, headers, body)
    }

    /**
     * Network feed events are accepted and dropped.
     */
    override fun onNetworkFeed(networkFeedBean: NetworkFeedBean) {
    }

    override fun initLogFullUpload() {
        LogFullUploadInitializer.init()
    }

    override fun performanceDataController(): IPerformanceDataController {
        return PerformanceDataController.getInstance()
    }

    override fun debugAbTestConfigHelper(): IDebugAbTestConfigHelper {
        // The helper is referenced by name rather than through getInstance(), so the same object
        // is returned on every call.
        return DebugAbTestConfigHelper
    }

    override fun debugCmsConfigHelper(): IDebugCmsConfigHelper {
        // Returned the same way as the A/B test helper, by name rather than through getInstance().
        return DebugCmsConfigHelper
    }

    override fun debugSocketHelper(): IDebugSocketHelper {
        return DebugSocketHelper.getInstance()
    }

    override fun debugLogUploadHelper(): IDebugLogUploadHelper {
        return DebugLogUploadHelper.getInstance()
    }

    override fun debugClientHelper(): IDebugClientHelper {
        return DebugClientHelper.getInstance()
    }

    /**
     * Hands back the Disposable from DebugLogCacheHelper so the caller can dispose of the
     * clear-cache work.
     */
    override fun checkClearCache(context: Context): Disposable {
        return DebugLogCacheHelper.checkClearCache(context)
    }
}
