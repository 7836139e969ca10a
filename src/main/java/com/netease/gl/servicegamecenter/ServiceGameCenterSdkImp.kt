/*
 * Implements ServiceGameCenterSdk by forwarding each call to one game-center class: accessors hand
 * back helper objects or getInstance() results, start methods pass the context to an activity's
 * start or to MyGameRouterHelper, and dialog methods build and sometimes show dialogs. The only
 * state it owns is the router in its companion, written by setRouter and shared by every instance;
 * game-center code that reads router before setRouter runs gets an exception, so hasRouter lets it
 * check first. Repository creation and lookup go through GameCenterRepoHelper, which holds the
 * repositories that the getters here read back on each call.
 */
package com.netease.gl.servicegamecenter

import android.app.Activity
import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicegamecenter.bean.GiftInfo
import com.netease.gl.servicegamecenter.bean.PackageChannelInfo
import com.netease.gl.servicegamecenter.cache.GameCenterCache
import com.netease.gl.servicegamecenter.cache.IGameCenterCache
import com.netease.gl.servicegamecenter.cache.IInstalledPackagesCache
import com.netease.gl.servicegamecenter.cache.InstalledPackagesCache
import com.netease.gl.servicegamecenter.cps.IGameCenterViewModel
import com.netease.gl.servicegamecenter.cps.IGameDownloadManagerViewModel
import com.netease.gl.servicegamecenter.cps.IGiftRoleSelectDialog
import com.netease.gl.servicegamecenter.cps.activity.GameAutoUpdateManageActivity
import com.netease.gl.servicegamecenter.cps.activity.GameCenterActivity
import com.netease.gl.servicegamecenter.cps.activity.GameClassifyActivity
import com.netease.gl.servicegamecenter.cps.activity.MyBookGameActivity
import com.netease.gl.servicegamecenter.cps.activity.NewGameBookActivity
import com.netease.gl.servicegamecenter.cps.dialog.GameUpdateNotifyDialog
import com.netease.gl.servicegamecenter.cps.dialog.StartGameDialogFragment
import com.netease.gl.servicegamecenter.cps.floating.GameDownloadHoverManager
import com.netease.gl.servicegamecenter.cps.helper.CpsDownloadIconAnimHelper
import com.netease.gl.servicegamecenter.cps.helper.CpsLogHelper
import com.netease.gl.servicegamecenter.cps.helper.GameGiftCardHelper
import com.netease.gl.servicegamecenter.cps.helper.ICpsDownloadIconAnimHelper
import com.netease.gl.servicegamecenter.cps.helper.IGameGiftCardHelper
import com.netease.gl.servicegamecenter.cps.helper.IMineTabLogHelper
import com.netease.gl.servicegamecenter.cps.viewmodel.GameCenterViewModel
import com.netease.gl.servicegamecenter.cps.viewmodel.GameDownloadManagerViewModel
import com.netease.gl.servicegamecenter.dialog.TipsRouteDialog
import com.netease.gl.servicegamecenter.downloader.AutoInstallManager
import com.netease.gl.servicegamecenter.downloader.AutoInstallManagerImpl
import com.netease.gl.servicegamecenter.downloader.AvailabilityListener
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader
import com.netease.gl.servicegamecenter.downloader.GameAutoDownloadHelper
import com.netease.gl.servicegamecenter.downloader.IGLGameDownloader
import com.netease.gl.servicegamecenter.downloader.IGameDownloadHover
import com.netease.gl.servicegamecenter.downloader.monitor.GameMonitorManager
import com.netease.gl.servicegamecenter.giftcenter.GiftCenterLogHelper
import com.netease.gl.servicegamecenter.giftcenter.activity.GiftCenterActivity
import com.netease.gl.servicegamecenter.giftcenter.dialog.GiftRoleSelectDialog
import com.netease.gl.servicegamecenter.giftcenter.helper.GameGiftRewardHelper
import com.netease.gl.servicegamecenter.helper.AppGameInfoCollector
import com.netease.gl.servicegamecenter.helper.GameAppPackagerStatusTrans
import com.netease.gl.servicegamecenter.helper.GameCenterHelperTrans
import com.netease.gl.servicegamecenter.helper.GameChannelCache
import com.netease.gl.servicegamecenter.helper.GameChannelUtil
import com.netease.gl.servicegamecenter.helper.GameDownloadPermissionGuideManager
import com.netease.gl.servicegamecenter.helper.GameInstallHelper
import com.netease.gl.servicegamecenter.helper.GameInstaller
import com.netease.gl.servicegamecenter.helper.GameNotifyHelper
import com.netease.gl.servicegamecenter.helper.GameRequestHelperTrans
import com.netease.gl.servicegamecenter.helper.GameSandboxManager
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper
import com.netease.gl.servicegamecenter.helper.IGameAppPackagerStatus
import com.netease.gl.servicegamecenter.helper.IGameCenterHelper
import com.netease.gl.servicegamecenter.helper.IGameChannelCache
import com.netease.gl.servicegamecenter.helper.IGameChannelUtil
import com.netease.gl.servicegamecenter.helper.IGameDownloadPermissionGuideManager
import com.netease.gl.servicegamecenter.helper.IGameNotifyHelper
import com.netease.gl.servicegamecenter.helper.IGameRequestHelper
import com.netease.gl.servicegamecenter.helper.IGameSandboxManager
import com.netease.gl.servicegamecenter.helper.IVersionHelper
import com.netease.gl.servicegamecenter.helper.VersionHelper
import com.netease.gl.servicegamecenter.helper.IGameUpdateHelper
import com.netease.gl.servicegamecenter.helper.IMyGameRedDotHelper
import com.netease.gl.servicegamecenter.helper.IUnInstallHelper
import com.netease.gl.servicegamecenter.helper.IZennoRioGuideManager
import com.netease.gl.servicegamecenter.helper.UnInstallHelper
import com.netease.gl.servicegamecenter.helper.ZennoRioGuideManager
import com.netease.gl.servicegamecenter.log.GameActionLogger
import com.netease.gl.servicegamecenter.log.GameCenterLoggerTrans
import com.netease.gl.servicegamecenter.log.GameDispatchLogHelperTrans
import com.netease.gl.servicegamecenter.log.ICpsLogHelper
import com.netease.gl.servicegamecenter.log.IGameActionHelper
import com.netease.gl.servicegamecenter.log.IGameCenterLoggerTrans
import com.netease.gl.servicegamecenter.log.IGameDispatchLogHelper
import com.netease.gl.servicegamecenter.log.IInstallGameLogUtils
import com.netease.gl.servicegamecenter.log.IPlatformLogHelper
import com.netease.gl.servicegamecenter.log.ISandboxLogHelper
import com.netease.gl.servicegamecenter.log.InstallGameLogUtils
import com.netease.gl.servicegamecenter.log.MineTabLogHelper
import com.netease.gl.servicegamecenter.log.PlatformLogHelper
import com.netease.gl.servicegamecenter.log.SandboxLogHelper
import com.netease.gl.servicegamecenter.mygame.helper.MyGameRedDotHelper
import com.netease.gl.servicegamecenter.mygame.helper.MyGameRouterHelper
import com.netease.gl.servicegamecenter.open.DeviceFingerGetterHelper
import com.netease.gl.servicegamecenter.open.IDeviceFingerGetter
import com.netease.gl.servicegamecenter.record.GameOpenRecordHelper
import com.netease.gl.servicegamecenter.record.GamePostRecordHelper
import com.netease.gl.servicegamecenter.record.IGameOpenRecordHelper
import com.netease.gl.servicegamecenter.record.IGamePostRecordHelper
import com.netease.gl.servicegamecenter.record.IWritingGuideRecordHelper
import com.netease.gl.servicegamecenter.record.WritingGuideRecordHelper
import com.netease.gl.servicegamecenter.repo.GameCenterRepo
import com.netease.gl.servicegamecenter.repo.GameCenterRepoHelper
import com.netease.gl.servicegamecenter.repo.IGameCenterRepoForHome
import com.plugin.component.anno.AutoInjectImpl
import java.util.ArrayList

