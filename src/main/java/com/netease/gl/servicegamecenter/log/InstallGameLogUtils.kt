/*
 * Builds analytics event maps for game installs and sends them through the service log SDK's event
 * tracker. Each public log method starts from getCommonLogMap, adds or removes a few
 * event-specific entries, then calls trackEvent. The classification flags and downType live in
 * this singleton's fields: initCurrentTaskState fills them from one GameInfoEntity, and every
 * later common map reads them, so the entries describe whichever game was refreshed last. When an
 * entity has no download task record, the record is looked up from the home repository on an IO
 * thread and logging continues on the main thread.
 */
package com.netease.gl.servicegamecenter.log

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.helper.GameRequestHelper
import com.netease.gl.servicegamecenter.helper.GameSandboxManager
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import java.util.concurrent.Callable

object InstallGameLogUtils : IInstallGameLogUtils {

    private const val DOWN_TYPE = "down_type"

    /**
     * These flags are written only by initCurrentTaskState and read only by getUpdateType and
     * getCommonLogMap, so they keep their last values between tasks.
     */
    private var isIncrease = false
    private var isSandboxIncrease = false
    private var isSandboxUpdate = false
    private var isSandbox = false
    private var isUpdate = false
    private var isIncreaseUpdateV2 = false
    /**
     * Copied unchanged into every common map. It is replaced only by initCurrentTaskState, so
     * until the first create-task call it keeps this initial value.
     */
    private var downType = StringDecrept.de("")

