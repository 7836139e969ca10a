/*
 * Acts as one view-model facade for the immersive video feed's tasks: normal, public, red-pack,
 * milestone, VIP welfare, sign-in, sleep, drink and flatbread activities. It builds a small graph
 * of repositories and handlers at construction, and several of them share one game-info
 * repository, one role repository and one public-task helper, so state held there is seen by every
 * handler that got it. Nearly every member delegates to one collaborator, and the LiveData
 * properties expose that collaborator's LiveData to the UI. Disposables returned by the role and
 * game-info repositories are passed to addDispose.
 */
package com.netease.gl.compfeed.immerseVideo.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.MutableLiveData

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.entity.VipWelfareRewardInfo
import com.netease.gl.compfeed.immerseVideo.model.WelfareRewardApplyWrap
import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceact.bean.act.draw.ActDrawInfo
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfoResult
import com.netease.gl.serviceact.bean.act.immerse.ActCommonInfoResult
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.signin.SignInWinPrizeResultV2
import com.netease.gl.serviceact.bean.act.signin.TaskContinueSignInInfo
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfoResult
import com.netease.gl.serviceact.proto.act.drink.ApplyDrinkTaskPrizeProto
import com.netease.gl.serviceact.proto.act.immerse.ActBindRoleProto
import com.netease.gl.serviceact.proto.act.immerse.ApplyTaskPrizeProto
import com.netease.gl.serviceact.proto.act.sleep.ApplySleepTaskPrizeProto
import com.netease.gl.serviceact.proto.act.sleep.StartSleepTaskProto
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.business.system.model.TaskAlertEntity

import java.util.Collections

/**
 * Holds no task state of its own; each call is routed to one of the helpers, repositories or
 * handlers declared below.
 */
class ImmerseTaskViewModel(application: Application) : DefaultViewModel(application) {

    /**
     * Shared by taskHandler and vipTaskHandler, and also used directly by getTaskSquareId and
     * setRecommendTaskSquareId, so a recommend square id set here is visible to both handlers.
     */
    private val publicTaskHelper = VideoPublicTaskHelper()

    /**
     * Shared with taskHandler; it is also the source of tomorrowList, the tip calls and
     * awardProgress.
     */
    private val videoTaskAwardTipHelper = VideoTaskAwardTipHelper()

    /**
     * One instance is handed to taskRepository, taskHandler, redPackTaskHandler and
     * vipTaskHandler, and updateCurVideoSquare writes to it, so they all work from the same
     * current square.
     */
    private val taskGameInfoRepository = VideoTaskGameInfoRepository()

    /**
     * Also passed to taskRepository and signInTaskHandler, so role lookups and bindings are shared
     * among them.
     */
    private val taskRoleRepository = VideoTaskRoleRepository(this)

    /**
     * Initializers run in declaration order, so this must stay below the game-info and role
     * repositories it receives.
     */
    private val taskRepository =
        VideoNormalTaskRepository(this, taskGameInfoRepository, taskRoleRepository)

    /**
     * Must stay below taskRepository and both helpers, which it takes as constructor arguments.
     */
    private val taskHandler = VideoNormalTaskHandler(
        this,
        taskRepository,
        taskGameInfoRepository,
        publicTaskHelper,
        videoTaskAwardTipHelper
    )

    private val redPackTaskRepository = VideoRedPackTaskRepository(this)

    private val redPackTaskHandler =
        VideoRedPackTaskHandler(this, redPackTaskRepository, taskGameInfoRepository)

    private val doTaskRepository = VideoDoTaskRepository(this)

    private val doTaskHandler = VideoDoTaskHandler(this, doTaskRepository)

    private val vipTaskRepository = VideoVipTaskRepository(this)

    /**
     * Shares taskRepository and publicTaskHelper with taskHandler, so VIP checks and normal task
     * loads read the same cached task data.
     */
    private val vipTaskHandler =
        VideoVipTaskHandler(
            this,
            taskGameInfoRepository,
            taskRepository,
            vipTaskRepository,
            publicTaskHelper
        )