/**
 * The annotation names ServiceGameCenterSdk as the sdk this class implements; the class has no
 * instance fields, so any instance behaves the same.
 */
@AutoInjectImpl(sdk = ServiceGameCenterSdk::class)
class ServiceGameCenterSdkImp : ServiceGameCenterSdk {
    /**
     * Accessors here return either a Kotlin object by name, which is the same instance on every
     * call, or whatever a getInstance() or instance member yields; this class caches neither.
     */
    override fun installedPackagesCache(): IInstalledPackagesCache {
        return InstalledPackagesCache
    }

    override fun gameActionLogHelper(): IGameActionHelper = GameActionLogger

    override fun gameCenterCache(): IGameCenterCache = GameCenterCache.getInstance()

    override fun gameDownloader(): IGLGameDownloader = GLGameDownloader.getInstance()

    override fun gameUpdateHelper(): IGameUpdateHelper = GameUpdateHelper.getInstance()

    override fun cpsLogHelper(): ICpsLogHelper = CpsLogHelper.getInstance()

    override fun gameCenterHelper(): IGameCenterHelper = GameCenterHelperTrans.getInstance()

    override fun gameSandboxManager(): IGameSandboxManager = GameSandboxManager

    override fun getVersionHelper(): IVersionHelper = VersionHelper

