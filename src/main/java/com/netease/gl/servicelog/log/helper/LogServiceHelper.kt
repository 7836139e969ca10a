/*
 * Wires up the logging services: page-view tracking, the log socket with its local retry store,
 * the HTTP log upload path and the on-disk debug logs. It then exposes socket, session-log and
 * foreground/background hooks that forward to those managers. initServiceLog builds one
 * LogDatabase that both LogRepo (socket path) and LogHttpRepo (HTTP path) share. Its callbacks
 * route inserts, lookups and deletes from LogSocketManager and LogHttpManager into those repos.
 * Most methods and callbacks first call PatchProxy.proxy with changeQuickRedirect and a fixed id.
 * When that result isSupported, they return its value, or skip their body, instead of doing the
 * normal work.
 */
package com.netease.gl.servicelog.log.helper

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageInfoReceiver
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.log.R
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicedebug.disklog.DiskCrashLogUtil
import com.netease.gl.servicedebug.disklog.DiskLogUtil
import com.netease.gl.servicedebug.disklog.DiskNetLogUtil
import com.netease.gl.servicelog.http.callback.LogActionProxy
import com.netease.gl.servicelog.http.callback.LogExecutorProxy
import com.netease.gl.servicelog.http.entity.LogEntityV2
import com.netease.gl.servicelog.http.net.GLLogClient
import com.netease.gl.servicelog.http.net.GLLogProto
import com.netease.gl.servicelog.http.net.GLLogProtoExecutor
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.servicelog.interfaces.ILogCommonHelper
import com.netease.gl.servicelog.interfaces.ILogServiceHelper
import com.netease.gl.servicelog.interfaces.LogSource
import com.netease.gl.servicelog.log.EventTracker
import com.netease.gl.servicelog.log.Sdks
import com.netease.gl.servicelog.log.UnInitLogCollector
import com.netease.gl.servicelog.log.db.LogDatabase
import com.netease.gl.servicelog.log.db.LogRepo
import com.netease.gl.servicelog.log.http.LogHttpManager
import com.netease.gl.servicelog.log.http.helper.LogOutHelper
import com.netease.gl.servicelog.log.http.repo.LogHttpRepo
import com.netease.gl.servicelog.log.interfaces.OnSocketOpenListener
import com.netease.gl.servicelog.log.socket.LogSocketManager
import com.netease.gl.servicenet.GLServers
import com.netease.gl.servicenet.executor.DefaultExecutors
import com.netease.xcrash.Util

object LogServiceHelper : ILogServiceHelper {

    // Robust hot-fix redirect hook
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Bound to the Looper of the thread that first touches this object. The `!!` throws if that
     * thread has no Looper, so the first access must come from a Looper thread such as the main
     * thread. onSocketOpen posts onto this handler.
     */
    val handle = Handler(Looper.myLooper()!!)

