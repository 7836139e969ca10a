/*
 * Decides whether a game's update should be offered and whether an update dialog should pop up,
 * and computes the button and download states for a GameInfoEntity. checkGameUpdateNotifyDialog
 * loads the game by square id on the IO scheduler and handles it on the main thread. It runs a
 * chain of early-return checks, and each path posts exactly one (updatable, showDialog) pair to
 * updatableLiveData. It posts the game to the dialog LiveData only when both values are true.
 * getGameApkInstallUpdateStatus blocks on repository calls. getLogicStatus and isGameInstall only
 * read the entity, the clock, login state and the package manager.
 */
package com.netease.gl.compfeed.circle2025.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.MarketChannelHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.bean.GameNewVersionBookInfo
import com.netease.xcrash.Util

object GameInstallUtils {
    /**
     * Receives a game only on paths that also post updatable=true with showDialog=true, so
     * observers can open the dialog straight from this value.
     */
    private val mGameUpdateNotifyDialogLd = MutableLiveData<GameInfoEntity?>()

    val gameUpdateNotifyDialogLd: LiveData<GameInfoEntity?>
        get() = mGameUpdateNotifyDialogLd

    /**
     * Created as a MutableLiveData but exposed read-only; updateUpdatableCallback casts it back to
     * post. It holds null until the first check finishes, then first=updatable and
     * second=showDialog.
     */
    val updatableLiveData: LiveData<Pair<Boolean, Boolean>?> = MutableLiveData()

    /**
     * 游戏是否可更新回调
     * @param updatable 游戏是否可更新
     * @param showDialog 是否展示更新弹窗
     */
    private fun updateUpdatableCallback(updatable: Boolean, showDialog: Boolean) {
        (GameInstallUtils.updatableLiveData as MutableLiveData<Pair<Boolean, Boolean>>).postValue(
            Pair(
                updatable,
                showDialog
            )
        )
    }