    private val signInTaskHandler = VideoSignInTaskHandler(this, taskRoleRepository)

    private val flatBreadTaskHandler = VideoFlatBreadTaskHandler(this)

    /**
     * Read once during construction, unlike the get() properties further down, which ask their
     * handler again on every access.
     */
    val firstAutoRewardPushLd = taskHandler.firstAutoRewardPushLd

    val todoTaskRewardPushLd = signInTaskHandler.todoTaskRewardPushLd

    val tomorrowList = videoTaskAwardTipHelper.tomorrowList

    /**
     * Delegates to publicTaskHelper, so the id that is returned can depend on a square id stored
     * earlier by setRecommendTaskSquareId.
     */
    fun getTaskSquareId(squareId: String?, isPublicScene: Boolean) =
        publicTaskHelper.getTaskSquareId(squareId, isPublicScene)

    val commonVideoTaskCompleteLd: LiveData<String> get() = taskHandler.commonVideoTaskCompleteLd

    val publicVideoTaskCompleteLd: LiveData<String> get() = taskHandler.publicVideoTaskCompleteLd

    val redPackTaskCompleteLd: LiveData<Pair<String?, String?>> get() = redPackTaskHandler.redPackTaskCompleteLd

    val milestoneScrollUpCompleteLd: MutableLiveData<String?> get() = redPackTaskHandler.milestoneScrollUpCompleteLd

    val hideVipForAbt get() = vipTaskRepository.hideVipForAbt

    val hideActForAbt get() = redPackTaskRepository.hideActForAbt

    val unlockRewardTaskData get() = taskHandler.unlockRewardTaskData

    fun mergeUnlockRewardTask(taskAlertEntity: TaskAlertEntity) =
        taskHandler.mergeUnlockRewardTask(taskAlertEntity)

    fun updateCurVideoSquare(squareId: String?) = taskGameInfoRepository.updateCurVideoSquare(squareId)

    fun reloadTask(squareId: String?) = taskHandler.reloadTask(squareId)

    fun getCurrentActCommonInfoResult(squareId: String?): ActCommonInfoResult? = taskRepository.getCurrentActCommonInfoResult(squareId)

    /**
     * The repository may return null instead of a disposable; in that case nothing is registered.
     */
    fun loadUserBindRole(appKey: String?) {
        taskRoleRepository.loadUserBindRole(appKey)?.let { addDispose(it) }
    }

    /**
     * Unlike loadUserBindRole, the repository's result is passed to addDispose directly, with no
     * null check.
     */
    fun queryCircleRole(squareId: String) = addDispose(taskRoleRepository.queryCircleRole(squareId))

    fun actBindRole(squareId: String, appKey: String?, selectRole: RoleEntity) =
        addDispose(taskRoleRepository.actBindRole(squareId, appKey, selectRole))

    fun loadGameInfo(squareId: String?) {
        taskGameInfoRepository.loadGameInfo(squareId)?.let { addDispose(it) }
    }

    fun reloadTaskForCircle(squareId: String?) = taskHandler.reloadTaskForCircle(squareId)

    fun checkTaskAndSquareRoleValid(squareId: String?, actId: String?) =
        taskRoleRepository.checkTaskAndSquareRoleValid(squareId, actId)

    fun isOneTip() = videoTaskAwardTipHelper.isOneTip()

    fun firstAwardTips() = videoTaskAwardTipHelper.firstAwardTips()

    val awardProgress get() = videoTaskAwardTipHelper.getAwardProgress()

    fun nextTips() = videoTaskAwardTipHelper.nextTips()

    fun loadGlobalVideoTask() {
        taskHandler.loadGlobalVideoTask()
    }

    fun checkTaskRewardPush(squareId: String) = taskHandler.checkTaskRewardPush(squareId)