    override fun gameCenterLogger(): IGameCenterLoggerTrans = GameCenterLoggerTrans

    override fun gameDispatchLogHelper(): IGameDispatchLogHelper = GameDispatchLogHelperTrans.instance

    override fun gameAppPackagerStatusHelper(): IGameAppPackagerStatus = GameAppPackagerStatusTrans.getInstance()

    override fun gameGiftCardHelper(): IGameGiftCardHelper = GameGiftCardHelper

    override fun gameChannelCache(): IGameChannelCache = GameChannelCache

    override fun gameChannelUtil(): IGameChannelUtil = GameChannelUtil

    override fun sandboxLogHelper(): ISandboxLogHelper = SandboxLogHelper

    override fun platformLogHelper(): IPlatformLogHelper = PlatformLogHelper

    override fun installGameLogUtils(): IInstallGameLogUtils = InstallGameLogUtils

    override fun mineTabLogHelper(): IMineTabLogHelper = MineTabLogHelper

    override fun gameNotifyHelper(): IGameNotifyHelper = GameNotifyHelper

    override fun uninstallHelper(): IUnInstallHelper = UnInstallHelper

    override fun zennoRioGuildManager(): IZennoRioGuideManager = ZennoRioGuideManager

    override fun gameDownloadPermissionGuideManager(): IGameDownloadPermissionGuideManager =
        GameDownloadPermissionGuideManager

    override fun getCpsDownloadIconAnimHelper(): ICpsDownloadIconAnimHelper = CpsDownloadIconAnimHelper

    override fun gameRequestHelper(): IGameRequestHelper = GameRequestHelperTrans.instance

    /**
     * Goes to MyGameRouterHelper.startForResult, the helper that
     * startCpsGameManagerActivityForResult also uses with a Fragment; here an Activity, possibly
     * null, receives the result for requestCode.
     */
    override fun startGameCenterOnSelf(activity: Activity?, requestCode: Int) {
        MyGameRouterHelper.startForResult(activity, requestCode)
    }

    /**
     * The context is passed on even when null; what happens then is up to
     * MyBookGameActivity.start, and the same holds for the other start methods here that have no
     * context?.also guard.
     */
    override fun startMyBookGameActivity(context: Context?) {
        MyBookGameActivity.start(context)
    }

    override fun startGiftCenterActivity(context: Context?) {
        GiftCenterActivity.start(context)
    }

    override fun getGameUpdateNotifyDialog(
        squareId: String?,
        fragment: Fragment
    ): DialogFragment {
        // Returns the dialog from GameUpdateNotifyDialog.instance without calling show, so the
        // caller decides when and whether to show it.
        return GameUpdateNotifyDialog.instance(squareId, fragment)
    }

    override fun showGameUpdateNotifyDialog(squareId: String?, fragment: Fragment): DialogFragment? {
        // Calls show() on the object from GameUpdateNotifyDialog.instance and returns that same
        // object, already shown.
        return GameUpdateNotifyDialog.instance(squareId, fragment).also { it.show() }
    }

    override fun deviceFingerGetter(): IDeviceFingerGetter {
        return DeviceFingerGetterHelper.instance
    }

