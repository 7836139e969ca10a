/*
 * Shows a dialog listing the tasks of the activity cached for a square id, with a go-do and a
 * claim action per row. show() packs the ids into arguments, onCreate reads them and fetches the
 * cached ImmerseVideoAct, and onViewCreated dismisses unless context, binding, its actId and
 * squareId exist before running initView then initViewModel. View model LiveData for role, task
 * list and game info drive setActRole and initData, which fills GameTaskAdapter. Row taps reach
 * goDoTask or getTaskReward, which branch by task kind into role selection (request 1912), web
 * pages (request 1913), Rx requests kept in disposableList, or helper dialogs.
 */
package com.netease.gl.compfeed.immerseVideo

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.databinding.FragmentGameTaskListDialogBinding
import com.netease.gl.compfeed.immerseVideo.helper.TaskDoHelper
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.service.base.log.LogDialogFragment
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfo
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.proto.act.immerse.ApplyTaskPrizeProto
import com.netease.gl.servicegamecenter.event.RewardApplySuccessEvent
import com.netease.gl.servicegamecenter.proto.ApplyRewardV2Proto
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.NinePatch
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.NinePatchChunk
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.netease.gl.serviceact.bean.act.immerse.WinPrizeRecordEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.discovery.dialog.CpsDownloadProcessDialog
import com.netease.gl.compfeed.exoplayer.event.VideoTaskActionEvent
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.base.BaseActivityManager
import io.reactivex.observers.DisposableObserver
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.gson.JsonParser
import com.netease.gl.compfeed.event.TaskDialogCloseEvent
import com.netease.gl.compfeed.immerseVideo.model.InvokeSelectActRoleEvent
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.serviceact.bean.act.immerse.ContactInfo
import tracking.ViewClickTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.netease.gl.compfeed.databinding.ItemGameTaskFooterBinding
import com.netease.gl.compfeed.databinding.ItemGameTaskRewardBinding
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import android.app.Dialog
import android.os.Looper
import android.text.Spanned
import android.util.Log
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import androidx.core.graphics.ColorUtils
import androidx.viewbinding.ViewBinding
import com.netease.gl.service.base.ui.widget.imageSpan.CenteredImageSpan
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.immerse.TaskState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.Pair

/**
 * Registered as the click listener for the intro icon, reward record text, role row and the root
 * view; onClick matches the clicked view by identity, and any view that matches none of the named
 * ones, such as the root, closes the dialog.
 */
