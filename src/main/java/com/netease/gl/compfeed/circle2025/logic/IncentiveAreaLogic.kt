/*
 * Combines the sub-config lists and visible-key sets of two sibling component logics, an
 * IncentiveLogic and a WelfareLogic taken from the view model's logic manager, into one incentive
 * area. It also mirrors the welfare streams for app info, cumulative login and role, and passes
 * welfare calls through. init must run before initConfig, because initConfig reaches the two
 * logics only through the fields that init stores. If either logic is absent, its part is skipped
 * and the merges treat its data as empty.
 */
package com.netease.gl.compfeed.circle2025.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentTypeHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.IComponentLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceact.bean.act.welfare.CumulativeLoginConfig
import com.netease.gl.serviceact.bean.act.welfare.CumulativeLoginInfo
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

class IncentiveAreaLogic: IComponentLogic() {

    private val _loadingStateLd = MutableLiveData<LoadingState>()

    /**
     * Merged list with incentive entries first, then welfare entries, rebuilt by
     * mergeSubConfigList.
     */
    private val _subConfigListLd = MediatorLiveData<List<CircleComponentEntity>>()
    val subConfigListLd: LiveData<List<CircleComponentEntity>> = _subConfigListLd

    /**
     * Union of the visible keys from both logics, rebuilt by mergeShowSubConfigList.
     */
    private val _showSubConfigListLd = MediatorLiveData<Set<String>>()
    val showSubConfigListLd: LiveData<Set<String>> = _showSubConfigListLd

    var viewModel: CircleComponentViewModel? = null
    var squareId: String? = null

    val appInfoLd = MediatorLiveData<GetAppInfoProto>()
    /**
     * Mirrors the welfare login info and config pair. Each new value also makes welfare recheck
     * its sub-config list.
     */
    private val cumulativeLoginInfoLd = MediatorLiveData<Pair<CumulativeLoginInfo?, CumulativeLoginConfig?>>()
    val roleEntityLd = MediatorLiveData<RoleEntity?>()

    private var welfareLogic: WelfareLogic? = null

    private var incentiveLogic: IncentiveLogic? = null

    override fun loadingStateLd(): LiveData<LoadingState> = _loadingStateLd

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Call once per instance: calling addSource again on the same source with a new lambda makes
     * MediatorLiveData throw.
     */
    override fun init(viewModel: CircleComponentViewModel?) {
        this.viewModel = viewModel
        EventbusUtil.register(this)

        squareId = viewModel?.squareId

        // as? gives null when the manager has no IncentiveLogic or returns another type, so the
        // incentive sources are simply not attached.
        val incentiveLogic = viewModel?.logicManager?.getComponentLogic(IncentiveLogic::class.java) as? IncentiveLogic
        this.incentiveLogic = incentiveLogic
        if (incentiveLogic != null) {
            val subConfigListLd = incentiveLogic.subConfigListLd()
            // The emitted value is ignored. The merge rereads the current values of both logics,
            // so an update from either side rebuilds the whole list.
            _subConfigListLd.addSource(subConfigListLd) {
                mergeSubConfigList()
            }
            val showSubConfigListLd = incentiveLogic.showSubConfigListLd()
            _showSubConfigListLd.addSource(showSubConfigListLd) {
                mergeShowSubConfigList()
            }
        }

        val welfareLogic = viewModel?.logicManager?.getComponentLogic(WelfareLogic::class.java) as? WelfareLogic

        this.welfareLogic = welfareLogic
        if (welfareLogic != null) {

            val subConfigListLd = welfareLogic.subConfigListLd()
            _subConfigListLd.addSource(subConfigListLd) {
                mergeSubConfigList()
            }
            val showSubConfigListLd = welfareLogic.showSubConfigListLd()
            _showSubConfigListLd.addSource(showSubConfigListLd) {
                mergeShowSubConfigList()
            }

            val appInfoLd = welfareLogic.appInfoLd()
            // postValue hands the value to the main thread. If several values are posted before it
            // runs, only the last one is kept.
            this.appInfoLd.addSource(appInfoLd) {
                this.appInfoLd.postValue(it)
                // Welfare rechecks its sub-configs whenever app info changes, since which items
                // show may depend on it.
                welfareLogic.checkSubConfigList()
            }

            val cumulativeLoginInfoLd = welfareLogic.cumulativeLoginInfoLd()
            this.cumulativeLoginInfoLd.addSource(cumulativeLoginInfoLd) {
                this.cumulativeLoginInfoLd.postValue(it)
                welfareLogic.checkSubConfigList()
            }

            val roleEntityLd = welfareLogic.roleEntityLd()
            this.roleEntityLd.addSource(roleEntityLd) {
                this.roleEntityLd.postValue(it)
            }
        }
    }

