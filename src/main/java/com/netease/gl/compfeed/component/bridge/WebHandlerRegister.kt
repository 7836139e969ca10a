/*
 * Registers this component's JS bridge handlers with the H5 SDK and provides the helpers that send
 * results back to the page. registerHandlers is the entry point; each private register function
 * builds a new handler instance and passes it to registerGlBridgeHandler. The callback helpers
 * serialize a Result with X5WebUtils.result2String and deliver it through
 * CallBackFunction.onCallBack, using a type token that matches the payload.
 * queryComicWatchInfoList reads saved comic column history through the feed repository on a worker
 * thread and turns it into a comic watch info result.
 */
package com.netease.gl.compfeed.component.bridge

import androidx.annotation.WorkerThread
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.ComicColumnHistoryEntity
import com.netease.gl.servicefeed.feed.repo.FeedRepo
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.result.ComicWatchInfoItem
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetComicWatchInfo
import com.netease.jsbridge.CallBackFunction

internal object WebHandlerRegister {

    private const val CODE_INTERNAL_ERROR = 500
    private const val CODE_INVALID_PARAM = 400
    private const val COMIC_WATCH_INFO_TAG = ""
    private const val LARGE_BATCH_THRESHOLD = 100
    private const val MAX_ID_LENGTH = 256
    private const val MSG_INTERNAL_ERROR = ""
    private const val MSG_INVALID_IDS_ALL_ILLEGAL = ""
    private const val MSG_INVALID_IDS_MISSING_OR_NOT_ARRAY = ""

    /**
     * Sends a failure with the given code and message and no data. It reuses the
     * ResultGetComicWatchInfo type token, so the JSON has the same shape as a success reply from
     * callbackSuccess.
     */
    internal fun callbackFailure(function: CallBackFunction, code: Int, msg: String) {
        function.onCallBack(
            X5WebUtils.result2String(
                Result<ResultGetComicWatchInfo>(code, msg, null),
                ResultGetComicWatchInfo.RESULT_TYPE_TOKEN
            )
        )
    }

    /**
     * Wraps the watch info in Result.SUCCESS and serializes it with the same type token that
     * callbackFailure uses.
     */
    internal fun callbackSuccess(function: CallBackFunction, result: ResultGetComicWatchInfo) {
        function.onCallBack(
            X5WebUtils.result2String(
                Result.SUCCESS(result),
                ResultGetComicWatchInfo.RESULT_TYPE_TOKEN
            )
        )
    }

    /**
     * Looks up the saved show index of each column id and returns them in the order of [legalIds];
     * ids without a history entry are skipped.
     */
    @WorkerThread
    internal fun queryComicWatchInfoList(legalIds: LinkedHashSet<String>): ResultGetComicWatchInfo {
        // An empty id set skips the uid and repository lookups and yields no items.
        val showIndexMap: Map<String, Int> = if (legalIds.isNotEmpty()) {
            val uid = RepoHelper.getUid()
            val feedRepo: FeedRepo? = RepoHelper.getFeedRepo()
            // If there is no feed repository, or the query returns null, the map falls back to
            // empty, so the result is an empty list rather than an error.
            val histories: List<ComicColumnHistoryEntity>? =
                feedRepo?.queryComicColumnHistoryByColumnIds(uid, legalIds.toList())
            // When two histories share a columnId, associate keeps the last one.
            histories?.associate { it.columnId to it.columnShowIndex } ?: emptyMap()
        } else {
            emptyMap()
        }
        val items = ArrayList<ComicWatchInfoItem>(legalIds.size)
        // Walking legalIds rather than the histories keeps the caller's insertion order and drops
        // ids that have no history. For example, ids [a, b, c] with histories {c=5, a=2} give [(a,
        // 2), (c, 5)].
        val iterator = legalIds.iterator()
        while (iterator.hasNext()) {
            val id = iterator.next()
            val showIndex = showIndexMap[id]
            if (showIndex != null) {
                items.add(ComicWatchInfoItem(id, showIndex))
            }
        }
        return ResultGetComicWatchInfo(items)
    }

    private fun registerCircleSignInDialogABTest() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(CircleSignInDialogABTestHandler())
    }

    private fun registerDoNewIncentiveSignIn() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(DoNewIncentiveSignInHandler())
    }

    /**
     * Unlike callbackFailure, this serializes with a Result<String> token built inline, and a null
     * msg is replaced by an empty string before the error is built.
     */
    internal fun errorCallback(function: CallBackFunction, code: Int, msg: String?) {
        function.onCallBack(
            X5WebUtils.result2String(
                Result.ERROR(code, msg ?: "", ""),
                object : TypeToken<Result<String>>() {}
            )
        )
    }

    private fun registerGetComicWatchInfo() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(GetComicWatchInfoHandler())
    }

    private fun registerGetContributionDraftList() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(GetContributionDraftListHandler())
    }

    private fun registerGetSignInScheduleReminderStatus() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(GetSignInScheduleReminderStatusHandler())
    }

    private fun registerGetSquareRoleInfo() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(GetSquareRoleInfoHandler())
    }

    private fun registerGetWelfareRewardV2() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(GetWelfareRewardV2Handler())
    }

    private fun registerOpenActivityRecordV2() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(OpenActivityRecordV2Handler())
    }

    private fun registerOpenImageCropPage() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(OpenImageCropHandler())
    }

    private fun registerOpenSyncContributionRemindPopup() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(OpenSyncContributionRemindPopupHandler())
    }

    private fun registerRemoveLocalImage() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(RemoveLocalImageHandler())
    }

    private fun registerSetSquareRoleInfo() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(SetSquareRoleInfoHandler())
    }

    private fun registerStreamingWelfareSwitch() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(StreamingWelfareSwitchHandler())
    }

    private fun registerSwitchSignInScheduleReminder() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(SignInScheduleReminderHandler())
    }

    private fun registerTabbarVisible() {
        Sdks.serviceH5Sdk.registerGlBridgeHandler(TabbarVisibleHandler())
    }

    /**
     * Installs all fifteen handlers in a fixed order. Every call constructs new handler instances,
     * so calling it again hands the SDK a second set.
     */
    fun registerHandlers() {
        this.registerTabbarVisible()
        this.registerGetSquareRoleInfo()
        this.registerSetSquareRoleInfo()
        this.registerStreamingWelfareSwitch()
        this.registerGetContributionDraftList()
        this.registerOpenSyncContributionRemindPopup()
        this.registerOpenActivityRecordV2()
        this.registerGetWelfareRewardV2()
        this.registerDoNewIncentiveSignIn()
        this.registerGetSignInScheduleReminderStatus()
        this.registerSwitchSignInScheduleReminder()
        this.registerCircleSignInDialogABTest()
        this.registerRemoveLocalImage()
        this.registerOpenImageCropPage()
        this.registerGetComicWatchInfo()
    }

    /**
     * Carries no message or cause of its own. Because it extends IllegalStateException, a catch
     * for that type also catches it.
     */
    class SignedException: IllegalStateException()
}
