package com.netease.gl.servicegamecenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.netease.gl.glbase.util.PackageUtil
import com.netease.gl.servicegamecenter.bean.GiftInfo
import com.netease.gl.servicegamecenter.cache.InstalledPackagesCache
import com.netease.gl.servicegamecenter.cache.InstalledPackagesProvider
import com.netease.gl.servicegamecenter.cache.PackageCache
import com.netease.gl.servicegamecenter.cache.PackageCacheManager
import com.netease.gl.servicegamecenter.cps.activity.GameAutoUpdateManageActivity
import com.netease.gl.servicegamecenter.cps.activity.GameCenterActivity
import com.netease.gl.servicegamecenter.cps.activity.GameClassifyActivity
import com.netease.gl.servicegamecenter.cps.activity.GameIntentRouter
import com.netease.gl.servicegamecenter.cps.activity.MyBookGameActivity
import com.netease.gl.servicegamecenter.cps.activity.NewGameBookActivity
import com.netease.gl.servicegamecenter.cps.dialog.GameUpdateNotifyDialog
import com.netease.gl.servicegamecenter.cps.dialog.StartGameDialogFragment
import com.netease.gl.servicegamecenter.cps.floating.FloatingWindowManager
import com.netease.gl.servicegamecenter.cps.helper.CpsCollector
import com.netease.gl.servicegamecenter.cps.helper.CpsEventReporter
import com.netease.gl.servicegamecenter.cps.helper.CpsFlowHelper
import com.netease.gl.servicegamecenter.cps.helper.CpsHelper
import com.netease.gl.servicegamecenter.cps.helper.CpsInfoImpl
import com.netease.gl.servicegamecenter.cps.helper.CpsInfoProvider
import com.netease.gl.servicegamecenter.cps.viewmodel.CpsJobViewModel
import com.netease.gl.servicegamecenter.cps.viewmodel.GameCenterViewModel
import com.netease.gl.servicegamecenter.dialog.TipsRouteDialog
import com.netease.gl.servicegamecenter.downloader.AutoInstallManager
import com.netease.gl.servicegamecenter.downloader.AvailabilityListener
import com.netease.gl.servicegamecenter.downloader.DownloadTaskManager
import com.netease.gl.servicegamecenter.downloader.GameAutoDownloadHelper
import com.netease.gl.servicegamecenter.downloader.GameDownloadController
import com.netease.gl.servicegamecenter.downloader.monitor.GameMonitorManager
import com.netease.gl.servicegamecenter.giftcenter.activity.GiftCenterActivity
import com.netease.gl.servicegamecenter.giftcenter.dialog.GiftRoleDialog
import com.netease.gl.servicegamecenter.giftcenter.helper.GiftInfoHelper
import com.netease.gl.servicegamecenter.helper.AppGameInfoCollector
import com.netease.gl.servicegamecenter.helper.IMyGameRedDotHelper
import com.netease.gl.servicegamecenter.helper.AccountHelper
import com.netease.gl.servicegamecenter.helper.AccountProvider
import com.netease.gl.servicegamecenter.helper.AppUpdateHelper
import com.netease.gl.servicegamecenter.helper.AppUpdateHelperHolder
import com.netease.gl.servicegamecenter.helper.ConfigHelper
import com.netease.gl.servicegamecenter.helper.ConfigProvider
import com.netease.gl.servicegamecenter.helper.DeviceInfoHelper
import com.netease.gl.servicegamecenter.helper.DeviceInfoProvider
import com.netease.gl.servicegamecenter.helper.GameCenterLauncher
import com.netease.gl.servicegamecenter.helper.GameDownloadService
import com.netease.gl.servicegamecenter.helper.GameInstallHelper
import com.netease.gl.servicegamecenter.helper.GameInstaller
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper
import com.netease.gl.servicegamecenter.helper.InfoHelper
import com.netease.gl.servicegamecenter.helper.InfoHelperImpl
import com.netease.gl.servicegamecenter.helper.LoginHelper
import com.netease.gl.servicegamecenter.helper.LoginManager
import com.netease.gl.servicegamecenter.helper.NetworkHelper
import com.netease.gl.servicegamecenter.helper.NetworkProvider
import com.netease.gl.servicegamecenter.helper.ProcessHelper
import com.netease.gl.servicegamecenter.helper.ProcessProvider
import com.netease.gl.servicegamecenter.helper.PushHelper
import com.netease.gl.servicegamecenter.helper.PushHelperApi
import com.netease.gl.servicegamecenter.helper.SessionHelper
import com.netease.gl.servicegamecenter.helper.TrackHelper
import com.netease.gl.servicegamecenter.helper.TrackProvider
import com.netease.gl.servicegamecenter.lynx.LynxBridge
import com.netease.gl.servicegamecenter.lynx.LynxViewHelper
import com.netease.gl.servicegamecenter.log.CpsLogReporter
import com.netease.gl.servicegamecenter.log.DownloadLogger
import com.netease.gl.servicegamecenter.log.LogCollector
import com.netease.gl.servicegamecenter.log.LogCollectorApi
import com.netease.gl.servicegamecenter.log.LogConfig
import com.netease.gl.servicegamecenter.log.LogEventApi
import com.netease.gl.servicegamecenter.log.LogEventSender
import com.netease.gl.servicegamecenter.log.LogManager
import com.netease.gl.servicegamecenter.log.LogManagerApi
import com.netease.gl.servicegamecenter.log.LogRecorder
import com.netease.gl.servicegamecenter.log.LogReporter
import com.netease.gl.servicegamecenter.log.LogReporterApi
import com.netease.gl.servicegamecenter.log.LogSink
import com.netease.gl.servicegamecenter.log.LogSinkImpl
import com.netease.gl.servicegamecenter.mygame.activity.MyGameActivity
import com.netease.gl.servicegamecenter.mygame.helper.MyGameNavigator
import com.netease.gl.servicegamecenter.mygame.helper.MyGameRedDotHelper
import com.netease.gl.servicegamecenter.record.GameOpenRecordHelper
import com.netease.gl.servicegamecenter.record.GameRecordHelper
import com.netease.gl.servicegamecenter.record.GameRecordManager
import com.netease.gl.servicegamecenter.record.GameRecordManagerHolder
import com.netease.gl.servicegamecenter.record.GameRecordSource
import com.netease.gl.servicegamecenter.record.GameRecordStore
import com.netease.gl.servicegamecenter.repo.GameCenterRepo
import com.netease.gl.servicegamecenter.repo.GameCenterRepoFactory
import com.netease.gl.servicegamecenter.repo.GameCenterRepoProvider
import com.plugin.component.anno.AutoInjectImpl
import go.SquareEventReporter
import ld2.Ld2PluginManager
import ld2.PluginLoader
import no.NoHelper
import no.NoHelperHolder
import java.util.ArrayList
import co.CpsJobViewModelApi
import co.GameCenterViewModelApi
import co.GiftRoleView