    fun loadCommonVideoTask(feedList: List<FeedEntity>?, taskSquareId: String?, useCache: Boolean) {
        taskHandler.loadCommonVideoTask(feedList, taskSquareId, useCache)
    }

    fun loadPublicVideoTask(feedList: List<FeedEntity>?, squareId: String?, isRecommend: Boolean) =
        taskHandler.loadPublicVideoTask(feedList, squareId, isRecommend)

    /**
     * The VIP handler decides whether a change matters; a full reloadTask for the square runs only
     * when it returns true.
     */
    fun checkRefreshByNeteaseVipChange(squareId: String?) {
        val needReload = vipTaskHandler.checkRefreshByNeteaseVipChange(squareId)
        if (needReload) {
            reloadTask(squareId)
        }
    }

    fun loadNeteaseVipAct(feedList: List<FeedEntity>?, isPublicStream: Boolean, userCache: Boolean, publicSquareId: String?, force: Boolean = false) {
        vipTaskHandler.loadNeteaseVipAct(feedList, isPublicStream, userCache, publicSquareId, force)
    }

    val bindRoleProtoLd: LiveData<ActBindRoleProto> get() = taskRoleRepository.bindRoleProtoLd

    fun getQueryCircleRoleLd(): LiveData<RoleEntity?> = taskRoleRepository.queryCircleRoleLd

    /**
     * toMutableList copies the caller's list, so the handler gets its own mutable list and the
     * caller's list is not handed over.
     */
    fun queryDrinkInfo(originCurSquareId: String?, actId: String?, feedList: List<String>, listener: ((result: ActDrinkInfoResult?) -> Unit)?) =
        taskHandler.queryDrinkInfo(originCurSquareId, actId, feedList.toMutableList(), listener)

    fun loadFlatBreadInfo(squareId: String?, actId: String?, taskId: String?) = flatBreadTaskHandler.loadFlatBreadInfo(squareId, actId, taskId)

    fun confirmFlatbreadGift(squareId: String?, actId: String?, asId: String?) = flatBreadTaskHandler.confirmFlatbreadGift(squareId, actId, asId)

    fun doTask(originCurSquareId: String?, actId: String?, cb: (() -> Unit)? = null) = doTaskHandler.doTask(originCurSquareId, actId, cb)

    // Completes the activity's unfinished visit-video tasks before checking the red-pack task.
    fun checkSlapFaceRedPackVideoTask(squareId: String?, actId: String?, feedId: String?, feedType: Int) {
        // Keeps the tasks that are visit-video tasks and not yet completed. For example, if an
        // activity has a completed visit-video task, a pending visit-video task and a task of
        // another kind, one doTask call is made. A null task list skips the loop.
        TaskDataCenter.getTaskList(actId)?.filter { it.isVisitVideoTask() && !it.isTaskCompleted() }?.let {
            it.forEach { task ->
                doTaskHandler.doTask(actId, task.getTaskId(), feedId, feedType, squareId, -1, null)
            }
        }
        // Runs even when the activity has no cached task list.
        redPackTaskHandler.checkSlapFaceRedPackVideoTask(squareId, actId)
    }

    /**
     * Goes straight to the repository rather than through doTaskHandler, unlike applyTaskPrize
     * below.
     */
    fun applyReward(originCurSquareId: String?, actId: String?, asId: String?, taskId: String?) =
        doTaskRepository.applyReward(originCurSquareId, actId, asId, taskId)

    fun xyqApplyLuckDraw(originCurSquareId: String?, actId: String?) =
        doTaskRepository.xyqApplyLuckDraw(originCurSquareId, actId)
    fun xyqApplyCheckIn(originCurSquareId: String?, actId: String?) =
        doTaskRepository.xyqApplyCheckIn(originCurSquareId, actId)

