/*
 * Declares the single entry point other modules use to reach the game center: accessors for its
 * helpers, caches and loggers, methods that open its pages and dialogs, and factories for its
 * repositories. ServiceGameCenterSdkImp implements every member, mostly by forwarding each call to
 * one game-center class. Order matters in one place above all: setRouter must run before
 * game-center code calls back through the stored router.
 */
package com.netease.gl.servicegamecenter

import android.app.Activity
import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.netease.gl.servicegamecenter.bean.GiftInfo
import com.netease.gl.servicegamecenter.bean.PackageChannelInfo
import com.netease.gl.servicegamecenter.cache.IGameCenterCache
import com.netease.gl.servicegamecenter.cache.IInstalledPackagesCache
import com.netease.gl.servicegamecenter.cps.IGameCenterViewModel
import com.netease.gl.servicegamecenter.cps.IGameDownloadManagerViewModel
import com.netease.gl.servicegamecenter.cps.IGiftRoleSelectDialog
import com.netease.gl.servicegamecenter.cps.helper.ICpsDownloadIconAnimHelper
import com.netease.gl.servicegamecenter.cps.helper.IGameGiftCardHelper
import com.netease.gl.servicegamecenter.cps.helper.IMineTabLogHelper
import com.netease.gl.servicegamecenter.downloader.AutoInstallManager
import com.netease.gl.servicegamecenter.downloader.AvailabilityListener
import com.netease.gl.servicegamecenter.downloader.IGLGameDownloader
import com.netease.gl.servicegamecenter.downloader.IGameDownloadHover
import com.netease.gl.servicegamecenter.helper.GameInstaller
import com.netease.gl.servicegamecenter.helper.IGameAppPackagerStatus
import com.netease.gl.servicegamecenter.helper.IGameCenterHelper
import com.netease.gl.servicegamecenter.helper.IGameChannelCache
import com.netease.gl.servicegamecenter.helper.IGameChannelUtil
import com.netease.gl.servicegamecenter.helper.IGameDownloadPermissionGuideManager
import com.netease.gl.servicegamecenter.helper.IGameNotifyHelper
import com.netease.gl.servicegamecenter.helper.IGameRequestHelper
import com.netease.gl.servicegamecenter.helper.IGameSandboxManager
import com.netease.gl.servicegamecenter.helper.IGameUpdateHelper
import com.netease.gl.servicegamecenter.helper.IMyGameRedDotHelper
import com.netease.gl.servicegamecenter.helper.IUnInstallHelper
import com.netease.gl.servicegamecenter.helper.IVersionHelper
import com.netease.gl.servicegamecenter.helper.IZennoRioGuideManager
import com.netease.gl.servicegamecenter.log.ICpsLogHelper
import com.netease.gl.servicegamecenter.log.IGameActionHelper
import com.netease.gl.servicegamecenter.log.IGameCenterLoggerTrans
import com.netease.gl.servicegamecenter.log.IGameDispatchLogHelper
import com.netease.gl.servicegamecenter.log.IInstallGameLogUtils
import com.netease.gl.servicegamecenter.log.IPlatformLogHelper
import com.netease.gl.servicegamecenter.log.ISandboxLogHelper
import com.netease.gl.servicegamecenter.open.IDeviceFingerGetter
import com.netease.gl.servicegamecenter.record.IGameOpenRecordHelper
import com.netease.gl.servicegamecenter.record.IGamePostRecordHelper
import com.netease.gl.servicegamecenter.record.IWritingGuideRecordHelper
import com.netease.gl.servicegamecenter.repo.GameCenterRepo
import com.netease.gl.servicegamecenter.repo.IGameCenterRepoForHome
import java.util.ArrayList

/**
 * Every member is abstract; ServiceGameCenterSdkImp supplies them all, most by returning one
 * object or one getInstance() result.
 */
interface ServiceGameCenterSdk {
    /**
     * The implementation keeps the router in a companion field shared by all instances; a later
     * call replaces the earlier router, and reading it before the first call throws.
     */
    fun setRouter(router: GameCenterTalmeLinRouter)

    /**
     * Typed as AvailabilityListener rather than a helper interface; the implementation returns
     * GameAutoDownloadHelper.getInstance().
     */
    fun gameAutoDownloadHelper(): AvailabilityListener

    fun gameActionLogHelper(): IGameActionHelper

    fun gameCenterCache(): IGameCenterCache

    fun gameDownloader(): IGLGameDownloader

    fun gameUpdateHelper(): IGameUpdateHelper

    fun cpsLogHelper(): ICpsLogHelper

    fun gameCenterHelper(): IGameCenterHelper

    fun gameSandboxManager(): IGameSandboxManager

    fun gameCenterLogger(): IGameCenterLoggerTrans

    fun gameDispatchLogHelper(): IGameDispatchLogHelper

    fun gameAppPackagerStatusHelper(): IGameAppPackagerStatus

    fun gameGiftCardHelper(): IGameGiftCardHelper

    fun gameChannelCache(): IGameChannelCache

    fun gameChannelUtil(): IGameChannelUtil

    fun sandboxLogHelper(): ISandboxLogHelper

    fun platformLogHelper(): IPlatformLogHelper

    fun installGameLogUtils(): IInstallGameLogUtils

    fun mineTabLogHelper(): IMineTabLogHelper

    fun gameNotifyHelper(): IGameNotifyHelper

    fun uninstallHelper(): IUnInstallHelper

    fun zennoRioGuildManager(): IZennoRioGuideManager

