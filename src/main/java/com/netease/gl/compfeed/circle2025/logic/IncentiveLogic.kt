/*
 * Keeps the incentive-task state for one circle (square) and exposes it as LiveData. init must run
 * first: it takes squareId from the view model, registers for EventBus, builds and registers a
 * task publisher, starts a video-task load and a sign-in task load, and begins observing circle
 * events. Sign-in data comes from zipping the config stream with the task stream, and the combined
 * result is posted to _signTaskLd. The sign-in data is loaded again on each LoadDataWithAuthEvent
 * and each IncentiveTaskSignInEvent. A separate set records which sub-config item ids are shown.
 * release undoes the publisher and EventBus registrations, and onDestroy removes the circle-event
 * observer.
 */
package com.netease.gl.compfeed.circle2025.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.circle.helper.IncentiveContinuesSignInTaskCenter
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.LoadDataWithAuthEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.IComponentLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.immerseVideo.incentiveTask.CurrencyConfig
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskCenter
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskConfigHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskPublisher
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.IncentiveTaskSignInEvent
import com.netease.gl.compfeed.immerseVideo.viewmodel.IncentiveTaskViewModel
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.serviceact.bean.act.incentive.IncentiveConfig
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IncentiveLogic : IComponentLogic() {

    /**
     * Set by init from the view model. While it is null, loadSignIncentiveTask returns without
     * doing anything.
     */
    var squareId: String? = null

    private val _loadingStateLd = MutableLiveData<LoadingState>()
    private val _subConfigListLd = MutableLiveData<List<CircleComponentEntity>>()
    /**
     * Item ids of the sub-configs shown now. Because it is a set, adding the same id twice leaves
     * one entry. _showSubConfigListLd is handed this same set object, not a copy.
     */
    private val showSubConfigList = mutableSetOf<String>()
    private val _showSubConfigListLd = MutableLiveData<Set<String>>()

    fun subConfigListLd(): LiveData<List<CircleComponentEntity>> = _subConfigListLd

    fun showSubConfigListLd(): LiveData<Set<String>> = _showSubConfigListLd

    /**
     * Uses setValue rather than postValue, so this must be called on the main thread. Observers
     * get a new empty set at once.
     */
    fun initSubConfig() {
        showSubConfigList.clear()
        _showSubConfigListLd.value = setOf()
    }

    fun setSubConfigList(list: List<CircleComponentEntity>) {
        _subConfigListLd.postValue(list)
    }

    /**
     * A null item or an item with a null itemId is ignored. Removing an id that is not in the set
     * changes nothing, but the set is still posted.
     */
    fun setShowSubConfig(item: CircleComponentEntity?, show: Boolean) {
        item ?: return
        val itemId = item.itemId ?: return
        if (show) {
            showSubConfigList.add(itemId)
        } else {
            showSubConfigList.remove(itemId)
        }
        LogUtil.i(Util.d(""), "${Util.d("")}$showSubConfigList $show ${item.config?.type} ${item.itemId}")
        _showSubConfigListLd.postValue(showSubConfigList)
    }

    var viewModel: CircleComponentViewModel? = null

    var incentiveTaskPublisher: IncentiveTaskPublisher? = null
        private set

    /**
     * Each call starts a new subscription and adds it to disposeList. zip pairs the n-th config
     * emission with the n-th task emission, so one SignInIncentiveTask is built per pair. Its
     * arguments are the CurrencyConfig (config.second), the IncentiveConfig's staticConfig
     * (config.first) and the tasks.
     */
    fun loadSignIncentiveTask() {
        val squareId = squareId ?: return
        val staticAndBalanceConfig = IncentiveTaskConfigHelper.getStaticAndBalanceConfig(squareId)
        val incentiveTasks = IncentiveContinuesSignInTaskCenter.incentiveTaskObservable(squareId)
        val disposable = Observable.zip(
            staticAndBalanceConfig,
            incentiveTasks,
            BiFunction<Pair<IncentiveConfig, CurrencyConfig>, IncentiveTask, SignInIncentiveTask> { config, incentiveTasks ->
                SignInIncentiveTask(
                    config.second, config.first.staticConfig, incentiveTasks
                )
            }).compose(Rx2Schedulers.observableIoToMain())
            .subscribe(Consumer<SignInIncentiveTask> {
                _signTaskLd.postValue(it)
            })
        disposeList.add(disposable)
    }

    private val _signTaskLd = MutableLiveData<SignInIncentiveTask>()

    fun signTaskLd(): LiveData<SignInIncentiveTask> = _signTaskLd

    /**
     * squareId has to be set before the publisher is built and before loadSignIncentiveTask runs;
     * otherwise the sign-in load would return early. observeForever also requires the main thread.
     */
    override fun init(componentViewModel: CircleComponentViewModel?) {
        viewModel = componentViewModel
        EventbusUtil.register(this)
        squareId = viewModel?.squareId
        _loadingStateLd.postValue(LoadingState.LOADING)
        incentiveTaskPublisher = IncentiveTaskPublisher(ContextProvider.getGlobalApplication()).also {
            // If squareId is null, the publisher keeps the squareId it already had.
            it.squareId = squareId ?: it.squareId
        }
        // The publisher was assigned just above, so the !! cannot fail here.
        IncentiveTaskCenter.registerPublisher(incentiveTaskPublisher!!)
        // A new IncentiveTaskViewModel is created for each load and is not kept.
        IncentiveTaskViewModel(ContextProvider.getGlobalApplication()).loadVideoTask(
            squareId
        )
        loadSignIncentiveTask()
        viewModel?.circleEvent()?.observeForever(circleEventObserver)
    }

    override fun loadingStateLd(): LiveData<LoadingState> = _loadingStateLd

    /**
     * Only LoadDataWithAuthEvent is handled; all other circle events are ignored.
     */
    private val circleEventObserver = Observer<CircleEvent> {
        when (it) {
            is LoadDataWithAuthEvent -> {
                IncentiveTaskViewModel(ContextProvider.getGlobalApplication()).loadVideoTask(
                    squareId
                )
                // 连续签到相关信息
                loadSignIncentiveTask()
            }
        }
    }

    /**
     * Runs on the main thread each time a sign-in event is posted, so the sign-in data is
     * refreshed after a sign-in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: IncentiveTaskSignInEvent) {
        loadSignIncentiveTask()
    }

    /**
     * The circle-event observer is not removed here; onDestroy does that, so both methods are
     * needed for full cleanup.
     */
    override fun release() {
        super.release()
        incentiveTaskPublisher?.let {
            IncentiveTaskCenter.unregisterPublisher(it)
        }
        EventbusUtil.unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.circleEvent()?.removeObserver(circleEventObserver)
    }

}