    override fun startGameAutoUpdateManageActivity(context: Context?) {
        // context?.also runs the block only for a non-null context, so a null context starts
        // nothing and the call returns normally.
        context?.also {
            GameAutoUpdateManageActivity.start(it)
        }
    }

    /**
     * Both arguments are typed Any, so nothing about them is checked at compile time. What they
     * must be is up to GameCenterRepoHelper.newGameCenterRepo.
     */
    override fun newGameCenterRepo(repo: Any, repos: Any): GameCenterRepo {
        return GameCenterRepoHelper.newGameCenterRepo(repo, repos)
    }

    override fun gameOpenRecordHelper(): IGameOpenRecordHelper {
        return GameOpenRecordHelper.getInstance()
    }

    override fun gamePostRecordHelper(): IGamePostRecordHelper = GamePostRecordHelper.getInstance()

    override fun writingGuideRecordHelper(): IWritingGuideRecordHelper = WritingGuideRecordHelper.getInstance()

    override fun handleGameManagement(context: Context?, tab: String?) {
        // context and tab, null or not, go unchanged to MyGameRouterHelper.startBySchemeTab.
        MyGameRouterHelper.startBySchemeTab(context, tab)
    }

    override fun handleGameManagementAndExecuteAction(context: Context?, tab: String?, appKey: String?) {
        // Same as handleGameManagement, with appKey also passed to
        // MyGameRouterHelper.startBySchemeTabWithAction.
        MyGameRouterHelper.startBySchemeTabWithAction(context, tab, appKey)
    }

    override fun gameAutoDownloadHelper(): AvailabilityListener {
        // Returns GameAutoDownloadHelper typed only as AvailabilityListener, so callers see no
        // other members without a cast.
        return GameAutoDownloadHelper.getInstance()
    }

    override fun showStartGameDialog(
        squareId: String?,
        pageId: String?,
        fragmentManager: FragmentManager
    ): DialogFragment {
        // Built via StartGameDialogFragment.show, which receives the FragmentManager.
        // getGameUpdateNotifyDialog instead uses instance with a Fragment.
        return StartGameDialogFragment.show(squareId, pageId, fragmentManager);
    }

    @Suppress("UNCHECKED_CAST")
    override fun newGiftRoleSelectDialog(
        context: Context?,
        roleList: List<*>?
    ): IGiftRoleSelectDialog {
        // Because generics are erased, the cast to List<RoleEntity>? checks nothing at run time: a
        // null roleList stays null, and an element that is not a RoleEntity fails only where code
        // later reads it as one; the annotation silences the unchecked-cast warning.
        return GiftRoleSelectDialog(context, roleList as List<RoleEntity>?)
    }

    override fun startCpsGameManagerActivity(context: Context?) {
        // Same null-context guard as startGameAutoUpdateManageActivity: a null context opens nothing.
        context?.also {
            MyGameRouterHelper.start(it)
        }
    }

    override fun showTiyanServerTipsDialog(context: Context?, tips: String?, routeInfo: String?) {
        // A null context shows nothing; otherwise a new TipsRouteDialog is built and shown on each
        // call, with tips and routeInfo as given, nulls included.
        context?.also {
            TipsRouteDialog(it, tips, routeInfo).show()
        }
    }

    override fun gameGiftRewardHelperOneClickApply(giftInfo: GiftInfo?) {
        GameGiftRewardHelper.oneClickApply(giftInfo)
    }

    override fun startAppByPackage(context: Context?, packageName: String?): Boolean {
        // Returns InstallUtil.startAppByPackage's answer unchanged; a null context or packageName
        // is passed to it as is.
        return InstallUtil.startAppByPackage(context, packageName)
    }

    override fun startCpsGameManagerActivityForResult(fragment: Fragment?, requestCode: Int) {
        MyGameRouterHelper.startForResult(fragment, requestCode)
    }

    override fun collectAppGameInfos(squareId: String?): List<PackageChannelInfo> {
        // Returns AppGameInfoCollector.collect's list directly; this class adds no null or empty
        // handling.
        return AppGameInfoCollector.collect(squareId)
    }

