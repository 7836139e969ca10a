/*
 * Turns a sign-in reminder on and off by storing settings in the home repo and writing or deleting
 * reminder events through SignInReminderUtils. clickOpenRemind logs the click, checks two
 * permissions and isNoCursor, then calls openSignInRemind either directly or after a permission
 * request. On success it stores the switch as on and notifies the caller. openSignInRemind and
 * removeSignInRemindInCallendar run the event work on the repo's disk IO executor and post results
 * back through mainHandler. Both need a logged-in user and a non-null home repo; otherwise they do
 * nothing and never call back.
 */
package com.netease.gl.compfeed.circle.helper

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.WorkerThread
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.log.CircleSignInLogHelper
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.imp.HomeRepo
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import com.netease.permission.SimpleResultCall
import com.netease.permission.util.GLPermissionUtils
import com.netease.xcrash.Util

object SignInReminderHelper {

    /**
     * Every call from this object comes from a mainHandler post, so it always runs on the main
     * thread.
     */
    interface ReminderResult {
        fun onReminderStateChanged(isSelected: Boolean)
    }

    /**
     * Moves worker results back to the main looper so toasts and callbacks run on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * isOpen picks one of two fixed values for the stored switch, and isRemindOpen compares
     * against them later; a missing repo makes this a no-op.
     */
    private fun switchSignBtn(isOpen: Boolean) {
        RepoHelper.getHomeRepo()?.let { homeRepo: HomeRepo ->
            val value: String = if (isOpen) Util.d("") else Util.d("")
            homeRepo.updateSetting(Util.d(""), value)
        }
    }

    fun clickOpenRemind(context: Context, squareId: String?, signInfo: SquareSignInfo?, callback: ReminderResult) {
        // The click is logged only when both signInfo and squareId are non-null.
        signInfo?.let {
            squareId?.let {
                CircleSignInLogHelper.openSignInRemind(it, null, signInfo.completeCount, signInfo.ranking)
            }
        }
        val firstPermission = Util.d("")
        val secondPermission = Util.d("")
        val permissions = arrayOf(firstPermission, secondPermission)
        // A request is still shown when the permissions are granted but isNoCursor returns false.
        if (GLPermissionUtils.check(context, *permissions) && SignInReminderUtils.isNoCursor(context)) {
            openSignInRemind {
                // Only success changes state; on failure openSignInRemind has already shown a
                // toast and the callback is skipped.
                if (it) {
                    switchSignBtn(true)
                    callback.onReminderStateChanged(true)
                }
            }
        } else {
            // If inject returns null, nothing happens and the callback is never invoked.
            GLPermissionManager.get().inject(context)?.request(object : SimpleResultCall() {
                override fun denied(never: Boolean) {
                    // The toast appears only when never is true, but the denial is logged either
                    // way.
                    if (never) {
                        ToastUtil.showToast(context, Util.d(""))
                    }
                    CircleSignInLogHelper.applyRemindPermission(false)
                }

                override fun granted() {
                    SignInReminderHelper.openSignInRemind {
                        if (it) {
                            switchSignBtn(true)
                            callback.onReminderStateChanged(true)
                        }
                    }
                    // This log runs right after the work is scheduled, before the insert has
                    // finished.
                    CircleSignInLogHelper.applyRemindPermission(true)
                }
            }, PermissionConfig.Builder().addPermission(permissions).setExplanation(AppProfile.getContext().getString(R.string.base_permission_calendar_single_introduce1)).build())
        }
    }

    @WorkerThread
    fun isRemindOpen(): Boolean {
        var result = false
        val homeRepo = RepoHelper.getHomeRepo()
        if (homeRepo != null) {
            // A missing repo or any other stored value yields false.
            result = homeRepo.querySettingBlock(Util.d("")) == Util.d("")
        }
        return result
    }

    /**
     * The two timestamps are written on the calling thread before the background work and stay
     * even if the insert fails; for example, now = 1,000 stores 1,000 and 604,801,000.
     */
    fun openSignInRemind(invoke: ((Boolean) -> Unit)? = null) {
        val homeRepo = RepoHelper.getHomeRepo()
        if (RepoHelper.isLogined() && homeRepo != null) {
            val now = TimeUtil.getNow_millisecond()
            homeRepo.updateSetting(Util.d(""), now.toString())
            // seven days later, in milliseconds
            homeRepo.updateSetting(Util.d(""), (now + 604800000L).toString())
            homeRepo.executor.diskIO().execute(object : Runnable {
                override fun run() {
                    val uid = RepoHelper.getUid()
                    // The delete runs before the insert in the same task, so the two never
                    // interleave.
                    SignInReminderUtils.deleteSignInAllEvent(ContextProvider.getGlobalContext(), Util.d(""))
                    // Asks for 7 events starting at the captured now, for the uid read when the
                    // task runs.
                    val insertResult = SignInReminderUtils.bulkInsertSignInEvent(ContextProvider.getGlobalContext(), uid, now, 7, Util.d(""), Util.d(""))
                    mainHandler.post(object : Runnable {
                        override fun run() {
                            if (!insertResult) {
                                ToastUtil.showToast(ContextProvider.getGlobalContext(), Util.d(""))
                                invoke?.invoke(false)
                            } else {
                                ToastUtil.showToast(ContextProvider.getGlobalContext(), Util.d(""))
                                invoke?.invoke(true)
                            }
                        }
                    })
                }
            })
        }
    }

    /**
     * The stored switch is turned off only if the delete succeeds; on failure a toast is shown and
     * reminderResult is not called.
     */
    fun removeSignInRemindInCallendar(reminderResult: ReminderResult) {
        val homeRepo = RepoHelper.getHomeRepo()
        if (RepoHelper.isLogined() && homeRepo != null) {
            homeRepo.executor.diskIO().execute(object : Runnable {
                override fun run() {
                    val deleteResult = SignInReminderUtils.deleteSignInAllEvent(ContextProvider.getGlobalContext(), Util.d(""))
                    mainHandler.post(object : Runnable {
                        override fun run() {
                            if (deleteResult) {
                                switchSignBtn(false)
                                reminderResult.onReminderStateChanged(false)
                            } else {
                                ToastUtil.showToast(ContextProvider.getGlobalContext(), Util.d(""))
                            }
                        }
                    })
                }
            })
        }
    }

}