    fun gameDownloadPermissionGuideManager(): IGameDownloadPermissionGuideManager

    fun getCpsDownloadIconAnimHelper(): ICpsDownloadIconAnimHelper

    fun gameRequestHelper(): IGameRequestHelper

    fun gameInstallHelper(): GameInstaller

    /** The game whose download installs by itself once done (one at a time). */
    val autoInstallManager: AutoInstallManager

    /**
     * Compares installed versions with the least versions that features need.
     */
    fun getVersionHelper(): IVersionHelper

    /**
     * The floating download window over the app.
     */
    fun gameDownloadHoverManager(): IGameDownloadHover

    fun deviceFingerGetter(): IDeviceFingerGetter

    fun installedPackagesCache(): IInstalledPackagesCache

    fun gameOpenRecordHelper(): IGameOpenRecordHelper

    fun gamePostRecordHelper(): IGamePostRecordHelper

    fun writingGuideRecordHelper(): IWritingGuideRecordHelper

    /**
     * In the implementation the Boolean comes straight from InstallUtil.startAppByPackage.
     */
    fun startAppByPackage(context: Context?, packageName: String?): Boolean

    /**
     * Three overloads: no extra argument, a tab, or a list of app keys; the implementation passes
     * each to the matching GiftCenterActivity.start overload.
     */
    fun startGiftCenterActivity(context: Context?)

    fun startGiftCenterActivity(context: Context?, tab: String?)

    fun startGiftCenterActivity(context: Context?, appKeyList: ArrayList<String>?)

    fun gameGiftRewardHelperOneClickApply(giftInfo: GiftInfo?)

    fun giftCenterLogHelperLogClkGameServiceOther(squareId: String?)

    /**
     * Never null; the dialog is a GiftRoleSelectDialog.
     */
    fun newGiftRoleSelectDialog(context: Context?, roleList: List<*>?): IGiftRoleSelectDialog

    /**
     * Both view-model getters take a FragmentActivity because the implementation scopes the view
     * model to it through ViewModelProvider.
     */
    fun getGameCenterViewModel(activity: FragmentActivity): IGameCenterViewModel

    fun getGameDownloadManagerViewModel(activity: FragmentActivity): IGameDownloadManagerViewModel

    /**
     * In the implementation a null context shows nothing; tips and routeInfo go to TipsRouteDialog
     * as given, nulls included.
     */
    fun showTiyanServerTipsDialog(context: Context?, tips: String?, routeInfo: String?)

    /**
     * Opens the game management page on the tab that the router names.
     */
    fun handleGameManagement(context: Context?, tab: String?)

    /**
     * Like handleGameManagement, and also passes appKey to
     * MyGameRouterHelper.startBySchemeTabWithAction.
     */
    fun handleGameManagementAndExecuteAction(context: Context?, tab: String?, appKey: String?)

    fun startCpsGameManagerActivity(context: Context?)

    fun startMyBookGameActivity(context: Context?)

    fun startNewGameBookActivity(context: Context?)

    /**
     * Returns a non-null list; the implementation gives exactly what AppGameInfoCollector.collect
     * returns for the squareId.
     */
    fun collectAppGameInfos(squareId: String?): List<PackageChannelInfo>

    fun startGameClassifyActivity(context: Context?)

    fun startGameClassifyActivity(context: Context?, categoryId: String?)

    fun startGameCenterActivity(context: Context?)

    /**
     * In the implementation a null context opens nothing.
     */
    fun startGameAutoUpdateManageActivity(context: Context?)

    /**
     * Opens the game management page for a result; startGameCenterOnSelf reaches the same
     * MyGameRouterHelper.startForResult, with an Activity instead of a Fragment.
     */
    fun startCpsGameManagerActivityForResult(fragment: Fragment?, requestCode: Int)

    fun startGameCenterOnSelf(activity: Activity?, requestCode: Int)

    /**
     * Set once the home repositories are made (newGameCenterRepoForHome); null before.
     */
    val gameCenterRepoForHome: IGameCenterRepoForHome?

    /**
     * Set once the user repositories are made (newGameCenterRepo); null before.
     */
    fun getGameCenterRepo(): GameCenterRepo?

    fun newGameCenterRepo(repo: Any, repos: Any): GameCenterRepo

    /**
     * db and both executors are typed Any, so the compiler checks nothing about them beyond being
     * non-null.
     */
    fun newGameCenterRepoForHome(pContext: Context, db: Any, pGLProtoExecutor: Any, pExecutor: Any): IGameCenterRepoForHome

    /**
     * Forwards to GameMonitorManager.init in the implementation.
     */
    fun startGameMonitor()

    fun getMyGameRedDotHelper(): IMyGameRedDotHelper

    /**
     * Answers from the same MyGameRedDotHelper object that getMyGameRedDotHelper returns.
     */
    fun hasMyGameRedDot(): Boolean

    /**
     * Builds the update dialog without showing it; showGameUpdateNotifyDialog builds it the same
     * way and also shows it.
     */
    fun getGameUpdateNotifyDialog(squareId: String?, fragment: Fragment): DialogFragment

    /**
     * Shows the update dialog in the fragment and hands it back, so the caller can chain it.
     */
    fun showGameUpdateNotifyDialog(squareId: String?, fragment: Fragment): DialogFragment?

    fun showStartGameDialog(squareId: String?, pageId: String?, fragmentManager: FragmentManager): DialogFragment

    /**
     * Empty, as in GameCenterTalmeLinRouter, so extensions can be declared on
     * ServiceGameCenterSdk.Companion.
     */
    companion object
}