    fun applyTaskPrize(originCurSquareId: String?, actId: String?, callback: (resultProto: ApplyTaskPrizeProto?) -> Unit) =
        doTaskHandler.applyTaskPrize(originCurSquareId, actId, callback)

    fun checkVisitVideoAndDoTask(squareId: String?, feedId: String?, feedType: Int) =
        doTaskHandler.checkVisitVideoAndDoTask(squareId, feedId, feedType)

    /**
     * taskId is an Int here, while applyReward takes it as a String.
     */
    fun doTaskAndApplyPrize(originCurSquareId: String?, actId: String?, asId: String?, taskId: Int, callback: (resultProto: ApplyTaskPrizeProto?, errorMsg: String?) -> Unit) =
        doTaskHandler.doTaskAndApplyPrize(originCurSquareId, actId, asId, taskId, callback)

    /**
     * The feed ids are copied into a new mutable list, as in queryDrinkInfo; isScrollUp defaults
     * to true.
     */
    fun querySleepInfo(originCurSquareId: String?, taskSquareId: String?, feedIdList: List<String>, isScrollUp: Boolean = true, listener: ((result: ActSleepInfoResult?) -> Unit)?) =
        taskHandler.querySleepInfo(originCurSquareId, taskSquareId, feedIdList.toMutableList(), isScrollUp, listener)

    fun startSleepTask(originCurSquareId: String?, taskSquareId: String?, callback: (result: StartSleepTaskProto?) -> Unit) =
        doTaskHandler.startSleepTask(originCurSquareId, taskSquareId, callback)

    fun applySleepReward(originCurSquareId: String?, taskSquareId: String?, randomVideoIds: List<String>?, callback: (result: ApplySleepTaskPrizeProto?) -> Unit) =
        doTaskHandler.applySleepReward(originCurSquareId, taskSquareId, randomVideoIds, callback)

    fun applyDrinkReward(originCurSquareId: String?, actId: String?, drinkType: String?, asId: String?, callback: (result: ApplyDrinkTaskPrizeProto?) -> Unit) =
        doTaskHandler.applyDrinkReward(originCurSquareId, actId, drinkType, asId, callback)

    fun handleSignInPrizeResult(task: ITask?, prizeResult: SignInWinPrizeResultV2?) = signInTaskHandler.handleSignInPrizeResult(task, prizeResult)

    // Without the square, activity and sign-in ids there is nothing to query.
    fun querySignInInfo(squareId: String?, actId: String?, asId: String?) {
        if (squareId == null || actId == null || asId == null) return
        // After the null check, all three ids are smart-cast to non-null String for the handler.
        signInTaskHandler.querySignInInfo(squareId, actId, asId)
    }

    fun loadContinueSignIn(isPublicStream: Boolean) = signInTaskHandler.loadContinueSignIn(isPublicStream)

    /**
     * Only squareId and fromWelfare are required; the role and reward details default to null.
     */
    fun checkVipWelfareReward(squareId: String, fromWelfare: Boolean, fromWelfareWithRoleId: String? = null, fromWelfareWithRoleServer: String? = null, vipWelfareRewardInfo: VipWelfareRewardInfo? = null) =
        vipTaskHandler.checkVipWelfareReward(squareId, fromWelfare, fromWelfareWithRoleId, fromWelfareWithRoleServer, vipWelfareRewardInfo)

    fun loadRedPackAndMilestoneVideoTask(feedList: List<FeedEntity>?, taskSquareId: String?, isPublicStream: Boolean, userCache: Boolean) =
        redPackTaskHandler.handleRedPackAndMilestoneTasks(feedList, taskSquareId, isPublicStream, userCache)

    fun loadTaskCache(squareId: String, actId: String?) = taskHandler.loadTaskCache(squareId, actId)

    val roleListLd: LiveData<List<RoleEntity?>> get() = taskRoleRepository.roleListLd

    val slapFaceRedPacketLd: MutableLiveData<Pair<String?, ActDrawInfo>?> get() = redPackTaskHandler.slapFaceRedPacketLd

