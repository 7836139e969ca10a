/*
 * Collects the video task data for one square and stream and publishes what the UI should show
 * through LiveData streams. resetTaskList sets the current square, stream and scene, then passes
 * this publisher and its activity ids from getActIds to TaskDataCenter. refreshTaskList sorts each
 * incoming activity's task list by getTaskActType and routes it to the matching initShow method,
 * which posts to that activity's LiveData. Immerse tasks are also kept in allImmerseTaskList,
 * showImmerseTaskMap and currentShowingImmerseTask, and subclasses decide which of them are shown
 * through initShowImmerseTaskList.
 */
package com.netease.gl.compfeed.immerseVideo.task

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.discovery.springRedPacket.helper.RedPackVideoActCache
import com.netease.gl.compfeed.discovery.vip.NeteaseVipVideoConfig
import com.netease.gl.compfeed.discovery.vip.helper.NeteaseVipVideoConfigCache
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.helper.MilestoneActCache
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.build.YXFDeviceInfo
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceact.bean.act.flatbread.FlatbreadInfo
import com.netease.gl.serviceact.bean.act.immerse.ActMilestoneInfo
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.gl.serviceact.bean.act.immerse.MilestoneScrollUpTaskConfig
import com.netease.gl.serviceact.bean.act.immerse.SpringVideoAct
import com.netease.gl.servicefeed.feed.bean.ReversalAbtestInfo
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers

