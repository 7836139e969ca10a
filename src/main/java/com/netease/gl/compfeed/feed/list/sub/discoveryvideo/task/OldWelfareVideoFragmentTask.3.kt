package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.bean.PaintedEggData
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.feed.util.VideoToastUtil
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.dialog.DialogTaskContinueSignIn
import com.netease.gl.compfeed.immerseVideo.task.BaseTaskPublisher
import com.netease.gl.compfeed.immerseVideo.task.CTask
import com.netease.gl.compfeed.immerseVideo.task.DefaultTaskPublisher
import com.netease.gl.compfeed.immerseVideo.utils.swipeRemainingAwardCount
import com.netease.gl.compfeed.immerseVideo.utils.swipeTaskPrizeCountPerRound
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.service.base.util.NotifyHelper
import com.netease.gl.service.sdk.dialogqueue.DialogQueuePriority
import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.gl.serviceact.bean.act.immerse.ScrollingVideoTask
import com.netease.gl.serviceact.bean.act.signin.TaskContinueSignInInfo
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.serviceim.business.system.model.TaskAlertEntity
import com.netease.xcrash.Util

class OldWelfareVideoFragmentTask(
    private val fragment: AbsVideoStreamFragment,
    private val mTaskNotifyHelper: NotifyHelper<TaskAlertEntity, TaskAlertEntity>
) : VideoFragmentTask() {
    private var fromDrinkSleepTask = false
    private var hideMissionCenter = false
    private var dialogTaskContinueSignInBuilder: (() -> IDialog)? = null
    private var immerseTaskViewModel: ImmerseTaskViewModel? = null
    private var publisher: BaseTaskPublisher? = null

    private val timingTask: ActTaskInfo?
        private get() {
            val proxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                48445,
                arrayOfNulls<Class<*>>(0),
                ActTaskInfo::class.java
            )
            if (proxyResult.isSupported) return proxyResult.result as ActTaskInfo?
            val publisher = this.publisher
            if (publisher != null) {
                val tasks: List<CTask?>? =
                    publisher.showImmerseTaskLd().getValue() as List<CTask?>?
                if (null != tasks && !tasks.isEmpty()) {
                    val cTask = tasks[0]
                    if (null != cTask && cTask.task is ActTaskInfo && (cTask.task as ActTaskInfo).taskType == 40) {
                        return cTask.task as ActTaskInfo
                    }
                }
            }
            return null
        }

    private val taskInfo: JsonObject?
        private get() {
            val defaultValue = Util.d("")
            val proxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                48446,
                arrayOfNulls<Class<*>>(0),
                JsonObject::class.java
            )
            if (proxyResult.isSupported) return proxyResult.result as JsonObject?
            if (hideMissionCenter && fromDrinkSleepTask) return null
            try {
                val jsonObject = JsonObject()
                jsonObject.addProperty(Util.d(""), Util.d(""))
                jsonObject.addProperty(Util.d(""), defaultValue)
                jsonObject.addProperty(Util.d(""), defaultValue)
                return jsonObject
            } catch (e: Exception) {
            }
            return null
        }

    private val slideUpTaskInfo: JsonObject?
        private get() {
            val proxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                48447,
                arrayOfNulls<Class<*>>(0),
                JsonObject::class.java
            )
            if (proxyResult.isSupported) return proxyResult.result as JsonObject?
            if (hideMissionCenter && fromDrinkSleepTask) return null
            val publisher: BaseTaskPublisher =
                fragment.getSharedViewModel(DefaultTaskPublisher::class.java) as DefaultTaskPublisher
            val tasks: List<CTask?>? = publisher.showImmerseTaskLd().getValue() as List<CTask?>?
            val scrollingTask: CTask? = ListUtils.find(tasks) { cTask -> cTask?.task is ActTaskInfo }
            if (null != scrollingTask) {
                // only the first two tasks are shown in the slide-up entrance
                val index = tasks!!.indexOf(scrollingTask)
                if (index < 2) {
                    try {
                        val jsonObject = JsonObject()
                        jsonObject.addProperty(Util.d(""), Util.d(""))
                        jsonObject.addProperty(Util.d(""), Util.d(""))
                        var entranceTxt: String? = Util.d("")
                        if (scrollingTask.task.taskCompletedValues == 0) {
                            val act = ImmerseVideoTaskCache.getImmerseVideoTaskCache()
                                .get(publisher.squareId) as ImmerseVideoAct?
                            if (act != null && act.scrollingVideoTask != null) {
                                val scrollingVideoTask: ScrollingVideoTask = act.scrollingVideoTask!!
                                entranceTxt = scrollingVideoTask.entranceDefaultText
                            }
                        } else {
                            entranceTxt = if ((scrollingTask.task as ActTaskInfo).swipeRemainingAwardCount() == 0) {
                                (scrollingTask.task as ActTaskInfo).completedUnitProgressText + Util.d(
                                    ""
                                ) + (scrollingTask.task as ActTaskInfo).swipeTaskPrizeCountPerRound()
                            } else Util.d("") + (scrollingTask.task as ActTaskInfo).swipeRemainingAwardCount() + ""
                        }
                        jsonObject.addProperty(Util.d(""), entranceTxt)
                        return jsonObject
                    } catch (e: Exception) {
                    }
                }
            }
            return null
        }

    private fun hasPaintedEggInList(asId: String?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(asId),
            this,
            changeQuickRedirect,
            false,
            48431,
            arrayOf<Class<*>>(String::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (proxyResult.isSupported) return proxyResult.result as Boolean
        if (TextUtils.isEmpty(asId)) return false
        if (null != fragment.adapter && fragment.adapter.count != 0) {
            val count = fragment.adapter.count
            for (i in 0 until count) {
                val data: IFeed? = fragment.adapter.data[i]
                if (data is PaintedEggData) {
                    if (TextUtils.equals(asId, data.asId)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun initObserver() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                48425,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        immerseTaskViewModel = fragment.getViewModel(ImmerseTaskViewModel::class.java)
        mTaskNotifyHelper.setCallback(object : NotifyHelper.NotifyCallback<TaskAlertEntity> {
            override fun onNotify(entity: TaskAlertEntity?): Boolean {
                val proxyResult: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(entity),
                    this,
                    changeQuickRedirect,
                    false,
                    48498,
                    arrayOf<Class<*>>(TaskAlertEntity::class.java),
                    Boolean::class.javaPrimitiveType
                )
                if (proxyResult.isSupported) return proxyResult.result as Boolean
                if (fragment.isHasTransition || entity == null || fragment.isActivityFinishing) {
                    return false
                }
                if (!entity.isUnlock && !entity.rewardList.isEmpty()) {
                    val sb = StringBuilder()
                    ListUtils.foreach(entity.rewardList) { reward -> sb.append(reward).append("/") }
                    val hasReward = sb.length > 0
                    // 去掉最后的"/"
                    if (hasReward) {
                        sb.deleteCharAt(sb.length - 1)
                    }
                    sb.append(Util.d(""))
                    val context: Context = fragment.requireContext()
                    VideoToastUtil.showToast(context, sb.toString())
                }
                return true
            }
        })
        immerseTaskViewModel!!.observerCurVideoSquare()
            .observe(fragment) { square: String? ->
                publisher = fragment.getSharedViewModel(DefaultTaskPublisher::class.java) as DefaultTaskPublisher
            }
        immerseTaskViewModel!!.commonVideoTaskCompleteLd
            .observe(fragment) { taskType: String -> onTaskExecuteNext(taskType) }
        immerseTaskViewModel!!.publicVideoTaskCompleteLd
            .observe(fragment) { action: String -> onEventTrigger(action) }
        if (fragment.isRecommendTab) {
            immerseTaskViewModel!!.showContinueSignInLd
                .observe(fragment, Observer<Pair<String, TaskContinueSignInInfo>> { pair: Pair<String, TaskContinueSignInInfo>? ->
                    if (fragment.isRecommendTab) {
                        val squareId = pair!!.first
                        val info = pair.second
                        if (squareId != null && info != null) {
                            dialogTaskContinueSignInBuilder = { DialogTaskContinueSignIn(fragment, squareId, info) }
                            Sdks.serviceDialogQueueSdk.offer(
                                DialogQueuePriority.VideoStreamContinueSignIn,
                                dialogTaskContinueSignInBuilder,
                                fragment
                            )
                        }
                    }
                })
        }
        immerseTaskViewModel!!.redPackTaskCompleteLd
            .observe(fragment) { pair -> handleRedPack(pair.first, pair.second) }
        immerseTaskViewModel!!.slapFaceRedPacketLd
            .observe(fragment) { pair -> handleRedPack(null, pair) }
        immerseTaskViewModel!!.hasDayApplyRewardLd
            .observe(fragment) {
                val canShow = TaskDialog.checkCanShow(fragment.requireActivity(), TaskDialog.AUTOCOIN)
                if (canShow) {
                    ImmerseUtils.showDayApplyRewardDialog(
                        fragment.requireActivity(),
                        it
                    )
                } else {
                    dayRewardWrap = it
                }
            }
        immerseTaskViewModel!!.firstAutoRewardPushLd
            .observe(fragment ) {
                val canShow = TaskDialog.immerseTaskDialogCache.contains(TaskDialog.AUTOCOIN);
                if (canShow) {
                    ImmerseUtils.showFirstRewardPush(
                        fragment.requireActivity(),
                        it
                    )
                } else {
                    ImmerseUtils.firstAutoRewardPushList = it
                }
            }
        immerseTaskViewModel!!.todoTaskRewardPushLd
            .observe(
                fragment
            ) {
                val canShow = TaskDialog.checkCanShow(fragment.requireActivity(), TaskDialog.TODOCOIN)
                if (canShow) {
                    ImmerseUtils.showTodoRewardDialog(
                        fragment.requireActivity(),
                        it
                    )
                } else {
                    todoTaskAlertEntity = it
                }
            }
        immerseTaskViewModel!!.hasManualApplyRewardLd
            .observe(fragment
            ) {
                val canShow = TaskDialog.checkCanShow(fragment.requireActivity(),TaskDialog.MANUALCOIN)
                if (canShow) {
                    ImmerseUtils.showManualApplyRewardDialog(
                        fragment.requireActivity(),
                        it
                    )
                } else {
                    manualWelfareRewardApplyWrap = it
                }
            }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
