/*
 * Holds the state of a points-mall circle component: the activity id, check-in and rolling task
 * ids, the mall ext and config, exposed to views as LiveData. setPointMallExt publishes a changed
 * activity id, and callers then request check-in or rolling task info. Each request first loads
 * the activity's modules, keeps only requested ids present among them, then fetches those tasks'
 * details. Rolling results become display tasks built from config and ext, sorted by show type.
 * Every subscription is added to the inherited disposeList, and the two module-visibility setters
 * decide which modules draw a rounded bottom.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentPointMallHeadHolder
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.PointMallPollingTaskShowType
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.PointMallRollingTask
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.proto.act.immerse.ApplyTaskPrizeProto
import com.netease.gl.serviceact.proto.act.immerse.GetActTaskInfoProto
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class PointMallLogic: IComponentLogic() {

    /**
     * Each flag keeps the last reported visibility, so either setter can combine its new value
     * with the other module's state.
     */
    private var isCheckInModuleVisible: Boolean = false
    private var isTaskModuleVisible: Boolean = false

    val checkInTaskIds = mutableListOf<String>()
    val rollingTaskIds = mutableListOf<String>()

    private var pointMallExt: ComponentPointMallHeadHolder.PointMallExt? = null
    private var rollingTaskConfig: AppConfigEntity? = null
    var pointMallUrl: String? = null

    private val _headModuleBottomRound: MutableLiveData<Boolean> = MutableLiveData()
    fun headModuleBottomRoundLd(): LiveData<Boolean> = _headModuleBottomRound

    private val _checkInModuleBottomRound: MutableLiveData<Boolean> = MutableLiveData()
    fun checkInModuleBottomRoundLd(): LiveData<Boolean> = _checkInModuleBottomRound


    private val _loadingStateLd: MutableLiveData<LoadingState> = MutableLiveData()
    private val _rollingLoadingStateLd: MutableLiveData<LoadingState> = MutableLiveData()

    private val _refreshLd: MutableLiveData<CircleEvent> = MutableLiveData()
    fun refreshLd(): LiveData<CircleEvent> = _refreshLd

    private val _actIdLd: MutableLiveData<String> = MutableLiveData()
    fun actIdLd(): LiveData<String> = _actIdLd
    private val _checkInTaskInfoListLd: MutableLiveData<GetActTaskInfoProto?> = MutableLiveData()
    fun checkInTaskInfoListLd(): LiveData<GetActTaskInfoProto?> = _checkInTaskInfoListLd
    private val _rollingTaskInfoListLd: MutableLiveData<List<PointMallRollingTask>> = MutableLiveData()
    fun rollingTaskInfoListLd(): LiveData<List<PointMallRollingTask>> = _rollingTaskInfoListLd

    private val _balanceLd: MutableLiveData<Int> = MutableLiveData()
    fun balanceLd(): LiveData<Int> = _balanceLd

    /**
     * Both loading states start as LOADING, and every circle event from the view model is
     * re-posted to _refreshLd.
     */
    override fun init(viewModel: CircleComponentViewModel?) {
        _loadingStateLd.postValue(LoadingState.LOADING)
        _rollingLoadingStateLd.postValue(LoadingState.LOADING)
        viewModel?.circleEvent()?.observeForever {
            _refreshLd.postValue(it)
        }
    }

    /**
     * The config is always replaced, but the ids are rewritten only when their contents differ,
     * since list equality compares elements in order.
     */
    fun initRollingTaskId(ids: List<String>, config: AppConfigEntity?) {
        this.rollingTaskConfig = config
        if (this.rollingTaskIds != ids) {
            this.rollingTaskIds.clear()
            this.rollingTaskIds.addAll(ids)
        }
    }

    fun getPointMallExt(): ComponentPointMallHeadHolder.PointMallExt? = pointMallExt

    override fun loadingStateLd(): LiveData<LoadingState> = _loadingStateLd

    fun rollingTaskLoadingStateLd(): LiveData<LoadingState> = _rollingLoadingStateLd

    /**
     * Uses the current activity id, which stays null until a non-blank one is posted; for rolling
     * tasks that ends in NONE_CONFIG.
     */
    fun refreshRollingTaskInfo() {
        getRollingTaskInfo(_actIdLd.value)
    }

    fun refreshCheckTaskInfo() {
        getCheckInTaskInfo(_actIdLd.value)
    }

    fun refreshCurrencyBalance() {
        // Queries only when the ext has a non-blank currency type; otherwise nothing is requested
        // and the balance is left as it was.
        pointMallExt?.currencyType?.takeIf { it.isNotBlank() }?.apply {
            queryCurrencyBalance(pointMallExt?.currencyType)
        }
    }

    /**
     * If getTaskInfo returns null, nothing is subscribed and the loading state stays as it was. A
     * failure inside getTaskInfo, including its require check, reaches the error callback and
     * posts ERROR.
     */
    fun getCheckInTaskInfo(actId: String?) {
        getTaskInfo(actId, checkInTaskIds)?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({ info ->
            if (info.result.isSuccess) {
                _loadingStateLd.postValue(LoadingState.SUCCESS)
                _checkInTaskInfoListLd.postValue(info)
            } else {
                _loadingStateLd.postValue(LoadingState.ERROR)
            }
        }, {
            _loadingStateLd.postValue(LoadingState.ERROR)
        })?.let {
            disposeList.add(it)
        }
    }

    fun getRollingTaskInfo(actId: String?) {
        // Missing activity id or no configured rolling ids skips the request entirely.
        if (actId.isNullOrBlank() || rollingTaskIds.isEmpty()) {
            _rollingLoadingStateLd.postValue(LoadingState.NONE_CONFIG)
            return
        }
        getTaskInfo(actId, rollingTaskIds)?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({ info ->
            val taskList = mutableListOf<PointMallRollingTask>()
            // Null tasks and tasks whose reward is already collected are left out.
            info.actCommonInfoResult?.taskList?.forEach { act ->
                if (act != null && !act.alreadyGot) {
                    val task = PointMallRollingTask()
                    // The config item whose value equals the task's asId supplies icon, background
                    // and action text; with no match those stay null.
                    val entity =
                        rollingTaskConfig?.itemList?.firstOrNull { TextUtils.equals(it.value, act.asId) }
                    // A completed task always shows the apply-reward type, whatever its task type.
                    if (act.completed) {
                        task.type = PointMallPollingTaskShowType.APPLY_REWARD
                    } else {
                        when (act.taskType) {
                            7 -> {
                                //安装下载
                                task.type = PointMallPollingTaskShowType.DOWNLAOD
                            }
                            27 -> {
                                task.type = PointMallPollingTaskShowType.ORDER
                            }
                            else -> {
                                task.type = PointMallPollingTaskShowType.OTHER
                            }
                        }
                    }
                    task.title = act.title
                    task.subTitle = act.subTitle
                    task.gameSquareId = act.squareId
                    task.icon = entity?.icon
                    task.btnBg = entity?.background
                    task.actionText = entity?.content
                    task.taskInfo = act
                    task.url = rollingTaskConfig?.value
                    task.applyButtonBg = pointMallExt?.completedButton
                    task.appliedButtonBg = pointMallExt?.appliedButton
                    task.configEntity = entity

                    taskList.add(task)
                }
            }
            // Sorting is by ascending enum ordinal, and sortBy is stable, so tasks of the same
            // type keep the server's order.
            if (taskList.isNotEmpty()) {
                if (taskList.size > 1) {
                    taskList.sortBy { it.type.ordinal }
                }
                _rollingLoadingStateLd.postValue(LoadingState.SUCCESS)
                _rollingTaskInfoListLd.postValue(taskList)
            } else {
                // An empty result, for example when every task was already collected, is reported
                // like a missing config.
                _rollingLoadingStateLd.postValue(LoadingState.NONE_CONFIG)
            }
        }, {
            _rollingLoadingStateLd.postValue(LoadingState.ERROR)
        })?.let {
            disposeList.add(it)
        }
    }

    /**
     * Returns null when no activity repository is available; otherwise the task request runs only
     * after the activity info arrives.
     */
    fun getTaskInfo(actId: String?, ids: List<String>?): Observable<GetActTaskInfoProto>? {
        return RepoHelper.getActRepo()?.getActInfo(actId, null)?.flatMap {
            val list = it.moduleList?.map { module ->
                module.asId
            } ?: listOf()
            // The filter keeps the order of the requested ids: ids [a, b, c] with modules [c, a]
            // give [a, c].
            val newTaskList = ids?.filter { id ->
                list.contains(id)
            }
            // With no surviving id, require throws IllegalArgumentException inside flatMap, which
            // ends the stream in the subscriber's error callback.
            require(!newTaskList.isNullOrEmpty()) {
                Util.d("")
            }
            RepoHelper.getActRepo()?.getActTaskInfo(
                actId,
                newTaskList,
                RepoHelper.getUid()
            )
        }
    }

    /**
     * The callback receives the response on success and null on any error, so callers must handle
     * null.
     */
    fun applyTaskPrize(actId: String?, taskId: String?, function: (ApplyTaskPrizeProto?)->Unit) {
        RepoHelper.getActRepo()?.applyTaskPrize(actId, taskId, RepoHelper.getUid())?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({
                    function(it)
        }, {
            function(null)
        } )?.let {
            disposeList.add(it)
        }
    }

    fun queryCurrencyBalance(currencyType: String?) {
        RepoHelper.getRedPacketRepo()?.queryCurrencyBalance(currencyType)?.compose(
            Rx2Schedulers.observableIoToMain()
        )?.subscribe({
            // The balance is narrowed with toInt before posting; errors are swallowed and no value
            // is posted.
            _balanceLd.postValue(it.balance.toInt())
        }, {
        })?.let {
            disposeList.add(it)
        }
    }

    fun setCheckInTaskIds(ids: List<String>) {
        checkInTaskIds.clear()
        checkInTaskIds.addAll(ids)
    }

    fun setPointMallExt(ext: ComponentPointMallHeadHolder.PointMallExt?) {
        // The activity id is posted only when it differs from the previous ext's and is non-blank,
        // while the ext itself is always stored. Switching from id a to a blank id stores the new
        // ext without posting.
        if (!TextUtils.equals(pointMallExt?.actId, ext?.actId)) {
            if (!ext?.actId.isNullOrBlank()) {
                _actIdLd.postValue(ext?.actId!!)
            }
        }
        pointMallExt = ext
    }

    /**
     * The head gets a rounded bottom only when neither module is visible: check-in hidden but task
     * visible gives false.
     */
    fun checkInModuleVisible(visible: Boolean) {
        isCheckInModuleVisible = visible
        _headModuleBottomRound.postValue(!visible && !isTaskModuleVisible)
    }

    fun taskModuleVisible(visible: Boolean) {
        isTaskModuleVisible = visible
        _headModuleBottomRound.postValue(!isCheckInModuleVisible && !visible)
        // The check-in module is rounded at the bottom exactly when the task module below it is
        // hidden.
        _checkInModuleBottomRound.postValue(!isTaskModuleVisible)
    }

}
