/*
 * Reports each stage of a game download as analytics events: task creation, readiness, start,
 * periodic heartbeats, end, download-list snapshots, incremental-patch merging, decompression, and
 * error details. Each public method reads fields from a GameInfoEntity into an
 * IEventTracker.MapBuilder and passes the built map to
 * Sdks.serviceLogSdk.eventTracker().trackEvent under its own event name. Private helpers work out
 * the foreground status, the update type, the download type and a storage diagnostic string, all
 * at call time. The object keeps no mutable state between calls. logConcatBegin, logConcatEnd,
 * logDecompressBegin, logDecompressEnd, downloadEnd and logErrorCodeInfo emit nothing when the
 * entity has no download task record.
 */
package com.netease.gl.servicegamecenter.log

import android.os.Environment
import android.os.StatFs
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.lib.filedownloader.http.NetworkTraceBean
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader
import com.netease.gl.servicegamecenter.helper.GameSandboxManager
import com.netease.gl.servicegamecenter.helper.GameUpdateHelper
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.servicenet.http.dns.DnsInfoCache
import com.netease.xcrash.Util
import java.io.File

object GameDownloadLogHelper {
    private const val APP_BACKGROUND = "2"
    private const val APP_FOREGROUND = "1"
    private const val BEGIN_TYPE = "begin_type"
    private const val SUSPEND_TYPE = "suspend_type"
    private const val DIFFER_FILE_TYPE = "differ_file_type"
    private const val CONCAT_BEGIN = "concat_begin"
    private const val CONCAT_END = "concat_end"
    private const val DOWNLOAD_HEARTBEAT = "download_heartbeat"
    private const val DOWNLOAD_ERROR_INFO = "download_error_info"
    private const val DECOMPRESS_BEGIN = "decompress_begin"
    private const val DECOMPRESS_END = "decompress_end"
    private const val DOWNLOAD_BEGIN = "download_begin"
    private const val DOWNLOAD_END = "download_end"
    private const val DOWNLOAD_CREATE_TASK = "download_create_task"
    private const val DOWNLOAD_READY_TASK = "download_ready_task"
    private const val DOWNLOAD_LIST = "download_list"
    private const val NETWORK_INFO = "network_info"
    private const val URL = "url"
    private const val FILENAME = "filename"
    private const val FILE_SIZE = "filesize"
    private const val APPSEQ_ID = "appseqid"
    private const val SEQID = "seqid"
    private const val TRACE_ID = "trace_id"
    private const val DOWNLOAD_TIME = "download_time"
    private const val DOWNLOAD_BYTES = "download_bytes"
    private const val RECV_TIME = "recv_time"
    private const val STATUS = "status"
    private const val MODE = "mode"
    private const val COMMUNITY_NAME = "community_name"
    private const val COMMUNITY_ID = "community_id"
    private const val ERROR_CODE = "errorcode"
    private const val RECEIVE_BYTES = "receive_bytes"
    private const val CLK_DOWN_ID = ""
    private const val DOWN_TYPE = "down_type"

    private const val VISIT_LOCATION = "visit_location"
    private const val APP_STATUS = "app_status"
    private const val TASK_TYPE = "task_type"
    private const val INFO = "info"
    private const val UPDATE_TYPE = "update_type"
    /**
     * These two are public, unlike the keys above, so code outside this object can refer to them.
     */
    const val VISIT_LOCATION_H5 = ""
    const val VISIT_LOCATION_CLIENT = "client"

