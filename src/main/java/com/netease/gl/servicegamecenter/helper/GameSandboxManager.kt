/*
 * Decides whether a game runs inside the sandbox and then either launches it there or starts its
 * download, keeping the square ids of games switched to the sandbox in sandboxGameIds. That set is
 * mirrored in the game center repo, and each public entry point is gated by isSwitchOpen, which
 * combines a native library directory check, a lazily cached remote config entry and flags on the
 * game. launchGame runs checkDownloadOrUpdate and logLaunchSandbox on an io thread, then on the
 * main thread either calls launchVapp or calls enableSandbox and starts a download whose runnable
 * shows a StartGameDialogFragment. init must run first: it registers for event bus events, seeds
 * the set from the repo and removes expired sandbox packages. Each foreground event later reports,
 * once, the stored run time of the last game launched here.
 */
package com.netease.gl.servicegamecenter.helper

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.sandbox.callback.LaunchCallback
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.bean.SandboxLogEntrance
import com.netease.gl.servicegamecenter.bean.SandboxLogInfo
import com.netease.gl.servicegamecenter.cps.dialog.SandboxLaunchDialogFragment
import com.netease.gl.servicegamecenter.cps.dialog.StartGameDialogFragment
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader
import com.netease.gl.servicegamecenter.event.GameUpdateStateChangeEvent
import com.netease.gl.servicegamecenter.ld2.Ld2Helper
import com.netease.gl.servicegamecenter.log.GameActionLogger
import com.netease.gl.servicegamecenter.log.SandboxLogHelper
import com.netease.gl.servicegamecenter.repo.GameCenterRepoHelper
import com.netease.gl.servicegamecenter.repo.IGameCenterRepoForHome
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

object GameSandboxManager : IGameSandboxManager {
    /**
     * Square ids seeded in init and changed by enableSandbox and disableSandbox, which also save
     * or delete the same id in the repo. A copy-on-write set lets readers on any thread iterate
     * without locking while those methods modify it.
     */
    private val sandboxGameIds = CopyOnWriteArraySet<String>()

    /**
     * Loaded on the first isSwitchOpen call on a device that passes is64bit, then kept. If the
     * load returns null it is fetched again on the next call. Volatile makes a value written on
     * one thread visible to other threads, though two threads may both load it.
     */
    @Volatile
    private var mConfig: AppConfigEntity? = null

    /**
     * Only the most recent download guide dialog is held, weakly, so the next one can dismiss it
     * without this object keeping the fragment alive.
     */
    private var mWeakReference: WeakReference<StartGameDialogFragment>? = null

    /**
     * Set only on the launch branch of launchGame and read by checkSandboxAliveTime to know which
     * package's run time to report.
     */
    private var mLaunchGameInfoEntity: GameInfoEntity? = null

    private val TAG = Util.d("rFbq-nJidCOy7IiqnNY=")

    /**
     * Returns (installAndUpdate, download, update), and at most one of the three can be true. If
     * the APK is downloaded and the game is installed in the sandbox, the first is true only when
     * both the installed and the downloaded package checks pass. If the APK is downloaded but not
     * installed, the first comes from the downloaded APK alone. If it is installed but not
     * downloaded, the third comes from the installed package. If it is neither downloaded nor
     * installed, the result is (false, true, false). A null game gives all false. It reads files
     * and package info, hence WorkerThread.
     */
    @WorkerThread
    fun checkDownloadOrUpdate(gameInfo: GameInfoEntity?): Triple<Boolean, Boolean, Boolean> {
        if (gameInfo == null) {
            return Triple(false, false, false)
        }

        var isDownload = false
        var isInstallAndUpdate = false
        var isUpdate = false

        if (GLGameDownloader.getInstance().checkApkDownloaded(gameInfo)) {
            //处于我的游戏（已安装）
            if (isInstalled(gameInfo)) {
                val installedPkg = checkUpdateInstalledPkg(gameInfo)
                val downloadedPkg = checkUpdateDownloadedPkg(gameInfo)
                isInstallAndUpdate = installedPkg && downloadedPkg
            } else {
                isInstallAndUpdate = checkUpdateDownloadedPkg(gameInfo)
            }
        } else if (isInstalled(gameInfo)) {
            isUpdate = checkUpdateInstalledPkg(gameInfo)
        } else {
            isDownload = true
        }

        return Triple(isInstallAndUpdate, isDownload, isUpdate)
    }