    /**
     * If the game-center repo is null, nothing is loaded and neither LiveData changes.
     */
    fun checkGameUpdateNotifyDialog(squareId: String?) {
        val gameCenterRepo = Sdks.serviceGameCenterSdk.gameCenterRepoForHome
        gameCenterRepo?.loadGameByIdWithCache(squareId)?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe { game ->
                val gameUpdateHelper = Sdks.serviceGameCenterSdk.gameUpdateHelper()
                // Computed before any early return, but it is only consulted late in the normal
                // path, after the installed-package check.
                val updatableGameCache = gameUpdateHelper.isJustNewVersionUpdatable(game)

                if (game.packageUpdateInfo == null) {
                    updateUpdatableCallback(updatable = false, showDialog = false)
                    return@subscribe
                }
                // A channel that hides the game center, or a game without a valid download URL,
                // cannot be offered an update at all.
                if (MarketChannelHelper.hideGameCenter(Util.d("")) || !game.isDownloadAbleWithValidDownloadUrl) {
                    updateUpdatableCallback(updatable = false, showDialog = false)
                    return@subscribe
                }
                val packageInfo = game.packageUpdateInfo!!
                // When the package update info shows an action bar, the update is surfaced there
                // instead of in a dialog, and the day-based throttling below is skipped.
                val showDialog = !packageInfo.showActionBar()

                val increasementAble =
                    Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(game)
                // The preference key combines squareId with "version_versionCode", so a new
                // version starts with no stored time and reads as 0.
                val sp = if (increasementAble) {
                    String.format(
                        Util.d(""),
                        squareId,
                        "${game.version ?: ""}_${game.versionCode}"
                    )
                } else {
                    String.format(
                        Util.d(""),
                        squareId,
                        "${game.version ?: ""}_${game.versionCode}"
                    )
                }
                // A value of 0 means no time is recorded for this key, and it makes the dialog
                // eligible at once.
                val lastUpdateTime = GlSharePreferencesUtil.getLong(AppProfile.getContext(), sp, 0)
                val showIncreasementNotify = packageInfo.increaseUpdateNotifySwitchOpen()
                // An incremental update with its own notify switch on takes the branch below. That
                // branch always returns, so it never falls through to the normal checks.
                val forceUpdate = increasementAble && showIncreasementNotify
                val flag =
                    Util.d("") + increasementAble + Util.d("") + showIncreasementNotify
                LogUtil.d(Util.d(""), flag)

                if (forceUpdate) {
                    // Counted in days, and used as the minimum gap between two incremental-update
                    // dialogs.
                    val count = packageInfo.diffPackageMaxOfDay

                    // A non-positive day count turns off the dialog form of the incremental
                    // notice. The action-bar form is not affected.
                    if (showDialog && count <= 0) {
                        LogUtil.d(Util.d(""), Util.d(""))
                        updateUpdatableCallback(updatable = false, showDialog = false)
                        return@subscribe
                    }
                    val shouldShow = if (!showDialog) {
                        true
                    } else if (lastUpdateTime == 0L) {
                        true
                    } else {
                        // The 24L makes the product a Long, so it cannot overflow Int. With
                        // count=3 the gap is 259,200,000 ms, so a time stored four days ago shows
                        // the dialog and one stored two days ago does not.
                        System.currentTimeMillis() - lastUpdateTime > count * 24L * 3600 * 1000
                    }
                    if (shouldShow) {
                        LogUtil.d(Util.d(""), Util.d(""))
                        if (showDialog) {
                            mGameUpdateNotifyDialogLd.postValue(game)
                        }
                        updateUpdatableCallback(updatable = true, showDialog = showDialog)
                        return@subscribe

                    } else {
                        LogUtil.d(Util.d(""), Util.d(""))
                        updateUpdatableCallback(updatable = false, showDialog = false)
                        return@subscribe
                    }
                }


                // The normal path needs the general update notify switch, whatever the incremental
                // settings are.
                if (!packageInfo.updateNotifySwitchOpen()) {
                    LogUtil.d(Util.d(""), Util.d(""))
                    updateUpdatableCallback(updatable = false, showDialog = false)
                    return@subscribe
                }
                if (showDialog && packageInfo.maxOfDay <= 0) {
                    LogUtil.d(Util.d(""), Util.d(""))
                    updateUpdatableCallback(updatable = false, showDialog = false)
                    return@subscribe
                }
                val day = packageInfo.maxOfDay
                // This is the same window rule with maxOfDay. For example, maxOfDay=1 needs more
                // than 86,400,000 ms since the stored time.
                val couldUpdate = lastUpdateTime == 0L || System.currentTimeMillis() - lastUpdateTime > day * 24L * 3600 * 1000
                // Without a dialog the time window is ignored, and only the checks below decide.
                if (!showDialog || couldUpdate) {
                    val packageNames = packageInfo.packageName
                    var notify = false
                    if (!packageNames.isNullOrEmpty()) {
                        // Finding any listed package installed, other than the game's own package,
                        // is enough to notify. The loop stops at the first match, and a null or
                        // empty list skips it.
                        for (name in packageNames) {
                            val appExists =
                                InstallUtil.isAppInstalled(AppProfile.getContext(), name)
                            if (appExists && !TextUtils.equals(
                                    name,
                                    game.packageName
                                )
                            ) {
                                notify = true
                                break
                            }
                        }
                    }
                    if (notify) {
                        LogUtil.d(Util.d(""), Util.d(""))
                        if (showDialog) {
                            mGameUpdateNotifyDialogLd.postValue(game)
                        }
                        updateUpdatableCallback(updatable = true, showDialog = showDialog)
                        return@subscribe
                    }
                    // If no listed package matched, the result from isJustNewVersionUpdatable
                    // decides.
                    if (!updatableGameCache) {
                        LogUtil.d(Util.d(""), Util.d(""))
                        updateUpdatableCallback(updatable = false, showDialog = false)
                        return@subscribe
                    }
                    val dsCps = Sdks.serviceGameCenterSdk.gameChannelUtil()
                        .isDsCps(game.packageName)
                    // For a DsCps channel package, cpsShouldShow is an extra gate. Other channels
                    // skip it.
                    if (dsCps) {
                        if (!packageInfo.cpsShouldShow()) {
                            updateUpdatableCallback(
                                updatable = false, showDialog = false
                            )
                            return@subscribe
                        }
                    }
                    LogUtil.d(
                        Util.d(""),
                        Util.d("") + dsCps + " " + packageInfo.cpsShouldShow()
                    )
                    // The dialog value is posted before the updatable pair. Both use postValue, so
                    // observers receive them later on the main thread.
                    if (showDialog) {
                        mGameUpdateNotifyDialogLd.postValue(game)
                    }
                    updateUpdatableCallback(updatable = true, showDialog = showDialog)
                    return@subscribe
                } else {
                    LogUtil.d(Util.d(""), Util.d(""))
                    updateUpdatableCallback(updatable = false, showDialog = false)
                    return@subscribe
                }
            }
    }

