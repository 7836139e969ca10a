/*
 * Loads a daily battle map and a daily task map for one game role through the act repository, and
 * reports a single loading state for both. Each request delivers its result into its own LiveData.
 * The mediator watches both, and on any change it either reports LOADING or merges the two maps
 * into mergedDataMap and reports SUCCESS. A failed request posts an empty map, so loading can
 * still finish.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.game.model.RoleEntity

class DailyAchievementLogic : IComponentLogic() {
    private var squareId: String? = null

    private val _loadingStateLd = MediatorLiveData<LoadingState>()
    private val _dailyBattleDataMapLd = MutableLiveData<Map<String, Any>>()
    private val _dailyTaskDataMapLd = MutableLiveData<Map<String, Any>>()

    // Merges both data maps once both requests have delivered a value.
    private fun checkAllData() {
        // Both maps must be non-null. An empty map from an error counts as delivered, so one
        // failure still ends in SUCCESS with partial data.
        if(_dailyBattleDataMapLd.value == null || _dailyTaskDataMapLd.value == null) {
            _loadingStateLd.postValue(LoadingState.LOADING)
            return
        }

        mergedDataMap.clear()
        mergedDataMap.putAll(_dailyBattleDataMapLd.value ?: mapOf<String, Any>())
        // Task entries are applied second, so on a shared key the task value replaces the battle
        // value.
        mergedDataMap.putAll(_dailyTaskDataMapLd.value ?: mapOf<String, Any>())

        _loadingStateLd.postValue(LoadingState.SUCCESS)
    }

    private fun requestDailyBattleData(roleEntity: RoleEntity) {
        RepoHelper.getActRepo()?.loadDailyAchievementDataMap(roleEntity.appKey, roleEntity.roleId, roleEntity.server)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({
                _dailyBattleDataMapLd.postValue(it)
            }, {
                // An empty map is posted instead of nothing, so that checkAllData is not left
                // waiting forever on this source.
                _dailyBattleDataMapLd.postValue(mapOf())
                it.printStackTrace()
            })?.also {
                disposeList.add(it)
            }
    }

    private fun requestDailyTaskData(roleEntity: RoleEntity) {
        RepoHelper.getActRepo()?.loadDailyTaskDataMap(roleEntity.appKey, roleEntity.roleId, roleEntity.server)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({
                _dailyTaskDataMapLd.postValue(it)
            }, {
                _dailyTaskDataMapLd.postValue(mapOf())
                it.printStackTrace()
            })?.also {
                disposeList.add(it)
            }
    }

    fun emptyDailyBattleData() : Boolean {
        // A map that has not arrived yet counts as empty, the same as a failed or blank result.
        return _dailyBattleDataMapLd.value == null || _dailyBattleDataMapLd.value!!.isEmpty()
    }

    override fun loadingStateLd(): LiveData<LoadingState> {
        return _loadingStateLd
    }

    override fun init(viewModel: CircleComponentViewModel?) {
        squareId = viewModel?.squareId
    }

    fun requestData(roleEntity: RoleEntity?) {
        if(roleEntity == null || RepoHelper.getActRepo() == null) {
            // setValue is used here, so this early path must run on the main thread. It still
            // triggers the mediator and leads to SUCCESS with an empty merge.
            _dailyBattleDataMapLd.value = mapOf()
            _dailyTaskDataMapLd.value = mapOf()
            return
        }

        requestDailyBattleData(roleEntity)
        requestDailyTaskData(roleEntity)
    }

    val mergedDataMap = mutableMapOf<String, Any>()

    init {
        // Mediator sources are only observed while _loadingStateLd has an active observer, so no
        // merge happens until something observes it.
        _loadingStateLd.addSource(_dailyBattleDataMapLd) { checkAllData() }
        _loadingStateLd.addSource(_dailyTaskDataMapLd) { checkAllData() }
    }
}