class GameTaskDialogListFragment : LogDialogFragment(), View.OnClickListener {
    /**
     * The view model comes from ViewModelProvider(this), so it belongs to this fragment's
     * ViewModelStore and is built on first access; if the PatchProxy check reports isSupported,
     * its result is used instead.
     */
    private val gameTaskListViewModelDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 59696, arrayOf<Class<*>>(GameTaskDialogListFragment::class.java), ImmerseTaskViewModel::class.java)
        if (result.isSupported) {
            result.result as ImmerseTaskViewModel
        } else {
            ViewModelProvider(this).get(ImmerseTaskViewModel::class.java)
        }
    }
    /**
     * Filled by the getGameInfoLd observer in initViewModel; its appKey and appName are passed to
     * role selection and reward requests, and stay null until that LiveData delivers.
     */
    private var gameInfo: AppInfoEntity? = null
    /**
     * The currently bound role, written by setActRole from the role LiveData; null means no role
     * is bound, which getTaskReward routes to role selection and the header renders as a
     * placeholder.
     */
    private var role: RoleEntity? = null
    /**
     * Key for the task cache and every view model load; onViewCreated dismisses when it is null,
     * which the squareId!! calls further down depend on.
     */
    private var squareId: String? = null
    private var taskAdapter: GameTaskAdapter? = null
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var feedId: String? = null
    private var videoParamLog: VideoParamLog? = null
    /**
     * Not assigned in the shown code; changeNextTips, startTipsAnimation, stopAllAnimator and
     * onDestroyView cancel it when set.
     */
    private var popAnimator: ValueAnimator? = null
    /**
     * Built once by changeNextTips and reused; onDestroyView clears its listeners and sets it back
     * to null so a later changeNextTips would build a new one.
     */
    private var hideAnimator: ValueAnimator? = null
    /**
     * Set in onDestroyView; the fade-out end listener checks it so a fade that ends after the view
     * is gone does not reach the cleared binding.
     */
    private var isDestroy = false
    /**
     * Kept so onWinPrizeRecordResult and the GodLikeRefreshEvent handler can reach the record
     * dialog opened from tvGetRewardRecord.
     */
    private var recordDialog: DialogWinRewardRecord? = null
    /**
     * Calls changeNextTips when run; startTipsAnimation and onDestroyView remove it from
     * tvTaskTips' callbacks so no pending rotation fires on a stale view.
     */
    private val runnable = object : Runnable {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun run() {
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59759, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                changeNextTips()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        const val EXTRA_JUMP_URL = ""
        /**
         * Same value as the literal 1912 passed to startForResult and matched in onActivityResult
         * for role selection.
         */
        const val REQUEST_ACT_BIND_ROLE = 1912
        /**
         * Same value as the literal 1913 passed to launchOAuth and matched in onActivityResult for
         * page-jump tasks.
         */
        const val REQUEST_DO_JUMP_PAGE = 1913

    
        /**
         * Set true by show and reset in dismiss and onDismiss, so callers can ask whether a task
         * dialog is open without holding the instance.
         */
        @JvmStatic
        var isShowing: Boolean = false

    
        /**
         * Puts the three values into the arguments bundle so the fragment manager can rebuild the
         * fragment with them; parseIntent reads them back with the same keys.
         */
        private fun instance(
            squareId: String?,
            feedId: String? = null,
            videoParamLog: VideoParamLog? = null
        ): GameTaskDialogListFragment {
            val gameTaskFragment = GameTaskDialogListFragment()
            val bundle = Bundle()
            bundle.putString(Util.d(""), squareId)
            bundle.putString(Util.d(""), feedId)
            bundle.putSerializable(Util.d(""), videoParamLog)
            gameTaskFragment.arguments = bundle
            return gameTaskFragment
        }

        @JvmStatic
        fun show(
            fragment: Fragment,
            squareId: String?,
            feedId: String? = null,
            videoParamLog: VideoParamLog? = null
        ) {
            show(fragment, squareId, feedId, videoParamLog, null)
        }

        /**
         * Skips showing when the host fragment has saved its state, because DialogFragment.show
         * commits a transaction and committing after onSaveInstanceState throws
         * IllegalStateException. The dismiss listener is set right after show, which is before the
         * committed transaction can run and dismiss anything.
         */
        @JvmStatic
        fun show(
            fragment: Fragment,
            squareId: String?,
            feedId: String? = null,
            videoParamLog: VideoParamLog? = null,
            onDismissListener: DialogInterface.OnDismissListener? = null
        ) {
            if (!fragment.isStateSaved) {
                val giftPanel = instance(
                    squareId, feedId, videoParamLog
                )
                giftPanel.show(fragment.childFragmentManager, Util.d(""))
                giftPanel.setOnDismissListener(onDismissListener)
                isShowing = true
            }
        }
    }

    /**
     * All view model access in this class goes through here, so a replacement supplied through
     * PatchProxy takes effect everywhere.
     */
    private fun getGameTaskListViewModel(): ImmerseTaskViewModel {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59673, arrayOf<Class<*>>(), ImmerseTaskViewModel::class.java)
        if (result.isSupported) {
            return result.result as ImmerseTaskViewModel
        }
        return this.gameTaskListViewModelDelegate.value
    }

    // Fades the current tip out, then animates the next tip in.
    private fun changeNextTips() {
        // Nothing happens when the view model holds only one tip or returns no next tip, so a
        // single tip is never faded out.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59685, arrayOf<Class<*>>(), Void.TYPE).isSupported && !getGameTaskListViewModel().isOneTip()) {
            val nextTips = getGameTaskListViewModel().nextTips()
            if (nextTips != null) {
                val valueAnimator = this.popAnimator
                // Both animators are cancelled first so a running pop or fade does not keep
                // writing alpha while the new fade starts.
                valueAnimator?.cancel()
                val valueAnimator2 = this.hideAnimator
                valueAnimator2?.cancel()
                if (this.hideAnimator == null) {
                    this.hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
                    // 1 is ValueAnimator.RESTART; with the default repeat count of zero the fade
                    // runs once, from alpha 1 to 0 over 300 ms at a linear rate.
                    this.hideAnimator?.setRepeatMode(1)
                    this.hideAnimator?.setInterpolator(LinearInterpolator())
                    this.hideAnimator?.setDuration(300L)
                    this.hideAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        var changeQuickRedirect: ChangeQuickRedirect? = null

                        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                            if (!PatchProxy.proxy(arrayOf<Any?>(valueAnimator), this, changeQuickRedirect, false, 59743, arrayOf<Class<*>>(ValueAnimator::class.java), Void.TYPE).isSupported) {
                                // Each frame writes the animated float straight into the tip's
                                // alpha, so at 150 ms the text is about half transparent.
                                binding!!.tvTaskTips.setAlpha(valueAnimator.getAnimatedValue() as Float)
                            }
                        }
                    })
                    val valueAnimator: Animator? = this.hideAnimator
                    valueAnimator?.addListener(object : Animator.AnimatorListener {
                        var changeQuickRedirect: ChangeQuickRedirect? = null

                        override fun onAnimationRepeat(animator: Animator) {
                            PatchProxy.proxy(arrayOf<Any?>(animator), this, changeQuickRedirect, false, 59739, arrayOf<Class<*>>(Animator::class.java), Void.TYPE)
                        }

                        override fun onAnimationCancel(animator: Animator) {
                            PatchProxy.proxy(arrayOf<Any?>(animator), this, changeQuickRedirect, false, 59741, arrayOf<Class<*>>(Animator::class.java), Void.TYPE)
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            if (!PatchProxy.proxy(arrayOf<Any?>(animator), this, changeQuickRedirect, false, 59740, arrayOf<Class<*>>(Animator::class.java), Void.TYPE).isSupported) {
                                // Once the fade ends the captured tip wrapper is rendered against
                                // tvTaskTips and the panel style, then handed to
                                // startTipsAnimation to show it.
                                if (!isDestroy) {
                                    val wrapper = nextTips
                                    val tvTaskTips: TextView = binding!!.tvTaskTips
                                    startTipsAnimation(
                                        wrapper.toPanelTipsSpannableString(
                                            tvTaskTips,
                                            gameTask?.taskPanel
                                        )
                                    )
                                }
                            }
                        }

                        override fun onAnimationStart(animator: Animator) {
                            PatchProxy.proxy(arrayOf<Any?>(animator), this, changeQuickRedirect, false, 59742, arrayOf<Class<*>>(Animator::class.java), Void.TYPE)
                        }
                    })
                }
                val valueAnimator3: Animator? = this.hideAnimator
                valueAnimator3?.start()
            }
        }
    }

    /**
     * Logs a tap on a task card for the current page; a null do-url or title is sent as an empty
     * string.
     */
    private fun clkTaskCardLog(task: ITask) {
        if (!PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 59687, arrayOf<Class<*>>(ITask::class.java), Void.TYPE).isSupported) {
            ImmerseVideoLogHelper.clkHalfTaskCard(
                PageUtils.findPageId(this),
                Util.d(""),
                task.taskDoUrl ?: "",
                task.taskTitle ?: "",
                Util.d("")
            )
        }
    }

    /**
     * Checks run in order and the first match wins: role selection when a welfare task has no
     * role, role selection when an activity, drink or sleep task's act has no actRoleInfo in
     * actInfoCache, the level dialog when the role is too low, and only then the actual claim.
     * Example: role level "35" against acquireRewardMineRoleLevel 40 gives 35 < 40 and shows
     * showRoleLevelNotReach.
     */
    private fun getTaskReward(task: ITask) {
        if (PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 59682, arrayOf<Class<*>>(ITask::class.java), Void.TYPE).isSupported) {
            return
        }
        if (task.isFromWelfare() && this.role == null) {
            // actId!! throws if the act has no id, but onViewCreated dismisses before any row
            // exists in that case.
            ActTaskRoleSelectActivity.Companion.startForResult(
                this,
                this.gameInfo?.appKey,
                this.gameInfo?.appName,
                this.gameTask?.actId!!,
                this.role,
                this.squareId,
                1912
            )
        } else if ((task.isFromActivity() || task.isDrinkTask() || task.isSleepTask()) && ImmerseVideoTaskCache.actInfoCache
                .get(this.gameTask?.actId)?.actRoleInfo == null
        ) {
            ActTaskRoleSelectActivity.Companion.startForResult(
                this,
                this.gameInfo?.appKey,
                this.gameInfo?.appName,
                this.gameTask?.actId!!,
                this.role,
                this.squareId,
                1912
            )
        } else if (StringUtil.getIntValue(this.role?.level, 0) < task.acquireRewardMineRoleLevel()) {
            // StringUtil.getIntValue falls back to 0 for a null role or unparsable level, so any
            // required level above 0 shows the dialog then.
            showRoleLevelNotReach()
        } else {
            if (task.isFromActivity()) {
                // The view model takes a callback here rather than returning an Observable, so no
                // Disposable is added to disposableList for this request.
                this.getGameTaskListViewModel().applyTaskPrize(
                    this.gameTask!!.actId,
                    task.taskId
                ) { proto -> onTaskPrizeApplied(task, proto) }
                ImmerseVideoLogHelper.clkHalfTaskCard(
                    PageUtils.findPageId(this),
                    Util.d(""),
                    task.taskId ?: "",
                    task.taskTitle ?: "",
                    Util.d("")
                )
            } else if (task.isFromWelfare()) {
                // Each welfare variant returns a Disposable that is kept in disposableList so
                // onDismiss can cancel it. The two XYQ variants show a loading dialog that their
                // result handlers dismiss; the generic applyReward shows none, which is why
                // onRewardV2ApplyFailed has no dismiss.
                val add = if (task.isXyqCheckInTask()) {
                    val context = context
                    if (context != null) {
                        DialogMaker.showLoadingDialog(context)
                    }
                    // role!! holds here because a welfare task with a null role was sent to role
                    // selection by the first branch.
                    this.getGameTaskListViewModel().xyqApplyCheckIn(this.role!!.roleId, this.role!!.server)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(
                            { list -> onRewardApplied(task, list) },
                            { e1 -> onRewardApplyFailed(e1) }
                        )
                } else if (task.isXyqLuckDrawTask()) {
                    val context = context
                    if (context != null) {
                        DialogMaker.showLoadingDialog(context)
                    }
                    this.getGameTaskListViewModel()
                        .xyqApplyLuckDraw(this.role!!.roleId, this.role!!.server)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(
                            { list -> onRewardAppliedNotified(task, list) },
                            { e1 -> onRewardApplyFailedNotified(e1) }
                        )
                } else {
                    this.getGameTaskListViewModel()
                        .applyReward(
                            this.gameInfo?.appKey,
                            task.taskId,
                            this.role!!.roleId,
                            this.role!!.server
                        )
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(
                            { proto -> onRewardV2Applied(task, proto) },
                            { e1 -> onRewardV2ApplyFailed(e1) }
                        )
                }
                // Every welfare path above yields a Disposable, so this add covers whichever
                // request was started.
                this.disposableList.add(add)
                ImmerseVideoLogHelper.clkHalfTaskCard(
                    PageUtils.findPageId(this),
                    Util.d(""),
                    task.taskId ?: "",
                    task.taskTitle ?: "",
                    Util.d("")
                )
            } else if (task.isSleepTask()) {
                // Only ActSleepInfo instances get the sleep click handling; any other sleep task
                // is just logged.
                if (task is ActSleepInfo) {
                    TaskDoHelper.onSleepTaskInTaskDialogClick(
                        this,
                        this.getGameTaskListViewModel(),
                        task,
                        this.squareId,
                        this.gameTask?.actId,
                        this.gameInfo
                    )
                }
                ImmerseVideoLogHelper.clkHalfTaskCardSleep(PageUtils.findPageId(this), this.gameTask?.actId, task)
            } else if (task.isDrinkTask()) {
                TaskDoHelper.goDoDrinkTask(
                    this,
                    this.getGameTaskListViewModel(),
                    task,
                    this.squareId,
                    this.gameTask?.actId!!,
                    this.role,
                    this.gameInfo
                )
                ImmerseVideoLogHelper.clkHalfTaskCardDrink(PageUtils.findPageId(this), this.gameTask?.actId, task)
            }
        }
    }


    /**
     * Closes the loading dialog, shows the rewards, reloads the task list so the row reflects the
     * claim, and posts RewardApplySuccessEvent for other screens listening for claims.
     */
    private fun onRewardApplied(task: ITask, rewards: List<IReward>) {
        DialogMaker.dismissProgressDialog()
        TaskCenterRewardDialog(requireContext(), rewards, task.getTaskRewardSuccessTip(), task.getTaskRewardSuccessTitle())
            .show()

        getGameTaskListViewModel().reloadTask(squareId!!)
        EventbusUtil.post(RewardApplySuccessEvent())
    }

    /**
     * Only a successful result with a non-empty rewardInfoList counts; entries that are not
     * IReward are dropped. A success with an empty list falls into the toast branch, which uses
     * the server message unless it is null or blank.
     */
    private fun onRewardV2Applied(task: ITask, proto: ApplyRewardV2Proto?) {
        if (proto?.result?.isSuccess() == true && !proto.rewardInfoList.isNullOrEmpty()) {
            val rewards = mutableListOf<IReward>()
            proto.rewardInfoList?.forEach {
                if (it is IReward) {
                    rewards.add(it)
                }
            }
            TaskCenterRewardDialog(requireContext(), rewards, task.getTaskRewardSuccessTip(), task.getTaskRewardSuccessTitle())
                .show()

            getGameTaskListViewModel().reloadTask(squareId!!)
            EventbusUtil.post(RewardApplySuccessEvent())
        } else {

            ToastUtil.showToast(
                context,
                if (proto?.result?.message.isNullOrBlank()) {
                    Util.d("")
                } else {
                    proto?.result?.message
                }
            )

        }
    }

    /**
     * No progress dialog is dismissed because the applyReward path never shows one.
     */
    private fun onRewardV2ApplyFailed(e: Throwable) {
        ToastUtil.showToast(context, Util.d(""))
    }

    /**
     * An XyqTaskThrowable carries its own text in str, which is shown as is; any other error shows
     * the fixed fallback text.
     */
    private fun onRewardApplyFailed(e: Throwable) {
        DialogMaker.dismissProgressDialog()
        ToastUtil.showToast(context,
            if (e is ImmerseTaskViewModel.XyqTaskThrowable) {
                e.str
            } else {
                Util.d("")
            }
        )
    }

    /**
     * Handles the luck-draw result the same way as onRewardApplied: dismiss loading, show rewards,
     * reload tasks and post the success event.
     */
    private fun onRewardAppliedNotified(task: ITask, rewards: List<IReward>) {
        DialogMaker.dismissProgressDialog()
        TaskCenterRewardDialog(requireContext(), rewards, task.getTaskRewardSuccessTip(), task.getTaskRewardSuccessTitle())
            .show()

        getGameTaskListViewModel().reloadTask(squareId!!)
        EventbusUtil.post(RewardApplySuccessEvent())
    }

    /**
     * Same message choice as onRewardApplyFailed, for the luck-draw request.
     */
    private fun onRewardApplyFailedNotified(e: Throwable) {
        DialogMaker.dismissProgressDialog()
        ToastUtil.showToast(context,
            if (e is ImmerseTaskViewModel.XyqTaskThrowable) {
                e.str
            } else {
                Util.d("")
            }
        )
    }

    /**
     * Follows the same success rule as onRewardV2Applied, using prizeInfoList; no loading dialog
     * is dismissed since applyTaskPrize is called without one.
     */
    private fun onTaskPrizeApplied(task: ITask, proto: ApplyTaskPrizeProto?) {
        if (proto?.result?.isSuccess() == true && !proto.prizeInfoList.isNullOrEmpty()) {
            val rewards = mutableListOf<IReward>()
            proto.prizeInfoList?.forEach {
                if (it is IReward) {
                    rewards.add(it)
                }
            }
            TaskCenterRewardDialog(requireContext(), rewards, task.getTaskRewardSuccessTip(), task.getTaskRewardSuccessTitle())
                .show()

            // Unlike the other reward results, no RewardApplySuccessEvent is posted here
            getGameTaskListViewModel().reloadTask(squareId!!)
        } else {

            ToastUtil.showToast(
                context,
                if (proto?.result?.message.isNullOrBlank()) {
                    Util.d("")
                } else {
                    proto?.result?.message
                }
            )

        }
    }

    /**
     * Both pair members are cast to String; a value of another type throws ClassCastException
     * inside the flatMap, which RxJava routes to the observer's onError.
     */
    private fun resolveGameStatus(pair: Pair<*, *>) =
        Sdks.serviceGameCenterSdk.gameAppPackagerStatusHelper()
            .getStatus(pair.first as String, pair.second as String)

    /**
     * Kotlin reads the condition as (it != null && !it) || logged-in. Example: it = true and
     * logged out requests login; it = false and logged out still goes to the permission request; a
     * logged-in user always reaches the permission request.
     */
    private fun onDoTaskPermissionChecked(it: Boolean?) {
        if (it != null && !it || RepoHelper.isLogined()) {
            GLPermissionManager.get().inject(this)
                .request(GoDoTaskPermissionCallback(this), PermissionConfig.Builder().addPermission(Util.d(""))
                    .setExplanation(
                        AppProfile.context
                            .getString(R.string.base_permission_camera_single_introduce1)
                    )
                    .build())
        } else if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk
                .ui().startLogin(LoginIntentBuilder.with(context))
        }
    }


    /**
     * Taken from ImmerseVideoTaskCache in onCreate; onViewCreated dismisses when its actId is
     * null, which the many gameTask?.actId!! calls rely on.
     */
    private var gameTask: ImmerseVideoAct? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity == null) dismiss()
        setStyle(STYLE_NORMAL, R.style.dialog_chat_room_user_info)
        parseIntent()
        EventbusUtil.register(this)
        // A null squareId leaves gameTask null, which makes onViewCreated dismiss the dialog.
        gameTask = squareId?.let { ImmerseVideoTaskCache.immerseVideoTaskCache.get(it) }
    }

    /**
     * Binds the static header, banner, colours, click listeners, adapter and tip bubble; it must
     * run before initViewModel because the observers there write into binding and taskAdapter.
     */
    private fun initView() {
        val defaultTipsColor = Util.d("")
        binding?.run {
            tvTitle.text =
                if(VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(squareId)) this@GameTaskDialogListFragment.gameTask?.taskPanel?.welfareCenterVideoStream
                 else this@GameTaskDialogListFragment.gameTask?.title
            // measure(0, 0) passes MeasureSpec.UNSPECIFIED for both axes, so measuredHeight is the
            // text's natural height and the vertical gradient spans exactly one line of the title.
            binding!!.tvTitle.measure(0, 0)
            val mHeight = binding!!.tvTitle.measuredHeight.toFloat()
            val mLinearGradient = LinearGradient(
                0f, 0f, 0f, mHeight,
                Color.parseColor(Util.d("")),
                Color.parseColor(Util.d("")), Shader.TileMode.CLAMP
            )
            binding!!.tvTitle.paint.shader = mLinearGradient
            GLImageLoader.build(ivTopBg).displayImage(gameTask?.cover).into(ivTopBg)

            // With no banners the banner view is removed from layout; otherwise it gets the list
            // and this fragment as its host.
            if (gameTask?.banners.isNullOrEmpty()) binding!!.bannerView.visibility = View.GONE else {
                binding!!.bannerView.visibility = View.VISIBLE
                binding!!.bannerView.setData(gameTask?.banners!!)
                binding!!.bannerView.fragment = this@GameTaskDialogListFragment
            }
            gameTask?.apply {
                // SRC_ATOP keeps each drawable's shape and alpha but replaces its colour with the
                // act colour, so the blur backgrounds take the theme tint.
                if (!TextUtils.isEmpty(color)) {
                    vContentBg.setBackgroundColor(color.parseToColor())
                    ivLeftBgBlur.background.colorFilter =
                        PorterDuffColorFilter(color.parseToColor(), PorterDuff.Mode.SRC_ATOP);
                    ivBottomBgBlur.background.colorFilter =
                        PorterDuffColorFilter(color.parseToColor(), PorterDuff.Mode.SRC_ATOP);
                }
            }

            ivIntroduce.setOnClickListener(this@GameTaskDialogListFragment)
            root.setOnClickListener(this@GameTaskDialogListFragment)

            tvGetRewardRecord.setOnClickListener(this@GameTaskDialogListFragment)
            layoutRole.setOnClickListener(this@GameTaskDialogListFragment)
            // 拖拽隐藏
            LightDialogDragHelper(toolbar, root).setOnDismissListener(object : LightDialogDragHelper.OnDismissListener {
                override fun onDismiss() {
                    dismiss()
                }
            })

            // Row buttons reach this fragment only through this listener: go-do taps call goDoTask
            // and claim taps call getTaskReward.
            taskAdapter = GameTaskAdapter(requireContext(), object : OnActionClickListener {
                override fun onGoDoClick(task: ITask) {
                    goDoTask(task)
                }

                override fun onGetRewardClick(task: ITask) {
                    getTaskReward(task)
                }
            })
            binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
            binding?.recyclerView?.adapter = taskAdapter
            // Task rows get 8dp below; any other holder, such as the footer, gets 4dp above and
            // 12dp below. When the adapter has exactly one item the bottom becomes 16dp,
            // overriding either case.
            binding?.recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val viewHolder = parent.getChildViewHolder(view)
                    if (viewHolder is TaskViewHolder) {
                        outRect.set(0, 0, 0, DisplayUtil.dip2px(getContext(), 8f))
                    } else {
                        outRect.set(
                            0,
                            DisplayUtil.dip2px(getContext(), 4f),
                            0,
                            DisplayUtil.dip2px(getContext(), 12f)
                        )
                    }
                    val adapter = parent.adapter
                    if (adapter != null && adapter.itemCount == 1) {
                        outRect.bottom = DisplayUtil.dip2px(getContext(), 16f)
                    }
                }
            })
            // 新手引导
            if (VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(squareId))
                GLImageLoader.build(this@GameTaskDialogListFragment).displayImage(gameTask?.taskPanel?.topTipsIpImage).setPlaceHolder(null).into(binding!!.ivGuidePic)

            // The bubble image loads as a Bitmap into a Glide CustomTarget; both the cleared and
            // failed callbacks fall back to the bundled bg_task_bonus_tips background.
            GLImageLoader.build(this@GameTaskDialogListFragment)
                .asBitmap()
                .options()
                .load(gameTask?.taskPanel?.topTipsBubbleImage).into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        binding!!.tvTaskTips.setBackgroundResource(R.drawable.bg_task_bonus_tips)
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Stretch the bubble image around its center pixel
                        val num1 = resource.width / 2
                        // Example: a 120x40 bitmap gives divX [60, 61] and divY [20, 21], so only
                        // the single centre column and row stretch while the corners keep their
                        // size.
                        val num2 = resource.width / 2
                        val num3 = resource.height / 2
                        val num4 = resource.height / 2
                        val padding = Rect()
                        val divX = intArrayOf(num1, num2 + 1)
                        val divY = intArrayOf(num3, num4 + 1)
                        val ninePatch: ByteArray =
                            NinePatchChunk(padding, divX, divY, 9).toByte()
                        val ninePatchDrawable = NinePatchDrawable(
                            context?.resources,
                            NinePatch(resource, ninePatch, gameTask?.taskPanel?.topTipsBubbleImage)
                        )
                        binding!!.tvTaskTips.setBackground(ninePatchDrawable)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        binding!!.tvTaskTips.setBackgroundResource(R.drawable.bg_task_bonus_tips)
                    }
                })
            // The default bubble is set straight away so the tip has a background before the
            // remote bitmap arrives.
            binding!!.tvTaskTips.setBackgroundResource(R.drawable.bg_task_bonus_tips);
            try {
                // If parsing the panel colour throws, the default colour string is parsed directly
                // instead.
                binding!!.tvTaskTips.setTextColor(gameTask?.taskPanel?.tipsTextHighlightColor.parseToColor(defaultTipsColor))
            } catch (e: Exception) {
                binding!!.tvTaskTips.setTextColor(Color.parseColor(defaultTipsColor))
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The flag reset is posted to the main looper, so it happens after the current message
        // finishes rather than inside dismiss.
        Handler().post {
            isShowing = false
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cancels the tip animators so no update listener writes into tvTaskTips after the
        // fragment leaves its activity.
        stopAllAnimator()
    }

    private fun parseIntent() {
        arguments?.apply {
            // The keys mirror the ones used in instance(); videoParamLog is only assigned when the
            // stored value really is a VideoParamLog, otherwise it stays null.
            squareId = getString(Util.d(""))
            feedId = getString(Util.d(""))
            val serializable = getSerializable(Util.d(""))
            if (serializable is VideoParamLog) {
                videoParamLog = serializable
            }
        }
    }

    /**
     * Success pushes the record list into the open record dialog; a network failure shows the
     * network toast; any other failure shows the server message, or server_busy when it is empty.
     */
    private fun onWinPrizeRecordResult(result: GLResult<WinPrizeRecordEntity>) {
        DialogMaker.dismissProgressDialog()
        if (result.isSuccess()) {
            recordDialog?.notifyUpdateRecord(result.getSpecific())
        } else if (result.isNerWorkFail()) {
            ToastUtil.showToast(context, R.string.network_unavailable)
        } else {
            val message = if (!TextUtils.isEmpty(result.getResult().getMessage())) result.getResult().getMessage()
            else getString(R.string.server_busy)
            ToastUtil.showToast(context, message)
        }
    }

    private fun onWinPrizeRecordFailed(e: Throwable) {
        DialogMaker.dismissProgressDialog()
        ToastUtil.showToast(context, R.string.server_busy)
    }

    /**
     * The dialog's button reopens role selection with request 1912, so picking a higher-level role
     * comes back through onActivityResult and requeries the role.
     */
    private fun showRoleLevelNotReach() {
        DialogCommonSimple(
                requireContext(),
                Util.d(""),
                Util.d(""),
                View.OnClickListener {
                    ActTaskRoleSelectActivity.startForResult(
                            this,
                            gameInfo?.getAppKey(),
                            gameInfo?.getAppName(),
                            gameTask?.actId!!,
                            role,
                            squareId,
                            1912
                    )
                },
                Util.d(""),
                Util.d("")
        ).show()
    }

    /**
     * Only the video-stream entrance shows tips; elsewhere the tip view is hidden. The tip scrolls
     * as a marquee, which TextView runs only while focused or selected, hence requestFocus. Both
     * animators are cancelled and the pending rotation runnable removed, so the tip stays put once
     * shown.
     */
    private fun startTipsAnimation(spannableString: SpannableString) {
        if (VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(squareId)) {
            binding!!.also {
                it.tvTaskTips.visibility = View.VISIBLE
                it.tvTaskTips.text = spannableString
                it.tvTaskTips.ellipsize = TextUtils.TruncateAt.MARQUEE
                it.tvTaskTips.invalidate()
                it.tvTaskTips.requestFocus()
                popAnimator?.cancel()
                hideAnimator?.cancel()
                it.tvTaskTips.removeCallbacks(runnable)
            }
        } else {
            binding!!.tvTaskTips.visibility = View.GONE
        }
    }

    /**
     * Cancels without clearing listeners, unlike onDestroyView, so the animators can still be
     * restarted.
     */
    private fun stopAllAnimator() {
        popAnimator?.cancel()
        hideAnimator?.cancel()
    }

    /**
     * Two query parameters are appended in turn: the first with the app key cached for this
     * squareId, which may be null, and the second applied to the URL returned by the first call.
     */
    internal fun tryAppendCCLiveParameter(url: String?): String? {
        return Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(
                url,
                Util.d(""),
                Sdks.serviceConfigSdk.appInfoManager().getCachedAppInfoBySquareId(squareId)?.getAppKey()
        ).run {
            Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(this, Util.d(""), Util.d(""))
        }
    }


    /**
     * Collects Rx subscriptions started from task taps and claims; onDismiss disposes any still
     * active and empties the list.
     */
    private var disposableList = arrayListOf<Disposable>()

    /**
     * Fills the page's VideoTaskCenterParam for logging from the act, role and task list. If
     * singlePageInfo.param is not that type, the as? cast gives null and every assignment becomes
     * a no-op; any exception is swallowed so logging never blocks the list from showing.
     */
    private fun updatePageParam(taskList: List<ITask>){
        try {
            var vTaskCenterParam = singlePageInfo.param as? VideoTaskCenterParam
            //任务所在游戏circle_id
            vTaskCenterParam?.game_id = gameTask?.squareId
            var defaultStr :String? = Util.d("")
            //角色信息
            vTaskCenterParam?.role_id = role?.roleId?:defaultStr
            vTaskCenterParam?.server = role?.server?:defaultStr
            vTaskCenterParam?.app_key = role?.appKey?:defaultStr
            vTaskCenterParam?.urs = defaultStr
            vTaskCenterParam?.account_id = defaultStr

            vTaskCenterParam?.entrance_feed_id = feedId

            var encrypt = Util.d("")
            // The style field is cover, then the separator, then colour; a missing cover or colour
            // contributes an empty string.
            vTaskCenterParam?.style = (gameTask?.cover?:"")+encrypt + (gameTask?.color?:"")
            gameTask?.banners?.map{
                it.link
            }?.joinToString (Util.d(""))?.let {
                vTaskCenterParam?.banner = it
            }
            vTaskCenterParam?.task_id = gameTask?.taskId
            vTaskCenterParam?.video_param = videoParamLog

            // Each task becomes a TaskItemParam whose position is its index in the list passed in,
            // not its adapter position.
            taskList.forEachIndexed { index, task ->
                var taskParam = TaskItemParam()
                taskParam.position = index
                taskParam.icon = task.getTaskIcon()
                taskParam.title = task.getTaskTitle()
                taskParam.detail = task.getTaskDesc()
                taskParam.already_Got = task.isTaskAcquired().toString()
                taskParam.completed = task.isTaskCompleted().toString()
                taskParam.url = task.getTaskDoUrl()

                // Rewards are joined field by field with the separator. Example: rewards r0 and r1
                // give reward_id = r0.rewardId + separator + r1.rewardId, and likewise for type
                // and name.
                task.getTaskRewards()?.forEachIndexed{ index, it ->
                    if(index>0){
                        taskParam.reward_id += encrypt
                        taskParam.reward_type += encrypt
                        taskParam.reward_name += encrypt
                    }
                    taskParam.reward_id += it.rewardId
                    taskParam.reward_type += it.rewardType
                    taskParam.reward_name += it.rewardName
                }
                vTaskCenterParam?.let { it.task_list = it.task_list + taskParam }
            }
        }catch (e:Exception){

        }

    }
    /**
     * updatePageParam later casts singlePageInfo.param to VideoTaskCenterParam, so the page info
     * is built around an empty one of that type.
     */
    override fun buildPageInfo(): PageViewInfo {

        return PageViewInfo(VideoTaskCenterParam())
    }
    /**
     * Branches first by source (activity, welfare) and then by kind (sleep, drink), and within
     * each by task type; only the activity and welfare branches log through clkTaskCardLog, while
     * sleep and drink use their own log calls.
     */
    fun goDoTask(task: ITask) {
        if (task.isFromActivity()) {
            if (task.isCommentTask()) {
                // 去评论
                EventbusUtil.post(VideoTaskActionEvent(1))
                dismiss()
            } else if (task.isShareTask()) {
                // 去分享
                EventbusUtil.post(VideoTaskActionEvent(2))
                dismiss()
            } else {
                // Only role-related tasks check for a role, and only the act's actRoleInfo in
                // actInfoCache counts, not this.role.
                var needSelectRole = false
                //角色相关任务
                if(task.isRoleRelatedTask){
                    //只有角色相关的任务需要一开始设置正确的角色
                    val actInfoWrap = ImmerseVideoTaskCache.actInfoCache.get(gameTask?.actId)
                    if (actInfoWrap?.actRoleInfo == null) {
                        needSelectRole = true
                    }
                }

                if (!needSelectRole) {
                    if (task.isCpsTask()){
                        // Shows loading, computes the package pair off the main thread, resolves
                        // the game status, then opens CpsDownloadProcessDialog on the current
                        // foreground activity; an error only prints and dismisses loading.
                        context?.let { DialogMaker.showLoadingDialog(it) }
                        Rx2Creator.createObservable(GoDoTaskCallable<String>(task))
                            .flatMap {
                                resolveGameStatus(it)
                            }
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribeWith(object : DisposableObserver<String>() {
                                override fun onNext(t: String) {
                                    DialogMaker.dismissProgressDialog()
                                    val appKey = gameInfo?.appKey
                                    BaseActivityManager.getInstance().currentActivity?.let {
                                        CpsDownloadProcessDialog(
                                            it,
                                            appKey,
                                            t,
                                            task
                                        ).show()
                                    }
                                }

                                override fun onError(e: Throwable) {
                                    e.printStackTrace()
                                    DialogMaker.dismissProgressDialog()
                                }

                                override fun onComplete() {
                                }
                            })
                    } else if (task.isPageJumpTask()) {
                        if(task.getTaskDoUrl()!=null){
                            var link = tryAppendCCLiveParameter(task.getTaskDoUrl())
                            // Opened with request 1913 so that returning with RESULT_CANCELED, the
                            // default result when the page sets none, reloads the task list;
                            // doTask tells the view model the task was started.
                            Sdks.serviceH5Sdk.webLaunchUtil().launchOAuth(this, link, 1913)
                            if (task.isFromActivity()) {
                                getGameTaskListViewModel().doTask(gameTask?.actId!!, task.getTaskId())
                            }
                        }
                        else {
                            dismiss()
                        }
                    }else if (task.isScanCodeTask()) {
                        // Whether scanning needs auth is read on the repository's thread and
                        // handled on the main thread; the subscription is kept so onDismiss can
                        // cancel it.
                        RepoHelper.getHomeRepo()?.isMKeyScanNeedAuth()
                            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            ?.subscribe {
                            onDoTaskPermissionChecked(it)
                        }?.also {
                            disposableList.add(it)
                        }
                    } else if (task.isVideoInfoStreamTask()) {

                        // The skip URL opens with request 1913 when present, and the dialog closes
                        // either way.
                        if(task.taskSkipUrl!=null){

                            Sdks.serviceH5Sdk.webLaunchUtil().launchOAuth(this, task.taskSkipUrl, 1913)
                            if (task.isFromActivity()) {
                                getGameTaskListViewModel().doTask(gameTask?.actId!!, task.getTaskId())
                            }
                        }
                        dismiss()
                    } else if (task.getTaskDoUrl() != null) {
                        // Opened with launch rather than launchOAuth, so no result returns and the
                        // list is not reloaded; the dialog stays open.
                        val link = tryAppendCCLiveParameter(task.getTaskDoUrl())
                        Sdks.serviceH5Sdk.webLaunchUtil()
                            .launch(context, link)
                    } else {
                        dismiss()
                    }
                } else {
                    // The task's do-url rides along in the bundle; onActivityResult for 1912
                    // launches a non-empty string it finds in the result extras.
                    ActTaskRoleSelectActivity.startForResult(this,gameInfo?.appKey,gameInfo?.appName,gameTask?.actId!!,squareId,Bundle().also {
                        it.putString(Util.d(""),task.getTaskDoUrl())
                    },1912)
                }
            }
            clkTaskCardLog(task)
        } else if (task.isFromWelfare()) {
            if (task.isBindRoleTask()) {
                // Bind-role tasks open role selection with the current role so it can be changed.
                ActTaskRoleSelectActivity.startForResult(this, gameInfo?.appKey, gameInfo?.appName,gameTask?.actId!!,role,squareId,1912)
            } else if (task.isDailyStartGameTask()) {
                // Daily-start-game tasks skip any page and go straight to the claim flow in
                // getTaskReward.
                getTaskReward(task)
            } else if (task.isSquareLevelTask()) {
                // The circle level page URL is built from squareId and the view model's uid.
                val url = GameCircleHelper.getCircleLevelWebUrl(
                    squareId,
                    getGameTaskListViewModel().uid
                )
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
            } else if (task.isActivityBag()) {
                val link = tryAppendCCLiveParameter(task.getTaskDoUrl())
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, link)
            }
            clkTaskCardLog(task)
        } else if (task.isSleepTask()) {
            if (task is ActSleepInfo) {
                TaskDoHelper.onSleepTaskInTaskDialogClick(
                    this,
                    getGameTaskListViewModel(),
                    task,
                    squareId,
                    gameTask?.actId,
                    gameInfo
                )
            }
            val pageId = PageUtils.findPageId(this)
            ImmerseVideoLogHelper.clkHalfTaskCardSleep(pageId, gameTask?.actId, task)
        } else if (task.isDrinkTask()) {
            // An already acquired drink task opens the drink dialog; otherwise the helper starts
            // the drink task flow with the current role.
            if (task.isTaskAcquired()) {
                TaskDoHelper.showDialogTaskDrink(
                    this,
                    getGameTaskListViewModel(),
                    squareId,
                    gameTask?.actId,
                    task
                )
            } else {
                TaskDoHelper.goDoDrinkTask(
                    this,
                    getGameTaskListViewModel(),
                    task,
                    squareId,
                    gameTask?.actId!!,
                    role,
                    gameInfo
                )
            }
            val pageId = PageUtils.findPageId(this)
            ImmerseVideoLogHelper.clkHalfTaskCardDrink(pageId, gameTask?.actId, task)
        }
    }


    /**
     * Starts four loads in order, game info, circle role, cached tasks for the act id (empty when
     * the act is missing) and a task reload, then observes the results. squareId!! relies on the
     * null check in onViewCreated.
     */
    @SuppressLint("NotifyDataSetChanged", "CheckResult")
    fun initViewModel() {

        getGameTaskListViewModel().loadGameInfo(squareId!!)

        getGameTaskListViewModel().queryCircleRole(squareId!!)
        val act = ImmerseVideoTaskCache.immerseVideoTaskCache.get(squareId!!)
        getGameTaskListViewModel().loadTaskCache(squareId!!, act?.actId.orEmpty())
        getGameTaskListViewModel().reloadTask(squareId!!)
        getGameTaskListViewModel().getQueryCircleRoleLd().observe(this) {
            // A role change redraws the header and re-runs initData with the latest task list so
            // the logged role and the rows use the new role.
            setActRole(it)
            val task = getGameTaskListViewModel().getTaskListLd().value
            if (task != null) {
                initData(task.second.orEmpty())
            }
        }

        getGameTaskListViewModel().getTaskListLd().observe(this) {
            // The LiveData holds a pair whose second member is the task list; null becomes an
            // empty list, which clears the adapter.
            initData(it.second.orEmpty())
        }

        getGameTaskListViewModel().getGameInfoLd().observe(this) {
            gameInfo = it
            binding!!.tvGameName.text = gameInfo?.appName
            if (it != null) {
                GLImageLoader.build(binding!!.ivGameIcon).displayImage(it.icon)
                    .setPlaceHolder(R.drawable.service_im_game_placeholder_0_round).into(binding!!.ivGameIcon)
            }
            // Re-applying the current role refreshes the role row once game info is known.
            setActRole(role)
        }
    }

    // Shows the task list with its award tips and progress.
    @SuppressLint("NotifyDataSetChanged")
    private fun initData(taskList: List<ITask>) {
        // Page params are updated before the adapter so logging sees the same list that is
        // displayed.
        updatePageParam(taskList)
        taskAdapter?.setData(taskList)
        taskAdapter?.notifyDataSetChanged()

        // Tip priority: the first award tip if any; otherwise hide the tip when tomorrowList is
        // empty; otherwise show the tomorrow-award tip.
        val tips = getGameTaskListViewModel().firstAwardTips()
        if (tips != null) {
            startTipsAnimation(tips.toPanelTipsSpannableString(binding!!.tvTaskTips, gameTask?.taskPanel))
        } else if (getGameTaskListViewModel().tomorrowList.isEmpty()) {
            binding?.tvTaskTips?.visibility = View.GONE
        } else {
            startTipsAnimation(AwardTipsWrapperUtil.getTomorrowAwardTipString(binding!!.tvTaskTips, gameTask?.taskPanel, getGameTaskListViewModel().tomorrowList))
        }

        // INVISIBLE rather than GONE keeps the progress bar's space, so the layout does not shift
        // between entrances.
        if (VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(squareId)) {
            binding?.taskAwardsProgress?.setAwardsTips(getGameTaskListViewModel().awardProgress)
            binding?.taskAwardsProgress?.visibility = View.VISIBLE
        } else {
            binding?.taskAwardsProgress?.visibility = View.INVISIBLE
        }
    }

    /**
     * 1912 with RESULT_OK requeries the role and, if the extras hold a non-empty string, launches
     * it as a page. 1913 reloads tasks only on RESULT_CANCELED; other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1912 -> if (resultCode == Activity.RESULT_OK) {
                getGameTaskListViewModel().queryCircleRole(squareId!!)
                if (data != null) {
                    val bundle = data.extras
                    if (bundle != null && !bundle.isEmpty) {
                        val actId =
                            bundle.getString(Util.d(""))
                        if (!TextUtils.isEmpty(actId)) {
                            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, actId)
                        }
                    }
                }
            }
            1913 -> when (resultCode) {
                Activity.RESULT_CANCELED -> getGameTaskListViewModel().reloadTask(squareId!!)
            }
        }
    }

    override fun onClick(v: View) {
        ViewClickTracker.trackClick(v)
        // 点击事件
        when (v) {
            binding!!.ivIntroduce -> {
                // Shows the act's introduction content and logs the tap with empty task fields.
                DialogGameTaskActIntroduction(v.context, gameTask?.content).show()
                ImmerseVideoLogHelper.clkHalfTaskCard(PageUtils.findPageId(this), Util.d(""), "","",Util.d(""))
            }
            binding!!.tvGetRewardRecord -> {
                // A logged-out user is sent to login and nothing else happens; the same guard
                // protects the role row.
                if (!RepoHelper.isLogined()) {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                    return
                }
                // The dialog is kept in recordDialog so later address updates and record results
                // can reach it.
                recordDialog = DialogWinRewardRecord(v.context, gameTask?.actId!!, gameInfo?.appKey!!, gameTask?.winningSubtitle)
                recordDialog?.show()
                ImmerseVideoLogHelper.clkHalfTaskCard(PageUtils.findPageId(this), Util.d(""), "",Util.d(""),Util.d(""))
            }
            binding!!.layoutRole -> {
                if (!RepoHelper.isLogined()) {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                    return
                }
                ActTaskRoleSelectActivity.startForResult(
                        this,
                        gameInfo?.appKey,
                        gameInfo?.appName,
                        gameTask?.actId!!,
                        role,
                        squareId,
                        1912
                    )
                ImmerseVideoLogHelper.clkHalfTaskCard(PageUtils.findPageId(this), Util.d(""), "","",Util.d(""))
                return
            }
            else -> dismiss()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because DialogFragment attaches the returned root itself;
        // onViewCreated dismisses when binding is still null.
        binding = FragmentGameTaskListDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }


    override fun onDestroyView() {
        // Callbacks are removed before super while binding is still usable; isDestroy then stops
        // any fade still ending, and both animators lose their listeners and are dropped.
        binding!!.tvTaskTips.removeCallbacks(runnable)
        super.onDestroyView()
        isDestroy = true
        EventbusUtil.unregister(this)
        popAnimator?.cancel()
        popAnimator?.removeAllUpdateListeners()
        popAnimator?.removeAllListeners()
        popAnimator = null
        hideAnimator?.removeAllUpdateListeners()
        hideAnimator?.removeAllListeners()
        hideAnimator?.cancel()
        hideAnimator = null
    }

    /**
     * Resets the shared flag, forwards to the listener given to show, and disposes every
     * subscription still active before emptying the list.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
        onDismissListener?.onDismiss(dialog)
        disposableList.forEach {
            if (!it.isDisposed){
                it.dispose()
            }
        }
        disposableList.clear()
    }

    /**
     * 关闭弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskDialogCloseEvent) {
        // Any TaskDialogCloseEvent posted while registered closes this dialog on the main thread.
        dismiss()
    }
    /**
     * 选择身份
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: InvokeSelectActRoleEvent) {
        // Opens role selection with request 1912, the same path as tapping the role row, without
        // the login check.
        ActTaskRoleSelectActivity.startForResult(
            this,
            gameInfo?.appKey,
            gameInfo?.appName,
            gameTask?.actId!!,
            role,
            squareId,
            1912
        )
    }

    /**
     * 选择地址通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent) {
        // Needs a record dialog holding a record being updated that has an id; otherwise the
        // handler returns early.
        if (event.updateAddress) {
            recordDialog?.isShowing ?: return
            val record = recordDialog?.getUpdatingRecord() ?: return
            val id = record.id ?: return
            var contactInfo: ContactInfo? = null
            // The contact fields are read as strings from a JSON object in paramMap; any parse
            // error is printed and leaves contactInfo null, so nothing is sent.
            kotlin.runCatching {
                val jsonObject =
                    JsonParser().parse(event.paramMap?.get(Util.d("")) as? String)?.asJsonObject
                contactInfo = if (jsonObject != null)
                    ContactInfo(
                        jsonObject[Util.d("")]?.asString,
                        jsonObject[Util.d("")]?.asString,
                        jsonObject[Util.d("")]?.asString,
                        jsonObject[Util.d("")]?.asString,
                        jsonObject[Util.d("")]?.asString,
                        jsonObject[Util.d("")]?.asString,
                        null,
                        jsonObject[Util.d("")]?.asString
                    )
                else null
            }.onFailure { it.printStackTrace() }
            if (contactInfo != null) {
                DialogMaker.showLoadingDialog(context)
                // Sends the new contact for the record on a new thread and toasts the outcome on
                // the main thread, closing the loading dialog in both paths.
                RepoHelper.getActRepo()?.updateWinPrizeRecord(id, contactInfo!!)
                    ?.compose(Rx2Schedulers.observableNewThreadToMain())
                    ?.subscribe({
                        DialogMaker.dismissProgressDialog()
                        ToastUtil.show(context, R.string.manual_award_already_set_receiver_contact_tips)
                    }) {
                        DialogMaker.dismissProgressDialog()
                        ToastUtil.show(context, R.string.manual_award_set_receiver_contact_fail_tips)
                    }
            }
        }
    }


    /**
     * GameTaskAdapter hands this to its rows; initView's implementation maps claim taps to
     * getTaskReward and go-do taps to goDoTask.
     */
    interface OnActionClickListener {
        fun onGetRewardClick(task: com.netease.gl.serviceact.bean.act.immerse.ITask)
        fun onGoDoClick(task: com.netease.gl.serviceact.bean.act.immerse.ITask)
    }


    private var binding: com.netease.gl.compfeed.databinding.FragmentGameTaskListDialogBinding? = null


    fun setRole(role: RoleEntity?) {
        this.role = role
    }

    fun setSquareId(squareId: String?) {
        this.squareId = squareId
    }

    fun setGameInfo(gameInfo: AppInfoEntity?) {
        this.gameInfo = gameInfo
    }

    fun setFeedId(feedId: String?) {
        this.feedId = feedId
    }

    fun setGameTask(gameTask: ImmerseVideoAct?) {
        this.gameTask = gameTask
    }


    /**
     * Besides storing the role it redraws the role row: a placeholder avatar, bind text and plain
     * arrow when null, else the role's avatar, nick and change-role arrow. binding!! requires the
     * view to exist, which holds for the LiveData observers that call it.
     */
    fun setActRole(role: RoleEntity?) {
        this.role = role
        if (role == null) {
            binding!!.ivAvatar.visibility = View.VISIBLE
            binding!!.ivAvatar.setImageResource(com.netease.gl.compfeed.R.drawable.ic_task_not_role)
            binding!!.tvBindRole.text = Util.d("")
            binding!!.ivArrow.setImageResource(com.netease.gl.compfeed.R.drawable.ic_right_arrow_7fffffff)
        } else {
            binding!!.ivAvatar.visibility = View.VISIBLE
            GLImageLoader.build(binding!!.ivAvatar).displayAvatar(this.role?.icon)
                .into(binding!!.ivAvatar)
            binding!!.tvBindRole.text = this.role?.nick
            binding!!.ivArrow.setImageResource(com.netease.gl.compfeed.R.drawable.ic_square_header_change_bind_role)
        }

    }

    fun setBinding(binding: com.netease.gl.compfeed.databinding.FragmentGameTaskListDialogBinding?) {
        this.binding = binding
    }

    fun setTaskAdapter(taskAdapter: GameTaskAdapter?) {
        this.taskAdapter = taskAdapter
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }



    /**
     * Rows are built by GameTaskAdapterDelegate, which gets this adapter and the fragment.
     */
    inner class GameTaskAdapter(
        val context: Context,
        val actionClickListener: OnActionClickListener
    ) : AdvancedAdapter() {

        init {
            setDelegate(GameTaskAdapterDelegate(this, this@GameTaskDialogListFragment))
        }

        /**
         * Clears the old rows and adds each task with its source type's ordinal as the first
         * argument to add. Sleep tasks are added only when they have nodes; the cast to
         * ActSleepInfo assumes every sleep task is one.
         */
        @JvmName("setTasks")
        fun setData(tasks: List<ITask>) {
            dataList?.clear()

            tasks.forEach {
                if (it.isSleepTask()) {
                    val sleepInfo = it as ActSleepInfo
                    if (!sleepInfo.nodes.isNullOrEmpty()) {
                        add(it.getSourceType().ordinal, it)
                    }
                } else if (it.isPaintedEggTask()) {
                    // painted-egg tasks are not listed
                } else {
                    add(it.getSourceType().ordinal, it)
                }

            }
        }

    }


    /**
     * Shows the panel's maintenance text, or the fixed fallback text when it is null or empty.
     */
    inner class TaskFooterViewHolder(val binding: ItemGameTaskFooterBinding) :
        BaseViewHolder<ITask>(binding.root) {

        override fun findViews() {}

        override fun onBindViewHolder(data: ITask?, payloads: List<Any>?) {
            binding.tvContent.text = if (TextUtils.isEmpty(gameTask?.taskPanel?.welfareCenterMaintenanceToast)) Util.d("") else gameTask?.taskPanel?.welfareCenterMaintenanceToast
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each guard dismisses and returns early, so initView and initViewModel only run with
        // context, binding, an act id and a square id present.
        if (context == null) {
            dismiss()
            return
        }
        if (binding == null) {
            dismiss()
            return
        }
        if (gameTask?.actId == null || squareId == null) {
            dismiss()
            return
        }
        initView()

        initViewModel()

        setUserVisibleHint(true)
    }

    inner class TaskViewHolder(
        val binding: ItemGameTaskRewardBinding,
        val actionClickListener: OnActionClickListener
    ) :
        BaseViewHolder<ITask>(binding.root)  {

        override fun findViews() {}



        /**
         * Only video-info-stream tasks get a location node on the row view; other rows carry none.
         */
        private fun initPageLocation(data: ITask) {
            if (data.isVideoInfoStreamTask()) {
                val locationNode = LocationNode(Util.d(""))
                val params = LinkedHashMap<String, String>()
                val value = Util.d("")
                params[Util.d("")] = value
                params[Util.d("")] = value
                locationNode.params = params
                PageLocationUtils.putInfo(itemView, locationNode)
            }
        }



        /**
         * Builds value, separator and total into one string and tints only the value part.
         * Example: value "3" and total "10" tint only the first character; a null value is
         * measured as "null", four characters.
         */
        private fun showProgressValue(value: String?, total: String?, tv: TextView?) {
            tv?.visibility = View.VISIBLE
            val ssb = SpannableStringBuilder("")
            ssb.append(value + Util.d("") + total)
            ssb.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        com.netease.gl.compfeed.R.color.white_alpha_60
                    )
                ), 0,
                java.lang.String.valueOf(value).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tv?.text = ssb
        }

        override fun onBindViewHolder(data: ITask?, payloads: MutableList<Any>?) {
            data?.let {

                initPageLocation(data)

                with(binding){
                    tvTitle.text = data.taskTitle

                    // Icons load into ivIcon with a transparent placeholder so recycled rows do
                    // not show the previous task's icon.
                    val url = it.taskIcon
                    GLImageLoader.build(context).displayImage(url)
                        .setPlaceHolder(R.drawable.bg_transparent)
                        .into(ivIcon)

                    // tint the icon background with the task color at reduced alpha
                    gameTask?.color?.let { color ->
                        val col = ColorUtils.setAlphaComponent(color.parseToColor(), 89)
                        binding
                            .vBgIcon
                            .background
                            .setColorFilter(PorterDuffColorFilter(col, PorterDuff.Mode.SRC_ATOP))
                    }

                    tvDescription.text = it.taskDesc
                    // Marking the description selected lets it scroll if its ellipsize is set to
                    // marquee, since TextView only runs a marquee while selected or focused.
                    tvDescription.isSelected = true

                    if (it.isShowValueProgress) {
                        if (it.isVideoDurationTask) {
                            // Integer division by 60: a total of 300 shows 5 and completed 130
                            // shows 2; a total under 60 gives 0 and hides the value text.
                            val videoDate = (it.taskTotalValues / 60)
                            if (videoDate > 0) {
                                showProgressValue("${it.taskCompletedValues / 60}", " $videoDate" + Util.d(""), tvTaskValue)
                            } else {
                                tvTaskValue.visibility = View.GONE
                            }
                        } else if (it.isSleepTask && it is ActSleepInfo) {
                            // Sleep progress comes from the node currently being done; with no
                            // current node both sides show 0.
                            showProgressValue(((it).getCurrentDoingNode()?.completedValue?:0).toString() + "", ((it).getCurrentDoingNode()?.requireValue?:0).toString(), tvTaskValue)
                        } else {
                            showProgressValue(it.taskCompletedValues.toString(),
                                it.taskTotalValues.toString(),
                                tvTaskValue,
                            )
                        }
                    } else {
                        tvTaskValue.visibility = View.GONE
                    }


                    if (it.isShowDayProgress) {
                        showProgressValue(it.taskCompletedDay.toString(),
                            "${it.taskTotalDay}",
                            tvTaskDayValue,
                        )
                    } else {
                        tvTaskDayValue.visibility = View.GONE
                    }

                    // The emphasised progress view wins over the plain remaining-reward text, and
                    // the two are never visible together.
                    if (it.isShowRewardProgressEmphasize) {
                        taskRewardProgressEmphasizeView.visibility = View.VISIBLE
                        taskRewardProgressEmphasizeView.setData(it,gameTask?.miniProgress)
                        tvRewardRemain.visibility = View.GONE
                    } else if (it.isShowRewardProgress || it.isShowRewardProgressOpt) {
                        // The partial reward is the total scaled by progress. Example: an optional
                        // total of 100 with 3 of 10 days gives 30, then formatted by the
                        // DecimalFormat pattern. The product is a Float, so a zero total yields
                        // Infinity or NaN instead of throwing.
                        val pct = if (it.isShowRewardProgressOpt && it.isShowDayProgress) {
                            DecimalFormat(Util.d("")).format(it.taskRewardTotalValueOpt.toFloat() * it.taskCompletedDay / it.taskTotalDay)
                        } else if (it.isShowRewardProgressOpt) {
                            DecimalFormat(Util.d("")).format(it.taskRewardTotalValueOpt.toFloat() * it.taskCompletedValues / it.taskTotalValues)
                        } else {
                            DecimalFormat(Util.d("")).format(it.taskRewardTotalValue.toFloat() * it.taskCompletedValues / it.taskTotalValues)
                        }
                        val total = if (it.isShowRewardProgressOpt) it.taskRewardTotalValueOpt else it.taskRewardTotalValue
                        val str = SpannableStringBuilder("$pct/$total")
                        // Only the first pct.length characters, the earned part before the slash,
                        // get the highlight colour.
                        str.setSpan(ForegroundColorSpan(Color.parseColor(Util.d(""))), 0, pct.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        tvRewardRemain.text = str
                        tvRewardRemain.visibility = View.VISIBLE
                        taskRewardProgressEmphasizeView.visibility = View.GONE
                    } else {
                        tvRewardRemain.visibility = View.GONE
                        taskRewardProgressEmphasizeView.visibility = View.GONE
                    }

                    if (it.isSleepTask) {
                        tvReward.visibility = View.GONE
                    } else if (it.isDrinkTask){
                        tvReward.visibility = View.GONE
                    }else{
                        if (!it.taskRewards.isNullOrEmpty()) {
                            // Each reward name is wrapped in a space on each side. Example: names
                            // A and B give " A  B ", whose spaces at indices 0 and 3
                            // showRewardContent later swaps for icons.
                            val prizeString:String =
                                it.taskRewards?.fold("") { acc, prize -> "$acc ${prize.rewardName} "}
                                    ?:""
                            // the reward line takes the space left beside the remaining-reward text
                            tvReward.layoutParams = tvReward.layoutParams?.apply {
                                // When the remaining-reward text is visible, the width is the
                                // smaller of the space left on the row (window width minus 184dp,
                                // the remain text width and 18dp) and the prize text width plus
                                // 14dp; otherwise the reward line gets window width minus 184dp.
                                if (tvRewardRemain.visibility == View.VISIBLE) {
                                    val num1 = tvRewardRemain.paint?.measureText(tvRewardRemain.text.toString())?.toInt() ?: 0
                                    val num2 = tvReward.paint?.measureText(prizeString)?.toInt()?: 0
                                    val bgm = DisplayUtil.dip2px(context, 14f)
                                    width = mathutil.FloatMath.coerceAtMost(DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 160f + 12f + 12f) - num1 - DisplayUtil.dip2px(context, 9f + 9f), num2 + bgm)
                                } else{
                                    width = DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 160f + 12f + 12f)
                                }
                            }
                            tvReward.visibility = View.VISIBLE
                            tvReward.isSelected = true
                            showRewardContent(it.taskRewards!!, prizeString)
                        } else {
                            tvReward.visibility = View.GONE
                        }
                    }

                    // Checks run top to bottom and the first match sets both the label and the
                    // style. Example: a welfare luck-draw task that is acquired and completed
                    // still gets NORMAL, because its branch comes before the
                    // acquired-and-completed one.
                    val style = if (it.isFromWelfare && it.isActivityBag) {
                        tvAction.text = Util.d("")
                        ActionStyle.NORMAL
                    } else if (it.isFromWelfare && it.isXyqLuckDrawTask) {
                        tvAction.text = Util.d("")
                        ActionStyle.NORMAL
                    } else if (it.isSleepTask) {
                        // Sleep tasks take their label from taskState; RewardUnavailable puts the
                        // apply start time in front of the text for ActSleepInfo tasks.
                        val text = when (it.taskState) {
                            TaskState.RewardUnavailable -> {
                                when(it){
                                    is ActSleepInfo ->{
                                        it.getApplyStartTime()
                                    }
                                    else -> ""
                                } + Util.d("")
                            }
                            TaskState.RewardAvailable -> { Util.d("") }
                            TaskState.NotStarted -> { Util.d("") }
                            TaskState.Available -> { Util.d("") }
                            TaskState.Started -> { Util.d("") }
                            TaskState.Completed -> { Util.d("") }
                            else -> { Util.d("") }
                        }
                        // RewardAvailable is the only sleep state drawn RED, NotStarted is DARK
                        // and Completed is NORMAL_TRANSLUCENT.
                        val img = when(it.taskState){
                            TaskState.RewardUnavailable -> {
                                ActionStyle.NORMAL
                            }
                            TaskState.RewardAvailable -> {
                                ActionStyle.RED
                            }
                            TaskState.NotStarted -> {
                                ActionStyle.DARK
                            }
                            TaskState.Available -> {
                                ActionStyle.NORMAL
                            }
                            TaskState.Started -> {
                                ActionStyle.NORMAL
                            }
                            TaskState.Completed -> {
                                ActionStyle.NORMAL_TRANSLUCENT
                            }
                            else -> ActionStyle.NORMAL
                        }
                        tvAction.text = text
                        img
                    } else if (it.isDrinkTask && it is ActDrinkInfo){
                        when {
                            // A drink task that is completed and acquired is dimmed; a claimable
                            // current node is RED; anything else is NORMAL.
                            it.isTaskCompleted && it.isTaskAcquired -> {
                                tvAction.text = Util.d("")

                                ActionStyle.RED_TRANSLUCENT
                            }
                            it.isCurNodeTaskAcquire() -> {
                                tvAction.text = Util.d("")

                                ActionStyle.RED
                            }
                            else -> {
                                tvAction.text = Util.d("")

                                ActionStyle.NORMAL
                            }
                        }
                    }
                    else if (it.isTaskAcquired && it.isTaskCompleted) {
                        if (it.isVideoInfoStreamTask) {
                            tvAction.text = Util.d("")
                        } else {
                            tvAction.text = Util.d("")
                        }
                        ActionStyle.RED_TRANSLUCENT
                    } else if (it.isFromWelfare && it.isXyqCheckInTask) {
                        tvAction.text = Util.d("")
                        ActionStyle.NORMAL
                    }
                    else if (it.isTaskCompleted) {
                        tvAction.text = Util.d("")
                        ActionStyle.RED
                    } else if (it.isFromWelfare) {
                        if (it.isBindRoleTask) {
                            tvAction.text = Util.d("")
                            ActionStyle.NORMAL
                        } else if (it.isDailyStartGameTask || it.isSquareLevelTask) {
                            tvAction.text = Util.d("")
                            ActionStyle.NORMAL
                        } else {
                            tvAction.text = Util.d("")
                            ActionStyle.NORMAL_TRANSLUCENT
                        }
                    } else {
                        tvAction.text = Util.d("")
                        ActionStyle.NORMAL
                    }

                    // Each style sets alpha, background and text colour together, so a recycled
                    // row never keeps a previous row's alpha.
                    when (style) {
                        ActionStyle.RED -> {
                            tvAction.alpha = 1f
                            tvAction.setBackgroundResource(R.drawable.bg_game_task_btn_action_get)
                            tvAction.setTextColor(ContextCompat.getColor(context, R.color.white))
                        }

                        ActionStyle.RED_TRANSLUCENT -> {
                            tvAction.alpha = 0.5f
                            tvAction.setBackgroundResource(R.drawable.bg_game_task_btn_action_get)
                            tvAction.setTextColor(ContextCompat.getColor(context, R.color.white))
                        }

                        ActionStyle.DARK -> {
                            tvAction.alpha = 1f
                            tvAction.setBackgroundResource(R.drawable.bg_game_task_btn_action_not_start)
                            tvAction.setTextColor(Color.parseColor(Util.d("")))
                        }

                        ActionStyle.DARK_TRANSLUCENT -> {
                            tvAction.alpha = 0.4f
                            tvAction.setBackgroundResource(R.drawable.bg_game_task_btn_action_not_start)
                            tvAction.setTextColor(Color.parseColor(Util.d("")))
                        }

                        ActionStyle.NORMAL_TRANSLUCENT -> {
                            tvAction.alpha = 0.4f
                            tvAction.setBackgroundResource(R.drawable.bg_game_task_btn_action_go_do)
                            tvAction.setTextColor(Color.parseColor(Util.d("")))
                        }
                        else -> {
                            tvAction.alpha = 1f
                            tvAction.setBackgroundResource(R.drawable.bg_game_task_btn_action_go_do)
                            tvAction.setTextColor(Color.parseColor(Util.d("")))
                        }
                    }

                    // The action button and the whole row get separate listeners, each built from
                    // this holder and the bound task.
                    tvAction.setOnClickListener(RewardOrGoClickListener(this@TaskViewHolder, it))
                    mainLayout.setOnClickListener(PageJumpClickListener(this@TaskViewHolder, it, this@GameTaskDialogListFragment))

                    // When the role-complete tip is shown it replaces the action button and both
                    // progress texts.
                    if (it.isShowRoleCompleteTip) {
                        layoutTip.visibility = View.VISIBLE
                        tvAction.visibility = View.GONE
                        tvTaskValue.visibility = View.GONE
                        tvTaskDayValue.visibility = View.GONE
                    } else {
                        layoutTip.visibility = View.GONE
                        tvAction.visibility = View.VISIBLE
                    }

                    // center the info block vertically within the fixed row height
                    (vInfoParent.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        val context = AppProfile.context
                        // Example in dp: a row of 86 with title 22, description 20 and reward 16
                        // leaves (86 - 58) / 2 = 14 above and below; with no reward line it is (86
                        // - 42) / 2 = 22.
                        val cellHeight = DisplayUtil.dip2px(context, 66f + 20f)
                        val valueBarHeight = if (tvTitle.visibility == View.VISIBLE) DisplayUtil.dip2px(context, 12f + 10f) else 0
                        val valueDescHeight = if (tvDescription.visibility == View.VISIBLE) DisplayUtil.dip2px(context, 10f + 10f) else 0
                        val rewardHeight = if (tvReward.visibility == View.VISIBLE) DisplayUtil.dip2px(context, 16f) else 0
                        val contentHeight = valueBarHeight + valueDescHeight + rewardHeight
                        val margin = (cellHeight - contentHeight) / 2
                        topMargin = margin
                        bottomMargin = margin
                    }
                }
            }
        }

        /**
         * Puts each prize icon over the first space of its " name " group in contentString, which
         * must be built the same way as in onBindViewHolder. Example: names A and B give icon
         * positions 0 and 0 + 1 + 2 = 3. A null drawable leaves that space as text.
         */
        @SuppressLint("CheckResult")
        fun showRewardContent(prizeList: List<IReward>, contentString: String){
            val prizes = mutableListOf<Pair<Drawable?, Int>>()
            var beginIndex = 0
            prizeList.forEach {
                // The parser loads the icon at 16dp and calls back after loading, so tvReward is
                // invalidated to draw the arrived image.
                val iconDrawable = URLImageParser(context, DisplayUtil.dip2px(context, 16f)) {
                    binding.tvReward.invalidate()
                }.getDrawable(it.rewardIcon)
                prizes.add(Pair(iconDrawable, beginIndex))
                beginIndex += (it.rewardName?.length?:0) + 2
            }
            val spannableReward = SpannableString(contentString)
            prizes.forEachIndexed { index, pair ->
                pair.first?.let {
                    it.setBounds(0, 0, DisplayUtil.dip2px(context, 16f).toInt(), DisplayUtil.dip2px(context, 16f).toInt())
                    spannableReward.setSpan(CenteredImageSpan(it), pair.second, pair.second + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            binding.tvReward.text = spannableReward
        }
    }

    /**
     * Chosen per row in onBindViewHolder and turned into alpha, background and text colour of the
     * action button.
     */
    enum class ActionStyle{
        RED,RED_TRANSLUCENT,DARK,DARK_TRANSLUCENT,NORMAL,NORMAL_TRANSLUCENT
    }
}