    /**
     * Picks one of five labels in priority order: null entity, then either increase-update check,
     * then a non-empty intercept URL, then an apk download path equal to the compressed package
     * path, else the default. An entity that is increase-updatable and also has an intercept URL
     * gets the increase label, because that branch is tested first.
     */
    private fun getDownType(gameInfoEntity: GameInfoEntity?): String {
        return if (gameInfoEntity == null) {
            Util.d("")
        } else if (GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfoEntity)
            || GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfoEntity)
        ) {
            Util.d("")
        } else if (!gameInfoEntity.interceptDownloadUrl.isNullOrEmpty()) {
            Util.d("")
        } else if (gameInfoEntity.apkDownload1 == gameInfoEntity.gameStartupInfo?.compressedPackageDownloadPath) {
            Util.d("")
        } else {
            Util.d("")
        }
    }

    /**
     * isSandbox chooses which pair of flags is read, and within each pair increase wins over plain
     * update. For example, isSandbox=false, isIncrease=true, isUpdate=true gives the non-sandbox
     * increase label, while isSandbox=true ignores isIncrease and isUpdate entirely.
     */
    private fun getUpdateType(): String {
        return if (isSandbox)
            if (isSandboxIncrease)
                Util.d("")
            else if (isSandboxUpdate)
                Util.d("")
            else
                Util.d("")
        else
            if (isIncrease)
                Util.d("")
            else if (isUpdate)
                Util.d("")
            else
                Util.d("")
    }

    /**
     * Returns a fresh map on each call, so callers can add or remove keys without affecting other
     * events. Task record fields appear only when a record is attached, and the visit location,
     * location info and click id keys are left out when blank rather than set to the unknown
     * placeholder.
     */
    override fun getCommonLogMap(gameInfoEntity: GameInfoEntity): HashMap<String, String> {
        val baseMap = HashMap<String, String>()

        val unknown = Util.d("")
        if (null != gameInfoEntity.downloadTaskRecordEntity) {

            baseMap[Util.d("") ] =
                gameInfoEntity.downloadTaskRecordEntity?.originFileName ?: unknown
            baseMap[Util.d("") ] =
                gameInfoEntity.downloadTaskRecordEntity?.taskTypeNotBlank ?: unknown
            if (!gameInfoEntity.downloadTaskRecordEntity.visitLocation.isNullOrBlank()) {
                baseMap[Util.d("") ] =
                    gameInfoEntity.downloadTaskRecordEntity.visitLocation ?: ""
            }
            if (!gameInfoEntity.downloadTaskRecordEntity.visitLocationInfo.isNullOrBlank()) {
                baseMap[Util.d("") ] =
                    gameInfoEntity.downloadTaskRecordEntity.visitLocationInfo ?: ""
            }
            if (!gameInfoEntity.downloadTaskRecordEntity?.clkDownloadId.isNullOrBlank()) {
                baseMap[Util.d("") ] =
                    gameInfoEntity.downloadTaskRecordEntity.clkDownloadId ?: ""
            }
        }
        baseMap[Util.d("") ] = "${gameInfoEntity.size}"
        // Foreground state is read when the map is built, so on the asynchronous paths it reflects
        // the moment the main-thread callback runs.
        baseMap[Util.d("") ] =
            if (BaseActivityManager.getInstance().isAppOnForeground) Util.d("") else Util.d("")
        // logInstallEndInternal resets this flag to false, so only events logged before an install
        // ends can see it set.
        baseMap[Util.d("") ] =
            if (GameRequestHelper.getInstance().userClickToInstall) Util.d("") else Util.d("")
        // TextUtils.isEmpty treats null as empty, so a null or empty squareId falls back to the
        // unknown placeholder.
        baseMap[Util.d("") ] = if (TextUtils.isEmpty(gameInfoEntity.squareId)) unknown else gameInfoEntity.squareId
        baseMap[Util.d("") ] = if (TextUtils.isEmpty(gameInfoEntity.name)) unknown else gameInfoEntity.name ?: unknown
        // These three entries come from cached fields, not from gameInfoEntity, so they reflect
        // the last initCurrentTaskState call.
        baseMap[Util.d("") ] = getUpdateType()
        baseMap[Util.d("") ] =
            if (!isIncreaseUpdateV2) Util.d("") else Util.d("")
        baseMap[Util.d("") ] = downType

        return baseMap
    }

    /**
     * Removes two common keys and adds the option under its own key. No task-state refresh happens
     * here, so cached entries come from the last create-task call.
     */
    override  fun logClkGameOpen(gameInfoEntity: GameInfoEntity, option: String) {
        val optionKey = Util.d("")

        if (null != gameInfoEntity) {
            val baseMap = getCommonLogMap(gameInfoEntity)
            baseMap.remove(Util.d("") )
            baseMap.remove(Util.d("") )
            baseMap[optionKey] = option

            Sdks.serviceLogSdk
                .eventTracker()
                .trackEvent(
                    Util.d("") ,
                    baseMap
                )
        }
    }

    /**
     * Reached from logInstallCreateTaskInternal right after the create-task event, so both events
     * share the same cached state.
     */
    override  fun logInstallBegin(gameInfoEntity: GameInfoEntity) {
        if (null == gameInfoEntity) return

        val baseMap = getCommonLogMap(gameInfoEntity)
        baseMap[Util.d("") ] = Util.d("") 
        baseMap[Util.d("") ] = Util.d("") 

        Sdks.serviceLogSdk
            .eventTracker()
            .trackEvent(
                Util.d("") ,
                baseMap
            )
    }

    @SuppressLint("CheckResult")
    override  fun logInstallCreateTask(gameInfoEntity: GameInfoEntity) {
        // Without a record, the repository lookup and state refresh run off the main thread, and
        // the subscriber logs on the main thread. With a record, both steps run synchronously on
        // the caller's thread.
        if (null == gameInfoEntity?.downloadTaskRecordEntity) {

            Rx2Creator.createObservable(Callable {
                initTaskRecord(gameInfoEntity)
                // Runs after initTaskRecord, so the refresh sees the entity with any loaded record
                // already attached.
                gameInfoEntity?.run { initCurrentTaskState(this) }
                gameInfoEntity
            }).compose(Rx2Schedulers.observableIoToMain())
            .subscribe {
                logInstallCreateTaskInternal(it)
            }
        } else {
            initCurrentTaskState(gameInfoEntity)
            logInstallCreateTaskInternal(gameInfoEntity)
        }

    }

    private fun logInstallCreateTaskInternal(gameInfoEntity: GameInfoEntity?) {
        if (null != gameInfoEntity) {
            val baseMap = getCommonLogMap(gameInfoEntity)

            baseMap[Util.d("") ] = Util.d("") 
            baseMap[Util.d("") ] = Util.d("") 

            Sdks.serviceLogSdk
                .eventTracker()
                .trackEvent(
                    Util.d("") ,
                    baseMap
                )
        }

        // Every create-task event is immediately followed by a begin event for the same entity.
        gameInfoEntity?.let { logInstallBegin(it) }
    }

    fun getInstance(): InstallGameLogUtils {
        return this
    }

    @SuppressLint("CheckResult")
    override  fun logInstallEnd(gameInfoEntity: GameInfoEntity, status: String, isIncreaseUpdate: Boolean) {
        // Follows the same pattern as create-task but never refreshes state, so the end event
        // reports the flags from the most recent create-task.
        if (null == gameInfoEntity?.downloadTaskRecordEntity) {
            Rx2Creator.createObservable(Callable {
                initTaskRecord(gameInfoEntity)
                gameInfoEntity
            }).compose(Rx2Schedulers.observableIoToMain())
            .subscribe {
                logInstallEndInternal(it, status, isIncreaseUpdate)
            }
        } else {
            logInstallEndInternal(gameInfoEntity, status, isIncreaseUpdate)
        }
    }

    private fun logInstallEndInternal(gameInfoEntity: GameInfoEntity?, status: String, isIncreaseUpdate: Boolean) {
        if (null != gameInfoEntity) {
            val baseMap = getCommonLogMap(gameInfoEntity)
            baseMap[Util.d("") ] = Util.d("") 
            baseMap[Util.d("") ] =
                Util.d("") 
            baseMap[Util.d("") ] = status

            Sdks.serviceLogSdk
                .eventTracker()
                .trackEvent(
                    Util.d("") ,
                    baseMap
                )
        }

        // Reset even when the entity is null, so later installs start with false until the flag is
        // set again.
        GameRequestHelper.getInstance().userClickToInstall = false
    }

    /**
     * Overwrites every cached value from the previous task with values computed for this entity.
     */
    private fun initCurrentTaskState(gameInfoEntity: GameInfoEntity) {
        isSandbox = GameSandboxManager.isSandboxEnable(gameInfoEntity)
        isIncrease = GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfoEntity)
        isSandboxIncrease = GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfoEntity)
        isSandboxUpdate = GameUpdateHelper.getInstance().isSandboxNewVersionUpdatable(gameInfoEntity)
        isUpdate = GameUpdateHelper.getInstance().isUpdatable(gameInfoEntity)
        // A missing gameInfoExt counts as false.
        isIncreaseUpdateV2 = gameInfoEntity.gameInfoExt?.increaseUpdatableV2 ?: false
        downType = getDownType(gameInfoEntity)
    }

    @WorkerThread
    private fun initTaskRecord(gameInfo: GameInfoEntity?) {
        if (gameInfo != null && gameInfo.downloadTaskRecordEntity == null) {
            if (RepoHelper.getHomeRepo() != null) {
                RepoHelper.getHomeRepo()?.run {
                    val taskRecordEntity = getDownloadTaskRecordSycn(gameInfo.squareId)
                    if (taskRecordEntity != null) {
                        gameInfo.downloadTaskRecordEntity = taskRecordEntity
                    }
                }
            }
        }
    }
}