    val hasManualApplyRewardLd: LiveData<WelfareRewardApplyWrap> get() = vipTaskHandler.hasManualApplyRewardLd

    val hasDayApplyRewardLd: LiveData<WelfareRewardApplyWrap> get() = vipTaskHandler.hasDayApplyRewardLd

    val showContinueSignInLd: LiveData<Pair<String, TaskContinueSignInInfo>> get() = signInTaskHandler.showContinueSignInLd

    fun autoApplyReward(welfareRewardApplyWrap: WelfareRewardApplyWrap?, callback: SimpleCallback<Pair<List<RewardInfo>, List<IReward>>?>?) = doTaskHandler.autoApplyReward(welfareRewardApplyWrap, callback)

    fun setRecommendTaskSquareId(squareId: String?) {
        // Null or blank ids such as "  " return here, before any helper, cache or load is touched.
        if (squareId == null || squareId.isNullOrBlank()) return
        // The id is stored before the loads below, which may read it through publicTaskHelper.
        publicTaskHelper.setRecommendTaskSquareId(squareId)
        // Two VIP cache requests are started for the square before the task loads.
        Sdks.serviceUserSdk.neteaseVipCache().reqExperienceCardInfo(squareId)
        Sdks.serviceUserSdk.neteaseVipCache().reqNetEaseVipInBlack(squareId)
        // No feed list is given, and isRecommend is true, so the public task load runs for this
        // square alone.
        loadPublicVideoTask(null, squareId, true)
        val originFeedList = Collections.emptyList<FeedEntity>()
        // An empty feed list with force set to true and userCache set to false makes the VIP
        // activity load run for the square even though no feeds are given.
        loadNeteaseVipAct(originFeedList, true, false, squareId, true)
    }

    /**
     * Fully qualified because kotlin.Pair is used by other properties in this class. getTaskList
     * and getFinishedTaskList both map this LiveData, and each call to them builds a new mapped
     * LiveData.
     */
    fun getTaskListLd(): LiveData<android.util.Pair<Boolean, MutableList<ITask>>> = taskHandler.taskListLd

    fun getGameInfoLd(): LiveData<AppInfoEntity> = taskGameInfoRepository.gameInfoLd

    /** The task list without the tasks whose reward was taken (those are in getFinishedTaskList). */
    fun getTaskList(): LiveData<android.util.Pair<Boolean, List<ITask>>> =
        Transformations.map(getTaskListLd()) { pair ->
            android.util.Pair(pair.first, pair.second.orEmpty().filter { !it.isTaskAcquired })
        }

    /** The tasks of the current list whose reward was taken. */
    fun getFinishedTaskList(): LiveData<List<ITask>> =
        Transformations.map(getTaskListLd()) { pair -> pair.second.orEmpty().filter { it.isTaskAcquired } }

    /**
     * Backed by the same game-info repository that updateCurVideoSquare writes to.
     */
    fun observerCurVideoSquare(): LiveData<String> = taskGameInfoRepository.curVideoSquareIdLd

    /**
     * useActInfoCache defaults to true, so cached activity info is allowed unless the caller
     * passes false.
     */
    fun reloadRedPackVideoTask(actId: String?, squareId: String?, useActInfoCache: Boolean = true) =
        redPackTaskHandler.reloadRedPackVideoTask(actId, squareId, useActInfoCache)

    companion object {
        const val TAG = "ImmerseTaskViewModel"

        const val FETCH_TASK_FAIL = "throwable queryTask fail"
    }

    /**
     * The text is kept only in str; no message is passed to the Throwable constructor, so the
     * Throwable's message stays null.
     */
    class XyqTaskThrowable(val str: String) : Throwable()

    /**
     * msg is forwarded to IllegalArgumentException, so it becomes the exception's message.
     */
    class VideoLoadException(msg: String?) : IllegalArgumentException(msg)

}