    @SuppressLint("CheckResult")
    override fun init() {
        // Registration is what lets onEvent receive foreground events.
        EventbusUtil.register(this@GameSandboxManager)
        val gameRepo: IGameCenterRepoForHome? = GameCenterRepoHelper.getGameCenterRepoForHome()
        if (gameRepo != null) {
            val list: List<String>? = gameRepo.getSandboxGameIds()
            if (list != null) {
                sandboxGameIds.addAll(list)
            }
        }
        //自动删除过期的沙盒游戏
        checkAutoDeleteSandbox()
    }

    @SuppressLint("CheckResult")
    private fun checkAutoDeleteSandbox() {
        // Runs on the io scheduler. Each non-null game whose sandbox package is expired and still
        // installed in the sandbox is uninstalled synchronously and its download is deleted. If
        // the repo or its stream is null, nothing happens.
        RepoHelper.getHomeRepo()?.gameCenterListRx?.map {
            for (game in it) {
                if (game != null && game.isSandboxPackageExpired && isInstalled(game)) {
                    LogUtil.d(TAG, "${Util.d("/R93nluBDykFAhc0RnM=")}${game.packageName}")
                    Sdks.serviceSandbox.uninstallPackageSync(AppProfile.getContext(), game.packageName)
                    GLGameDownloader.getInstance().deleteGame(game)
                }
            }
        }?.subscribeOn(Schedulers.io())?.subscribe()
    }

    /**
     * 运行的时候 简单校验一下时长
     */
    @SuppressLint("CheckResult")
    private fun checkSandboxAliveTime() {
        // Waits two seconds, then runs on the main thread. If no game was launched through
        // launchGame, mLaunchGameInfoEntity is null and nothing is read.
        Observable.timer(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mLaunchGameInfoEntity?.run {
                    // The stored duration is keyed by a format string filled with the last
                    // launched package name, so each package keeps its own value.
                    val key = String.format(Util.d("b1GV7uBuDycF91J2Rk_iLo1GlXbGWiwFtk7MqCVPgk7EiuM0aAPiqlQN"), packageName)
                    val time = GlSharePreferencesUtil.getLong(AppProfile.getContext(),
                            key, 0)
                    if (time > 0) {
                        LogUtil.d(TAG, "${Util.d("saX5jv5l71Wwm9K3U/jiSu-T8g==")}$time")
                        // The value is reset to 0 before it is reported, so a later foreground
                        // event with no new run time finds 0 and reports nothing again.
                        GlSharePreferencesUtil.putLong(AppProfile.getContext(), key, 0)
                        SandboxLogHelper.sandbox_close(squareId, packageName, Sdks.serviceSandbox.getSandboxAppPackageInfo(
                                AppProfile.getContext(),
                                packageName,
                                0
                        )?.versionName ?: "", time)
                    }
                }
            }
    }


