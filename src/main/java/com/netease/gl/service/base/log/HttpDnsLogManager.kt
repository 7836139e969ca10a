/*
 * Records HTTP DNS lookup results and DNS info, with the main process as the single place where
 * they are stored. Other processes bind to the Messenger service declared here and send each
 * `HttpDnsLogBean` or `DnsInfo` as a Parcelable. The service's handler passes them to `logMain`
 * (storage through the home repo) or `saveDnsInfo` (`DnsInfoCache`). When an `UploadHttpDnsLog`
 * event arrives, stored logs are grouped per host into one `HttpDnsTraceBean`, sent as a tracking
 * event and then deleted. `initMainProcess` must run for uploads to happen, and `initSubProcess`
 * must have connected before any sub-process send is delivered.
 */
package com.netease.gl.service.base.log

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicenet.http.dns.Dn
import com.netease.gl.servicenet.http.dns.DnsInfo
import com.netease.gl.servicenet.http.dns.DnsInfoCache
import com.netease.gl.servicenet.http.dns.DnsIp
import com.netease.gl.servicenet.http.dns.HttpDnsLogBean
import com.netease.gl.servicenet.http.dns.HttpDnsTraceBean
import com.netease.gl.servicenet.http.dns.UploadHttpDnsLog
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe

object HttpDnsLogManager {
    private const val TAG = "HttpDnsLogManager"

    /**
     * Set once, when this object is first initialised. It is passed to `uploadHttpDnsLog` each
     * time an upload runs.
     */
    private val startTime = System.currentTimeMillis()

    fun initMainProcess(context: Context) {
        LogUtil.d(Util.d(""), Util.d(""))
        // Without this registration `uploadLog` never receives events, so only the process that
        // calls this method uploads logs.
        EventbusUtil.register(this)
    }

    fun initSubProcess(context: Context) {
        SubProcessor.init(context)
    }

    fun logMain(httpDnsLogBean: HttpDnsLogBean) {
        LogUtil.d(Util.d(""), Util.d("") + httpDnsLogBean.toString())
        // If the home repo is null, the bean is dropped and nothing is stored.
        RepoHelper.getHomeRepo()?.saveHttpDnsLog(httpDnsLogBean)
    }

    fun logSub(httpDnsLogBean: HttpDnsLogBean) {
        // Failures from the IPC send, such as a dead service binder, are caught and the log entry
        // is lost.
        try {
            SubProcessor.sendLogMessage(httpDnsLogBean)
        } catch (e: Exception) {
        }
    }

    fun saveDnsInfo(dnsInfo: DnsInfo) {
        // DNS info is stored under its domain, so callers in the same process write the cache
        // directly.
        DnsInfoCache.put(dnsInfo.domain, dnsInfo)
    }

    fun saveDnsInfoSub(dnsInfo: DnsInfo) {
        try {
            SubProcessor.sendDnsInfoMessage(dnsInfo)
        } catch (e: Exception) {
        }
    }

