/*
 * Manages a calendar sign-in reminder for a red-packet activity and also decides how activity
 * tasks are shown. openRemind and closeRemind either call their private worker directly or ask
 * GLPermissionManager first and call the worker from granted(). Each worker does the calendar work
 * inside an Rx observable on the IO scheduler. It then records or clears the reminder in the home
 * repo's setting block, keyed by squareId, and switches to the main thread to show a toast and run
 * the callback. The task predicates are independent of the reminder code, and each returns false
 * for any ITask that is not an ActTaskInfo.
 */
package com.netease.gl.compfeed.discovery.springRedPacket.helper

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.SignInReminderUtils
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.DateUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import com.netease.permission.SimpleResultCall
import com.netease.permission.util.GLPermissionUtils
import com.netease.xcrash.Util
import java.util.Date

/**
 * Holds no fields, so calls from different screens share no state through this object itself.
 */
object RedPacketActHelper {

    /**
     * Writes the sign-in reminder events into the calendar, asking for the
     * calendar permissions first when they are missing.
     */
    fun openRemind(
        context: Context, squareId: String?, notificationTitle: String,
        notificationUrl: String, notificationStartTime: Long, notificationEndTime: Long,
        callBack: () -> Unit,
    ) {
        val permissions =
            arrayOf(Util.d(""), Util.d(""))
        // Both the permission check and isNoCursor must pass for the direct path. If either fails,
        // the request flow runs instead, and a grant still leads to the same worker.
        if (GLPermissionUtils.check(context, *permissions)
            && SignInReminderUtils.isNoCursor(context)
        ) {
            openSignInRemind(
                context, squareId, notificationTitle,
                notificationUrl, notificationStartTime, notificationEndTime, callBack
            )
        } else {
            // inject may yield null; the safe call then skips the request, so no toast appears and
            // callBack never runs.
            val rxPermissionRequest = GLPermissionManager.get().inject(context)
            rxPermissionRequest?.request(
                object : SimpleResultCall() {

                    override fun denied(never: Boolean) {
                        // A toast appears only when never is true. A plain denial is silent, and
                        // callBack is not called on either denial.
                        if (never) {
                            ToastUtil.showToast(
                                context,
                                Util.d("")
                            )
                        }
                    }

                    // Runs after openRemind has already returned, so the caller cannot rely on the
                    // reminder existing when openRemind returns.
                    override fun granted() {
                        openSignInRemind(
                            context, squareId, notificationTitle,
                            notificationUrl, notificationStartTime, notificationEndTime, callBack
                        )
                    }
                },
                PermissionConfig.Builder()
                    .addPermission(permissions)
                    .setExplanation(
                        AppProfile.getContext().getString(
                            R.string.base_permission_calendar_single_introduce1
                        )
                    )
                    .build()
            )
        }
    }

    /**
     * Removes the sign-in reminder events from the calendar, asking for the
     * calendar permissions first when they are missing.
     */
    fun closeRemind(
        context: Context, squareId: String?, notificationTitle: String,
        callBack: () -> Unit,
    ) {
        val permissions =
            arrayOf(Util.d(""), Util.d(""))
        if (GLPermissionUtils.check(context, *permissions)
            && SignInReminderUtils.isNoCursor(context)
        ) {
            closeSignInRemind(context, squareId, notificationTitle, callBack)
        } else {
            // Same permission flow as openRemind, with closeSignInRemind as the worker.
            val rxPermissionRequest = GLPermissionManager.get().inject(context)
            rxPermissionRequest?.request(
                object : SimpleResultCall() {

                    override fun denied(never: Boolean) {
                        if (never) {
                            ToastUtil.showToast(
                                context,
                                Util.d("")
                            )
                        }
                    }

                    override fun granted() {
                        closeSignInRemind(
                            context, squareId, notificationTitle, callBack,
                        )
                    }
                },
                PermissionConfig.Builder()
                    .addPermission(permissions)
                    .setExplanation(
                        AppProfile.getContext().getString(
                            R.string.base_permission_calendar_single_introduce1
                        )
                    )
                    .build()
            )
        }
    }