    /**
     * Emits the task-created event. It shares its field set with downloadReadyTask, minus the
     * status. The optional visit fields are added only when they have content, and the update and
     * download types come from the private helpers below.
     */
    @JvmStatic
    fun downloadCreateTask(gameInfoEntity: GameInfoEntity) {
        // Both incremental flags are read once here and used only for the size branch.
        // getUpdateType and getDownType ask GameUpdateHelper again on their own, so a flag that
        // changes between these calls can make the size and the type disagree.
        val isUseIncrease =
            GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfoEntity)
        val isUseKaleoIncrease =
            GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfoEntity)

        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""), IEventTracker.MapBuilder()
                .put(Util.d(""), gameInfoEntity.apkDownload1)
                .put(
                    Util.d(""),
                    gameInfoEntity.downloadTaskRecordEntity.originFileName ?: Util.d("")
                )
                .put(
                    Util.d(""),
                    if (isUseKaleoIncrease) {
                        // The sandbox incremental check is tested first, so it wins when both
                        // flags are true. Example: isUseKaleoIncrease=true and isUseIncrease=true
                        // gives the sandbox patch size. false/false gives gameBasicInfo?.size,
                        // which is null when there is no basic info. false/true gives the regular
                        // patch size.
                        gameInfoEntity.gameInfoExt.sandboxIncreaseInfo
                            .packageSizeString
                    } else if (!isUseIncrease) {
                        gameInfoEntity.gameBasicInfo?.size
                    } else {
                        gameInfoEntity.gameInfoExt
                            .increaseInfo
                            .packageSizeString
                    }
                )
                .put(Util.d(""), getAppStatus())
                .put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.taskTypeNotBlank)
                .put(Util.d(""), gameInfoEntity.squareId)
                .put(Util.d(""), Util.d(""))
                .put(Util.d(""), gameInfoEntity.appSeqId)
                .put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.traceId ?: "")
                .put(Util.d(""), getUpdateType(gameInfoEntity))
                .apply {
                    // return@apply leaves only this lambda, so the builder chain goes on. A null,
                    // empty or whitespace-only visitLocation adds no key at all rather than an
                    // empty value. The next two blocks apply the same rule to visitLocationInfo
                    // and clkDownloadId.
                    if (gameInfoEntity.downloadTaskRecordEntity?.visitLocation.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.visitLocation)
                }
                .apply {
                    if (gameInfoEntity.downloadTaskRecordEntity?.visitLocationInfo.isNullOrBlank()) {
                        return@apply
                    }
                    put(
                        Util.d(""),
                        gameInfoEntity.downloadTaskRecordEntity.visitLocationInfo
                    )
                }
                .apply {
                    if (gameInfoEntity.downloadTaskRecordEntity?.clkDownloadId.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity?.clkDownloadId)
                }
                .put(Util.d(""), if (gameInfoEntity.gameInfoExt?.increaseUpdatableV2 == true) Util.d("") else Util.d(""))
                .put(Util.d(""), getDownType(gameInfoEntity))
                .build()
        )
    }

    /**
     * Emits the task-ready event. It carries the same fields as downloadCreateTask plus the
     * caller's status, which the TaskReadyStatus annotation limits to that annotation's declared
     * values. The status is put just before the update type.
     */
    @JvmStatic
    fun downloadReadyTask(
        gameInfoEntity: GameInfoEntity,
        @IGameDownloadLogHelper.TaskReadyStatus
        status: String
    ) {
        // Same size-selection inputs as in downloadCreateTask. They are read afresh, so the ready
        // event reflects the update state at the moment the task became ready.
        val isUseIncrease =
            GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfoEntity)
        val isUseKaleoIncrease =
            GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfoEntity)

        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""), IEventTracker.MapBuilder()
                .put(Util.d(""), gameInfoEntity.apkDownload1)
                .put(
                    Util.d(""),
                    gameInfoEntity.downloadTaskRecordEntity.originFileName ?: Util.d("")
                )
                .put(
                    Util.d(""),
                    if (isUseKaleoIncrease) {
                        // Same precedence as before: the sandbox patch size first, then the full
                        // package size when no incremental update applies, otherwise the regular
                        // patch size.
                        gameInfoEntity.gameInfoExt.sandboxIncreaseInfo
                            .packageSizeString
                    } else if (!isUseIncrease) {
                        gameInfoEntity.gameBasicInfo?.size
                    } else {
                        gameInfoEntity.gameInfoExt
                            .increaseInfo
                            .packageSizeString
                    }
                )
                .put(Util.d(""), getAppStatus())
                .put(Util.d(""), (gameInfoEntity.downloadTaskRecordEntity.taskTypeNotBlank))
                .put(Util.d(""), gameInfoEntity.squareId)
                .put(Util.d(""), Util.d(""))
                .put(Util.d(""), gameInfoEntity.appSeqId)
                .put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.traceId ?: "")
                .put(Util.d(""), status)
                .put(Util.d(""), getUpdateType(gameInfoEntity))
                .apply {
                    // The optional visit and click fields are added only when not blank, so they
                    // never appear as empty values.
                    if (gameInfoEntity.downloadTaskRecordEntity?.visitLocation.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.visitLocation)
                }
                .apply {
                    if (gameInfoEntity.downloadTaskRecordEntity?.visitLocationInfo.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.visitLocationInfo)
                }.apply {
                    if (gameInfoEntity.downloadTaskRecordEntity?.clkDownloadId.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity?.clkDownloadId)
                }
                .put(Util.d(""), if (gameInfoEntity.gameInfoExt?.increaseUpdatableV2 == true) Util.d("") else Util.d(""))
                .put(Util.d(""), getDownType(gameInfoEntity))
                .build()
        )
    }

    /**
     * Emits the download-start event. Compared with the create and ready events it adds the task
     * seqId, the startDownloadMode from the task record and gameInfoExt.beginType, and it puts the
     * app sequence id before the app status.
     */
    @JvmStatic
    fun downloadBegin(gameInfoEntity: GameInfoEntity) {
        // Only the size branch below uses these flags. The update and download types are
        // recomputed by their helpers.
        val isUseIncrease = GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfoEntity)
        val isUseKaleoIncrease =
            GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfoEntity)

        // The entity's url, file name and size are put first. The traceId falls back to "" so the
        // key is always present, while originFileName falls back to a value from Util.d.
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""), IEventTracker.MapBuilder()
                .put(Util.d(""), gameInfoEntity.apkDownload1)
                .put(
                    Util.d(""),
                    gameInfoEntity.downloadTaskRecordEntity.originFileName ?: Util.d("")
                )
                .put(
                    Util.d(""),
                    if (isUseKaleoIncrease) {
                        // The sandbox patch size is chosen whenever the sandbox incremental check
                        // passes, whatever the regular incremental check says.
                        gameInfoEntity.gameInfoExt.sandboxIncreaseInfo
                            .packageSizeString
                    } else if (!isUseIncrease) {
                        gameInfoEntity.gameBasicInfo?.size
                    } else {
                        gameInfoEntity.gameInfoExt
                            .increaseInfo
                            .packageSizeString
                    }
                )
                .put(Util.d(""), gameInfoEntity.appSeqId)
                .put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.seqId)
                .put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.traceId ?: "")
                .put(Util.d(""), getAppStatus())
                .put(Util.d(""), (gameInfoEntity.downloadTaskRecordEntity.taskTypeNotBlank))
                .put(Util.d(""), gameInfoEntity.squareId)
                .put(Util.d(""), Util.d(""))
                .put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.startDownloadMode)
                .put(Util.d(""), gameInfoEntity.gameInfoExt.beginType)
                .put(Util.d(""), getUpdateType(gameInfoEntity))
                .apply {
                    // Each of the three optional blocks adds its key only for a non-blank value.
                    if (gameInfoEntity.downloadTaskRecordEntity?.visitLocation.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.visitLocation)
                }
                .apply {
                    if (gameInfoEntity.downloadTaskRecordEntity?.visitLocationInfo.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.visitLocationInfo)
                }
                .apply {
                    if (gameInfoEntity.downloadTaskRecordEntity?.clkDownloadId.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity?.clkDownloadId)
                }
                .put(
                    Util.d(""),
                    if (gameInfoEntity.gameInfoExt?.increaseUpdatableV2 == true) Util.d("") else Util.d("")
                )
                .put(Util.d(""), getDownType(gameInfoEntity))
                .build()
        )
    }

    /**
     * Emits the patch-merge start event. Which patch's url and size are reported depends only on
     * the caller's sandboxUpdate flag, not on GameUpdateHelper. Unlike the download events it has
     * no download type.
     */
    @JvmStatic
    fun logConcatBegin(gameInfoEntity: GameInfoEntity, sandboxUpdate: Boolean) {
        // Nothing is logged when there is no task record, so the later accesses to seqId and
        // traceId run only with a record present.
        gameInfoEntity.downloadTaskRecordEntity ?: return
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            IEventTracker.MapBuilder()
                .put(
                    Util.d(""),
                    (if (sandboxUpdate) {
                        // With sandboxUpdate=true and no sandboxIncreaseUpdateInfo, the url is
                        // null. No fallback to the regular patch is taken.
                        gameInfoEntity.sandboxIncreaseUpdateInfo?.downloadUrl
                    } else {
                        gameInfoEntity.increaseUpdateInfo?.downloadUrl
                    })
                )
                .put(
                    Util.d(""),
                    gameInfoEntity.downloadTaskRecordEntity.originFileName ?: Util.d("")
                )
                .put(Util.d(""), if (sandboxUpdate) {
                    // The size follows the same flag as the url, so both always describe the same
                    // patch.
                    gameInfoEntity.sandboxIncreaseUpdateInfo?.packageSizeString
                } else {
                    gameInfoEntity.increaseUpdateInfo?.packageSizeString
                })
                .put(Util.d(""), gameInfoEntity.appSeqId)
                .put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.seqId)
                .put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.traceId ?: "")
                .put(Util.d(""), getAppStatus())
                .put(Util.d(""), (gameInfoEntity.downloadTaskRecordEntity.taskTypeNotBlank))
                .put(Util.d(""), gameInfoEntity.squareId)
                .put(Util.d(""), Util.d(""))
                .put(Util.d(""), getUpdateType(gameInfoEntity))
                .apply {
                    // The visit and click fields are added only when they have non-blank text.
                    if (gameInfoEntity.downloadTaskRecordEntity?.visitLocation.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.visitLocation)
                }
                .apply {
                    if (gameInfoEntity.downloadTaskRecordEntity?.visitLocationInfo.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.visitLocationInfo)
                }
                .apply {
                    if (gameInfoEntity.downloadTaskRecordEntity?.clkDownloadId.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity?.clkDownloadId)
                }
                .put(
                    Util.d(""),
                    if (gameInfoEntity.gameInfoExt?.increaseUpdatableV2 == true) Util.d("") else Util.d("")
                )
                .build()
        )
    }

    /**
     * Emits the patch-merge end event. Unlike logConcatBegin, the url slot gets apkDownload1.
     * recvTime, status and the Int errorCode are turned into strings, and any caller-supplied
     * logInfo pairs are added as extra keys.
     */
    @JvmStatic
    fun logConcatEnd(
        gameInfoEntity: GameInfoEntity,
        recvTime: Long,
        @IGameDownloadLogHelper.TaskStatus
        status: String,
        errorCode: Int,
        logInfo: Map<String, String>?,
        sandboxUpdate: Boolean
    ) {
        // Returns before building anything when the task record is missing.
        gameInfoEntity.downloadTaskRecordEntity ?: return
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""), IEventTracker.MapBuilder()
                .put(Util.d(""), gameInfoEntity.apkDownload1)
                .put(
                    Util.d(""),
                    gameInfoEntity.downloadTaskRecordEntity.originFileName ?: Util.d("")
                )
                .put(Util.d(""), if (sandboxUpdate) {
                    // The size comes from the same patch info the caller's flag selects, matching
                    // logConcatBegin.
                    gameInfoEntity.sandboxIncreaseUpdateInfo?.packageSizeString
                } else {
                    gameInfoEntity.increaseUpdateInfo?.packageSizeString
                })
                .put(Util.d(""), gameInfoEntity.appSeqId)
                .put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.seqId)
                .put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.traceId ?: "")
                .put(Util.d(""), getAppStatus())
                .put(Util.d(""), (gameInfoEntity.downloadTaskRecordEntity.taskTypeNotBlank))
                .put(Util.d(""), gameInfoEntity.squareId)
                .put(Util.d(""), Util.d(""))
                .put(Util.d(""), recvTime.toString())
                .put(Util.d(""), status)
                .put(Util.d(""), errorCode.toString())
                .put(Util.d(""), getUpdateType(gameInfoEntity))
                .apply {
                    // A null logInfo adds nothing. Otherwise each entry is put under its own key,
                    // after all the fixed fields.
                    logInfo?.entries?.forEach { entry ->
                        put(entry.key, entry.value)
                    }
                }
                .apply {
                    // let with isNotBlank keeps the same rule as the isNullOrBlank checks
                    // elsewhere: only non-blank visit locations are added.
                    gameInfoEntity.downloadTaskRecordEntity?.visitLocation?.let {
                        if (it.isNotBlank()) {
                            put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.visitLocation)
                        }
                    }
                }
                .apply {
                    // The remaining optional fields follow the same non-blank rule.
                    if (gameInfoEntity.downloadTaskRecordEntity?.visitLocationInfo.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.visitLocationInfo)
                }
                .apply {
                    if (gameInfoEntity.downloadTaskRecordEntity?.clkDownloadId.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity?.clkDownloadId)
                }
                .put(
                    Util.d(""),
                    if (gameInfoEntity.gameInfoExt?.increaseUpdatableV2 == true) Util.d("") else Util.d("")
                )
                .build()
        )
    }

    /**
     * 下载过程中的心跳打点
     * @param deltaTime 两次心跳打点间隔时间
     */
    @JvmStatic
    fun downloadHeartbeat(gameInfoEntity: GameInfoEntity, deltaTime: Long) {
        // This is read once so the sign test and the logged number use the same value. A negative
        // count is replaced by a fixed marker from Util.d instead of the number. Example: -1 gives
        // the marker, while 524288 gives "524288".
        val periodDownloadByte = gameInfoEntity.downloadInfo.periodDownloadByte
        // These feed only the size branch. The update and download types are worked out by the
        // helpers.
        val isUseIncrease = GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfoEntity)
        val isUseKaleoIncrease =
            GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfoEntity)

        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""), IEventTracker.MapBuilder()
                .put(Util.d(""), gameInfoEntity.apkDownload1)
                .put(
                    Util.d(""),
                    gameInfoEntity.downloadTaskRecordEntity.originFileName
                        ?: Util.d("")
                )
                .put(
                    Util.d(""),
                    if (isUseKaleoIncrease) {
                        // The same three-way size choice as in the other download events, with the
                        // sandbox patch first.
                        gameInfoEntity.gameInfoExt.sandboxIncreaseInfo
                            .packageSizeString
                    } else if (!isUseIncrease) {
                        gameInfoEntity.gameBasicInfo?.size
                    } else {
                        gameInfoEntity.gameInfoExt
                            .increaseInfo
                            .packageSizeString
                    }
                )
                .put(Util.d(""), gameInfoEntity.appSeqId)
                .put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.seqId)
                .put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.traceId ?: "")
                .put(Util.d(""), getAppStatus())
                .put(Util.d(""), (gameInfoEntity.downloadTaskRecordEntity.taskTypeNotBlank))
                .put(Util.d(""), gameInfoEntity.squareId)
                .put(Util.d(""), Util.d(""))
                .put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.startDownloadMode)
                .put(
                    Util.d(""),
                    if (periodDownloadByte < 0) Util.d("") else "$periodDownloadByte"
                )
                .put(Util.d(""), "$deltaTime")
                .put(Util.d(""), "${gameInfoEntity.downloadInfo.soFarBytes}")
                .put(Util.d(""), getUpdateType(gameInfoEntity))
                .apply {
                    // Optional fields are added only when they have non-blank text.
                    if (gameInfoEntity.downloadTaskRecordEntity?.visitLocation.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.visitLocation)
                }
                .apply {
                    if (gameInfoEntity.downloadTaskRecordEntity?.visitLocationInfo.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.visitLocationInfo)
                }
                .apply {
                    if (gameInfoEntity.downloadTaskRecordEntity?.clkDownloadId.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity?.clkDownloadId)
                }
                .put(
                    Util.d(""),
                    if (gameInfoEntity.gameInfoExt?.increaseUpdatableV2 == true) Util.d("") else Util.d("")
                )
                .put(Util.d(""), getDownType(gameInfoEntity))
                .build()
        )
    }

    /**
     * Emits the download-end event with the suspendType given by the caller. It logs byte and time
     * deltas for the last run, the total bytes and the spend time, and the task's status and
     * errorCode. It also logs the network trace with DNS addresses taken from the DNS cache.
     */
    @JvmStatic
    fun downloadEnd(
        gameInfoEntity: GameInfoEntity,
        @IGameDownloadLogHelper.SuspendType
        suspendType: String
    ) {
        // The whole event runs only when a task record exists. taskRecord is used for status,
        // errorCode and networkInfo, while the other record fields are read through
        // gameInfoEntity.
        gameInfoEntity.downloadTaskRecordEntity?.let { taskRecord ->
            val isUseIncrease = GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfoEntity)
            // Used for the size branch only.
            val isUseKaleoIncrease =
                GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfoEntity)

            // The bytes of this run are stopDownloadByte minus resumeDownloadByte, and its
            // duration is stopDownloadTime minus startDownloadTime. Example: resumed at 10,000,000
            // bytes and stopped at 35,000,000 gives "25000000". The spend time and soFarBytes are
            // logged as stored, unchanged.
            Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""), IEventTracker.MapBuilder()
                    .put(Util.d(""), gameInfoEntity.apkDownload1)
                    .put(
                        Util.d(""),
                        gameInfoEntity.downloadTaskRecordEntity.originFileName ?: Util.d("")
                    )
                    .put(
                        Util.d(""),
                        if (isUseKaleoIncrease) {
                            // The sandbox patch size takes precedence over the regular patch and
                            // full package sizes.
                            gameInfoEntity.gameInfoExt.sandboxIncreaseInfo
                                .packageSizeString
                        } else if (!isUseIncrease) {
                            gameInfoEntity.gameBasicInfo?.size
                        } else {
                            gameInfoEntity.gameInfoExt
                                .increaseInfo
                                .packageSizeString
                        }
                    )
                    .put(Util.d(""), gameInfoEntity.appSeqId)
                    .put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.seqId)
                    .put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.traceId ?: "")
                    .put(Util.d(""), getAppStatus())
                    .put(Util.d(""), (gameInfoEntity.downloadTaskRecordEntity.taskTypeNotBlank))
                    .put(Util.d(""), gameInfoEntity.squareId)
                    .put(Util.d(""), Util.d(""))
                    .put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.startDownloadMode)
                    .put(
                        Util.d(""),
                        "${(gameInfoEntity.downloadTaskRecordEntity.stopDownloadByte - gameInfoEntity.downloadTaskRecordEntity.resumeDownloadByte)}"
                    )
                    .put(
                        Util.d(""),
                        "${(gameInfoEntity.downloadTaskRecordEntity.stopDownloadTime - gameInfoEntity.downloadTaskRecordEntity.startDownloadTime)}"
                    )
                    .put(Util.d(""), "${gameInfoEntity.downloadInfo.soFarBytes}")
                    .put(
                        Util.d(""),
                        "${gameInfoEntity.downloadTaskRecordEntity.downloadSpendTime}"
                    )
                    .put(Util.d(""), taskRecord.status)
                    .put(Util.d(""), suspendType)
                    .put(Util.d(""), taskRecord.errorCode)
                    //打点网络链路信息前替换dnsip为dns缓存
                    .apply {
                        // networkInfo is parsed into a new NetworkTraceBean, and every domain's
                        // dnsIp is replaced by the DnsInfoCache entry for that domain. A domain
                        // with no cache entry ends up with a null dnsIp. The stored networkInfo
                        // string is not changed.
                        val traceBean =
                            JsonUtil.fromJson(taskRecord.networkInfo, NetworkTraceBean::class.java)
                        // If parsing yields null, no replacement runs and the null bean is still
                        // passed to toJsonString.
                        traceBean?.domainInfoList?.forEach { infoBean ->
                            infoBean.dnsIp =
                                DnsInfoCache.get(infoBean.domain ?: "")?.dnsIp
                        }
                        // The changed bean is written back to JSON so the event carries the cache
                        // addresses, not the ones first recorded.
                        put(Util.d(""), JsonUtil.toJsonString(traceBean))
                    }
                    .put(Util.d(""), getUpdateType(gameInfoEntity))
                    .apply {
                        // The visit and click fields are added only when they hold non-blank text.
                        if (gameInfoEntity.downloadTaskRecordEntity?.visitLocation.isNullOrBlank()) {
                            return@apply
                        }
                        put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.visitLocation)
                    }
                    .apply {
                        if (gameInfoEntity.downloadTaskRecordEntity?.visitLocationInfo.isNullOrBlank()) {
                            return@apply
                        }
                        put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.visitLocationInfo)
                    }
                    .apply {
                        if (gameInfoEntity.downloadTaskRecordEntity?.clkDownloadId.isNullOrBlank()) {
                            return@apply
                        }
                        put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity?.clkDownloadId)
                    }
                    .put(
                        Util.d(""),
                        if (gameInfoEntity.gameInfoExt?.increaseUpdatableV2 == true) Util.d("") else Util.d("")
                    )
                    .put(Util.d(""), getDownType(gameInfoEntity))
                    .build()
            )
        }
    }

    /**
     * Emits the decompression-start event. The size is always gameBasicInfo?.size, with no
     * incremental branch. A fixed value from Util.d takes the place of the update type, and no
     * download type is sent.
     */
    @JvmStatic
    fun logDecompressBegin(gameInfoEntity: GameInfoEntity) {
        // Skips logging entirely when the task record is missing.
        gameInfoEntity.downloadTaskRecordEntity ?: return
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            IEventTracker.MapBuilder()
                .put(Util.d(""), gameInfoEntity.apkDownload1)
                .put(
                    Util.d(""),
                    gameInfoEntity.downloadTaskRecordEntity.originFileName ?: Util.d("")
                )
                .put(
                    Util.d(""),
                    gameInfoEntity.gameBasicInfo?.size
                )
                .put(Util.d(""), gameInfoEntity.appSeqId)
                .put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.seqId)
                .put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.traceId ?: "")
                .put(Util.d(""), getAppStatus())
                .put(Util.d(""), (gameInfoEntity.downloadTaskRecordEntity.taskTypeNotBlank))
                .put(Util.d(""), gameInfoEntity.squareId)
                .put(Util.d(""), Util.d(""))
                .put(Util.d(""), Util.d(""))
                .apply {
                    // Optional fields are added only when they have non-blank text.
                    if (gameInfoEntity.downloadTaskRecordEntity?.visitLocation.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.visitLocation)
                }
                .apply {
                    if (gameInfoEntity.downloadTaskRecordEntity?.visitLocationInfo.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.visitLocationInfo)
                }
                .apply {
                    if (gameInfoEntity.downloadTaskRecordEntity?.clkDownloadId.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity?.clkDownloadId)
                }
                .build()
        )
    }

    /**
     * Emits the decompression-end event. Here errorCode arrives already as a String, unlike the
     * Int in logConcatEnd. recvTime is written as its decimal string and status is limited by the
     * TaskStatus annotation.
     */
    @JvmStatic
    fun logDecompressEnd(
        gameInfoEntity: GameInfoEntity, recvTime: Long,
        @IGameDownloadLogHelper.TaskStatus status: String, errorCode: String
    ) {
        // Returns early without a task record, as logDecompressBegin does.
        gameInfoEntity.downloadTaskRecordEntity ?: return
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""), IEventTracker.MapBuilder()
                .put(Util.d(""), gameInfoEntity.apkDownload1)
                .put(
                    Util.d(""),
                    gameInfoEntity.downloadTaskRecordEntity.originFileName ?: Util.d("")
                )
                .put(
                    Util.d(""),
                    gameInfoEntity.gameBasicInfo?.size
                )
                .put(Util.d(""), gameInfoEntity.appSeqId)
                .put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.seqId)
                .put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.traceId ?: "")
                .put(Util.d(""), getAppStatus())
                .put(Util.d(""), (gameInfoEntity.downloadTaskRecordEntity.taskTypeNotBlank))
                .put(Util.d(""), gameInfoEntity.squareId)
                .put(Util.d(""), Util.d(""))
                .put(Util.d(""), "$recvTime")
                .put(Util.d(""), status)
                .put(Util.d(""), errorCode)
                .put(Util.d(""), Util.d(""))
                .apply {
                    // The visit and click fields are included only when they have non-blank text.
                    if (gameInfoEntity.downloadTaskRecordEntity?.visitLocation.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.visitLocation)
                }
                .apply {
                    if (gameInfoEntity.downloadTaskRecordEntity?.visitLocationInfo.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.visitLocationInfo)
                }
                .apply {
                    if (gameInfoEntity.downloadTaskRecordEntity?.clkDownloadId.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity?.clkDownloadId)
                }
                .build()
        )
    }

    /**
     * Emits a snapshot of one entry in the download list. It has no app status field but carries
     * the start mode, the cumulative soFarBytes, the spend time and the task's current status and
     * errorCode.
     */
    @JvmStatic
    fun downloadList(gameInfoEntity: GameInfoEntity) {
        // Used only to choose the size field.
        val isUseIncrease =
            GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfoEntity)
        val isUseKaleoIncrease =
            GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfoEntity)

        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""), IEventTracker.MapBuilder()
                .put(Util.d(""), gameInfoEntity.apkDownload1)
                .put(
                    Util.d(""),
                    gameInfoEntity.downloadTaskRecordEntity.originFileName ?: Util.d("")
                )
                .put(
                    Util.d(""),
                    if (isUseKaleoIncrease) {
                        // The sandbox patch size wins, then the full package size, then the
                        // regular patch size.
                        gameInfoEntity.gameInfoExt.sandboxIncreaseInfo
                            .packageSizeString
                    } else if (!isUseIncrease) {
                        gameInfoEntity.gameBasicInfo?.size
                    } else {
                        gameInfoEntity.gameInfoExt
                            .increaseInfo
                            .packageSizeString
                    }
                )
                .put(Util.d(""), gameInfoEntity.appSeqId)
                .put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.seqId)
                .put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.traceId ?: "")
                .put(Util.d(""), (gameInfoEntity.downloadTaskRecordEntity.taskTypeNotBlank))
                .put(Util.d(""), gameInfoEntity.squareId)
                .put(Util.d(""), Util.d(""))
                .put(
                    Util.d(""),
                    gameInfoEntity.downloadTaskRecordEntity.startDownloadMode
                )
                .put(Util.d(""), "${gameInfoEntity.downloadInfo.soFarBytes}")
                .put(
                    Util.d(""),
                    "${gameInfoEntity.downloadTaskRecordEntity.downloadSpendTime}"
                )
                .put(Util.d(""), getUpdateType(gameInfoEntity))
                .put(
                    Util.d(""),
                    gameInfoEntity.downloadTaskRecordEntity.status
                )
                .put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.errorCode)
                .apply {
                    // The optional fields follow the same non-blank rule as the other events.
                    if (gameInfoEntity.downloadTaskRecordEntity?.visitLocation.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.visitLocation)
                }
                .apply {
                    if (gameInfoEntity.downloadTaskRecordEntity?.visitLocationInfo.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity.visitLocationInfo)
                }
                .apply {
                    if (gameInfoEntity.downloadTaskRecordEntity?.clkDownloadId.isNullOrBlank()) {
                        return@apply
                    }
                    put(Util.d(""), gameInfoEntity.downloadTaskRecordEntity?.clkDownloadId)
                }
                .put(Util.d(""), if (gameInfoEntity.gameInfoExt?.increaseUpdatableV2 == true) Util.d("") else Util.d(""))
                .put(Util.d(""), getDownType(gameInfoEntity))
                .build()
        )
    }

    /**
     * Emits detailed error diagnostics for a failed download. It sends the ids, every response and
     * request header, the message, the task errorCode, whether the network is available, the
     * DNS-adjusted network trace and the storage report from getStorageDiagnosticInfo.
     */
    @JvmStatic
    fun logErrorCodeInfo(
        infoEntity: GameInfoEntity, responseHeader: Map<String, List<String>>?,
        requestHeader: Map<String, List<String>>?, message: String
    ) {
        // The task record is kept in a local so the later accesses need no null checks. Without it
        // nothing is logged.
        val downloadTaskRecordEntity = infoEntity.downloadTaskRecordEntity ?: return
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),
            IEventTracker.MapBuilder()
                .put(Util.d(""), infoEntity.appSeqId)
                .put(Util.d(""), downloadTaskRecordEntity.seqId)
                .put(Util.d(""), downloadTaskRecordEntity.traceId)
                .apply {
                    // The separator is appended after every value, including the last one.
                    // Example: a header with values [a, b] becomes a, separator, b, separator. An
                    // empty value list gives an empty string.
                    val next = Util.d("")
                    // A null header map adds nothing. Each header name becomes part of its own
                    // key, formed from a Util.d value followed by the name.
                    responseHeader?.forEach { header ->
                        val values = header.value
                        val headerString = StringBuilder()
                        values.forEach { value ->
                            headerString.append(value).append(next)
                        }
                        put(Util.d("") + header.key, headerString.toString())
                    }
                    requestHeader?.forEach { header ->
                        val values = header.value
                        val headerString = StringBuilder()
                        values.forEach { value ->
                            headerString.append(value).append(next)
                        }
                        put(Util.d("") + header.key, headerString.toString())
                    }
                }
                .put(Util.d(""), message)
                .put(Util.d(""), downloadTaskRecordEntity.errorCode)
                .put(Util.d(""), NetworkUtil.isNetAvailable(ContextProvider.getGlobalContext()).toString() + "")
                .apply {
                    // The same DNS-cache replacement as in downloadEnd. It works on a freshly
                    // parsed copy, so the record's networkInfo stays as it was.
                    val traceBean =
                        JsonUtil.fromJson(downloadTaskRecordEntity.networkInfo, NetworkTraceBean::class.java)
                    traceBean?.domainInfoList?.forEach { infoBean ->
                        infoBean.dnsIp =
                            DnsInfoCache.get(infoBean.domain ?: "")?.dnsIp
                    }
                    put(Util.d(""), JsonUtil.toJsonString(traceBean))
                }
                .put(Util.d(""), getStorageDiagnosticInfo(infoEntity))
                .build()
        )
    }

    /**
     * 收集下载目录、apk文件及存储空间的诊断信息
     */
    private fun getStorageDiagnosticInfo(gameInfo: GameInfoEntity): String {
        // Any exception in the outer block makes the report a Util.d prefix plus e.message, so a
        // failing file query never stops the error event. e.message may be null, and string
        // concatenation then adds "null".
        return try {
            val context = ContextProvider.getGlobalContext()
            val builder = StringBuilder()
            
            // 获取下载路径信息
            val downloadApkPath = GLGameDownloader.getInstance().getDownloadApkPath(gameInfo.squareId)
            // The final apk path comes from the downloader for this squareId. The checks below
            // compare it with the game directory and the temporary file.
            builder.append(Util.d("") + downloadApkPath)
            
            // 获取游戏目录信息
            val gameDir = GodLikeTargetDirCreatorHelper.getGameDir(context)
            // File only wraps the path. The existence and permission checks that follow query the
            // file system at logging time.
            val gameDirFile = File(gameDir)
            builder.append(Util.d("") + gameDirFile.exists())
            builder.append(Util.d("") + gameDirFile.canWrite())
            builder.append(Util.d("") + gameDirFile.canRead())
            
            // 获取父目录信息
            val parentDir = gameDirFile.parentFile
            // parentFile is null when the path has no parent component, and then both parent
            // checks are skipped.
            if (parentDir != null) {
                builder.append(Util.d("") + parentDir.exists())
                builder.append(Util.d("") + parentDir.canWrite())
            }
            
            // 获取apk文件信息
            val apkFile = File(downloadApkPath)
            builder.append(Util.d("") + apkFile.exists())
            // The length and writability are added only for an existing file, so a missing apk
            // shows just its existence flag.
            if (apkFile.exists()) {
                builder.append(Util.d("") + apkFile.length())
                builder.append(Util.d("") + apkFile.canWrite())
            }
            
            // 获取临时文件信息
            val tempApkPath = GLGameDownloader.getInstance().getDownloadApkPathTemp(gameInfo.squareId)
            val tempApkFile = File(tempApkPath)
            builder.append(Util.d("") + tempApkFile.exists())
            // The temporary download file is reported the same way as the final apk.
            if (tempApkFile.exists()) {
                builder.append(Util.d("") + tempApkFile.length())
                builder.append(Util.d("") + tempApkFile.canWrite())
            }
            
            // 获取可用空间信息
            try {
                // StatFs can throw for a path it cannot query, so the inner catch keeps the rest
                // of the report.
                val stat = StatFs(gameDirFile.path)
                // Both factors are Long, so the product does not overflow for large volumes.
                val availableBytes = stat.availableBlocksLong * stat.blockSizeLong
                // Integer division converts bytes to whole MiB. Example: 1,610,612,736 / 1,048,576
                // = 1536. Anything under one MiB shows as 0.
                builder.append(Util.d("") + availableBytes / (1024 * 1024))
            } catch (e: Exception) {
                // A fixed marker takes the place of the free-space figure when StatFs fails.
                builder.append(Util.d(""))
            }
            
            // 获取存储状态
            val state = Environment.getExternalStorageState()
            // The external storage state string is added as reported by Environment at this
            // moment.
            builder.append(Util.d("") + state)
            
            builder.toString()
        } catch (e: Exception) {
            Util.d("") + e.message
        }
    }

    /**
     * Chooses one of two Util.d values from BaseActivityManager's isAppOnForeground, read fresh on
     * each event.
     */
    private fun getAppStatus(): String {
        return if (BaseActivityManager.getInstance().isAppOnForeground) Util.d("") else Util.d("")
    }

    /**
     * Classifies the download for the update type field. The sandbox state chooses which pair of
     * checks applies, and within each pair an incremental update wins over a full version update.
     */
    private fun getUpdateType(downloadSquareGame: GameInfoEntity): String {
        // Sandbox games look only at the sandbox incremental and sandbox new-version checks. Other
        // games look only at the regular incremental and isUpdatable checks.
        val isSandbox =
            GameSandboxManager.isSandboxEnable(downloadSquareGame)
        // Both incremental flags are computed before branching, though each branch reads only one
        // of them.
        val isUseIncrease = GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(downloadSquareGame)
        val isUseKaleoIncrease =
            GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(downloadSquareGame)
        return if (isSandbox) {
            val isSandboxUpdate =
                GameUpdateHelper.getInstance().isSandboxNewVersionUpdatable(downloadSquareGame)
            // The order sets the precedence. Example: a sandbox game with both the sandbox
            // incremental and the new-version checks true gets the incremental value, and with
            // neither it gets the last value.
            when {
                isUseKaleoIncrease -> Util.d("")
                isSandboxUpdate -> Util.d("")
                else -> Util.d("")
            }
        } else {
            val isUpdatable = GameUpdateHelper.getInstance().isUpdatable(downloadSquareGame)
            // Example: a non-sandbox game with isUseIncrease=true and isUpdatable=true reports the
            // incremental value. With only isUpdatable true it reports the update value, and
            // otherwise the fallback.
            when {
                isUseIncrease -> Util.d("")
                isUpdatable -> Util.d("")
                else -> Util.d("")
            }
        }
    }

    // 按增量更新、拦截下载地址以及是否为压缩包地址区分下载类型
    private fun getDownType(downloadSquareGame: GameInfoEntity) =
        if (GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(downloadSquareGame) || GameUpdateHelper.getInstance()
                .isSandboxGameIncreaseUpdateAble(downloadSquareGame)
        ) {
            // Either incremental check wins over every other case, whether or not an intercept url
            // is set.
            Util.d("")
        } else {
            // A non-empty intercept url comes next. A null or empty one falls through to the
            // package comparison.
            if (!downloadSquareGame.interceptDownloadUrl.isNullOrEmpty()) {
                Util.d("")
            } else {
                // A plain equality check. When gameStartupInfo is null the right side is null, so
                // this branch matches only if apkDownload1 is also null.
                if (downloadSquareGame.apkDownload1 == downloadSquareGame.gameStartupInfo?.compressedPackageDownloadPath) {
                    Util.d("")
                } else {
                    Util.d("")
                }
            }
        }
}
