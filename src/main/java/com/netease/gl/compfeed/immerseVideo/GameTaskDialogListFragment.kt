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

class GameTaskDialogListFragment : LogDialogFragment(), View.OnClickListener {
    private var binding: FragmentGameTaskListDialogBinding? = null
    private val gameTaskListViewModelDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 59696, arrayOf<Class<*>>(GameTaskDialogListFragment::class.java), ImmerseTaskViewModel::class.java)
        if (result.isSupported) {
            result.result as ImmerseTaskViewModel
        } else {
            ViewModelProvider(this).get(ImmerseTaskViewModel::class.java)
        }
    }
    private var disposableList = ArrayList<Disposable>()
    private var gameInfo: AppInfoEntity? = null
    private var role: RoleEntity? = null
    private var squareId: String? = null
    private var gameTask: ImmerseVideoAct? = null
    private var taskAdapter: GameTaskAdapter? = null
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var feedId: String? = null
    private var videoParamLog: VideoParamLog? = null
    private var popAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null
    private var isDestroy = false
    private var recordDialog: DialogWinRewardRecord? = null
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
        const val REQUEST_ACT_BIND_ROLE = 1912
        const val REQUEST_DO_JUMP_PAGE = 1913

        private var isShowing = false
    }

    private fun getGameTaskListViewModel(): ImmerseTaskViewModel {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59673, arrayOf<Class<*>>(), ImmerseTaskViewModel::class.java)
        if (result.isSupported) {
            return result.result as ImmerseTaskViewModel
        }
        return this.gameTaskListViewModelDelegate.value
    }

    // Fades the current tip out, then animates the next tip in.
    private fun changeNextTips() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 59685, arrayOf<Class<*>>(), Void.TYPE).isSupported && !getGameTaskListViewModel().isOneTip()) {
            val nextTips = getGameTaskListViewModel().nextTips()
            if (nextTips != null) {
                val valueAnimator = this.popAnimator
                valueAnimator?.cancel()
                val valueAnimator2 = this.hideAnimator
                valueAnimator2?.cancel()
                if (this.hideAnimator == null) {
                    this.hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
                    this.hideAnimator?.setRepeatMode(1)
                    this.hideAnimator?.setInterpolator(LinearInterpolator())
                    this.hideAnimator?.setDuration(300L)
                    this.hideAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        var changeQuickRedirect: ChangeQuickRedirect? = null

                        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                            if (!PatchProxy.proxy(arrayOf<Any?>(valueAnimator), this, changeQuickRedirect, false, 59743, arrayOf<Class<*>>(ValueAnimator::class.java), Void.TYPE).isSupported) {
                                getBinding()!!.tvTaskTips.setAlpha(valueAnimator.getAnimatedValue() as Float)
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
                                if (!isDestroy) {
                                    val wrapper = nextTips
                                    val tvTaskTips: TextView = getBinding()!!.tvTaskTips
                                    startTipsAnimation(
                                        wrapper.toPanelTipsSpannableString(
                                            tvTaskTips,
                                            getGameTask()?.taskPanel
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

    private fun getTaskReward(task: ITask) {
        if (PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 59682, arrayOf<Class<*>>(ITask::class.java), Void.TYPE).isSupported) {
            return
        }
        if (task.isFromWelfare() && this.role == null) {
            ActTaskRoleSelectActivity.Companion.startForResult(
                this,
                this.gameInfo?.appKey,
                this.gameInfo?.appName,
                this.gameTask?.actId!!,
                this.role,
                this.squareId,
                1912
            )
        } else if ((task.isFromActivity() || task.isDrinkTask() || task.isSleepTask()) && ImmerseVideoTaskCache.getActInfoCache()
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
            showRoleLevelNotReach()
        } else {
            if (task.isFromActivity()) {
                this.getGameTaskListViewModel().applyTaskPrize(
                    this.gameTask!!.actId,
                    task.taskId
                ) { proto -> onTaskPrizeApplied(this, task, proto) }
                ImmerseVideoLogHelper.clkHalfTaskCard(
                    PageUtils.findPageId(this),
                    Util.d(""),
                    task.taskId ?: "",
                    task.taskTitle ?: "",
                    Util.d("")
                )
            } else if (task.isFromWelfare()) {
                val add = if (task.isXyqCheckInTask()) {
                    val context = getContext()
                    if (context != null) {
                        DialogMaker.showLoadingDialog(context)
                    }
                    this.getGameTaskListViewModel().xyqApplyCheckIn(this.role!!.roleId, this.role!!.server)
                        .v(Rx2Schedulers.observableIoToMain())
                        .V0(
                            { list -> onXyqCheckInApplied(this, task, list) },
                            { e1 -> onXyqCheckInFailed(this, e1) }
                        )
                } else if (task.isXyqLuckDrawTask()) {
                    val context = getContext()
                    if (context != null) {
                        DialogMaker.showLoadingDialog(context)
                    }
                    this.getGameTaskListViewModel()
                        .xyqApplyLuckDraw(this.role!!.roleId, this.role!!.server)
                        .v(Rx2Schedulers.observableIoToMain())
                        .V0(
                            { list -> onXyqLuckDrawApplied(this, task, list) },
                            { e1 -> onXyqLuckDrawFailed(this, e1) }
                        )
                } else {
                    this.getGameTaskListViewModel()
                        .applyReward(
                            this.gameInfo?.appKey,
                            task.taskId,
                            this.role!!.roleId,
                            this.role!!.server
                        )
                        .v(Rx2Schedulers.observableIoToMain())
                        .V0(
                            { proto -> onRewardApplied(this, task, proto) },
                            { e1 -> onRewardApplyFailed(this, e1) }
                        )
                }
                this.disposableList.add(add)
                ImmerseVideoLogHelper.clkHalfTaskCard(
                    PageUtils.findPageId(this),
                    Util.d(""),
                    task.taskId ?: "",
                    task.taskTitle ?: "",
                    Util.d("")
                )
            } else if (task.isSleepTask()) {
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

}
