/*
 * Decides whether the milestone scroll-up task applies to the current user and fetches its
 * details. queryMilestoneScrollUpTask chains three steps: it reads a static config whose JSON
 * names an act, asks the act repo for that act's modules and keeps the earliest-starting milestone
 * module that is still running, then asks the repo for milestone info on that module. The object
 * also holds shared state: a do-task cooldown timestamp, a map from act id to the parsed config,
 * and a caller-assigned milestoneTaskInfo from which globalActId is read.
 */
package com.netease.gl.compfeed.immerseVideo.helper

import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.immerse.ActInfo
import com.netease.gl.serviceact.bean.act.immerse.ActMilestoneInfo
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.MilestoneScrollUpTaskConfig
import com.netease.gl.serviceact.proto.act.immerse.GetActInfoProto
import com.netease.gl.serviceconfig.proto.StaticConfig
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers

object MilestoneActCache {

    private const val TAG = "MilestoneActCache"

    // Robust 热修复入口
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Wall-clock millis of the last markDoTaskTime call; starting at 0 makes the cooldown check
     * pass until the first mark.
     */
    private var lastDoTaskTime = 0L

    /**
     * True once at least 3300 ms have passed since markDoTaskTime: marked at 10000 and read at
     * 12000 gives 2000 < 3300, so false, while a read at 13300 gives true.
     */
    val isDoTaskCoolDown: Boolean
        get() {
            val proxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                60468,
                arrayOf<Class<*>>(),
                Boolean::class.javaPrimitiveType
            )
            // Every member and lambda opens with this PatchProxy check; when it reports the call
            // as supported, its result is returned in place of the body below.
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }

            if (System.currentTimeMillis() - lastDoTaskTime >= 3300) {
                return true
            }
            return false
        }

    fun markDoTaskTime() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                60469,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // After this call isDoTaskCoolDown stays false for the next 3300 ms.
        lastDoTaskTime = System.currentTimeMillis()
    }

    val isMilestoneActOpen: Boolean
        get() {
            val proxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                60467,
                arrayOf<Class<*>>(),
                Boolean::class.javaPrimitiveType
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
            // Gates the whole flow: when false, queryMilestoneScrollUpTask returns an empty
            // success without any network call.
            return Sdks.serviceConfigSdk.abtestHelper().isMatchVideoPublicSlideTask
        }

    val isMilestoneScrollUpTaskFirst: Boolean
        get() {
            val proxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                60470,
                arrayOf<Class<*>>(),
                Boolean::class.javaPrimitiveType
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
            // Config entity 205 is read again on every access of this property; nothing is cached
            // here.
            val entity = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 205)
            // Both counts start at -1, and a non-numeric value also falls back to -1.
            var singleTaskCount = -1
            var progressCount = -1
            // Each item's name is matched against two keys from Util.d; within a when only the
            // first matching branch runs for that item.
            entity?.itemList?.forEach {
                when (it.name) {
                    Util.d("") -> {
                        singleTaskCount = it.value.toIntOrNull() ?: -1
                    }
                    Util.d("") -> {
                        progressCount = it.value.toIntOrNull() ?: -1
                    }
                }
            }

            // Example: a single-task count of 3 and a progress count of 5 give false. When neither
            // item is present, both stay -1 and the result is true.
            return singleTaskCount >= progressCount
        }

    //共用
    private val actIdConfigCache = HashMap<String, MilestoneScrollUpTaskConfig>()

    fun getActConfigByActId(actId: String?): MilestoneScrollUpTaskConfig? {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(actId),
            this,
            changeQuickRedirect,
            false,
            60471,
            arrayOf<Class<*>>(String::class.java),
            MilestoneScrollUpTaskConfig::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as MilestoneScrollUpTaskConfig?
        }
        // A null or empty id returns null, and so does any id that no query has cached yet.
        if (actId.isNullOrEmpty()) {
            return null
        }
        return actIdConfigCache[actId]
    }

    /**
     * 广场配置的活动config
     */
    private val milestoneScrollUpTaskConfig: Observable<MilestoneScrollUpTaskConfig?>
        get() {
            val proxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                60473,
                arrayOf<Class<*>>(),
                Observable::class.java
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as Observable<MilestoneScrollUpTaskConfig?>
            }

            // Fetches the static config under a fixed key, applies observableIoToMain, then parses
            // the config's item string as JSON into MilestoneScrollUpTaskConfig.
            return Sdks.serviceConfigSdk.configApi()
                .getStaticConfig(Util.d(""))
                .compose(Rx2Schedulers.observableIoToMain())
                .map {
                    // Lambda checks pass null as the receiver and true as the flag, unlike the
                    // member checks, which pass this and false.
                    val lambdaProxyResult = PatchProxy.proxy(
                        arrayOf<Any?>(it),
                        null,
                        changeQuickRedirect,
                        true,
                        60479,
                        arrayOf<Class<*>>(StaticConfig::class.java),
                        MilestoneScrollUpTaskConfig::class.java
                    )
                    if (lambdaProxyResult.isSupported) {
                        lambdaProxyResult.result as MilestoneScrollUpTaskConfig?
                    } else {
                        if (it != null) JsonUtil.fromJson(
                            it.item,
                            MilestoneScrollUpTaskConfig::class.java
                        ) else null
                    }
                }
        }

    /**
     * 广场id（全局）
     */
    @JvmStatic
    fun globalSquareId() = Util.d("")

    /**
     * 广场配置中的活动id
     */
    val globalActId: String?
        get() {
            val proxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                60475,
                arrayOf<Class<*>>(),
                String::class.java
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as String?
            }
            // Stays null until milestoneTaskInfo is assigned.
            return milestoneTaskInfo?.actId
        }

    /**
     * 广场配置的活动详情缓存
     */
    var milestoneTaskInfo: ActMilestoneInfo? = null

    /**
     * 广场id（全局）查询关联的活动
     */
    fun queryMilestoneScrollUpTask(): Observable<GLResult<out ActMilestoneInfo>> {
        // Every path that finds no task ends as a SUCCESS result with null data. This covers the
        // gate being off, the user not being logged in, an empty actId, a failed or incomplete act
        // lookup, and any thrown error. Callers therefore detect "no task" by a null payload, not
        // by a failure.
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            60472,
            arrayOf<Class<*>>(),
            Observable::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<GLResult<out ActMilestoneInfo>>
        }
        if (!isMilestoneActOpen || !RepoHelper.isLogined()) {
            return Observable.just(GLResult<ActMilestoneInfo>(GLProtoResult.SUCCESS, null))
        }
        return milestoneScrollUpTaskConfig
            .flatMap<GLResult<*>> {
                val lambdaProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(it),
                    null,
                    changeQuickRedirect,
                    true,
                    60476,
                    arrayOf<Class<*>>(MilestoneScrollUpTaskConfig::class.java),
                    ObservableSource::class.java
                )
                if (lambdaProxyResult.isSupported) {
                    lambdaProxyResult.result as ObservableSource<GLResult<*>>?
                } else {
                    // The config is cached before the act lookup so getActConfigByActId can
                    // resolve this actId once results arrive.
                    if (!TextUtils.isEmpty(it?.actId)) {
                        actIdConfigCache[it?.actId!!] = it!!
                        queryActInfo(it.actId!!)
                    } else {
                        Observable.just(GLResult(GLProtoResult.SUCCESS, null))
                    }

                }
            }
            .flatMap {
                val lambdaProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(it),
                    null,
                    changeQuickRedirect,
                    true,
                    60477,
                    arrayOf<Class<*>>(GLResult::class.java),
                    ObservableSource::class.java
                )
                if (lambdaProxyResult.isSupported) {
                    lambdaProxyResult.result as ObservableSource<GLResult<out ActMilestoneInfo>>?
                } else {
                    // A failed act lookup and a successful one with no module both end as an empty
                    // success.
                    if (it.isSuccess) {
                        val info = (it.specific as ActInfo?)
                        // The chosen module needs both actId and asId for the milestone request;
                        // if either is empty, the lookup is skipped.
                        if (info == null || TextUtils.isEmpty(info.actId) || TextUtils.isEmpty(info.asId)) {
                            Observable.just(
                                GLResult(
                                    GLProtoResult.SUCCESS,
                                    null
                                )
                            )// 关联事件错误
                        } else {
                            // Fetches the milestone details for this actId and asId from the act
                            // repo.
                            RepoHelper.getActRepo()
                                ?.getMilestoneInfo(info.actId, info.asId)
                        }
                    } else {
                        Observable.just(GLResult(GLProtoResult.SUCCESS, null))
                    }
                }

            }
            .onErrorResumeNext { e: Throwable ->
                val lambdaProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(e),
                    null,
                    changeQuickRedirect,
                    true,
                    60478,
                    arrayOf<Class<*>>(Throwable::class.java),
                    ObservableSource::class.java
                )
                if (lambdaProxyResult.isSupported) {
                    lambdaProxyResult.result as ObservableSource<GLResult<out ActMilestoneInfo>>?
                } else {
                    // The error is logged and printed, then swallowed into an empty success, so
                    // subscribers never receive onError from this chain.
                    LogUtil.d(
                        Util.d(""),
                        Util.d("") + e.message
                    )
                    e.printStackTrace()
                    Observable.just(GLResult(GLProtoResult.SUCCESS, null))
                }
            }
    }

    /**
     * Fetches the act's modules and emits the earliest-starting milestone module that has not yet
     * ended. The result is null when RepoHelper has no act repo.
     */
    private fun queryActInfo(globalActId: String): Observable<GLResult<ActInfo>>? {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(globalActId),
            this,
            changeQuickRedirect,
            false,
            60474,
            arrayOf<Class<*>>(String::class.java),
            Observable::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<GLResult<ActInfo>>?
        }
        // The repo request is subscribed on a fresh thread.
        return RepoHelper.getActRepo()?.getActInfo(globalActId, null)
            ?.subscribeOn(Schedulers.newThread())
            ?.flatMap { proto ->
                val lambdaProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(proto),
                    null,
                    changeQuickRedirect,
                    true,
                    60480,
                    arrayOf<Class<*>>(GetActInfoProto::class.java),
                    ObservableSource::class.java
                )
                if (lambdaProxyResult.isSupported) {
                    lambdaProxyResult.result as ObservableSource<GLResult<ActInfo>>?
                } else {
                    if (proto.result.isSuccess) {
                        LogUtil.d(Util.d(""), Util.d(""))
                        // A missing server time falls back to 0, which keeps every milestone
                        // module that has a non-zero end time.
                        val now = proto.currentTime ?: 0L
                        val modulList = proto.moduleList
                            ?.filter {
                                // Keeps only milestone-type modules with a set end time that is at
                                // or after now.
                                it.asType == ActTaskInfo.TASK_TYPE_MILESTONE && it.getEndTimeCompat() != 0L && now <= it.getEndTimeCompat()
                            }
                        // 开始时间最早的活动
                        val nextEvent = if (modulList.isNullOrEmpty()) null else modulList
                            .sortedBy {
                                it.getStartTimeCompat()
                            }
                            .toList()
                            .getOrElse(0) { null }
                        (if (nextEvent == null) null else Observable.just<GLResult<ActInfo>>(
                            GLResult<ActInfo>(
                                GLProtoResult.SUCCESS,
                                nextEvent
                            )
                        ))
                            ?: Observable.just(
                                GLResult(
                                    GLProtoResult.SUCCESS,
                                    null
                                )
                            )
                    } else {
                        // A failed proto result is reported as an empty success rather than an
                        // error.
                        Observable.just(GLResult(GLProtoResult.SUCCESS, null))
                    }
                }
            }
    }
}