    /**
     * For example, incentive [A, B] and welfare with no value yet gives [A, B]. Welfare [C]
     * arriving later gives [A, B, C].
     */
    private fun mergeSubConfigList() {
        val incentiveSubList = incentiveLogic?.subConfigListLd()?.value ?: emptyList()
        val welfareSubList = welfareLogic?.subConfigListLd()?.value ?: emptyList()
        _subConfigListLd.postValue(incentiveSubList + welfareSubList)
    }

    /**
     * Set union drops duplicates: {a, b} + {b, c} gives {a, b, c}.
     */
    private fun mergeShowSubConfigList() {
        val incentiveShowList = incentiveLogic?.showSubConfigListLd()?.value ?: emptySet()
        val welfareShowList = welfareLogic?.showSubConfigListLd()?.value ?: emptySet()
        _showSubConfigListLd.postValue(incentiveShowList + welfareShowList)
    }

    // 拉取激励区子配置，并分发给激励与福利 logic
    fun initConfig(newIncentiveConfig: CircleComponentEntity?, viewModel: CircleComponentViewModel?) {
        // Without a config or a view model, nothing is reset or fetched.
        if (newIncentiveConfig == null || viewModel == null) return

        // The incentive sub-config is reset before the async fetch, and the fetch result replaces
        // it later.
        incentiveLogic?.initSubConfig()

        // The filtering runs on the IO scheduler and the result arrives on the main thread. The
        // subscription is kept in getDisposeList().
        getDisposeList().add(Rx2Creator.createObservable {
            viewModel.filterAndGetIncentiveAreaSubConfig(newIncentiveConfig)
        }.compose(Rx2Schedulers.observableIoToMain()).subscribe { halfList ->
            // 拆开两个列表
            val incentiveComponentList = mutableListOf<CircleComponentEntity>()
            val welfareComponentList = mutableListOf<CircleComponentEntity>()
            // Items go by viewType: only new-incentive types go to incentive, and every other type
            // goes to welfare.
            halfList.forEach {
                if (ComponentTypeHelper.isNewIncentiveType(it.viewType)) {
                    incentiveComponentList.add(it)
                } else {
                    welfareComponentList.add(it)
                }
            }
            val incentiveList = incentiveComponentList

            val welfareSubList = welfareComponentList
            incentiveLogic?.setSubConfigList(incentiveList)
            welfareLogic?.initWelfareComponent(welfareSubList)
        })
    }

    /**
     * Does nothing when no WelfareLogic was found in init.
     */
    fun queryCumulativeLoginPrize(
        config: AppConfigEntity?,
        roleEntity: RoleEntity?,
        check: Boolean = false
    ) {
        welfareLogic?.queryCumulativeLoginPrize(config, roleEntity, check)
    }

    fun autoApplyBindRoleReward(
        roleServer: String?,
        roleName: String?,
        originRequestId: String?
    ): Observable<Pair<String, List<RewardInfo>>> {
        // Without a WelfareLogic, this returns an error Observable instead of null, so subscribers
        // get onError with an IllegalStateException.
        return welfareLogic?.autoApplyBindRoleReward(roleServer, roleName, originRequestId)
            ?: Observable.error(IllegalStateException(Util.d("")))
    }

    /**
     * Only welfare is refreshed here. Incentive data changes only through initConfig.
     */
    fun refresh() {
        welfareLogic?.refresh()
    }
}