    /**
     * Called on the main thread after init registered this object. Each foreground event schedules
     * one delayed check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnForegroundEvent) {
        checkSandboxAliveTime()
    }

    /**
     * True only when both comparisons hold. The first compares the version of the APK at the
     * download path with the forced update version, passing false. The second compares the forced
     * update version with the game's version, passing true. Without a sandBoxConfig, both calls
     * receive a null forced version.
     */
    private fun checkUpdateDownloadedPkg(gameInfo: GameInfoEntity): Boolean {
        // 1)比较当前路径下apk版本与强制更新版本
        val isDownloadedNewPkg = GameUpdateHelper.getInstance().isNewVersion(
                GameUpdateHelper.getInstance().getApkVersion(
                        GLGameDownloader.getInstance().getDownloadApkPath(gameInfo.squareId)
                ),
                gameInfo.sandBoxConfig?.forceUpdateVersion,
                false
        )
        // 2）是否需要更新 指新版本大于配置版本
        val isUpdate = GameUpdateHelper.getInstance().isNewVersion(
                gameInfo.sandBoxConfig?.forceUpdateVersion ?: null,
                gameInfo.version,
                true
        )
        return isDownloadedNewPkg && isUpdate
    }

    /**
     * Same two-step test as checkUpdateDownloadedPkg, but the first comparison uses the version
     * currently installed in the sandbox for the package name instead of the downloaded APK.
     */
    private fun checkUpdateInstalledPkg(gameInfo: GameInfoEntity): Boolean {
        // 1)是否有新版本 指新版本高于引导下载版本
        val isInstalledNewPkg = GameUpdateHelper.getInstance().isNewVersion(
                GameUpdateHelper.getInstance().getSandboxAppVersion(gameInfo.packageName),
                gameInfo.sandBoxConfig?.forceUpdateVersion,
                false
        )
        // 2）是否需要更新 指新版本大于配置版本
        val isUpdate = GameUpdateHelper.getInstance().isNewVersion(
                gameInfo.sandBoxConfig?.forceUpdateVersion ?: null,
                gameInfo.version,
                true
        )
        return isInstalledNewPkg && isUpdate
    }

    /**
     * When the switch is closed or the game is null, the callback gets onLaunch(false) at once.
     * Otherwise the state check and the launch logging run off the main thread and the result is
     * acted on in the main thread subscriber. An error in the callable also ends in
     * onLaunch(false).
     */
    @SuppressLint("CheckResult")
    fun launchGame(context: Context?, gameInfo: GameInfoEntity?, callback: LaunchCallback?, logEntrance: SandboxLogEntrance? = null) {
        if (isSwitchOpen(gameInfo) && gameInfo != null) {
            Rx2Creator.createObservable(Callable {
                // Logging sits inside the callable so it sees the same triple that the subscriber
                // branches on.
                checkDownloadOrUpdate(gameInfo).also { ret ->
                    logLaunchSandbox(context, gameInfo, logEntrance, ret)
                    LogUtil.d(TAG, Util.d("hqDApvA0XIF1/_ro3sE=") + GameUpdateHelper.getInstance().getSandboxAppVersion(gameInfo.packageName) + " ")
                    LogUtil.d(TAG, "${Util.d("oaDAr0Ae5NaLctTcRFk=")}${ret.first}${Util.d("X1c8mxtFSgk=")}${ret.second}" +
                            "${ret.third}${Util.d("AuEEbBQkHc9WFHgcjyU=")}${GameUpdateHelper.getInstance()
                                    .isSandboxGameIncreaseUpdateAble(gameInfo)}")
                }
            })
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({ ret ->
                        //是否安装并需要更新
                        val isInstallAndUpdate: Boolean = ret.first
                        //是否下载并需要更新
                        val isDownloadAndUpdate: Boolean = ret.second
                        //是否应用市场有更新
                        val isUpdate: Boolean = ret.third
                        // All three are false only for a game that is installed or downloaded and
                        // has no pending update. For example, if the game is not downloaded and
                        // not installed, the triple is (false, true, false) and the download
                        // branch runs.
                        if (!isInstallAndUpdate && !isDownloadAndUpdate && !isUpdate) {
                            mLaunchGameInfoEntity = gameInfo
                            callback?.onLaunchingOrInstalling()
                            // With a null entrance or a null visitLocation, TextUtils.equals
                            // returns false, so the launch counts as not from a shortcut.
                            val fromShortcut = TextUtils.equals(logEntrance?.visitLocation, Util.d("zNSUoRBQLNhYUACc7X8fn9M=")) //游戏快捷方式启动
                            launchVapp(context, gameInfo, callback, fromShortcut)
                            RepoHelper.getClientEventRepo()?.postEventWithSandboxSquareId(Util.d("7SK7NqHZiuR_d1xhkHk_FN_x"), gameInfo.squareId, fromShortcut)
                        } else {
                            // Enabling first adds the id, posts the state change and saves it
                            // before the download starts. The runnable passed to the downloader is
                            // what opens the guide dialog.
                            enableSandbox(gameInfo)
                            //走沙盒启动.需要下载游戏
                            gameInfo.taskType = Util.d("")
                            GLGameDownloader.getInstance().startWithWifi(
                                    gameInfo,
                                    isInstallAndUpdate as Boolean,
                                    Runnable { handleSandboxDownloading(context, gameInfo, logEntrance?.pageId) }
                            )
                        }
                    }, { ex ->
                        callback?.onLaunch(false)
                        ex.printStackTrace()
                    })
        } else {
            callback?.onLaunch(false)
        }
    }