    override fun getGameCenterRepo(): GameCenterRepo? {
        // Reads GameCenterRepoHelper.gameCenterRepo on every call and stores nothing here, so the
        // result always reflects the helper's current value.
        return GameCenterRepoHelper.gameCenterRepo
    }

    override fun startGiftCenterActivity(context: Context?, appKeyList: ArrayList<String>?) {
        GiftCenterActivity.start(context, appKeyList)
    }

    override fun getGameDownloadManagerViewModel(activity: FragmentActivity): IGameDownloadManagerViewModel {
        // ViewModelProvider scopes the view model to the activity. Repeated calls with the same
        // activity return the same GameDownloadManagerViewModel, which survives configuration
        // changes and is cleared only when the activity finishes for good.
        return ViewModelProvider(activity).get(GameDownloadManagerViewModel::class.java);
    }

    override fun startGameMonitor() {
        // Nothing here guards against repeat calls; each call runs GameMonitorManager.init again.
        GameMonitorManager.init()
    }

    override val gameCenterRepoForHome: IGameCenterRepoForHome?
        get() = GameCenterRepoHelper.getGameCenterRepoForHome()

    override fun gameInstallHelper(): GameInstaller {
        return GameInstallHelper.getInstance()
    }

    override val autoInstallManager: AutoInstallManager
        get() = AutoInstallManagerImpl

    override fun hasMyGameRedDot(): Boolean {
        return MyGameRedDotHelper.hasRedDot()
    }

    override fun startGameCenterActivity(context: Context?) {
        // GameCenterActivity.start gets the context even when null, unlike
        // startCpsGameManagerActivity, which checks it first.
        GameCenterActivity.start(context);
    }

    override fun startGiftCenterActivity(context: Context?, tab: String?) {
        GiftCenterActivity.start(context, tab)
    }

    override fun giftCenterLogHelperLogClkGameServiceOther(squareId: String?) {
        GiftCenterLogHelper.logClkGameServiceOther(squareId)
    }

    /**
     * Returns the MyGameRedDotHelper object itself, the same one hasMyGameRedDot asks.
     */
    override fun getMyGameRedDotHelper(): IMyGameRedDotHelper {
        return MyGameRedDotHelper
    }

    override fun setRouter(gameCenterTalmeLinRouter: GameCenterTalmeLinRouter) {
        // Writes the companion's router, which is shared by every instance of this class; a second
        // call replaces the first router for all later callers.
        router = gameCenterTalmeLinRouter
    }

    override fun getGameCenterViewModel(activity: FragmentActivity): IGameCenterViewModel {
        // Same activity scoping as getGameDownloadManagerViewModel: one GameCenterViewModel per
        // activity, kept across configuration changes.
        return ViewModelProvider(activity).get(GameCenterViewModel::class.java);
    }

    /**
     * GameDownloadHoverManager is the one floating download window of the app.
     */
    override fun gameDownloadHoverManager(): IGameDownloadHover {
        return GameDownloadHoverManager
    }

    override fun newGameCenterRepoForHome(
        pContext: Context,
        db: Any,
        pGLProtoExecutor: Any,
        pExecutor: Any
    ): IGameCenterRepoForHome {
        // The db and both executors are typed Any, so GameCenterRepoHelper.newGameCenterRepoForHome
        // alone decides what they must be.
        return GameCenterRepoHelper.newGameCenterRepoForHome(pContext, db, pGLProtoExecutor, pExecutor)
    }

    override fun startNewGameBookActivity(context: Context?) {
        NewGameBookActivity.start(context);
    }

    override fun startGameClassifyActivity(context: Context?) {
        GameClassifyActivity.start(context);
    }

    override fun startGameClassifyActivity(context: Context?, categoryId: String?) {
        // categoryId, null or not, goes to the two-argument GameClassifyActivity.start; the
        // one-argument overload above calls start with the context alone.
        GameClassifyActivity.start(context, categoryId);
    }

    companion object {
        /**
         * lateinit with no default: reading router before setRouter has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var router: GameCenterTalmeLinRouter

        fun hasRouter(): Boolean {
            // Reports whether setRouter has run at least once, so callers can skip a router call
            // instead of reading router too early.
            return ::router.isInitialized
        }
    }
}
