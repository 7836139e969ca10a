/*
 * Routes a system-message link (action type 108) to a message screen chosen by the params value,
 * with extStr as the session id. loginSceneType asks for no login only for one matching type and
 * session pair. For service-account links it opens the interaction screen when the IMV2 switch is
 * on and the session matches; otherwise it checks the shared obsaTor cache. If no query has
 * succeeded yet, or the cached nick is missing or empty, it fetches the service-account list,
 * caches every entry, then opens ServiceMessageActivity or shows a toast. isEverQuery is companion
 * state shared by all instances, and disposable tracks the in-flight query.
 */
package com.netease.gl.router.handler

import android.content.Context
import android.text.TextUtils
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.obsator.attach.ObsaTorInfoEntity
import com.netease.gl.session.officialservice.activity.ServiceMessageActivity
import com.netease.gl.session.obsator.widget.GLServiceSessionCustomization
import com.netease.gl.session.system.activity.P2SMessageActivity
import com.netease.gl.session.system.widget.GLP2SSessionCustomization
import com.netease.gl.ui.activity.InteractionNotificationActivity
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable

class SystemMessageHandler : SupportAuthRouterHandler() {

    companion object {
        const val TYPE_FUNC_SERVICE = "functionService"
        const val TYPE_SERVICE = "service"
        const val TYPE_SYSTEM = "system"
        /**
         * Shared by every instance: set true after a successful service-account query and false
         * after a failed one; while true, a cached non-empty nick lets handleServiceMsgLink skip
         * the query.
         */
        var isEverQuery = false
    }

    /**
     * Holds the latest query, so a still-running earlier one is disposed before a new one replaces
     * it.
     */
    var disposable: Disposable? = null

    override fun actionType(): Int {
        return 108
    }

    override fun loginSceneType(params: GlRouterParams): Int {
        val type = params.value
        val sessionId = params.extStr
        //1：无需登录，3：需要登录
        return if (TextUtils.equals(type, Util.d("")) && isSupportNoNeedLogin(sessionId)) {
            1
        } else {
            3
        }
    }

    private fun isSupportNoNeedLogin(sessionId: String?): Boolean {
        return TextUtils.equals(sessionId, Util.d(""))
    }

    override fun handleInternal(context: Context?, params: GlRouterParams?) {
        if (context == null || params == null) {
            return
        }
        val type = params.value
        val sessionId = params.extStr
        // A type matching none of the branches opens nothing.
        when (type) {
            Util.d("") -> handleServiceMsgLink(context, sessionId)
            Util.d("") -> handleFuncServiceLink(context, sessionId)
            Util.d("") -> {
                val sessionCustomization = GLP2SSessionCustomization()
                P2SMessageActivity.start(context, Util.d(""), sessionCustomization)
            }
        }
    }

    private fun handleFuncServiceLink(context: Context, sessionId: String?) {
        Sdks.serviceImSdk.getFunctionServiceHelper()?.launchFunctionService(context, sessionId)
    }

    private fun handleServiceMsgLink(context: Context, sessionId: String?) {
        if (sessionId.isNullOrEmpty()) {
            return
        }
        //是否打开了会话列表V2
        val imv2Switch = try {
            Sdks.serviceConfigSdk.abtestHelper().isIMV2
        } catch (e: Exception) {
            e.printStackTrace();false
        }
        if (imv2Switch && TextUtils.equals(sessionId, Util.d(""))) {//互动消息跳转处理
            InteractionNotificationActivity.start(context)
            return
        }
        var isHasCache = false
        // The cache is read only after a successful query; before that isHasCache stays false and
        // a query always runs.
        if (isEverQuery) {
            val cache =
                    Sdks.serviceImSdk.obsaTorInfoCache().getObsaTorCache(sessionId)
            if (cache != null) {
                if (!cache.nick.isNullOrEmpty()) {
                    isHasCache = true
                }
            } else {
                isHasCache = false
            }
        }
        // Example: isEverQuery is true and the cached nick is "a", so needQuery is false and the
        // screen opens directly. An entry with an empty nick forces a new query.
        val needQuery = !isEverQuery || !isHasCache
        if (needQuery) {
            val repo = RepoHelper.getChatExtRepo()
            if (repo == null) {
                // Without a repo there is no query and no navigation, only a toast.
                ToastUtil.showToast(context, Util.d(""));
            } else {
                if (disposable != null && disposable?.isDisposed == false) {
                    disposable?.dispose()
                }
                // doOnNext sits before the scheduler transform, so every returned entry is cached
                // before the subscriber looks up sessionId.
                disposable = repo.queryServiceAccountList()
                        .doOnNext { functionServiceInfo: List<ObsaTorInfoEntity> ->
                            functionServiceInfo.forEach {
                                // Only uid, avatar and nick are copied into the cached entity.
                                val oldCache = ObsaTorInfoEntity(it.uid, it.avatar, it.nick)
                                Sdks.serviceImSdk.obsaTorInfoCache().addObsaTorCache(oldCache, true)
                            }
                        }
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe({ functionServiceInfo: List<ObsaTorInfoEntity> ->
                            isEverQuery = true
                            //说明有进入的必要，否则下面默认处理
                            val findServiceInfo = functionServiceInfo.find { TextUtils.equals(it.uid, sessionId) }
                            // Only an entry found with a non-empty nick opens the screen; an empty
                            // nick or a missing entry gives a toast.
                            if (findServiceInfo != null) {
                                if (findServiceInfo.nick.isNullOrEmpty()) {
                                    ToastUtil.showToast(context, Util.d(""))
                                } else {
                                    ServiceMessageActivity.start(context, sessionId, GLServiceSessionCustomization())
                                }
                            }else{//无服务号数据
                                ToastUtil.showToast(context, Util.d(""))
                            }
                        }, {
                            ToastUtil.showToast(context, Util.d(""))
                            // Resetting the flag makes the next call query again, even if the
                            // cache already has data.
                            isEverQuery = false
                            it.printStackTrace()
                        })
            }
        } else {
            // Cache hit: a successful earlier query plus a cached non-empty nick for this session.
            ServiceMessageActivity.start(context, sessionId, GLServiceSessionCustomization())
        }
    }
}