/**
 * Registered as the implementation of ServiceGameCenterSdk through AutoInjectImpl. This class
 * keeps no state of its own apart from the companion's router. Each method either hands back a
 * shared helper or passes its arguments unchanged to a screen, dialog or factory.
 */
@AutoInjectImpl(sdk = ServiceGameCenterSdk::class)
class ServiceGameCenterSdkImp : ServiceGameCenterSdk {
    /**
     * InstalledPackagesCache is returned as the object itself, so every call yields the same
     * instance. The same holds for the other getters that return an object directly rather than
     * calling getInstance().
     */
    override fun getInstalledPackages(): InstalledPackagesProvider {
        return InstalledPackagesCache
    }

    override fun getAccountHelper(): AccountHelper {
        return AccountProvider
    }

    override fun getInfoHelper(): InfoHelper {
        return InfoHelperImpl
    }

    override fun startMyGameForResult(activity: Activity?, requestCode: Int) {
        MyGameNavigator.startMyGameForResult(activity, requestCode)
    }

    override fun openMyBookGame(context: Context?) {
        MyBookGameActivity.start(context)
    }

    override fun clearInstalledGame(
        context: Context?,
        packageName: String?
    ): Boolean {
        // The clear result is returned unchanged. The floating window is touched only after a
        // successful clear.
        val result = PackageUtil.clearPackage(context, packageName)
        if (result) {
            // FloatingWindowManager is the same object that getFloatingWindowController() hands
            // out, so releasing it here affects any caller holding that controller.
            val cpsMiniController = FloatingWindowManager
            // Only a window that is showing gets released. A failed clear, or no window on screen,
            // leaves it alone.
            if (cpsMiniController.isShowing())
                cpsMiniController.release()
        }
        return result
    }

    override fun getCpsHelper(): CpsFlowHelper {
        return CpsHelper
    }

    override fun getAppUpdateHelper(): AppUpdateHelper {
        return AppUpdateHelperHolder.getInstance()
    }

    override fun getLynxViewType(hostView: View): Int {
        // The host view is first wrapped by LynxViewHelper.from, and the int returned is whatever
        // LynxBridge.getViewType gives for that wrapper.
        return LynxBridge.getViewType(LynxViewHelper.from(hostView))
    }

    override fun openGiftCenter(context: Context?) {
        GiftCenterActivity.start(context)
    }