    @Subscribe
    fun uploadLog(event: UploadHttpDnsLog) {
        LogUtil.d(Util.d(""), Util.d("") +  (GLAppProfile.get().getGlobalRepos().getHomeRepo() == null))
        // The fetched list is folded into one trace bean. For example, three non-IP entries for
        // host a, at t1 (success), t2 (failure "X") and t3 (failure "X"), give Dn(a) with start
        // t1, end t3, success 1, failure 2 and realExt {"X":2}.
        GLAppProfile.get().getGlobalRepos().getHomeRepo()?.uploadHttpDnsLog(startTime)?.subscribe({ list ->
            if (list.isNullOrEmpty()) {
                LogUtil.d(Util.d(""), Util.d(""))
                return@subscribe
            }
            LogUtil.d(Util.d(""), Util.d(""))
            val httpDnsTraceBean =  HttpDnsTraceBean()

            var item: HttpDnsLogBean
            for (i in list) {
                item = i
                if (item.isDnsIp) {
                    // All `isDnsIp` entries share a single `DnsIp`, whatever their host. Its ip,
                    // host and start time come from the first such entry in the list.
                    if (httpDnsTraceBean.dns_ip == null) {
                        httpDnsTraceBean.dns_ip = DnsIp(
                            item.timeStamp,
                            0,
                            item.ip,
                            item.timeStamp,
                            0,
                            item.host
                        )
                    }
                    // Each entry overwrites `endTime`, so it ends as the timestamp of the last
                    // entry in list order.
                    httpDnsTraceBean.dns_ip!!.endTime = item.timeStamp
                    if (item.isSuccess) {
                        httpDnsTraceBean.dns_ip!!.success  = httpDnsTraceBean.dns_ip!!.success + 1
                    } else {
                        httpDnsTraceBean.dns_ip!!.failure = httpDnsTraceBean.dns_ip!!.failure + 1
                        // `realExt` counts failures per error text, and `ext` holds its serialised
                        // form, refreshed after every failure.
                        if (httpDnsTraceBean.dns_ip!!.realExt.has(item.error)) {
                            httpDnsTraceBean.dns_ip!!.realExt.put(item.error ?: "", httpDnsTraceBean.dns_ip!!.realExt.getInt(item.error ?: "") + 1)
                        } else {
                            httpDnsTraceBean.dns_ip!!.realExt.put(item.error ?: "", 1)
                        }
                        httpDnsTraceBean.dns_ip!!.ext = httpDnsTraceBean.dns_ip!!.realExt.toString()
                    }
                } else {
                    // Hosts are matched by a linear search of the trace's `dns` list. A new `Dn`
                    // is appended the first time a host is seen.
                    var dnsItem = httpDnsTraceBean.dns.find { it.domain == item.host }
                    if (dnsItem == null) {
                        dnsItem = Dn(item.host ?: "", item.timeStamp, 0, item.timeStamp, 0)
                        httpDnsTraceBean.dns.add(dnsItem)
                    }
                    dnsItem.endTime = item.timeStamp
                    if (item.isSuccess) {
                        dnsItem.success = dnsItem.success  + 1
                    } else {
                        dnsItem.failure = dnsItem.failure + 1
                        if (dnsItem.realExt.has(item.error)) {
                            dnsItem.realExt.put(item.error ?: "", dnsItem.realExt.getInt(item.error ?: "") + 1)
                        } else {
                            dnsItem.realExt.put(item.error ?: "", 1)
                        }
                        dnsItem.ext = dnsItem.realExt.toString()
                    }
                }
            }
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                JsonUtil.toJsonString(httpDnsTraceBean)
            )
            LogUtil.d(Util.d(""), Util.d("") + JsonUtil.toJsonString(httpDnsTraceBean))

            // Logs are deleted only after tracking succeeds. If an error occurs, the error
            // callback runs instead and the rows stay stored for the next upload event.
            RepoHelper.getHomeRepo()?.deleteHttpDnsLogs(list)
        }, { throwable ->
            LogUtil.d(Util.d(""), Util.d("") + throwable.message)
            throwable.printStackTrace()
        })
    }

    class HttpDnsLogMessengerService : Service() {
        /**
         * Sub processes obtain this messenger's binder through `onBind` and use it to send
         * messages to the handler.
         */
        private val mServiceMessenger: Messenger = Messenger(MessengerHandler())

        companion object {
            const val MESSAGE_LOG = 1
            const val MESSAGE_DNS_INFO = 2
        }

        override fun onBind(intent: Intent?): IBinder? {
            return mServiceMessenger.binder
        }

        /**
         * Bound to the main looper, so storage calls run on the main thread of the service's
         * process.
         */
        class MessengerHandler : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    MESSAGE_LOG -> {
                        // The classloader is set so that the Bundle can unparcel the custom type.
                        // Without it, `getParcelable` can fail to find the class.
                        msg.data.classLoader = HttpDnsLogBean::class.java.classLoader
                        val bean: HttpDnsLogBean? = msg.data.getParcelable(Util.d(""))
                        LogUtil.i(Util.d(""), Util.d("") + bean)
                        if (bean != null) {
                            logMain(bean)
                        }
                    }
                    MESSAGE_DNS_INFO -> {
                        msg.data.classLoader = DnsInfo::class.java.classLoader
                        val bean: DnsInfo? = msg.data.getParcelable(Util.d(""))
                        LogUtil.i(Util.d(""), Util.d("") + bean)
                        if (bean != null) {
                            saveDnsInfo(bean)
                        }
                    }
                }
            }
        }

    }

    object SubProcessor {
        /**
         * This stays null until `onServiceConnected` runs. Sends made before then are skipped by
         * the safe call and the message is lost.
         */
        private var mServiceMessenger: Messenger? = null

        fun init(context: Context) {
            // With `BIND_AUTO_CREATE` the service is created if it is not already running. The
            // connection arrives asynchronously, some time after this call returns.
            context.bindService(
                Intent(
                    context,
                    HttpDnsLogMessengerService::class.java
                ),
                HttpDnsLogConnection(),
                Context.BIND_AUTO_CREATE
            )
        }

        fun sendLogMessage(httpDnsLogBean: HttpDnsLogBean) {
            // `what` tells the handler which type to unparcel from the bundle, so it must match
            // the payload that is put in.
            val msg = Message.obtain()
            msg.what = HttpDnsLogMessengerService.MESSAGE_LOG
            val b = Bundle()
            b.putParcelable(Util.d(""), httpDnsLogBean)
            msg.data = b
            mServiceMessenger?.send(msg)
            LogUtil.i(Util.d(""), Util.d(""))
        }

        fun sendDnsInfoMessage(dnsInfo: DnsInfo) {
            val msg = Message.obtain()
            msg.what = HttpDnsLogMessengerService.MESSAGE_DNS_INFO
            val b = Bundle()
            b.putParcelable(Util.d(""), dnsInfo)
            msg.data = b
            mServiceMessenger?.send(msg)
            LogUtil.i(Util.d(""), Util.d(""))
        }

        class HttpDnsLogConnection : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
                // Wraps the service's binder so that later messages reach its `MessengerHandler`.
                mServiceMessenger = Messenger(iBinder)
            }

            /**
             * `mServiceMessenger` is left unchanged here. Sends after a disconnect can throw, and
             * `logSub` or `saveDnsInfoSub` catch the exception.
             */
            override fun onServiceDisconnected(componentName: ComponentName?) {

            }

        }
    }

}
