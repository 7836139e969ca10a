/*
 * Sets up a process-wide crash and activity reporter. CoronaBuilder gathers the context, network
 * client, listener, up to four custom properties and the app identity fields, checks them in
 * build, and passes them to the companion init, which stores a new Corona as the singleton.
 * Constructing Corona creates a CrashMonitor and initialises it at once. Start is reached through
 * getInstance and sends an active report and then a crash report, so build must succeed before
 * getInstance is called, or getInstance throws.
 */
package com.netease.cloudmusic.android.corona

import android.content.Context
import android.util.Log

import com.netease.cloudmusic.android.corona.monitor.AppInfo
import com.netease.cloudmusic.android.corona.monitor.CrashMonitor
import com.netease.cloudmusic.android.corona.statistic.ActiveReporter
import com.netease.cloudmusic.android.corona.util.ApplicationContextHolder
import com.netease.cloudmusic.android.corona.util.CoronaDebug

/**
 * Private, so instances are made only by the companion init, normally through CoronaBuilder.build.
 */
class Corona private constructor(
    private val applicationContext: Context,
    private val networkClient: NetworkClient,
    coronaEventListener: CoronaEventListener? = null,
    propertyMap: HashMap<String, String>? = null,
    private val appInfo: AppInfo
) {
    private val activeReporter = ActiveReporter()
    private val crashMonitor: CrashMonitor =
        CrashMonitor(applicationContext, networkClient, coronaEventListener, propertyMap, appInfo)

    init {
        crashMonitor.init(applicationContext)
    }

    /**
     * Sends the active report first, then asks the crash monitor to report with a false flag.
     */
    fun start() {
        activeReporter.report(appInfo, networkClient)
        crashMonitor.report(false)
    }

    companion object {

        /**
         * Null until the first init call; each later call replaces the previous instance.
         */
        private var sInstance: Corona? = null

        fun init(context: Context, networkClient: NetworkClient, coronaEventListener: CoronaEventListener?,
                 propertyMap: HashMap<String, String>, appInfo: AppInfo) {
            sInstance =
                Corona(
                    context,
                    networkClient,
                    coronaEventListener,
                    propertyMap,
                    appInfo
                )
        }

        fun getInstance(): Corona {
            // Throws until init has run, including after a build that returned early.
            return sInstance ?: throw RuntimeException("Corona not initialized")
        }

        /**
         * Caps the number of names addProperty accepts and sets the initial capacity of the
         * builder's property map.
         */
        const val MAX_PROPERTY_NUM = 4

        fun builder(): CoronaBuilder {
            return CoronaBuilder()
        }
    }

    class CoronaBuilder {
        private var context: Context? = null
        private var networkClient: NetworkClient? = null
        private val propertyMap: HashMap<String, String> = HashMap(MAX_PROPERTY_NUM)
        private var coronaEventListener: CoronaEventListener? = null

        // AppInfo
        private var appVersion: String? = null
        /**
         * appSource, deviceId and channel default to empty strings and are not checked by build,
         * unlike the nullable fields around them.
         */
        private var appSource: String = ""
        private var appBuildVer: String? = null
        private var deviceId: String = ""
        private var channel: String = ""
        private var userId: String? = null
        private var appName: String? = null

        fun setAppBuildVer(buildVer: String): CoronaBuilder {
            this.appBuildVer = buildVer
            return this
        }

        fun setAppName(appName: String): CoronaBuilder {
            this.appName = appName
            return this
        }

        fun setAppVersion(appVersion: String): CoronaBuilder {
            this.appVersion = appVersion
            return this
        }

        fun setChannel(channel: String): CoronaBuilder {
            this.channel = channel
            return this
        }

        fun setContext(applicationContext: Context): CoronaBuilder {
            this.context = applicationContext
            return this
        }

        fun setCoronaEventListener(listener: CoronaEventListener): CoronaBuilder {
            this.coronaEventListener = listener
            return this
        }

        fun setDeviceId(deviceId: String): CoronaBuilder {
            this.deviceId = deviceId
            return this
        }

        /**
         * Returns nothing; once this succeeds, the instance is reached through Corona.getInstance.
         */
        fun build() {
            if (context == null || networkClient == null) {
                throw IllegalArgumentException("context and networkClient must not be null")
            }

            // Outside debug mode a missing field only logs and returns, so no instance is created
            // and a later getInstance throws.
            if (appVersion == null || appBuildVer == null || userId == null || appName == null) {
                if (CoronaDebug.isDebug()) {
                    throw IllegalArgumentException("Parameter appVersion, appBuildVer, userId, appName must not be null")
                } else {
                    Log.e("Corona", "Parameter appVersion, appBuildVer, userId, appName must not be null")
                    return
                }
            }

            // Only reached after every check has passed, so the non-null assertions below cannot
            // fail.
            ApplicationContextHolder.applicationContext = context!!
            val appInfo = AppInfo(
                appVersion!!,
                appSource,
                appBuildVer!!,
                deviceId,
                userId!!,
                channel,
                appName!!
            )
            init(context!!, networkClient!!, coronaEventListener, propertyMap, appInfo)
        }

        fun setNetworkClient(networkClient: NetworkClient): CoronaBuilder {
            this.networkClient = networkClient
            return this
        }

        fun addProperty(propertyName: String, propertyValue: String): CoronaBuilder {
            // Names are added only while fewer than four are stored. With four already stored, a
            // new name is silently ignored, while setting an existing name still overwrites its
            // value.
            if (propertyMap.size < MAX_PROPERTY_NUM || propertyMap.containsKey(propertyName)) {
                propertyMap[propertyName] = propertyValue
            }
            return this
        }

        fun setUserId(userId: String): CoronaBuilder {
            this.userId = userId
            return this
        }
    }
}