    override fun createGameUpdateNotifyDialog(
        squareId: String?,
        fragment: Fragment
    ): DialogFragment {
        return GameUpdateNotifyDialog.newInstance(squareId, fragment)
    }

    override fun getDeviceInfoHelper(): DeviceInfoHelper {
        return DeviceInfoProvider
    }

    override fun startLauncherService() {
        GameCenterLauncher.start()
    }

    override fun openGameAutoUpdateManage(context: Context?) {
        // A null context makes this a no-op. Most other open methods pass a null context straight
        // through and leave any check to the callee.
        context?.also {
            GameAutoUpdateManageActivity.start(it)
        }
    }

    override fun pauseSession() {
        SessionHelper.pause()
    }

    /**
     * Both arguments are typed Any, so nothing about them is checked at compile time. What they
     * must be is up to GameCenterRepoFactory.createRepo.
     */
    override fun createGameCenterRepo(repo: Any, repos: Any): GameCenterRepo {
        return GameCenterRepoFactory.createRepo(repo, repos)
    }

    /**
     * The interface allows null here, but this implementation always returns Ld2PluginManager.
     * Likewise, the log getters, getLoginManager, getGameRecordSource and createGiftRoleDialog
     * never return null in this class.
     */
    override fun getIoHelper(): PluginLoader {
        return Ld2PluginManager
    }

    override fun getLogSink(): LogSink {
        return LogSinkImpl
    }

    override fun getGameRecordSource(): GameRecordSource {
        return GameOpenRecordHelper.getInstance()
    }

    override fun openMyGameTab(context: Context?, tab: String?) {
        MyGameNavigator.openMyGameTab(context, tab)
    }

    override fun getLoginManager(): LoginHelper {
        return LoginManager.getHelper()
    }

    override fun getNetworkProvider(): NetworkHelper {
        return NetworkProvider.getInstance()
    }

    override fun getLogEventSender(): LogEventApi {
        return LogEventSender
    }

    override fun getAutoDownloadHelper(): AvailabilityListener {
        return GameAutoDownloadHelper.getInstance()
    }

    override fun createStartGameDialog(
        squareId: String?,
        pageId: String?,
        fragmentManager: FragmentManager
    ): DialogFragment {
        // Built via StartGameDialogFragment.show, which receives the FragmentManager.
        // createGameUpdateNotifyDialog instead uses newInstance with a Fragment.
        return StartGameDialogFragment.show(squareId, pageId, fragmentManager);
    }

    override fun stopLauncherService() {
        GameCenterLauncher.stop()
    }

    override fun createGiftRoleDialog(
        context: Context?,
        roleList: List<*>?
    ): GiftRoleView {
        return GiftRoleDialog(context, roleList)
    }

    override fun getGameRecordStore(): GameRecordStore {
        return GameRecordHelper.getInstance()
    }

    override fun resumeSession() {
        SessionHelper.resume()
    }

    override fun getNoProvider(): NoHelper {
        return NoHelperHolder.getInstance()
    }

    override fun getConfigProvider(): ConfigHelper {
        return ConfigProvider
    }

    override fun openMyGame(context: Context?) {
        // Same null-context guard as openGameAutoUpdateManage: a null context opens nothing.
        context?.also {
            MyGameActivity.start(it)
        }
    }

    override fun showTipsDialog(context: Context, tips: String?, routeInfo: String?) {
        TipsRouteDialog(context, tips, routeInfo).show()
    }

    override fun sendGiftInfo(giftInfo: GiftInfo?) {
        GiftInfoHelper.send(giftInfo)
    }

    override fun getLogManager(): LogManagerApi {
        return LogManager.getManager()
    }

    override fun openMyGameTabWithKey(context: Context?, tab: String?, appKey: String?) {
        MyGameNavigator.openMyGameTabWithKey(context, tab, appKey)
    }

    override fun getLogRecorder(): LogRecorder {
        return CpsCollector.getInstance()
    }

    override fun startGameCenterForResult(fragment: Fragment?, requestCode: Int) {
        GameCenterActivity.startForResult(fragment, requestCode)
    }

    override fun openMyGameForResult(fragment: Fragment?, requestCode: Int) {
        MyGameNavigator.openMyGameForResult(fragment, requestCode)
    }

    override fun collectAppGameInfo(squareId: String?): List<*> {
        return AppGameInfoCollector.getGameInfo(squareId)
    }

    override fun getGameCenterRepo(): GameCenterRepo {
        return GameCenterRepoFactory.getRepo()
    }

    override fun openGiftCenterWithKeys(context: Context?, appKeyList: ArrayList<*>?) {
        GiftCenterActivity.start(context, appKeyList)
    }

