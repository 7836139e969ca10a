/*
 * Opens match and schedule web pages, enters live rooms, and adds match reminders to the device
 * calendar. Web URLs start from a host picked from the build config's test flag. Entering a live
 * room fetches room info through the CC repository, using a call chosen by live type, and launches
 * the room on the main thread. Calendar reminders use a composite key of subject id, contest id
 * and schedule id: addMatchSchedule checks isAddedCalendar with that key before writing, so the
 * same schedule is not added twice.
 */
package com.netease.gl.compfeed.match

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.WorkerThread
import io.reactivex.Observable
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.SignInReminderUtils
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicefeed.feed.bean.match.CCLiveData
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo
import com.netease.gl.serviceh5.jssdk.bean.request.RequestAddCalendar
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object MatchSubjectHelper {

    private val HOST_TEST = StringDecrept.de("")
    private val HOST = StringDecrept.de("")
    /**
     * The test flag is read on every call, so each URL uses whichever host the current build
     * config selects.
     */
    private fun getHost() = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) HOST_TEST else HOST

    private val NEW_HOST_TEST = StringDecrept.de("")
    private val NEW_HOST = StringDecrept.de("")
    private fun getNewHost() = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) NEW_HOST_TEST else NEW_HOST

    private val CC_HOST_TEST = StringDecrept.de("")
    private val CC_HOST = StringDecrept.de("")
    fun getCCHost() = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) CC_HOST_TEST else CC_HOST

    /**
     * Nothing is launched when matchId is null; scheduleId is added as a query parameter only when
     * it is non-empty.
     */
    fun startMatchWeb(context: Context, matchId: String?, scheduleId: String?) {
        if (matchId != null) {
            val uriBuilder = Uri.parse("${getHost()}/$matchId/").buildUpon()
            if (scheduleId != null && !TextUtils.isEmpty(scheduleId)) {
                uriBuilder.appendQueryParameter(Util.d(""), scheduleId)
            }
            // These two fixed query parameters are appended to every match URL, whether or not a
            // scheduleId was given.
            uriBuilder.appendQueryParameter(Util.d(""), Util.d(""))
            uriBuilder.appendQueryParameter(Util.d(""), Util.d(""))
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, uriBuilder.build().toString())
        }
    }

    fun openMatchScheduleWeb(context: Context, subjectId: String?) {
        if (subjectId != null) {
            val uriBuilder = Uri.parse("${getNewHost()}/$subjectId/").buildUpon()
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, uriBuilder.build().toString())
        }
    }

    /**
     * Returns the subscription so the caller can dispose it, or null without showing a dialog when
     * data is null. The loading dialog is dismissed on each outcome: the room is launched, the
     * room info lacks an id, or the request fails.
     */
    fun enterCCLiveRoom(context: Context, data: CCLiveData?, from: String?): Disposable? {
        if (data == null) {
            return null
        }
        DialogMaker.showLoadingDialog(context)
        return getCCLiveData(data).compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ result ->
                val roomInfo = result.specific
                // Both roomId and channelId must be non-empty. A null roomInfo fails this check
                // and shows the offline toast.
                if (!TextUtils.isEmpty(roomInfo?.roomId) && !TextUtils.isEmpty(roomInfo?.channelId)) {
                    Sdks.serviceCCSdk.ccRouter()
                        .launchCCLiveRoom(context, roomInfo, "", from, null)
                    DialogMaker.dismissProgressDialog()
                } else {
                    DialogMaker.dismissProgressDialog()
                    ToastUtil.showToast(context, R.string.cc_live_off_line2)
                }
            }, {
                DialogMaker.dismissProgressDialog()
                ToastUtil.showToast(context, R.string.cc_live_off_line2)
            })
    }

    fun getCCLiveData(data: CCLiveData?): Observable<GLResult<CCLiveEntity?>> {
        // With no repository, a single UNKNOWN result is emitted instead of an error, so
        // subscribers receive it on their success path.
        val ccRepo = RepoHelper.getCCRepo() ?: return Observable.just(
            GLResult<CCLiveEntity?>(
                GLProtoResult.UNKNOWN
            )
        )
        // liveType selects which repository call fetches the room. Any type that matches neither
        // branch gives an UNKNOWN result.
        return when (data?.liveType) {
            Util.d("") -> {
                ccRepo.getCCLiveInfoNewRx(data!!.liveVal)
            }
            Util.d("") -> {
                ccRepo.exchangeLiveRoomRx(data!!.liveVal)
            }
            else -> {
                Observable.just(GLResult<CCLiveEntity?>(GLProtoResult.UNKNOWN))
            }
        }
    }

    /**
     * Returns false when the context is null, the schedule id is empty, the start time has passed,
     * or the reminder already exists. A null startTime counts as 0, which is always in the past,
     * so it is rejected.
     */
    @WorkerThread
    fun addMatchSchedule(
        context: Context?,
        subjectId: String?,
        contestScheduleInfo: ContestScheduleInfo?,
        remindContent: String?
    ): Boolean {
        if (context == null || contestScheduleInfo?.id.isNullOrEmpty() || System.currentTimeMillis() > (contestScheduleInfo?.startTime
                ?: 0L)
        ) {
            return false
        }
        if (isAddedCalendar(context, subjectId, contestScheduleInfo)) {
            return false
        }
        return SignInReminderUtils.addCalendar(
            context,
            getRequestAddCalendar(subjectId, contestScheduleInfo, remindContent)
        )
    }

    fun isAddedCalendar(
        context: Context?,
        subjectId: String?,
        contestScheduleInfo: ContestScheduleInfo?
    ): Boolean {
        if (context == null) {
            return false
        }
        // Builds the key, for example subject "s1", contest "c2" and schedule "42" give
        // "s1_c2_42". A missing contest gives "s1__42".
        val requestAddCalendar = contestScheduleInfo?.id?.takeIf { it.isNotEmpty() }?.let {
            "${subjectId}_${contestScheduleInfo?.contest?.contestId ?: ""}_$it"
        }
        if (requestAddCalendar.isNullOrEmpty()) {
            return false
        }
        val calendarJson = SignInReminderUtils.queryCalendar(
            context,
            requestAddCalendar
        )
        if (calendarJson.isNullOrEmpty()) {
            return false
        }
        val requestAddCalendarCheck =
            JsonUtil.fromJson(calendarJson, RequestAddCalendar::class.java)
        // Counts as added only when the stored entry's id equals the key exactly. A null parse
        // result counts as not added.
        return TextUtils.equals(requestAddCalendar, requestAddCalendarCheck?.id)
    }

    private fun getRequestAddCalendar(
        subjectId: String?,
        contestScheduleInfo: ContestScheduleInfo?,
        remindContent: String?
    ): RequestAddCalendar? {
        // Unlike isAddedCalendar, this also requires a non-empty subjectId and returns null
        // otherwise.
        if (subjectId.isNullOrEmpty() || contestScheduleInfo == null || contestScheduleInfo.id.isNullOrEmpty()) {
            return null
        }
        return RequestAddCalendar().apply {
            val time = convertTimestampToDateString(contestScheduleInfo.startTime)
            // Must match the key format in isAddedCalendar, or the duplicate check would not find
            // reminders written here.
            id = "${subjectId}_${contestScheduleInfo.contest?.contestId ?: ""}_${contestScheduleInfo.id}"
            title = contestScheduleInfo.name ?: ""
            desc = remindContent ?: ""
            url = remindContent ?: ""
            remind = 1
            repeat = Util.d("")
            // Start, end and repeat end share one formatted time, so the event has no duration.
            start = time
            end = time
            endRepeat = time
        }
    }

    /**
     * Formats in the default locale. If formatting throws, the exception is swallowed and an empty
     * string is returned.
     */
    fun convertTimestampToDateString(timestamp: Long): String {
        var sdf = ""
        try {
            val writeFormat =
                SimpleDateFormat(Util.d(""), Locale.getDefault())
            sdf = writeFormat.format(Date(timestamp))
        } catch (e: Exception) {
        }
        return sdf
    }
}
