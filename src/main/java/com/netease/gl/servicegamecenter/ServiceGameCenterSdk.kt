package com.netease.gl.servicegamecenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.netease.gl.servicegamecenter.bean.GiftInfo
import com.netease.gl.servicegamecenter.cache.InstalledPackagesProvider
import com.netease.gl.servicegamecenter.cache.PackageCache
import com.netease.gl.servicegamecenter.cps.helper.CpsEventReporter
import com.netease.gl.servicegamecenter.cps.helper.CpsFlowHelper
import com.netease.gl.servicegamecenter.cps.helper.CpsInfoProvider
import com.netease.gl.servicegamecenter.downloader.AutoInstallManager
import com.netease.gl.servicegamecenter.downloader.AvailabilityListener
import com.netease.gl.servicegamecenter.downloader.GameDownloadController
import com.netease.gl.servicegamecenter.helper.AccountHelper
import com.netease.gl.servicegamecenter.helper.AppUpdateHelper
import com.netease.gl.servicegamecenter.helper.ConfigHelper
import com.netease.gl.servicegamecenter.helper.DeviceInfoHelper
import com.netease.gl.servicegamecenter.helper.GameDownloadService
import com.netease.gl.servicegamecenter.helper.GameInstaller
import com.netease.gl.servicegamecenter.helper.IMyGameRedDotHelper
import com.netease.gl.servicegamecenter.helper.InfoHelper
import com.netease.gl.servicegamecenter.helper.LoginHelper
import com.netease.gl.servicegamecenter.helper.NetworkHelper
import com.netease.gl.servicegamecenter.helper.ProcessHelper
import com.netease.gl.servicegamecenter.helper.PushHelperApi
import com.netease.gl.servicegamecenter.helper.TrackHelper
import com.netease.gl.servicegamecenter.log.LogCollectorApi
import com.netease.gl.servicegamecenter.log.LogConfig
import com.netease.gl.servicegamecenter.log.LogEventApi
import com.netease.gl.servicegamecenter.log.LogManagerApi
import com.netease.gl.servicegamecenter.log.LogRecorder
import com.netease.gl.servicegamecenter.log.LogReporterApi
import com.netease.gl.servicegamecenter.log.LogSink
import com.netease.gl.servicegamecenter.record.GameRecordManager
import com.netease.gl.servicegamecenter.record.GameRecordSource
import com.netease.gl.servicegamecenter.record.GameRecordStore
import com.netease.gl.servicegamecenter.repo.GameCenterRepo
import com.netease.gl.servicegamecenter.repo.GameCenterRepoProvider
import co.CpsJobViewModelApi
import co.GameCenterViewModelApi
import co.GiftRoleView
import ld2.PluginLoader
import no.NoHelper
import java.util.ArrayList

/**
 * Entry point to the game center module, implemented by ServiceGameCenterSdkImp and bound through
 * AutoInjectImpl. Several getters declare a nullable return, so callers must handle null even
 * where the present implementation never returns it.
 */
interface ServiceGameCenterSdk {
    /**
     * Must be called before anything reads ServiceGameCenterSdkImp.router, since that read throws
     * until then. A later call replaces the earlier router.
     */
    fun setRouter(router: GameCenterTalmeLinRouter)

    fun getAutoDownloadHelper(): AvailabilityListener

    fun getLynxViewType(hostView: View): Int

    fun getAppUpdateHelper(): AppUpdateHelper

    /**
     * Returns the result of clearing the package. Only on true may a showing floating window be
     * released as well.
     */
    fun clearInstalledGame(context: Context?, packageName: String?): Boolean

    fun getCpsHelper(): CpsFlowHelper

    fun resumeSession()

    fun pauseSession()

    fun getAccountHelper(): AccountHelper

    fun getInfoHelper(): InfoHelper

    fun startLauncherService()

    fun stopLauncherService()

    fun getNetworkProvider(): NetworkHelper

    fun getSquareHelper(): GameInstaller

    fun getShareHelper(): GameDownloadService

    fun getConfigProvider(): ConfigHelper

    fun getLogReporter(): LogReporterApi

    /**
     * The same object that clearInstalledGame releases, so a caller holding it can find it
     * released after a successful clear.
     */
    fun getFloatingWindowController(): AutoInstallManager