    /**
     * 获取游戏是否可用的状态，游戏是否可以提示更新
     * @return Pair.first，游戏是否可用
     *         Pair.second，游戏是否需要更新
     */
    @WorkerThread
    fun getGameApkInstallUpdateStatus(
        context: Context, game: GameInfoEntity?
    ): Pair<Boolean, Boolean> {
        // The (false, false) result is returned for a null game and when the action button is
        // hidden.
        val method =
            Pair(false, false)

        if (game == null) return method

        val androidBtnType = game.androidBtnType
        // 未配置按钮类型或为指定类型时，可用但不提示更新
        if (androidBtnType.isNullOrEmpty() || game.androidBtnType == Util.d("")) {
            return Pair(true, false)
        }

        // 可预约的游戏不展示开始按钮
        val showActionButton = if (game.isBookAble) false
        else if (game.twinColActionBarInfo?.isDownloadBarShowAll == true) {
            // With the show-all download bar, the button shows when either the main package or the
            // mini package is installed.
            val gameInstalled = InstallUtil.isAppInstalled(context, game.packageName)
            // Because of short-circuit evaluation, the mini package is queried only when the main
            // package is not installed.
            !(!gameInstalled && !InstallUtil.isAppInstalled(context, game.miniPackageName))
        } else if (game.twinColActionBarInfo?.isDownloadBarShowNewUser == true) {
            // For new-user bars, installation is judged by whether the game's scheme resolves to
            // an activity, not by its package name.
            isGameInstall(game)
        } else
            true

        if (!showActionButton) {
            return method
        }

        // Without an action bar the game is usable, but no update is prompted.
        if (game.packageUpdateInfo?.showActionBar() != true) {
            return Pair(true, false)
        }
        val squareId = game.squareId
        // The steps from here to the channel lookup are blocking calls. The square id gives a
        // setting, the setting and app key give a role, and the role gives the channel packager.
        // This chain is why the function is marked @WorkerThread.
        val key = String.format(Util.d(""), squareId)
        val string = RepoHelper.getUInfoRepo()?.getSettingSync(key)
        val appKey = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)?.appKey
        val role = RepoHelper.getUInfoRepo()?.queryRoleSync(appKey, string)
        val packager =
            Sdks.serviceGameCenterSdk.gameChannelCache().getGameChannelFromServerSync(squareId, role)
        val isEnableSquareOffice = Sdks.serviceGameCenterSdk.gameUpdateHelper()
        val updateApkSize: List<String?>? = game.versionDownloadInfo?.updateButtonRangeTypes
        var isUseNewVersion = false
        // Only DsCps and Office packagers can set isUseNewVersion. For any other packager it stays
        // false, and the update prompt is true.
        if (isEnableSquareOffice.isDsCps(packager)) {
            isUseNewVersion =
                updateApkSize?.contains(Util.d("")) ?: false
        } else if (isEnableSquareOffice.isOffice(packager)) {
            isUseNewVersion =
                updateApkSize?.contains(Util.d("")) ?: false
        }
        // The second value is inverted: an update is prompted only when the matched range type is
        // absent from updateButtonRangeTypes.
        return Pair(true, !isUseNewVersion)
    }

    /**
     * 下载逻辑状态，包含预约、下载逻辑
     * @param game 游戏
     * @param pair 游戏预约
     * @param showDownloadBtn 是否展示下载按钮
     * @return 操作类型
     */
    fun getLogicStatus(
        game: GameInfoEntity,
        pair: android.util.Pair<Boolean, GameNewVersionBookInfo>?,
        showDownloadBtn: Boolean
    ): Int {
        // Returns 0 when version download is missing or disabled, before the download and booking
        // windows are checked.
        if (game.versionDownloadInfo == null || !game.versionDownloadInfo!!.enableVersionDownload) {
            return 0
        }
        val serverBooked = pair?.first ?: false
        val bookEntity = pair?.second
        val canDownload = game.isDownloadAbleWithValidDownloadUrl
        val time = System.currentTimeMillis()
        val gameUpdateInfo = game.versionDownloadInfo
        val enableDownload = if (gameUpdateInfo != null) {
            // Both time windows include their start and end milliseconds.
            time >= gameUpdateInfo.downloadStartTime && time <= gameUpdateInfo.downloadEndTime
        } else {
            false
        }
        val downloadAble = showDownloadBtn && canDownload && enableDownload
        val enableBook = if (gameUpdateInfo != null) {
            time >= gameUpdateInfo.bookStartTime && time <= gameUpdateInfo.bookEndTime
        } else {
            false
        }
        // An existing booking entity always allows booking. Without one, booking is allowed only
        // inside the booking window and only while the user is not logged in.
        val couldBook = if (bookEntity != null) {
            true
        } else {
            enableBook && !RepoHelper.isLogined()
        }

        // The priority is download (3), then server-booked (2), then bookable (1), then none (0).
        // For example, a booked game inside its download window with the button shown returns 3.
        val index = if (downloadAble) {
            3
        } else if (serverBooked) {
            2
        } else if (couldBook) {
            1
        } else {
            0
        }
        return index
    }


    /**
     * 判断游戏是否安装
     */
    fun isGameInstall(gameInfo: GameInfoEntity): Boolean {
        // The game counts as installed when its scheme URI resolves to at least one
        // default-matching activity.
        var gameExists = false
        val scheme = gameInfo.androidScheme
        try {
            if (!scheme.isNullOrEmpty()) {
                val uri = Uri.parse(scheme)
                val intent = Intent(Util.d(""), uri)
                intent.addCategory(Util.d(""))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val pm = AppProfile.getContext()?.packageManager
                // A null context or package manager leaves schemes null, which reads as not
                // installed.
                val schemes = pm?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                gameExists = !(schemes.isNullOrEmpty())
            }
        } catch (ignored: Throwable) {
            // Any failure while parsing the scheme or querying activities reports the game as not
            // installed.
            gameExists = false
        }
        return gameExists
    }

}