    /**
     * 引导下载弹框
     */
    private fun handleSandboxDownloading(context: Context?, gameInfo: GameInfoEntity?, pageId: String?) {
        //要求是沙盒游戏
        if (isSwitchOpen(gameInfo)) {
            mWeakReference?.get()?.dismiss()
            val currentActivity = context

            gameInfo?.squareId.run {
                if (currentActivity is FragmentActivity && this != null) {
                    val fm = currentActivity.supportFragmentManager
                    val dialog = StartGameDialogFragment.show(this, pageId, fm)
                    mWeakReference = WeakReference(dialog)
                }
            }

        }
    }

    /**
     * Returns true when the app's native library directory contains any of three fixed substrings.
     * Any exception, such as a failed package lookup, leaves it false, which keeps isSwitchOpen
     * closed.
     */
    private fun is64bit(): Boolean {
        var result = false
        try {
            val pi = AppProfile.getContext().packageManager.getApplicationInfo(
                    AppProfile.getContext().packageName, 0)
            val nativeLibraryDir = pi.nativeLibraryDir
            if (nativeLibraryDir.contains(Util.d("d-QpfDeedNVukHY="), false)
                    || nativeLibraryDir.contains(Util.d("d-QpfDavcpg="), false)
                    || nativeLibraryDir.contains(Util.d("d-QpfDetZCw="), false)) {
                result = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Both conditions are needed: the switch must be open and the square id must be in the set. A
     * game whose package has expired is therefore reported as disabled even if its id is still
     * stored.
     */
    override fun isSandboxEnable(gameInfo: GameInfoEntity?): Boolean {
        return if (isSwitchOpen(gameInfo)) {
            sandboxGameIds.contains(gameInfo?.squareId)
        } else false
    }

    /**
     * Does nothing when the switch is closed or the square id is null. Re-enabling an id already
     * in the set leaves the set unchanged but still posts the event and saves to the repo again.
     */
    override fun enableSandbox(gameInfo: GameInfoEntity?) {
        if (isSwitchOpen(gameInfo) && gameInfo != null) {
            gameInfo.squareId?.let { squareId ->
                sandboxGameIds.add(squareId)
                EventbusUtil.postSticky(GameUpdateStateChangeEvent(gameInfo))
                val gameRepo: IGameCenterRepoForHome? = GameCenterRepoHelper.getGameCenterRepoForHome()
                if (gameRepo != null) {
                    gameRepo.saveSandboxGame(squareId)
                }
            }
        }
    }

    /**
     * Mirrors enableSandbox for removal but posts no state change event. While the switch is
     * closed, the id stays in both the set and the repo.
     */
    override fun disableSandbox(gameInfo: GameInfoEntity?) {
        if (isSwitchOpen(gameInfo) && gameInfo != null) {
            gameInfo.squareId?.let { squareId ->
                sandboxGameIds.remove(squareId)
                val gameRepo: IGameCenterRepoForHome? = GameCenterRepoHelper.getGameCenterRepoForHome()
                if (gameRepo != null) {
                    gameRepo.deleteSandboxGame(squareId)
                }
            }
        }
    }

    /**
     * Builds the same four-field status that logLaunchSandbox sends, but without logging anything
     * and without a click type. It returns null for a null game.
     */
    override fun getSandboxLogInfo(gameInfo: GameInfoEntity?): SandboxLogInfo? {
        if (gameInfo == null) {
            return null
        }
        val ret = checkDownloadOrUpdate(gameInfo)
        val isNotDownloadOrNeedUpdate = ret.first || ret.third
        //是否下载并需要更新
        val isDownloadAndUpdate: Boolean = ret.second

        // This is the install state on the device, which is separate from isInGamePocket, the
        // install state inside the sandbox.
        val isInstalled = InstallUtil.isAppInstalled(GLAppProfile.getContext(), gameInfo.packageName)
        val isInGamePocket = isInstalled(gameInfo) //沙盒内是否安装
        // When a download is needed, the presence of the temp APK file decides between not started
        // and downloading, so exactly one of the two is true in that case.
        val notDownload = isDownloadAndUpdate &&
                !File(GLGameDownloader.getInstance().getDownloadApkPathTemp(gameInfo.squareId)).exists()
        val isDownloading = isDownloadAndUpdate &&
                File(GLGameDownloader.getInstance().getDownloadApkPathTemp(gameInfo.squareId)).exists()
        // The APK is fully downloaded but not yet installed in the sandbox.
        val isDownloaded = GLGameDownloader.getInstance().checkApkDownloaded(gameInfo) &&
                !isInGamePocket
        val versionName = GameUpdateHelper.getInstance().getSandboxAppVersion(gameInfo.packageName)
        // Compares the basic-info version against the version installed in the sandbox, with the
        // flag set to true as in the update checks.
        val isUpdate = GameUpdateHelper.getInstance().isNewVersion(gameInfo.gameBasicInfo?.version, versionName, true)


        return SandboxLogInfo(
                if (isInstalled) Util.d("/daMTPRZJoqKz41u") else Util.d("PsfYncmMwJZFgXxx"),
                if (isInGamePocket) Util.d("/daMTPRZJoqKz41u") else Util.d("PsfYncmMwJZFgXxx"),
                when {
                    notDownload -> Util.d("/daMTPRZJoqKz41u")
                    isDownloading -> Util.d("w8Y8pW7BGjei-toh")
                    isDownloaded -> Util.d("vTkq1BzMguT4rTON")
                    else -> {
                        Util.d("tZAAiiRy3Rt98nsi")
                    }
                },
                if (!notDownload && !isDownloading && !isUpdate) {
                    Util.d("PsfYncmMwJZFgXxx")
                } else {
                    Util.d("/daMTPRZJoqKz41u")
                }
        )
    }


    /**
     * 沙盒安装包 总开关
     * 1. 系统是否为64位架构
     * 2. 开关是否打开 && 包是否过期
     */
    override fun isSwitchOpen(gameInfo: GameInfoEntity?): Boolean {
        // On a device that fails is64bit, this returns false without loading the config. Otherwise
        // the config value must equal a fixed string, and the game must be non-null, not expired
        // and flagged sandbox-enabled.
        var switch = false
        if (is64bit()) {
            if (mConfig == null) {
                mConfig = Sdks.serviceConfigSdk.configManager().getConfigEntity(ContextProvider.getGlobalContext(),
                        236)
            }
            switch = TextUtils.equals(mConfig?.value, Util.d("b1GV7uBuDycF91J2Rk_iLo1GlXbGWg=="))
                    && gameInfo != null
                    && !gameInfo.isSandboxPackageExpired && gameInfo.isSandboxEnable
        }
        return switch
    }

    override fun isInstalled(gameInfo: GameInfoEntity?): Boolean {
        // A null game is looked up under an empty package name rather than skipped.
        val packageName = gameInfo?.packageName ?: ""
        return Sdks.serviceSandbox.isInstalled(ContextProvider.getGlobalContext(), packageName)
    }

    override fun getSandboxAppSource(packageName: String?): String? {
        // Path of the package installed in the sandbox, or null when the service returns no
        // package.
        return Sdks.serviceSandbox.getInstalledPackage(ContextProvider.getGlobalContext(), packageName ?: "")?.path
    }

    /**
     * The dialog is shown only from a FragmentActivity and only with a non-null square id.
     * Otherwise the call does nothing.
     */
    private fun showSandboxLaunchDialog(context: Context?, squareId: String?, source: String?) {
        squareId.run {
            if (context is FragmentActivity && this != null) {
                val fm = context.supportFragmentManager
                SandboxLaunchDialogFragment.showDialog(this, source, fm)
            }
        }
    }

    /**
     * Returns true when the game is installed on the device or Ld2Helper reports the official
     * build installed. It still returns true if showSandboxLaunchDialog could not show the dialog
     * for lack of a FragmentActivity or a square id.
     */
    override fun checkAndShowSandboxLaunchDialog(context: Context?, gameInfo: GameInfoEntity?, source: String?): Boolean {
        var ret = false
        val isInstalled = InstallUtil.isAppInstalled(context, gameInfo?.packageName)
        if (isInstalled || Ld2Helper.ld2OfficialInstalled(context, gameInfo)) {
            showSandboxLaunchDialog(context, gameInfo?.squareId, source)
            ret = true
        }
        return ret
    }

    private fun launchVapp(context: Context?, gameInfo: GameInfoEntity, callback: LaunchCallback?, fromShortCut: Boolean) {
        // For one specific appKey, two permissions are requested first, and the game launches
        // whether they are granted or denied. A null context falls back to the application
        // context. Every other game launches directly, always with the APK path from the
        // downloader.
        if (TextUtils.equals(gameInfo.appKey, Util.d("K5LwPJw0QsXNX1qh/dTs7S=="))) {
            //先申请权限，无论是否授予都启动游戏
            GLPermissionManager.get().inject(context ?: AppProfile.getContext())?.request({
                it.granted { Sdks.serviceSandbox.launchPackage(gameInfo, GLGameDownloader.getInstance().getDownloadApkPath(gameInfo.squareId), callback, fromShortCut) }
                it.denied { Sdks.serviceSandbox.launchPackage(gameInfo, GLGameDownloader.getInstance().getDownloadApkPath(gameInfo.squareId), callback, fromShortCut) }
            }, PermissionConfig.Builder()
                    .addPermission(Util.d("Zb5Tg6DxDfhXbjA+IOa/Xy2MXhjxep8q6ldKQB-SL-s="))
                    .addPermission(Util.d("ATjuPdlAO25yWzW-kTr_b19N9hx70_w1yoSqJtFpcE0="))
                    .build())
        } else {
            //启动游戏
            Sdks.serviceSandbox.launchPackage(gameInfo, GLGameDownloader.getInstance().getDownloadApkPath(gameInfo.squareId), callback, fromShortCut)
        }
    }

    /**
     * Derives the same fields as getSandboxLogInfo plus the click type, then logs the start of the
     * launch. Because it gets the triple that launchGame branches on, it logs a launch click
     * exactly when launchGame takes the launch branch, and a download popup and download click
     * otherwise.
     */
    private fun logLaunchSandbox(context: Context?, gameInfo: GameInfoEntity, logEntrance: SandboxLogEntrance?, ret: Triple<Boolean, Boolean, Boolean>) {
        val isNotDownloadOrNeedUpdate = ret.first || ret.third
        val isDownloadAndUpdate = ret.second
        val checkNeedToastInstalled = InstallUtil.isAppInstalled(context, gameInfo.packageName)
        val checkNeedToastSandboxInstalled = isInstalled(gameInfo)
        val notDownload = isDownloadAndUpdate &&
                !File(GLGameDownloader.getInstance().getDownloadApkPathTemp(gameInfo.squareId)).exists()
        val isDownloading =
                isDownloadAndUpdate && File(GLGameDownloader.getInstance().getDownloadApkPathTemp(gameInfo.squareId))
                        .exists()
        val isDownloaded = GLGameDownloader.getInstance().checkApkDownloaded(gameInfo)
                && !checkNeedToastSandboxInstalled
        val versionName = GameUpdateHelper.getInstance().getSandboxAppVersion(gameInfo.packageName)
        val isUpdate = GameUpdateHelper.getInstance().isNewVersion(gameInfo.gameBasicInfo?.version, versionName, true)
        val sandboxLogInfo = SandboxLogInfo(
                if (checkNeedToastInstalled) Util.d("/daMTPRZJoqKz41u")
                else Util.d("PsfYncmMwJZFgXxx"),
                if (checkNeedToastSandboxInstalled) Util.d("/daMTPRZJoqKz41u")
                else Util.d("PsfYncmMwJZFgXxx"),
                when {
                    notDownload -> Util.d("/daMTPRZJoqKz41u")
                    isDownloading -> Util.d("GNHCPOCYi7-nxbFAK1QAeQ==")
                    isDownloaded -> Util.d("RaGWazgFubmA2xcBWzNsbg==")
                    else -> {
                        Util.d("5zW-3Z3D6lrZJZrstUTw3g==")
                    }
                },
                if (!notDownload && !isDownloading && !isUpdate) {
                    Util.d("PsfYncmMwJZFgXxx")
                } else {
                    Util.d("/daMTPRZJoqKz41u")
                }, logEntrance?.clkType)
        // The reported state is picked in order, with the download case first. For example,
        // (false, true, false) reports the download state even if the temp file is absent.
        SandboxLogHelper.sandbox_launch_start(gameInfo.squareId, gameInfo.packageName, versionName,
                when {
                    isDownloadAndUpdate -> Util.d("GNHCPOCYi7-nxbFAK1QAeQ==")
                    isNotDownloadOrNeedUpdate -> Util.d("RaGWazgFubmA2xcBWzNsbg==")
                    else -> Util.d("/daMTPRZJoqKz41u")
                })
        // Neither flag set means launchGame will start the game, so a launch click is logged.
        if (!isDownloadAndUpdate && !isNotDownloadOrNeedUpdate) {
            GameActionLogger.logClickLaunchGameNew(logEntrance?.pageId,
                    gameInfo.squareId,
                    null,
                    logEntrance?.visitLocation,
                    gameInfo.name,
                    JsonUtil.toJsonString(sandboxLogInfo))
        } else {
            SandboxLogHelper.exposure_download_popups_sandbox(logEntrance?.pageId,
                    checkNeedToastInstalled, checkNeedToastSandboxInstalled)
            // A new click download id is generated just before the download click is logged.
            GameActionLogger.generateClkDownloadId(gameInfo.squareId)
            GameActionLogger.logClickDownloadGameNew(logEntrance?.pageId,
                    gameInfo.squareId,
                    null,
                    logEntrance?.visitLocation,
                    gameInfo.name,
                    null, gameInfo.gameInfoExt.updatable,
                    (GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfo)
                            || GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfo)),
                    JsonUtil.toJsonString(sandboxLogInfo))
        }
    }

    /**
     * The game's sandbox state may have changed: its buttons read it again.
     */
    override fun onGameInstalled(context: Context?, gameInfo: GameInfoEntity?) {
        // A null game posts nothing.
        if (gameInfo != null) {
            EventbusUtil.postSticky(GameUpdateStateChangeEvent(gameInfo))
        }
    }
}
