/*
 * Carries out game actions for one game entity: booking, download start/pause/cancel, install, app
 * launch and sandbox launch, each handed to game center SDK services or the router. The context,
 * fragment and activity are held weakly. The getters at the bottom return null once a host is
 * collected, so every action checks them or passes them on as nullable. The page id is resolved at
 * construction and mirrored into the downloader. setOriginBookResult must be called before book
 * can succeed.
 */
package com.netease.gl.service.base.gamecenter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.componnet.ServiceBaseRouter
import com.netease.gl.service.base.gamecenter.enums.BookActionType
import com.netease.gl.service.base.gamecenter.enums.DownloadActionType
import com.netease.gl.service.base.gamecenter.interfaces.GameAction
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.interfaces.ISquareFollowResult
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.bean.SandboxLogEntrance
import com.netease.gl.servicegamecenter.book.BookSuccessCallBack
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.gl.servicegamecenter.helper.IZennoRioGuideManager
import com.netease.gl.servicegamecenter.helper.IGameDownloadPermissionGuideManager
import com.netease.xcrash.Util
import java.lang.ref.WeakReference

class GameActionImpl(
    context: Context?,
    fragment: Fragment?,
    activity: GLActivity?,
    gameInfo: GameInfoEntity?,
    val bookSuccessCallBack: BookSuccessCallBack?,
) : GameAction {
    /**
     * 当前页面ID
     */
    var pageId: String? = null
        set(value) {
            // Each assignment is also forwarded to the downloader, including the first one made in
            // init.
            field = value
            Sdks.serviceGameCenterSdk.gameDownloader().setPageId(value)
        }

    /**
     * 是否需要展示下载权限引导
     */
    var showPermissionGuideDialog = true

    /**
     * Stays null until setOriginBookResult is called; while null, book does nothing and returns
     * false.
     */
    private var mOriginBookResult: GameBookingResultEntity? = null

    /**
     * Weak references keep this object from holding a finished screen in memory; read them only
     * through the getters below.
     */
    private val mContext: WeakReference<Context?>
    private val mFragment: WeakReference<Fragment?>
    private val mActivity: WeakReference<GLActivity?>
    private val mGameInfo: GameInfoEntity?

    fun setOriginBookResult(originBookResult: GameBookingResultEntity?) {
        mOriginBookResult = originBookResult
    }

    /**
     * Silently skips booking when no host is left, or when the host activity is finishing or
     * destroyed.
     */
    private fun bookGame(id: String?, bookingResult: GameBookingResultEntity?, squareId: String?,
                         showResultDialog: Boolean) {
        if (activity == null && fragment == null) {
            return
        }
        var isActivityDestroied = false
        // A fragment whose activity is already null does not count as destroyed here; only the
        // activity check below can still stop the call.
        if (fragment != null) {
            val fragmentActivity = fragment?.activity
            if (fragmentActivity != null && fragmentActivity.isFinishing) {
                isActivityDestroied = true
            } else if (fragmentActivity != null && fragmentActivity.isDestroyed) {
                isActivityDestroied = true
            }
        }
        val currentActivity = activity
        if (currentActivity != null && (currentActivity.isFinishing || currentActivity.isDestroyed)) {
            isActivityDestroied = true
        }
        if (isActivityDestroied) {
            return
        }

        // Passes this instance itself, so the router can call back into its actions.
        ServiceBaseRouter.router
                .bookGame(this, id, bookingResult, squareId, showResultDialog)
    }

    /**
     * Runs after the property initializers, so the pageId setter already forwards to the
     * downloader here. A fragment's page id wins over the activity's.
     */
    init {
        showPermissionGuideDialog = true
        mContext = WeakReference(context)
        mFragment = WeakReference(fragment)
        mActivity = WeakReference(activity)
        mGameInfo = gameInfo
        pageId = if (fragment != null) PageUtils.findPageId(fragment) else PageUtils.findPageId(activity)
    }

    /**
     * Returns true only when game info and an origin result are set and the appointment is
     * non-empty. An empty appointment shows a toast and returns false. Only BOOK_WITHOUT_DIALOG
     * suppresses the result dialog; every other type shows it.
     */
    override fun book(bookActionType: BookActionType): Boolean {
        if (mGameInfo != null && mOriginBookResult != null) {
            val appoint = mGameInfo.getAppointment()
            if (TextUtils.isEmpty(appoint)) {
                ToastUtil.showToast(ContextProvider.globalContext, Util.d(""))
            } else {
                bookGame(appoint, mOriginBookResult, mGameInfo.squareId,
                        bookActionType != BookActionType.BOOK_WITHOUT_DIALOG)
                return true
            }
        }
        return false
    }

    /**
     * 下载尚未开始时，检查是否引导启动云游戏
     */
    override fun checkStartZennoRio(downloadStarted: Boolean) {
        if (downloadStarted) {
            return
        }
        val interceptor: IZennoRioGuideManager = Sdks.serviceGameCenterSdk.zennoRioGuildManager()
        // The guide needs all four; without one of them there is nothing to show it with.
        val ctx = context ?: return
        val gameInfo = mGameInfo ?: return
        val referPageId = pageId ?: return
        // The fragment manager comes from the current foreground activity, not the stored host; a
        // non-FragmentActivity foreground means no guide.
        val fragmentManager = (BaseActivityManager.getInstance().currentActivity as? FragmentActivity)?.supportFragmentManager
            ?: return

        interceptor.checkStartZennoRio(ctx, gameInfo, referPageId, fragmentManager)
    }

    /**
     * 点击暂停时，判断是否需要拦截
     */
    private fun interceptPauseAction(): Boolean {
        val interceptor: IZennoRioGuideManager = Sdks.serviceGameCenterSdk.zennoRioGuildManager()

        // Without the game, page or a screen to show the guide on, the pause is not intercepted.
        val gameInfo = mGameInfo ?: return false
        val referPageId = pageId ?: return false
        val fragmentManager = (BaseActivityManager.getInstance().currentActivity as? FragmentActivity)?.supportFragmentManager
            ?: return false
        // True means the guide manager took over, and download's PAUSE branch then does not pause.
        return interceptor.checkWhilePauseDownloading(gameInfo, referPageId, fragmentManager)
    }

    /**
     * Unlike the ZennoRio check, this passes context, game info, page id and fragment manager on
     * even when null.
     */
    private fun checkShowDownloadPermissionGuide(downloadStarted: Boolean) {
        if (downloadStarted) {
            return
        }
        if (showPermissionGuideDialog) {
            val downloadPermissionGuideManager: IGameDownloadPermissionGuideManager =
                Sdks.serviceGameCenterSdk.gameDownloadPermissionGuideManager()
            downloadPermissionGuideManager.checkShowDownloadPermissionGuide(
                    context,
                    mGameInfo,
                    pageId,
                    (BaseActivityManager.getInstance().currentActivity as? FragmentActivity)?.supportFragmentManager
            )
        }
    }

    override fun download(downloadActionType: DownloadActionType, specificDownloadUrl: String?,
                          taskAfterStartDownloading: Runnable?) {
        // Nothing happens without a game that has an APK download URL, or on a rapid repeated
        // click.
        if (mGameInfo == null || TextUtils.isEmpty(mGameInfo.getApkDownload1())) {
            return
        }
        if (Utils.isFastClick()) {
            return
        }

        when (downloadActionType) {
            DownloadActionType.START -> {
                // The follow runs only for logged-in users, and its callbacks are empty, so a
                // follow failure never affects the download.
                if (RepoHelper.isLogined()) {
                    ServiceBaseRouter.router
                            .followSquare(context, true, false, mGameInfo.getSquareId(), Util.d(""),
                                    object : ISquareFollowResult {
                                        override fun onFail(follow: Boolean) {}
                                        override fun onSuccess(follow: Boolean) {}
                                    })
                }
                mGameInfo.setTaskType(Util.d(""))
                Sdks.serviceGameCenterSdk.gameActionLogHelper()
                    .generateClkDownloadId(mGameInfo.getSquareId())
                // Captured before the download is started below, so normalTask sees the state from
                // before this click. For example, a first click gives false and both guides are
                // checked; a click on an already started download gives true and both are skipped.
                val downloadStarted: Boolean = Sdks.serviceGameCenterSdk.gameDownloader()
                        .isDownloadStarted(mGameInfo
                        )
                // Handed to the downloader to run once it starts downloading. It shows the hover,
                // runs the guide checks, then runs the caller's task last.
                val normalTask = Runnable { // 显示后台下载悬浮窗
                    Sdks.serviceGameCenterSdk.gameDownloadHoverManager()
                        .showHover(mGameInfo)
                    checkStartZennoRio(downloadStarted)
                    checkShowDownloadPermissionGuide(downloadStarted)
                    taskAfterStartDownloading?.run()
                }

                // A non-empty specific URL takes priority; otherwise the regular start is used
                // with false as its flag.
                if (!TextUtils.isEmpty(specificDownloadUrl)) {
                    Sdks.serviceGameCenterSdk.gameDownloader()
                            .startBySpecificUrl(mGameInfo, specificDownloadUrl, normalTask)
                } else {
                    Sdks.serviceGameCenterSdk.gameDownloader().startWithWifi(mGameInfo, false,
                            normalTask)
                }
            }
            DownloadActionType.PAUSE -> if (!interceptPauseAction()) {
                Sdks.serviceGameCenterSdk.gameDownloader().pause(mGameInfo, true)
            }
            // Any other action type is ignored.
            DownloadActionType.CANCEL_PENDING -> Sdks.serviceGameCenterSdk.gameDownloader()
                    .cancelPending(mGameInfo)
            else -> {}
        }
    }

    /**
     * Forwards the game info even when it is null.
     */
    override fun showConfirmDownloadDialog() {
        Sdks.serviceGameCenterSdk.gameDownloader().showConfirmDownloadDialog(mGameInfo)
    }

    override fun install() {
        if (mGameInfo == null) {
            return
        }
        // Installs on top of the current foreground activity, which may be null, rather than the
        // stored host.
        val activity: Activity? = BaseActivityManager.getInstance().currentActivity
        // Marked as user-initiated before the request is made.
        Sdks.serviceGameCenterSdk.gameRequestHelper().setUserClickToInstall(true)
        // The APK path is looked up by square id, so it must match the path the downloader used.
        Sdks.serviceGameCenterSdk.gameInstallHelper()
            .requestPermissionAndInstall(activity, Sdks.serviceGameCenterSdk.gameDownloader()
                    .getDownloadApkPath(
                    mGameInfo.getSquareId()
            ), mGameInfo)
    }

    /**
     * Tries the main package first and the mini package only if the main one is not installed. A
     * toast appears when neither is installed or the start call returns false.
     */
    override fun launch() {
        var res = false
        if (mGameInfo == null || context == null) {
            return
        }
        // The event is posted before the launch attempt, whether or not the launch succeeds.
        if (RepoHelper.getClientEventRepo() != null) {
            RepoHelper.getClientEventRepo()?.postEventWithSquareId(Util.d(""), mGameInfo.getSquareId())
        }
        if (InstallUtil.isAppInstalled(context, mGameInfo.getPackageName())) {
            res = Sdks.serviceGameCenterSdk
                .startAppByPackage(context, mGameInfo.getPackageName())
        } else if (InstallUtil.isAppInstalled(context, mGameInfo.getMiniPackageName())) {
            res = Sdks.serviceGameCenterSdk
                .startAppByPackage(context, mGameInfo.getMiniPackageName())
        }
        if (!res) {
            ToastUtil.showToast(AppProfile.getContext(), Util.d(""))
        }
    }

    /**
     * The sandbox opens on the current foreground activity, not the stored host.
     */
    override fun launchSandbox(sandboxLogEntrance: SandboxLogEntrance) {
        if (mGameInfo == null) {
            return
        }
        Sdks.serviceGameCenterSdk.gameDownloader()
            .launchSandbox(BaseActivityManager.getInstance().currentActivity,
                    mGameInfo, sandboxLogEntrance)
    }

    /**
     * Each getter returns null once its referent has been garbage-collected.
     */
    val context: Context?
        get() = mContext.get()

    val fragment: Fragment?
        get() = mFragment.get()

    val activity: GLActivity?
        get() = mActivity.get()
}
