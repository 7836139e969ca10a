/*
 * Tracks one bound web activity and the user id seen for it, and passes start, end and
 * data-loading events to the floating roles registered by type. Start, reload and end calls keep
 * webActivityId and loginAuthId in step. A changed uid clears isRequestFloatingData, so the next
 * loadWebFloatingData call merges every role's loadData stream again, while a set flag skips
 * straight to the UI callback.
 */
package com.netease.gl.serviceh5.webview.floating

import io.reactivex.Observable
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceh5.webview.floating.role.FloatingType
import com.netease.gl.serviceh5.webview.floating.role.WebFloatingAdRole
import com.netease.gl.serviceh5.webview.floating.role.WebFloatingCCRole
import com.netease.gl.serviceh5.webview.floating.role.WebFloatingKolRole
import com.netease.gl.serviceh5.webview.floating.role.WebFloatingRole
import com.netease.gl.serviceh5.webview.floating.role.WebFloatingSellerRole
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import java.util.concurrent.ConcurrentHashMap
import kotlin.Pair

object WebFloatingHelper {
    private var webActivityId = ""
    private var loginAuthId = ""

    /**
     * Holds one role per FloatingType; a role whose type repeats another's would replace it in
     * this map.
     */
    private val floatingRoleMap = ConcurrentHashMap<FloatingType, WebFloatingRole>()

    init {
        val kolRole = WebFloatingKolRole()
        val sellerRole = WebFloatingSellerRole()
        val ccRole = WebFloatingCCRole()
        val adRole = WebFloatingAdRole()
        floatingRoleMap[kolRole.type] = kolRole
        floatingRoleMap[sellerRole.type] = sellerRole
        floatingRoleMap[ccRole.type] = ccRole
        floatingRoleMap[adRole.type] = adRole
    }

    /**
     * Set only after a merged load completes, and cleared on a uid change or an ad reload; it
     * gates repeat loads.
     */
    var isRequestFloatingData = false
        private set

    fun getRole(floatingType: FloatingType): WebFloatingRole? {
        return floatingRoleMap[floatingType]
    }

    /**
     * 拦截start事件
     */
    fun interceptStartAction(activityId: String, uiBlock: () -> Unit = { }) {
        // The first non-blank activity id becomes the bound one
        if (webActivityId.isBlank()) {
            if (activityId.isBlank()) {
                return
            }
            webActivityId = activityId
        }
        // Calls with any other id are ignored, so a second page cannot start the roles while one
        // is bound.
        if (webActivityId == activityId) {
            log("${Util.d("")}${webActivityId}")
            val currentUid = RepoHelper.getUid()
            val lastUid = loginAuthId
            // A uid switch, e.g. from the empty initial value to a logged-in id, marks the data
            // stale so the next load refetches.
            if (currentUid != lastUid) {
                loginAuthId = currentUid
                isRequestFloatingData = false
                log("${Util.d("")}${loginAuthId}")
            }
            floatingRoleMap.values.forEach {
                it.onStartFloatingAction()
            }
            uiBlock.invoke()
        }
    }

    /**
     * 拦截reload事件
     */
    fun interceptReloadAction(activityId: String, uiBlock: () -> Unit = { }) {
        val currentUid = RepoHelper.getUid()
        val lastActivityId = webActivityId
        val lastUid = loginAuthId
        // Only the bound page reacts, and only when the uid differs; webActivityId stays as it
        // was.
        if (lastActivityId.isNotBlank() && lastActivityId == activityId && currentUid != lastUid) {
            log("${Util.d("")}${lastActivityId}${Util.d("")}${currentUid}")
            loginAuthId = currentUid
            isRequestFloatingData = false
            uiBlock.invoke()
        }
    }

    /**
     * 拦截End事件
     */
    fun interceptEndAction(activityId: String, uiBlock: () -> Unit = { }) {
        val lastActivityId = webActivityId
        if (lastActivityId.isNotBlank() && lastActivityId == activityId) {
            log("${Util.d("")}${lastActivityId}")
            // Clearing the id lets the next start bind a new page; the UI callback runs before the
            // roles end.
            webActivityId = ""
            uiBlock.invoke()
            floatingRoleMap.values.forEach {
                it.onEndFloatingAction()
            }
        }
    }

    /**
     * 加载浮标可能用到的数据
     */
    fun loadWebFloatingData(uiBlock: () -> Unit): Disposable? {
        // Cached case: no request is made, and callers get null instead of a Disposable.
        if (isRequestFloatingData) {
            uiBlock.invoke()
            return null
        }
        val roleLoadList = floatingRoleMap.values.map { it.loadData() }.toList()
        log("${Util.d("")}${roleLoadList.size}", alwaysLog = true)
        // merge passes on each role's result as it arrives; an error in any stream goes to
        // onRoleLoadError and skips the completion block, so the flag stays false and the next
        // call retries.
        return Observable.merge(roleLoadList)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(
                { onRoleLoaded(it) },
                { onRoleLoadError(it) },
                {
                    log(Util.d(""), alwaysLog = true)
                    isRequestFloatingData = true
                    uiBlock.invoke()
                }
            )
    }

    /**
     * 重新加载广告配置
     */
    fun reloadWebFloatingAd(uiBlock: () -> Unit): Disposable? {
        // Clearing the flag first makes the cached check in loadWebFloatingData fall through.
        isRequestFloatingData = false
        return loadWebFloatingData(uiBlock)
    }

    private fun onRoleLoaded(pair: Pair<FloatingType, *>) {
        log("${Util.d("")}${pair.first.name}${Util.d("")}", alwaysLog = true)
    }

    private fun onRoleLoadError(e: Throwable) {
        // A CompositeException bundles several failures, so their count is logged; any other
        // throwable counts as one.
        val size = if (e is CompositeException) e.exceptions.size else 1
        log("${Util.d("")}$size", e, true)
    }

    fun log(msg: String, throwable: Throwable? = null, alwaysLog: Boolean = false) {
        if (alwaysLog) {
            val tag = Util.d("")
            if (throwable == null) LogUtil.d(tag, msg) else LogUtil.d(tag, msg, throwable, false)
        }
    }
}
