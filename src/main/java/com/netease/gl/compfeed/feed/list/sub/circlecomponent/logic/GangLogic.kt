/*
 * Combines two maps loaded in the background for one game role, gang info and gang notifications,
 * into a single map and reports a loading state. requestData starts both repository requests, and
 * each result or failure is posted to its own LiveData. The MediatorLiveData observes both and
 * reruns mergeData on every change. The merge completes only once both sides hold a value, after
 * which mergedDataMap holds the combined entries.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.game.model.RoleEntity

/**
 * 游戏帮会
 *
 */
class GangLogic : IComponentLogic() {
    /**
     * This has no value of its own and is driven only by the two map sources, which it observes
     * only while it has an active observer.
     */
    private val _loadingStateLd = MediatorLiveData<LoadingState>()
    private val _gangInfoMapLd = MutableLiveData<Map<String, Any>>()
    private val _gangNotifyMapLd = MutableLiveData<Map<String, Any>>()
    private val mutableDataMap: MutableMap<String, Any> = mutableMapOf()
    /**
     * This is a read-only view of the same map instance, so readers see the contents rebuilt by
     * each merge rather than a snapshot.
     */
    val mergedDataMap: Map<String, Any> = mutableDataMap

    init {
        _loadingStateLd.addSource(_gangNotifyMapLd) {
            mergeData()
        }
        _loadingStateLd.addSource(_gangInfoMapLd) {
            mergeData()
        }
    }

    override fun init(viewModel: CircleComponentViewModel?) {}

    override fun loadingStateLd(): LiveData<LoadingState> {
        return _loadingStateLd
    }

    /**
     * State stays LOADING until both maps have arrived. Then the map is rebuilt with info entries
     * first, and notify entries overwrite equal keys. For example, info {a=1} and notify {a=2,
     * b=3} give {a=2, b=3} and SUCCESS, while two empty maps give NONE_CONFIG.
     */
    private fun mergeData() {
        if (_gangInfoMapLd.value != null && _gangNotifyMapLd.value != null) {
            mutableDataMap.clear()
            mutableDataMap.putAll(_gangInfoMapLd.value!!)
            mutableDataMap.putAll(_gangNotifyMapLd.value!!)
            if (!mutableDataMap.isEmpty()) {
                _loadingStateLd.postValue(LoadingState.SUCCESS)
            } else {
                _loadingStateLd.postValue(LoadingState.NONE_CONFIG)
            }
        } else {
            _loadingStateLd.postValue(LoadingState.LOADING)
        }
    }

    fun requestData(roleEntity: RoleEntity?) {
        // Without a role or repository, both sides are set to empty right away, so the merge
        // resolves to NONE_CONFIG instead of waiting in LOADING.
        if (roleEntity == null || RepoHelper.getFeedRepo() == null) {
            _gangInfoMapLd.value = emptyMap()
            _gangNotifyMapLd.value = emptyMap()
            return
        }
        //帮会信息
        requestGangInfoData(roleEntity)
        //帮会通知
        requestGangNotifyData(roleEntity)
    }

    private fun requestGangInfoData(roleEntity: RoleEntity) {
        RepoHelper.getFeedRepo()?.loadGameGangInfoMap(
                roleEntity.getAppKey(),
                roleEntity.getRoleId(),
                roleEntity.getServer()
        )?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe(
                        {
                            _gangInfoMapLd.postValue(it)
                        },
                        {
                            // A failure still posts an empty map, so the merge is not left waiting
                            // for this side.
                            _gangInfoMapLd.postValue(emptyMap())
                            it.printStackTrace()
                        }
                )?.let { disposeList.add(it) }
    }

    private fun requestGangNotifyData(roleEntity: RoleEntity) {
        RepoHelper.getFeedRepo()?.loadGameGangNotifyMap(
                roleEntity.getAppKey(),
                roleEntity.getRoleId(),
                roleEntity.getServer()
        )?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe(
                        {
                            _gangNotifyMapLd.postValue(it)
                        },
                        {
                            // The notify side does the same, letting mergeData finish with
                            // whatever the info side returned.
                            _gangNotifyMapLd.postValue(emptyMap())
                            it.printStackTrace()
                        }
                )?.let { disposeList.add(it) }
    }

}