    fun getDeviceInfoHelper(): DeviceInfoHelper

    fun getProcessProvider(): ProcessHelper

    fun getCpsEventReporter(): CpsEventReporter

    fun getCpsInfoHelper(): CpsInfoProvider

    fun getPushHelper(): PushHelperApi

    /**
     * Nullable by contract, though the present implementation always returns a loader.
     */
    fun getIoHelper(): PluginLoader?

    fun openGiftCenter(context: Context?)

    fun getTrackProvider(): TrackHelper

    fun sendGiftInfo(giftInfo: GiftInfo?)

    /**
     * Nullable here, though the implementation always builds a GiftRoleDialog.
     */
    fun createGiftRoleDialog(context: Context?, roleList: List<*>?): GiftRoleView?

    fun getNoProvider(): NoHelper

    /**
     * View models come from a ViewModelProvider scoped to the given activity, so the same activity
     * gets the same instance back.
     */
    fun getGameCenterViewModel(activity: FragmentActivity): GameCenterViewModelApi

    fun getCpsViewModel(activity: FragmentActivity): CpsJobViewModelApi

    fun getLogManager(): LogManagerApi?

    fun getLogEventSender(): LogEventApi?

    fun getLogSink(): LogSink?

    fun getLogCollector(): LogCollectorApi?

    fun getGameRecordStore(): GameRecordStore

    fun getGameRecordManager(): GameRecordManager

    fun getLogRecorder(): LogRecorder?

    fun getLogConfig(): LogConfig

    fun getInstalledPackages(): InstalledPackagesProvider

    fun getPackageCache(): PackageCache

    fun getGameRecordSource(): GameRecordSource?

    fun getLoginManager(): LoginHelper?

    fun routeGameIntent(context: Context?, intent: Intent?)

    fun showTipsDialog(context: Context, tips: String?, routeInfo: String?)

    fun reportSquare(squareId: String?)

    fun getGameDownloadManager(): GameDownloadController

    fun openMyGameTab(context: Context?,tab: String?)

    fun openMyGameTabWithKey(context: Context?,tab: String?,appKey: String?)

    fun openMyGameDefault(context: Context?)

    fun openMyGame(context: Context?)

    fun openMyBookGame(context: Context?)

    fun openNewGameBook(context: Context?)

    fun openGiftCenterTab(context: Context?,tab: String?)

    fun openGiftCenterWithKeys(context: Context?,appKeyList: ArrayList<*>?)

    /**
     * Never null by contract, whereas collectAppGameInfo may return null.
     */
    fun getAllAppGameInfo() : List<*>

    fun openGameClassifyWithCategory(context: Context?,categoryId: String?)

    fun openGameClassify(context: Context?)

    fun openGameCenter(context: Context?)

    fun openGameAutoUpdateManage(context: Context?)

    /**
     * May be null by contract, unlike getAllAppGameInfo.
     */
    fun collectAppGameInfo(squareId: String?): List<*>?

    fun startGameCenterForResult(fragment: Fragment?,requestCode: Int)

    fun openMyGameForResult(fragment: Fragment?,requestCode: Int)

    fun startMyGameForResult(activity: Activity?,requestCode: Int)

    fun getGameCenterRepoProvider(): GameCenterRepoProvider

    fun getGameCenterRepo(): GameCenterRepo

    /**
     * Arguments are typed Any, so only the factory behind the implementation decides what they
     * must be.
     */
    fun createGameCenterRepo(repo: Any,repos: Any) : GameCenterRepo

    fun createGameCenterRepoWithDb(pContext: Context,db: Any,pGLProtoExecutor: Any, pExecutor: Any) : GameCenterRepoProvider

    fun startGameMonitor()

    fun getMyGameRedDotHelper(): IMyGameRedDotHelper?

    fun hasMyGameRedDot(): Boolean

    fun createGameUpdateNotifyDialog(squareId: String?,
                                     fragment: Fragment,): DialogFragment

    fun createStartGameDialog(squareId: String?,
                              pageId: String?,
                              fragmentManager: FragmentManager): DialogFragment

    /**
     * Empty companion, so extensions can be declared on ServiceGameCenterSdk.Companion.
     */
    companion object
}