    @SuppressLint("CheckResult")
    private fun openSignInRemind(
        context: Context, squareId: String?, notificationTitle: String,
        notificationUrl: String, notificationStartTime: Long, notificationEndTime: Long,
        callBack: () -> Unit,
    ) {
        val observableOpenSignInRemind =
            Rx2Creator.createObservable {
                // Clears any earlier events with this title first, so opening twice does not stack
                // duplicates. Its result is ignored, so insertion goes ahead even when nothing was
                // deleted.
                SignInReminderUtils.deleteSignInAllEvent(context, notificationTitle)
                val days: Int = DateUtil.daysBetween(
                    Date(notificationStartTime),
                    Date(notificationEndTime))
                // A negative span emits false, which skips the insert and the repo write, so the
                // subscriber shows the failure toast.
                if (days < 0) {
                    return@createObservable false
                }
                Log.i(Util.d(""), Util.d("") + days + Util.d("") + notificationTitle
                    + Util.d("") + notificationStartTime
                    + Util.d("") + notificationEndTime)
                // The events are written with the global context and the current uid, starting at
                // notificationStartTime and spanning the computed day count.
                val result = SignInReminderUtils.bulkInsertInEvent(
                    ContextProvider.globalContext,
                    RepoHelper.getUid(),
                    notificationStartTime,
                    days, notificationTitle,
                    notificationUrl)
                // The setting block is written only after a successful insert, so the stored value
                // only describes events that were created. A null squareId is formatted as an
                // empty string.
                if (result) {
                    RepoHelper.getHomeRepo()?.updateSettingBlock(
                        String.format(Util.d(""), squareId ?: ""),
                        getRemindValue(
                            notificationTitle, notificationUrl,
                            notificationStartTime, notificationEndTime))
                }
                return@createObservable result
            }.compose(Rx2Schedulers.observableIoToMain())
        // The Disposable is dropped, which is why CheckResult is suppressed. The work cannot be
        // cancelled and keeps running after the calling screen goes away.
        observableOpenSignInRemind.subscribe(
            { result ->
                if (result) {
                    ToastUtil.showToast(ContextProvider.globalContext, Util.d(""))
                    callBack()
                } else {
                    // On failure the user gets a toast, but callBack is not invoked.
                    ToastUtil.showToast(ContextProvider.globalContext, Util.d(""))
                }
            },
            { error ->
                error.printStackTrace()
            }
        )
    }

    private fun closeSignInRemind(
        context: Context, squareId: String?, notificationTitle: String,
        callBack: () -> Unit,
    ) {
        val observableCloseSignInRemind = Rx2Creator.createObservable {
            // The deletion result decides everything below. The setting block is reset to an empty
            // string only when deletion reported success.
            val result = SignInReminderUtils.deleteSignInAllEvent(context, notificationTitle)
            if (result) {
                RepoHelper.getHomeRepo()?.updateSettingBlock(String.format(Util.d(""), squareId ?: ""), "")
            }
            return@createObservable result
        }.compose(Rx2Schedulers.observableIoToMain())

        observableCloseSignInRemind.subscribe(
            { result ->
                if (result) {
                    ToastUtil.showToast(ContextProvider.globalContext, Util.d(""))
                    callBack()
                }
            },
            { error ->
                error.printStackTrace()
            }
        )
    }

    /** Value stored in the setting block for an opened reminder. */
    fun getRemindValue(notificationTitle: String, notificationUrl: String,
        notificationStartTime: Long, notificationEndTime: Long): String {
        // Joins the four fields with hyphens and no escaping. For example, title "A", url "u",
        // start 1 and end 2 give "A-u-1-2".
        return "$notificationTitle-$notificationUrl-$notificationStartTime-$notificationEndTime"
    }

    /**
     * Only sign and video-stream-visit tasks are considered, and for those the task's own
     * isShowDayProgress flag decides.
     */
    fun isSignTaskShowProgress(task: ITask): Boolean {
        if (task is ActTaskInfo) {
            if (task.taskType == ActTaskInfo.TASK_TYPE_SIGN
                || task.taskType == ActTaskInfo.TASK_TYPE_VISIT_VIDEO_STREAM) {
                return task.isShowDayProgress
            }
        }
        return false
    }

    fun isShareTaskDone(task: ITask): Boolean {
        if (task is ActTaskInfo) {
            if (task.taskType == ActTaskInfo.TASK_TYPE_RED_PACK_SHARE) {
                // A completed share task counts as done only if it was not completed today.
                // Completed yesterday gives true, and completed today gives false. A null
                // completedTime becomes 0, which is never today, so a completed task with no time
                // counts as done.
                val value = task.isTaskCompleted && !DateUtils.isToday(task.completedTime?:0)
                return value
            }
        }
        return false
    }

    fun isVideoTaskShowProgress(task: ITask): Boolean {
        if (task is ActTaskInfo) {
            if (task.taskType == ActTaskInfo.TASK_TYPE_DAY_VIDEO_DURATION
                || task.taskType == ActTaskInfo.TASK_TYPE_ACCUMULATE_VIDEO_DURATION) {
                // Both conditions must hold. With continueDays 0, a taskValue of 61 gives true and
                // 60 gives false; any nonzero continueDays gives false.
                if (task.continueDays == 0 && task.taskValue > 60) {
                    return true
                }
            }
        }
        return false
    }

    fun isReadTaskShowProgress(task: ITask): Boolean {
        if (task is ActTaskInfo) {
            // Every read-type task shows progress, whatever its values.
            if (task.taskType == ActTaskInfo.TASK_TYPE_READ) {
                return true
            }
        }
        return false
    }
}
