package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.proto.act.immerse.ActSquareRoleOrgProto
import com.netease.gl.serviceact.proto.act.immerse.FactionInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity

/**
 * The dual-metrics component: a count (welfare 1; -1 while unknown) and the faction of the bound role
 * (welfare 2), both cleared when no role is bound.
 */
class DualMetricsLogic : IComponentLogic() {

    private val _loadingStateLd = MutableLiveData<LoadingState>()
    private val _welfare1DataLd = MutableLiveData<Int>()
    private val _welfare2DataLd = MutableLiveData<FactionInfo?>()

    fun welfare1DataLd(): LiveData<Int> = _welfare1DataLd

    fun welfare2DataLd(): LiveData<FactionInfo?> = _welfare2DataLd

    override fun init(viewModel: CircleComponentViewModel?) {
        _loadingStateLd.postValue(LoadingState.LOADING)
    }

    override fun loadingStateLd(): LiveData<LoadingState> {
        return _loadingStateLd
    }

    fun loadData(role: RoleEntity?) {
        _welfare1DataLd.value = -1
        if (role == null) {
            _welfare2DataLd.value = null
            _loadingStateLd.value = LoadingState.SUCCESS
            return
        }
        val protoExecutor = RepoHelper.getUserRepos()?.getFeedRepo()?.getProtoExecutor() ?: return
        getDisposeList().add(
            protoExecutor.rxExecute(ActSquareRoleOrgProto(role.roleId, role.appKey, role.server))
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ proto ->
                    _welfare2DataLd.value = if (proto.getResult()?.isSuccess == true) proto.factionInfo else null
                    _loadingStateLd.value = LoadingState.SUCCESS
                }, {
                    _welfare2DataLd.value = null
                    _loadingStateLd.value = LoadingState.NONE_CONFIG
                })
        )
    }
}