    /**
     * Registers a PageManager receiver. For each finished page it builds an event map, uploads it
     * through EventTracker when the page lasted long enough, and always writes a debug log line.
     */
    override fun initPageManager() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 115242, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        // The guard makes repeated calls a no-op, so only one receiver is ever registered.
        if (PageManager.isInited) {
            return
        }
        PageManager.init(object : PageInfoReceiver {
            override fun onReceiver(pageInfo: PageViewInfo) {
                if (PatchProxy.proxy(kotlin.arrayOf(pageInfo), this,
                                changeQuickRedirect, false, 115256, kotlin.arrayOf<Class<*>>(PageViewInfo::class.java), Void.TYPE).isSupported) {
                    return
                }
                try {
                    val builder = IEventTracker.MapBuilder()
                    // Duration is end minus start in the units PageViewInfo uses. For example,
                    // start 1000 and end 1080 give 80, which is below 100, so the page is logged
                    // but not tracked.
                    val duration = pageInfo.endTime - pageInfo.startTime
                    val canUpload = duration >= 100L
                    val param = pageInfo.param
                    val expTag = param.key
                    var expValue = param.toJsonString()
                    // One specific serialized parameter value is swapped for a fixed replacement
                    // before it goes into the map.
                    if (StringUtil.safeEquals(Util.d(""), expValue)) {
                        expValue = Util.d("")
                    }
                    // Duration, the page's own key and JSON, and its session id are always added.
                    // Parent and refer fields follow only when present.
                    builder.put(Util.d(""), duration.toString() + "")
                    builder.put(Util.d(""), expTag)
                    builder.put(Util.d(""), expValue)
                    builder.put(Util.d(""), pageInfo.sessionId)

                    // Parent fields are added only for nested pages. `pageInfo.parent.sessionId`
                    // reads the same object as parentPage.
                    val parentPage = pageInfo.parent
                    if (parentPage != null) {
                        val parentParam = parentPage.param
                        val parentPageType = parentParam.key
                        val parentPageTag = parentParam.toJsonString()
                        builder.put(Util.d(""), parentPageType)
                        builder.put(Util.d(""), parentPageTag)

                        builder.put(Util.d(""), pageInfo.parent.sessionId)
                    }

                    // The refer action id is optional. Empty or null values are left out, not
                    // stored as blanks.
                    if (!TextUtils.isEmpty(pageInfo.referActionId)) {
                        builder.put(Util.d(""), pageInfo.referActionId)
                    }

                    // Only pages lasting at least 100 reach the tracker. Shorter ones stop here
                    // apart from the debug log below.
                    if (canUpload) {
                        EventTracker.getInstance().trackEvent(Util.d(""), builder.build())
                    }

                    // The log line is built whether or not the event was uploaded. Short pages get
                    // an extra marker appended so they can be told apart in the log.
                    val sb = StringBuilder()
                    sb.append(AppProfile.getContext().getString(R.string.defined_pages))

                    if (!canUpload) {
                        sb.append(Util.d(""))
                    }
                    sb.append(pageInfo.type + "(")
                            .append(pageInfo.name + Util.d("")).append(builder.build().toString())

                    LogUtil.d(Util.d(""), sb.toString(), true)

                } catch (e: Exception) {
                    // Exceptions are caught and printed so one bad page record does not break
                    // PageManager's delivery of later pages.
                    e.printStackTrace()
                }
            }

            // Filtered pages are only written to the debug log, never tracked. Unlike the other
            // hooks, the body runs when the proxy check is not supported rather than returning
            // early.
            override fun onFilter(pageInfo: PageViewInfo) {
                if (!PatchProxy.proxy(kotlin.arrayOf(pageInfo), this,
                                changeQuickRedirect, false, 115257, kotlin.arrayOf<Class<*>>(PageViewInfo::class.java), Void.TYPE).isSupported) {
                    LogUtil.d(Util.d(""),
                            AppProfile.getContext().getString(R.string.filtered_pages) + pageInfo.type + "(" + pageInfo.name + Util.d("")
                            , true)
                }
            }
        })
    }

    /**
     * Must run before the socket or HTTP managers are used, since it hands them their context,
     * storage and executors. It opens the database, prepares the socket repo, and starts the
     * socket and HTTP managers with callbacks backed by that database. Last, it points the three
     * disk loggers at the debug directory.
     */
    override fun initServiceLog(application: Application) {
        if (PatchProxy.proxy(kotlin.arrayOf(application), this,
                        changeQuickRedirect, false, 115241, kotlin.arrayOf<Class<*>>(Application::class.java), Void.TYPE).isSupported) {
            return
        }
        // The same executor set and database instance go into LogRepo here and, through
        // logDatabase, into LogHttpRepo below. The database is opened before either repo is built.
        val executors = DefaultExecutors.getInstance()
        val logDatabase = LogDatabase(application, executors)
        logDatabase.open()
        // 初始化log数据库
        val repo = LogRepo(application, executors, logDatabase)
        // init runs before the early-data cleanup so the cleanup works on a ready repo.
        repo.init()
        // 清理日志数据库中较早的数据
        repo.deleteEarlyLogInfo(3)
        // 初始化log socket
        LogSocketManager.getInstance().init(object : OnSocketOpenListener.InitSocketParams {
            // Supplies connection settings to LogSocketManager on demand. Each getter reads its
            // value at call time, so uid, token and config reflect the current state rather than a
            // snapshot.
            override fun getContext(): Context {
                return application
            }

            // Host and port come from GLServers unless the proxy supplies them.
            override fun getDefaultHost(): String {
                val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 115260, arrayOf<Class<*>>(), String::class.java)
                return if (result.isSupported) {
                    result.result as String
                } else GLServers.getHostWebSocket()
            }

            override fun getDefaultPort(): String {
                val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 115261, arrayOf<Class<*>>(), String::class.java)
                return if (result.isSupported) {
                    result.result as String
                } else GLServers.getPortWebSocket()
            }

            // Read through RepoHelper on every call, so a login change is picked up on the next
            // read.
            override fun getUid(): String {
                val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 115262, arrayOf<Class<*>>(), String::class.java)
                return if (result.isSupported) {
                    result.result as String
                } else RepoHelper.getUid()
            }

            // The token is read through the IPC provider using the application context.
            override fun getToken(): String {
                val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 115263, arrayOf<Class<*>>(), String::class.java)
                return if (result.isSupported) {
                    result.result as String
                } else Sdks.getServiceIpcSdk().providerHelper().readLogToken(application)
            }

            // True only when the privacy check passes and the key manager reports activation. The
            // key check is skipped when privacy fails, because `&&` short-circuits.
            override fun isKeyActivation(): Boolean {
                val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 115259, arrayOf<Class<*>>(), Boolean::class.java)
                return if (result.isSupported) {
                    result.result as Boolean
                } else Sdks.getServicePrivacySdk().check() && Sdks.getCompMKeySdk().mkeyManager().isKeyActivation
            }

            // `context` here is this object's getContext(), that is, the application. Config id 13
            // is requested, while the HTTP proxy below asks for id 125.
            override fun getAppConfigEntity(): AppConfigEntity? {
                val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 115258, arrayOf<Class<*>>(), AppConfigEntity::class.java)
                return if (result.isSupported) {
                result.result as AppConfigEntity?
                } else Sdks.getServiceConfigSdk().configManager().getConfigEntity(context, 13)

            }

            // Returns one constant when the logged-in entity was shared from another source and a
            // default constant otherwise. A null auth repo passes null into the share check.
            override fun getUserAccountType(): String {
                val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 115264, arrayOf<Class<*>>(), String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
                // Any exception from the account SDK is printed and falls through to the default
                // value rather than failing the socket setup.
                try {
                    val iShareAuthHelper = Sdks.getServiceAccountSdk().ui().shareAuthHelper()
                    val authRepo = RepoHelper.getAuthRepo()
                    if (iShareAuthHelper.isShareAuthFromCC(authRepo?.loggedInEntity)) {
                        return Util.d("")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return Util.d("")
            }
        }, object : OnSocketOpenListener.InitSocketCallback {
            // Mirrors the log to the debug upload helper with flag 1, then stores it in the repo
            // with status -1. insertLog does the same with 2 and 0, and those values are the only
            // difference between them.
            override fun storeALog(key: String, body: String, uid: String) {
                if (!PatchProxy.proxy(kotlin.arrayOf(key, body, uid), this, changeQuickRedirect, false, 115266, kotlin.arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
                    Sdks.getServiceDebugSdk().debugLogUploadHelper().addLog(key, body, 1)
                    repo.insertLogInfo(key, body, uid, -1)
                }
            }

            override fun insertLog(key: String, body: String, uid: String) {
                if (!PatchProxy.proxy(kotlin.arrayOf(key, body, uid), this, changeQuickRedirect, false, 115265, kotlin.arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
                    Sdks.getServiceDebugSdk().debugLogUploadHelper().addLog(key, body, 2)
                    repo.insertLogInfo(key, body, uid, 0)
                }
            }

            // Both retry and stored queries are scoped by uid and returned as Observables straight
            // from LogRepo, unchanged.
            override fun findLogsToRetry(uid: String): Observable<List<String>> {
                val result = PatchProxy.proxy(kotlin.arrayOf(uid), this, changeQuickRedirect, false, 115269, kotlin.arrayOf<Class<*>>(String::class.java), Observable::class.java)
                return if (result.isSupported) {
                    result.result as Observable<List<String>>
                } else repo.findLogsToRetry(uid)
            }

            override fun getStoredLogs(uid: String): Observable<List<String>> {
                val result = PatchProxy.proxy(kotlin.arrayOf(uid), this, changeQuickRedirect, false, 115270, kotlin.arrayOf<Class<*>>(String::class.java), Observable::class.java)
                return if (result.isSupported) {
                    result.result as Observable<List<String>>
                } else repo.getStoredLogs(uid)
            }

            // Removes stored logs for a key without touching the debug helper. deleteLog below
            // also marks the debug entry with status 3 before deleting.
            override fun clearStoredLogs(key: String) {
                if (!PatchProxy.proxy(kotlin.arrayOf(key), this, changeQuickRedirect, false, 115268, kotlin.arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                    repo.clearStoredLogs(key)
                }
            }

            override fun deleteLog(key: String) {
                if (!PatchProxy.proxy(kotlin.arrayOf(key), this, changeQuickRedirect, false, 115267, kotlin.arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                    Sdks.getServiceDebugSdk().debugLogUploadHelper().updateStatues(key, 3)
                    repo.deleteLogInfo(key)
                }
            }

            // Called from the socket layer. The work is posted to handle, so updatePublicLogInfo
            // runs on that handler's Looper thread, not on the caller's thread.
            override fun onSocketOpen() {
                if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 115271, arrayOfNulls(0), Void.TYPE).isSupported) {
                    handle.post(object : Runnable {
                        override fun run() {
                            if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 115272, arrayOfNulls(0), Void.TYPE).isSupported) {
                                LogCommonHelper.updatePublicLogInfo()
                            }
                        }
                    })
                }
            }
        })
        // The HTTP repo shares logDatabase with the socket repo and sends through a
        // GLLogProtoExecutor over a fresh GLLogClient.
        val logRepo = LogHttpRepo(application, logDatabase, GLLogProtoExecutor(GLLogClient()))
        // Gives LogHttpManager its storage and upload operations. Each method forwards to logRepo
        // unless the proxy answers.
        LogHttpManager.init(object : LogActionProxy {
            override fun getContext(): Context = application

            override fun getAppConfigEntity(): AppConfigEntity? {
                val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 115273, arrayOf<Class<*>>(), AppConfigEntity::class.java)
                return if (result.isSupported) {
                    result.result as AppConfigEntity?
                } else Sdks.getServiceConfigSdk().configManager().getConfigEntity(context, 125)
            }

            // Exposes the config-done LiveData so the HTTP manager can wait for startup config
            // before acting.
            override fun getAppConfigEntityLd(): MutableLiveData<Boolean>? {
                val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 115274, arrayOf<Class<*>>(), MutableLiveData::class.java)
                return if (result.isSupported) {
                    result.result as MutableLiveData<Boolean>?
                } else Sdks.getServiceConfigSdk().configState().startConfigDoneLd
            }

            // Stores a body with a caller-chosen status. findLog, setStatus and checkoutStatus
            // later select or change rows by these status values.
            override fun insertLog(body: String, status: Int) {
                if (!PatchProxy.proxy(kotlin.arrayOf(body, status), this, changeQuickRedirect, false, 115275, kotlin.arrayOf<Class<*>>(String::class.java, Int::class.java), Void.TYPE).isSupported) {
                    logRepo.insertLogInfo(body, status)
                }
            }

            // Deletions return the repo's count as Int?, passed through unchanged.
            override fun deleteLog(ids: List<Long>): Int? {
                val result = PatchProxy.proxy(kotlin.arrayOf(ids), this, changeQuickRedirect, false, 115276, kotlin.arrayOf<Class<*>>(List::class.java), Int::class.javaObjectType)
                return if (result.isSupported) {
                    result.result as Int?
                } else logRepo.deleteLogInfo(ids)
            }

            override fun deletePast(day: Int): Int? {
                val result = PatchProxy.proxy(kotlin.arrayOf(day), this, changeQuickRedirect, false, 115277, kotlin.arrayOf<Class<*>>(Int::class.java), Int::class.javaObjectType)
                return if (result.isSupported) {
                    result.result as Int?
                } else logRepo.delete(day)
            }

            // Sends the given bodies through the repo and returns the response stream.
            override fun uploadLog(list: List<String>): Observable<GLLogProto>? {
                val result = PatchProxy.proxy(kotlin.arrayOf(list), this, changeQuickRedirect, false, 115278, kotlin.arrayOf<Class<*>>(List::class.java), Observable::class.java)
                return if (result.isSupported) {
                    result.result as Observable<GLLogProto>
                } else logRepo.sendLogList(list) as Observable<GLLogProto>?
            }

            // Fetches at most limit rows with the given status.
            override fun findLog(status: Int, limit: Int): List<LogEntityV2>? {
                val result = PatchProxy.proxy(kotlin.arrayOf(status, limit), this, changeQuickRedirect, false, 115279, kotlin.arrayOf<Class<*>>(Int::class.java, Int::class.java), List::class.java)
                return if (result.isSupported) {
                    result.result as List<LogEntityV2>
                } else logRepo.findLogInfo(status, limit)
            }

            override fun setStatus(status: Int, ids: List<Long>): Int? {
                val result = PatchProxy.proxy(kotlin.arrayOf(status, ids), this, changeQuickRedirect, false, 115280, kotlin.arrayOf<Class<*>>(Int::class.java, List::class.java), Int::class.javaObjectType)
                return if (result.isSupported) {
                    result.result as Int?
                } else logRepo.setStatus(status, ids)
            }

            // Delegates to logRepo.setStatus with both status values instead of an id list.
            override fun checkoutStatus(oldStatus: Int, newStatus: Int): Int? {
                val result = PatchProxy.proxy(kotlin.arrayOf(oldStatus, newStatus), this, changeQuickRedirect, false, 115281, kotlin.arrayOf<Class<*>>(Int::class.java, Int::class.java), Int::class.javaObjectType)
                return if (result.isSupported) {
                    result.result as Int?
                } else logRepo.setStatus(oldStatus, newStatus)
            }

            // Spreads the list into the repo's vararg update. An empty list updates nothing.
            override fun update(logEntityV2s: List<LogEntityV2>) {
                if (!PatchProxy.proxy(kotlin.arrayOf<Any>(logEntityV2s), this, changeQuickRedirect, false, 115282, kotlin.arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
                    logRepo.update(*logEntityV2s.toTypedArray())
                }
            }

            override fun queryCount(): Int? {
                val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 115283, arrayOf<Class<*>>(), Int::class.javaObjectType)
                return if (result.isSupported) {
                    result.result as Int?
                } else logRepo.queryCount()
            }

        }, object : LogExecutorProxy {
            // The three IO methods each wrap the runnable in a lambda that makes its own proxy
            // check before running it. A null runnable is skipped by `?.run()`.
            override fun consumeIo(runnable: Runnable?) {
                if (!PatchProxy.proxy(kotlin.arrayOf(runnable), this, changeQuickRedirect, false, 115287, kotlin.arrayOf<Class<*>>(Runnable::class.java), Void.TYPE).isSupported) {
                    logRepo.consumeIo { if (!PatchProxy.proxy(kotlin.arrayOf<Any?>(runnable), null, changeQuickRedirect, true, 115290, kotlin.arrayOf<Class<*>>(Runnable::class.java), Unit::class.java).isSupported) runnable?.run() }
                }
            }

            override fun productIo(runnable: Runnable?) {
                if (!PatchProxy.proxy(kotlin.arrayOf(runnable), this, changeQuickRedirect, false, 115286, kotlin.arrayOf<Class<*>>(Runnable::class.java), Void.TYPE).isSupported) {
                    logRepo.productIo { if (!PatchProxy.proxy(kotlin.arrayOf<Any?>(runnable), null, changeQuickRedirect, true, 115289, kotlin.arrayOf<Class<*>>(Runnable::class.java), Unit::class.java).isSupported) runnable?.run() }
                }
            }

            override fun io(runnable: Runnable?) {
                if (!PatchProxy.proxy(kotlin.arrayOf(runnable), this, changeQuickRedirect, false, 115285, kotlin.arrayOf<Class<*>>(Runnable::class.java), Void.TYPE).isSupported) {
                    logRepo.io { if (!PatchProxy.proxy(kotlin.arrayOf<Any?>(runnable), null, changeQuickRedirect, true, 115288, kotlin.arrayOf<Class<*>>(Runnable::class.java), Unit::class.java).isSupported) runnable?.run() }
                }
            }

            // Passes the runnable straight to the repo, without the extra wrapper the IO methods
            // add.
            override fun mainThreadIfNeed(runnable: Runnable?) {
                if (!PatchProxy.proxy(kotlin.arrayOf(runnable), this, changeQuickRedirect, false, 115284, kotlin.arrayOf<Class<*>>(Runnable::class.java), Void.TYPE).isSupported) {
                    logRepo.checkMainThreadIfNeed(runnable)
                }
            }

        })

        // The directory comes from AppProfile's context, not the application parameter, and is
        // shared by all three disk loggers.
        val customDirName = GodLikeTargetDirCreatorHelper.getDebugDir(AppProfile.getContext())

        // Full log upload starts before the disk loggers are initialized.
        Sdks.getServiceDebugSdk().initLogFullUpload()

        // Plain, network and crash disk logs all use the same directory and the same value 3.
        DiskLogUtil.init(customDirName, 3)
        DiskNetLogUtil.init(customDirName, 3)
        DiskCrashLogUtil.init(customDirName, 3)

    }

    /**
     * Starts LogOutHelper. onStartFromBackground starts it too, and onStopToBackground releases
     * it.
     */
    override fun startLogOutCount() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 115249, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        LogOutHelper.instance.start()
    }

    /**
     * Hands the map, which may be null or hold null keys or values, to LogSocketManager unchanged.
     */
    override fun storeForSocket(map: kotlin.collections.Map<String?, String?>?) {
        if (!PatchProxy.proxy(kotlin.arrayOf(map), this, changeQuickRedirect, false, 115254, kotlin.arrayOf<Class<*>>(Map::class.java), Void.TYPE).isSupported) {
            LogSocketManager.getInstance().store(map)
        }
    }

    /**
     * Forwards to UnInitLogCollector, which keeps logs recorded before initialization.
     */
    override fun sendCollectedLogs() {
        if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 115248, arrayOfNulls(0), Void.TYPE).isSupported) {
            UnInitLogCollector.sendCollectedLogs()
        }
    }

    /**
     * Asks the socket manager to send logs already stored in the database.
     */
    override fun sendDBLogsForSocket() {
        if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 115255, arrayOfNulls(0), Void.TYPE).isSupported) {
            LogSocketManager.getInstance().sendDBLogs()
        }
    }

    /**
     * The session-log builders from here through getSeActiveLogV2 delegate to SeLogHelper, with
     * null-tolerant arguments passed as is.
     */
    override fun getSeLoginLog(uid: String?, oaid: String?, lastExitTime: String?, urs: String?): String {
        val result = PatchProxy.proxy(kotlin.arrayOf(uid, oaid, lastExitTime, urs), this, changeQuickRedirect, false, 115247,
                kotlin.arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else SeLogHelper.getSeLoginLog(uid, oaid, lastExitTime, urs)

    }

    override fun getSeLogoutLog(uid: String?, oaid: String?): String {
        val result = PatchProxy.proxy(kotlin.arrayOf(uid, oaid), this, changeQuickRedirect, false, 115246, kotlin.arrayOf<Class<*>>(String::class.java, String::class.java), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else SeLogHelper.getSeLogoutLog(uid, oaid)

    }

    override fun getSeLoginLogV2(uid: String?, oaid: String?, isNewUser: Boolean, lastLoginTime: Long): String {
        val result = PatchProxy.proxy(kotlin.arrayOf(uid, oaid, isNewUser, lastLoginTime), this, changeQuickRedirect, false, 115245, kotlin.arrayOf<Class<*>>(String::class.java, String::class.java, Boolean::class.java, Long::class.java), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else SeLogHelper.getSeLoginLogV2(uid, oaid, isNewUser, lastLoginTime)

    }

    override fun getSeActiveLog(oaid: String?): String {
        val result = PatchProxy.proxy(kotlin.arrayOf(oaid), this, changeQuickRedirect, false, 115243, kotlin.arrayOf<Class<*>>(String::class.java), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else SeLogHelper.getSeActiveLog(oaid)

    }

    override fun getSeActiveLogV2(oaid: String?): String {
        val result = PatchProxy.proxy(kotlin.arrayOf(oaid), this, changeQuickRedirect, false, 115244, kotlin.arrayOf<Class<*>>(String::class.java), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else SeLogHelper.getSeActiveLogV2(oaid)

    }

    /**
     * Read on each access from the socket manager, so it changes as the socket reconnects.
     */
    override val socketSid: String?
        get() {
            val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 115250, arrayOfNulls(0), String::class.java)
            return if (result.isSupported) {
                result.result as String
            } else LogSocketManager.getInstance().sid

        }

    /**
     * Connects with the settings given in initServiceLog, so that must have run first.
     */
    override fun connectSocket() {
        if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 115251, arrayOfNulls(0), Void.TYPE).isSupported) {
            LogSocketManager.getInstance().connect()
        }
    }

    /**
     * On return to the foreground it resets the HTTP log sid, records an event and restarts
     * LogOutHelper.
     */
    override fun onStartFromBackground(appHasInit: Boolean) {
        if (!PatchProxy.proxy(kotlin.arrayOf(appHasInit), this, changeQuickRedirect, false, 115252, kotlin.arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {

            // The sid is reset before the event is tracked, so that event is sent under the new
            // sid.
            LogHttpManager.resetLogSid()

            EventTracker.getInstance().trackEventForHttp(Util.d(""))
            LogOutHelper.instance.start()
            // The log source is reset only when the app has finished init. The listener then
            // refreshes user-level public info once the lazy reset calls back.
            if (appHasInit) {
                LogBaseCommonHelper.resetLogSourceLazy(object : ILogCommonHelper.UpdateListener {
                    override fun updatePublicInfo() {
                        if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 115291, arrayOfNulls(0), Void.TYPE).isSupported) {
                            LogUserCommonHelper.getInstance().updatePublicLogInfo()
                        }
                    }
                })
            }
        }
    }

    /**
     * Reverses the foreground work: it sets the default log source, closes the socket and releases
     * LogOutHelper.
     */
    override fun onStopToBackground() {
        if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 115253, arrayOfNulls(0), Void.TYPE).isSupported) {
            // Resets to the default source with an empty string and no listener, so no public-info
            // refresh is triggered here.
            LogBaseCommonHelper.resetLogSource(LogSource.LOG_SOURCE_DEFAULT, "", null)
            // The socket is closed here. It is not reopened by onStartFromBackground, so
            // reconnecting needs connectSocket.
            LogSocketManager.getInstance().close()
            LogOutHelper.instance.release()
        }
    }
}