abstract class BaseTaskPublisher(application: Application) : DefaultViewModel(application),
        ITaskPublisher {

    private var currentFeedId: String? = null
    /**
     * The JVM getter name is changed so the generated property getter does not clash with the
     * getSquareId() override below; streamId uses the same arrangement.
     */
    @get:JvmName("squareIdValue")
    var squareId: String? = null
    @get:JvmName("streamIdValue")
    var streamId: String? = null
    protected var publicScene: Boolean = false
    protected var isRecommendTab: Boolean = false
    var videoParamLog: VideoParamLog? = null
    var subMissionEntry: String? = null
    @JvmField
    protected var immerseTaskViewModel: ImmerseTaskViewModel? = null

    /**
     * These four fixed ids fill an activity slot in getActIds when no real id is found, and
     * getTaskActType maps each of them back to its activity type.
     */
    private val emptyImmerseActId = Util.d("")
    private val emptyMilestoneActId = Util.d("")
    private val emptyRedPackActId = Util.d("")
    private val emptyVipActId = Util.d("")

    // 当前广场全部的沉浸式任务
    val allImmerseTaskList = mutableListOf<CTask>()

    // 当前所有正在展示的任务列表
    val currentShowingImmerseTask = arrayListOf<ITask>()

    // key：squareId value：当前需要展示的任务列表
    val showImmerseTaskMap = mutableMapOf<String, MutableList<CTask>>()

    private val _showImmerseTaskLd = MutableLiveData<List<CTask>>()
    private val _showImmerseTaskContainerLd = MutableLiveData<Boolean>()
    private val _showRedPackTaskLd = MutableLiveData<Pair<SpringVideoAct?, CTask?>>()
    private val _showVipTaskLd = MutableLiveData<NeteaseVipVideoConfig?>()
    private val _showMelistoneTaskLd =
        MutableLiveData<Pair<MilestoneScrollUpTaskConfig?, CTask?>>()
    private val _squareChangedLd = MutableLiveData<Boolean>()

    private val _welfareTakeDownStateLd =
        MutableLiveData<Pair<ReversalAbtestInfo?, Boolean>?>()

    /**
     * Posts false with no request when there is no uid, and posts (null, false) if the request
     * fails. Otherwise the request runs on the io scheduler, and postValue delivers the result
     * from that background thread.
     */
    fun checkWelfareTakeDownState() {
        val uid = RepoHelper.getUid()
        if (uid.isNullOrEmpty()) {
            _welfareTakeDownStateLd.postValue(Pair(null, false))
            return
        }
        val deviceId = YXFDeviceInfo.getDeviceId()
        addDispose(actRepo.getWelfareReversalState(uid, deviceId)
            .subscribeOn(Schedulers.io())
            .subscribe({ abtestInfo ->
                when {
                    // True is posted only when isShow is set, previewEndTime is non-zero and less
                    // than 7 days (604,800,000 ms) have passed since the stored setting's time. A
                    // missing or non-numeric setting counts as 0, so the elapsed time is the whole
                    // current epoch time and the result is false.
                    abtestInfo.isShow.not() || abtestInfo.previewEndTime == 0L ||
                            System.currentTimeMillis() - (uInfoRepo.getSettingSync(Util.d(""))?.toLongOrNull()
                                ?: 0L) >= 7 * 24 * 60 * 60 * 1000L -> {
                        _welfareTakeDownStateLd.postValue(Pair(abtestInfo, false))
                    }

                    else -> {
                        _welfareTakeDownStateLd.postValue(Pair(abtestInfo, true))
                    }
                }
            }, {
                _welfareTakeDownStateLd.postValue(Pair(null, false))
            })
        )
    }

    override fun getSquareId(): String? = squareId

    override fun getStreamId(): String? = streamId

    /**
     * Always returns the immerse, milestone, red-pack and VIP ids in that order, with a fixed id
     * in any slot that has no real one. A fifth id is added only when a flatbread activity with a
     * non-empty id exists.
     */
    override fun getActIds(): List<String> {
        return arrayListOf<String>().apply {
            val immerseActId = (ImmerseVideoTaskCache.immerseVideoTaskCache[squareId] as ImmerseVideoAct?)?.actId
                    ?: emptyImmerseActId
            add(immerseActId)

            // The global milestone id is used only in the public scene, and a null global id falls
            // back to emptyMilestoneActId. isEmpty records whether that fallback value ended up in
            // the slot.
            val milestoneActId = when {
                publicScene -> MilestoneActCache.globalActId
                else -> emptyMilestoneActId
            }.let { it ?: emptyMilestoneActId }
            val isEmpty = TextUtils.equals(emptyMilestoneActId, milestoneActId)
            add(milestoneActId)

            // In the public scene the red-pack slot uses the global square's config only when the
            // milestone slot holds emptyMilestoneActId; otherwise it gets emptyRedPackActId.
            // Outside the public scene it uses the config for the current square.
            val redPackVideoActId = when {
                publicScene -> when {
                    isEmpty.not() -> emptyRedPackActId
                    else -> RedPackVideoActCache.getActConfig(RedPackVideoActCache.globalSquareId())?.let { config ->
                        config.actId
                    }
                }
                else -> {
                    val actConfig = RedPackVideoActCache.getActConfig(squareId)
                    actConfig?.actId
                }
            }
            add(redPackVideoActId ?: emptyRedPackActId)

            val vipVideoActId = when {
                publicScene -> {
                    Util.d("")
                }

                else -> {
                    NeteaseVipVideoConfigCache.getActConfig(squareId)?.actId
                }
            }
            add(vipVideoActId ?: emptyVipActId)

            ImmerseVideoTaskCache.getGlobalFlatbreadAct(squareId, publicScene)?.let { act ->
                if (act.actId.isNullOrEmpty().not())
                    add(act.actId!!)
            }
        }
    }

    override fun isPublicScene(): Boolean {
        return publicScene
    }

    /**
     * True when at least one stored immerse task wraps an ActTaskInfo or a FlatbreadInfo.
     */
    fun hasImmerseTask(): Boolean {
        if (allImmerseTaskList.isNotEmpty()) {
            return allImmerseTaskList.find { it.task is ActTaskInfo || it.task is FlatbreadInfo } != null
        }
        return false
    }

    /**
     * Clears only the three immerse collections and posts nothing, so observers keep their last
     * values.
     */
    fun resetCache() {
        allImmerseTaskList.clear()
        showImmerseTaskMap.clear()
        currentShowingImmerseTask.clear()
    }

    override fun release() {
    }

    /**
     * A null actId, or one that getTaskActType resolves to Unknown, is ignored. An Immerse list
     * replaces allImmerseTaskList before the subclass builds the shown list.
     */
    override fun refreshTaskList(actId: String?, taskList: List<CTask>) {
        if (actId == null) return
        val actType = getTaskActType(actId)
        when (actType) {
            TaskActType.Immerse -> {
                allImmerseTaskList.clear()
                allImmerseTaskList.addAll(taskList ?: emptyList())
                initShowImmerseTaskList(actId, taskList)
            }

            TaskActType.RedPack -> {
                initShowRedPackTaskList(actId, taskList)
            }

            TaskActType.VIP -> {
                initShowVipTaskList(actId, taskList)
            }

            TaskActType.Milestone -> {
                initShowMilestoneTask(actId, taskList)
            }

            else -> {
            }
        }
    }

    /**
     * Posts the config and the first ActMilestoneInfo task only when a config exists for actId and
     * that task reports unfinished nodes. A missing task or milestone info posts (null, null).
     */
    open fun initShowMilestoneTask(
        actId: String,
        taskList: List<CTask>?
    ) {
        val actConfig = MilestoneActCache.getActConfigByActId(actId)
        val task = taskList?.firstOrNull {
            it.task is ActMilestoneInfo
        }
        val milestoneInfo = task?.task as? ActMilestoneInfo
        val notifyUi =
            (milestoneInfo?.isAllNodeCompleted == false) // 所有任务都完成后不再显示测略按任务
        if (actConfig != null && notifyUi) {
            _showMelistoneTaskLd.postValue(Pair(actConfig, task))
        } else {
            _showMelistoneTaskLd.postValue(Pair(null, null))
        }
    }

    /**
     * The posted task is the one whose taskId equals the config's drawModuleId, and it may be
     * null. The pair is cleared only when the list is empty and the config has no jumpUrl. A
     * non-empty jump link therefore keeps the entry visible even when no task arrived.
     */
    open fun initShowRedPackTaskList(actId: String, taskList: List<CTask>?) {
        val actConfig = RedPackVideoActCache.getActConfigByActId(actId)
        val task = taskList?.firstOrNull { task ->
            task.taskId == actConfig?.drawModuleId
        }
        if (taskList.isNullOrEmpty() && actConfig?.jumpUrl.isNullOrEmpty()) {
            _showRedPackTaskLd.postValue(Pair(null, null))
        } else {
            _showRedPackTaskLd.postValue(Pair(actConfig, task))
        }
    }

    /**
     * Posts null for an empty or null list; otherwise posts the cached config, which is itself
     * null when actId has no config.
     */
    open fun initShowVipTaskList(actId: String, taskList: List<CTask>?) {
        val actConfig = NeteaseVipVideoConfigCache.getActConfigByActId(actId)
        if (taskList.isNullOrEmpty()) {
            _showVipTaskLd.postValue(null)
        } else {
            _showVipTaskLd.postValue(actConfig)
        }
    }

    abstract fun initShowImmerseTaskList(actId: String, taskList: List<CTask>?)

    /**
     * Acts only on immerse tasks of the current square, and only when a task is completed but not
     * yet acquired. It then republishes that square's shown list unchanged, or an empty list if
     * the map has no entry for the square.
     */
    override fun updateTask(squareId: String?, task: ITask) {
        if (getTaskActType(task.actId) != TaskActType.Immerse) {
            return
        }
        if (this.squareId != squareId) {
            return
        }
        if (task.isTaskCompleted() && !task.isTaskAcquired()) {
            val showTaskList = showImmerseTaskMap[squareId] ?: arrayListOf()
            updateShowImmerseTaskList(showTaskList)
        }
    }

    override fun updateTaskState(squareId: String?, cTask: CTask) {

    }

    // 更新缓存
    override fun removeTask(task: ITask) {
        if (getTaskActType(task.actId) != TaskActType.Immerse) {
            return
        }
        // If the map has no list for the current square, the removal runs on a new list that is
        // not stored in the map. The empty result is still published.
        val showTaskList = showImmerseTaskMap[squareId] ?: arrayListOf()
        showTaskList.removeAll { customTask ->
            customTask.task.taskId == task.taskId
        }
        updateShowImmerseTaskList(showTaskList)
    }

    /**
     * Checks run in the order immerse, milestone, red pack, VIP, and the first match wins. Each
     * check accepts either that type's fixed id or the id currently configured for the square and
     * scene. The red-pack and VIP checks use the same scene rules as getActIds, so ids built there
     * resolve back to their types.
     */
    fun getTaskActType(actId: String?): TaskActType {
        val section1 = (ImmerseVideoTaskCache.immerseVideoTaskCache[squareId] as ImmerseVideoAct?)?.actId
        if (actId == emptyImmerseActId || section1.isNullOrEmpty().not() && section1 == actId) {
            return TaskActType.Immerse
        }
        val section2 = MilestoneActCache.globalActId
        if (actId == emptyMilestoneActId || section2 == actId) {
            return TaskActType.Milestone
        }
        val section3 = when {
            isPublicScene() -> {
                RedPackVideoActCache.getActConfig(RedPackVideoActCache.globalSquareId())?.actId
            }

            else -> {
                RedPackVideoActCache.getActConfig(squareId)?.actId
            }
        }
        if (actId == emptyRedPackActId || section3.isNullOrEmpty().not() && section3 == actId) {
            return TaskActType.RedPack
        }
        val section4 = when {
            isPublicScene() -> {
                Util.d("")
            }

            else -> {
                NeteaseVipVideoConfigCache.getActConfig(squareId)?.actId
            }
        }
        if (actId == emptyVipActId || section4.isNullOrEmpty().not() && section4 == actId) {
            return TaskActType.VIP
        }
        return TaskActType.Unknown
    }

    /**
     * 需要展示沉浸式任务布局
     */
    fun showImmerseTaskContainer(needShow: Boolean) {
        _showImmerseTaskContainerLd.postValue(needShow)
    }

    /**
     * 更新当前任务列表的展示
     */
    fun updateShowImmerseTaskList(showTaskList: List<CTask>) {
        val tempTaskList = showTaskList.map { customTask ->
            customTask.task
        }
        currentShowingImmerseTask.clear()
        currentShowingImmerseTask.addAll(tempTaskList)
        _showImmerseTaskLd.postValue(showTaskList)
    }

    fun showImmerseTaskContainerLd(): LiveData<Boolean> {
        return _showImmerseTaskContainerLd
    }

    fun showImmerseTaskLd(): LiveData<List<CTask>> {
        return _showImmerseTaskLd
    }

    fun showRedPackTaskLd(): LiveData<Pair<SpringVideoAct?, CTask?>> {
        return _showRedPackTaskLd
    }

    fun showVipTaskLd(): LiveData<NeteaseVipVideoConfig?> {
        return _showVipTaskLd
    }

    fun showMilestoneTaskLd(): LiveData<Pair<MilestoneScrollUpTaskConfig?, CTask?>> {
        return _showMelistoneTaskLd
    }

    fun squareChangedLd(): LiveData<Boolean> {
        return _squareChangedLd
    }

    fun welfareTakeDownStateLd(): LiveData<Pair<ReversalAbtestInfo?, Boolean>?> {
        return _welfareTakeDownStateLd
    }

    fun registerImmerseTaskViewModel(viewModel: ImmerseTaskViewModel?) {
        this.immerseTaskViewModel = viewModel
    }

    /**
     * 重新为当前 task 列表赋值，并进行预处理
     */
    fun resetTaskList(squareId: String?, streamId: String?, publicScene: Boolean, isRecommendTab: Boolean = false) {
        if (!TextUtils.equals(squareId, this.squareId)) {
            // 先发送 squareChanged 事件
            _squareChangedLd.postValue(true)
        }
        this.squareId = squareId
        this.streamId = streamId
        this.publicScene = publicScene
        this.isRecommendTab = isRecommendTab
        TaskDataCenter.refreshTaskList(this)
        TaskDataCenter.initTodoTaskList(squareId, *this.getActIds().toTypedArray())
    }

    fun getImmerseTaskViewModel() = immerseTaskViewModel

    fun setCurrentFeedId(feedId: String?) {
        this.currentFeedId = feedId
    }

    fun getCurrentFeedId() = currentFeedId

    fun getEmptyMilestoneActId(): String {
        return emptyMilestoneActId
    }

    /**
     * These return the mutable streams directly, so callers can post to them as well as observe
     * them.
     */
    fun get_showRedPackTaskLd(): MutableLiveData<Pair<SpringVideoAct?, CTask?>> = _showRedPackTaskLd
    fun get_showVipTaskLd(): MutableLiveData<NeteaseVipVideoConfig?> = _showVipTaskLd
    fun get_showMelistoneTaskLd(): MutableLiveData<Pair<MilestoneScrollUpTaskConfig?, CTask?>> = _showMelistoneTaskLd
}