    override fun getCpsViewModel(activity: FragmentActivity): CpsJobViewModelApi {
        // ViewModelProvider scopes the view model to the activity. Repeated calls with the same
        // activity return the same CpsJobViewModel, which survives configuration changes and is
        // cleared only when the activity finishes for good.
        return ViewModelProvider(activity).get(CpsJobViewModel::class.java);
    }

    override fun startGameMonitor() {
        GameMonitorManager.startMonitor()
    }

    override fun getGameCenterRepoProvider(): GameCenterRepoProvider {
        return GameCenterRepoFactory.getRepoProvider()
    }

    override fun routeGameIntent(context: Context?, intent: Intent?) {
        GameIntentRouter.route(context, intent);
    }

    override fun getSquareHelper(): GameInstaller {
        return GameInstallHelper.getInstance()
    }

    override fun getGameRecordManager(): GameRecordManager {
        return GameRecordManagerHolder.getInstance()
    }

    override fun getShareHelper(): GameDownloadService {
        return GameUpdateHelper.getInstance()
    }

    override fun hasMyGameRedDot(): Boolean {
        return MyGameRedDotHelper.hasRedDot()
    }

    override fun openGameCenter(context: Context?) {
        GameCenterActivity.start(context);
    }

    override fun getCpsInfoHelper(): CpsInfoProvider {
        return CpsInfoImpl
    }

    override fun openGiftCenterTab(context: Context?, tab: String?) {
        GiftCenterActivity.start(context, tab)
    }

    override fun getPushHelper(): PushHelperApi {
        return PushHelper.getInstance()
    }

    override fun getMyGameRedDotHelper(): IMyGameRedDotHelper {
        return MyGameRedDotHelper
    }

    override fun setRouter(gameCenterTalmeLinRouter: GameCenterTalmeLinRouter) {
        // Replaces any router set earlier, so the last call wins. Until the first call, reading
        // router throws UninitializedPropertyAccessException.
        router = gameCenterTalmeLinRouter
    }

    override fun getGameCenterViewModel(activity: FragmentActivity): GameCenterViewModelApi {
        // Same activity scoping as getCpsViewModel: one GameCenterViewModel per activity, kept
        // across configuration changes.
        return ViewModelProvider(activity).get(GameCenterViewModel::class.java);
    }

    /**
     * Returns FloatingWindowManager, the same object that clearInstalledGame releases after a
     * package is cleared.
     */
    override fun getFloatingWindowController(): AutoInstallManager {
        return FloatingWindowManager
    }

    override fun getLogConfig(): LogConfig {
        return DownloadLogger
    }

    override fun getPackageCache(): PackageCache {
        return PackageCacheManager.getInstance()
    }

    override fun getLogCollector(): LogCollectorApi {
        return LogCollector.getInstance()
    }

    override fun openNewGameBook(context: Context?) {
        NewGameBookActivity.start(context);
    }

    override fun openGameClassify(context: Context?) {
        GameClassifyActivity.start(context);
    }

    override fun reportSquare(squareId: String?) {
        SquareEventReporter.report(squareId)
    }

    override fun openMyGameDefault(context: Context?) {
        MyGameNavigator.openMyGame(context)
    }

    override fun getProcessProvider(): ProcessHelper {
        return ProcessProvider
    }

    override fun getCpsEventReporter(): CpsEventReporter {
        return CpsLogReporter
    }

    override fun createGameCenterRepoWithDb(
        pContext: Context,
        db: Any,
        pGLProtoExecutor: Any,
        pExecutor: Any
    ): GameCenterRepoProvider {
        // The db and both executors are typed Any, so GameCenterRepoFactory.createRepoProvider
        // alone decides what they must be.
        return GameCenterRepoFactory.createRepoProvider(pContext, db, pGLProtoExecutor, pExecutor)
    }

    override fun openGameClassifyWithCategory(context: Context?, categoryId: String?) {
        GameClassifyActivity.start(context, categoryId);
    }

    override fun getTrackProvider(): TrackHelper {
        return TrackProvider
    }

    override fun getLogReporter(): LogReporterApi {
        return LogReporter
    }

    override fun getAllAppGameInfo(): List<*> {
        return AppGameInfoCollector.getAllGameInfo()
    }

    override fun getGameDownloadManager(): GameDownloadController {
        return DownloadTaskManager.getInstance()
    }

    companion object {
        /**
         * Process-wide and set only through setRouter. Reading it before then throws, so code that
         * may run earlier should check hasRouter() first.
         */
        lateinit var router: GameCenterTalmeLinRouter

        fun hasRouter(): Boolean {
            // True once setRouter has run at least once. It never goes back to false, since
            // nothing here clears the router.
            return ::router.isInitialized
        }
    }
}
