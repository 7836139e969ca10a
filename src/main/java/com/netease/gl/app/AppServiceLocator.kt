package com.netease.gl.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.netease.gl.compfeed.CompFeedSdk
import com.netease.gl.compfeed.game.sdk.CompfeedGameSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.service.sdk.performance.ServicePerformanceSdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk
import com.netease.gl.servicegamecenter.ServiceGameCenterSdk
import com.netease.gl.serviceh5.ServiceH5Sdk
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.gl.serviceskin.ServiceSkinSdk
import com.netease.gl.serviceupdate.ServiceUpdateSdk
import com.netease.gl.ui.activity.welcome.WelcomeActivity

/**
 * The services that the home screen, its tabs and the launch screens reach. Each accessor hands
 * back the component that [Sdks] holds; the fields are read once, after [Sdks.init].
 */
object AppServiceLocator {

    @JvmField
    val compfeedGameSdk: CompfeedGameSdk = Sdks.compfeedGameSdk

    @JvmField
    val compFeedSdk: CompFeedSdk = Sdks.compFeedSdk

    @JvmField
    val serviceBaseSdk: ServiceBaseSdk = Sdks.serviceBaseSdk

    @JvmField
    val serviceH5Sdk: ServiceH5Sdk = Sdks.serviceH5Sdk

    @JvmField
    val serviceUpdateSdk: ServiceUpdateSdk? = Sdks.serviceUpdateSdk

    @JvmStatic
    fun performanceSdk(): ServicePerformanceSdk = Sdks.servicePerformanceSdk

    /** The squares (circles): the one the user is in and each square's config. */
    @JvmStatic
    fun squareSdk(): ServiceFeedSdk = Sdks.serviceFeedSdk

    @JvmStatic
    fun gameCenterSdk(): ServiceGameCenterSdk = Sdks.serviceGameCenterSdk

    @JvmStatic
    fun configSdk(): ServiceConfigSdk = Sdks.serviceConfigSdk

    @JvmStatic
    fun getConfigService(): ServiceConfigSdk = Sdks.serviceConfigSdk

    @JvmStatic
    fun configService(): ServiceConfigSdk = Sdks.serviceConfigSdk

    @JvmStatic
    fun imSdk(): ServiceIMSdk = Sdks.serviceImSdk

    /** The "channel" (messages) tab is the IM component's home fragment. */
    @JvmStatic
    fun channelService(): ServiceIMSdk = Sdks.serviceImSdk

    @JvmStatic
    fun gameService(): CompfeedGameSdk = Sdks.compfeedGameSdk

    @JvmStatic
    fun getThemeManager(): ServiceSkinSdk = Sdks.serviceSkinSdk

    @JvmStatic
    fun accountService(): ServiceAccountSdk = Sdks.serviceAccount

    /**
     * The intents of the launch entries that [WelcomeActivity] handles: the share entry and the
     * NetEase authorization entry. Each carries the launching intent's data and extras on.
     */
    class Entries {
        fun getShareEntryIntent(activity: Activity): Intent = welcomeIntent(activity)

        fun getNtesAuthIntent(activity: Activity): Intent = welcomeIntent(activity)

        private fun welcomeIntent(activity: Activity): Intent {
            val intent = Intent(activity, WelcomeActivity::class.java)
            activity.intent?.let { source ->
                intent.data = source.data
                source.extras?.let { intent.putExtras(it) }
            }
            return intent
        }
    }

    private val entries = Entries()

    @JvmStatic
    fun entryService(): Entries = entries

    /**
     * Launches from a sandbox shortcut: the link goes on to [WelcomeActivity] marked
     * "fromShortcut", and the launching screen closes once it is handed on.
     */
    class Sandbox {
        fun launch(activity: Activity, intent: Intent?) {
            val target = Intent(activity, WelcomeActivity::class.java)
            intent?.data?.let { target.data = it.buildUpon().appendQueryParameter("fromShortcut", "1").build() }
            intent?.extras?.let { target.putExtras(it) }
            startSafely(activity, target)
            activity.finish()
        }

        private fun startSafely(context: Context, intent: Intent) {
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val sandbox = Sandbox()

    @JvmStatic
    fun sandboxService(): Sandbox = sandbox
}
