/*
 * Holds a topic list and its loading state as LiveData. init posts LOADING. processTopicConfigList
 * stores the raw configs and posts NONE_CONFIG for null or empty input; otherwise it filters them
 * against the role off the main thread, then posts the valid list and SUCCESS or ERROR. The
 * subscription goes into the inherited disposeList.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.UserChoiceExtConfig
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity

class TopicLogic : IComponentLogic() {

    private val _loadingStateLd = MutableLiveData<LoadingState>()
    override fun loadingStateLd(): LiveData<LoadingState> = _loadingStateLd


    /**
     * Keeps the input exactly as last passed, including null or empty; only this class sets it.
     */
    var rawTopicConfigs: List<AppConfigEntity>? = null
        private set

    private val _validTopicsLd = MutableLiveData<List<AppConfigEntity>>()
    fun validTopicsLd(): LiveData<List<AppConfigEntity>> = _validTopicsLd


    override fun init(viewModel: CircleComponentViewModel?) {
        _loadingStateLd.postValue(LoadingState.LOADING)
    }

    fun processTopicConfigList(topicConfigs: List<AppConfigEntity>?, roleEntity: RoleEntity?) {
        // Set before the empty check, so NONE_CONFIG calls still record their input.
        rawTopicConfigs = topicConfigs

        if (null == topicConfigs || topicConfigs.isEmpty()) {
            _loadingStateLd.postValue(LoadingState.NONE_CONFIG)
            return
        }

        // Filter on an io thread, then publish the valid topics on the main thread
        disposeList.add(
            Rx2Creator.createObservable<List<AppConfigEntity>> {
                topicConfigs.filter { UserChoiceExtConfig.checkValidConfig(it, roleEntity) }
            }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    // Posted even when empty, so list observers also get the empty list on ERROR.
                    _validTopicsLd.postValue(it)
                    // No valid topic left after filtering counts as an error
                    _loadingStateLd.postValue(
                        if (it.isNullOrEmpty()) {
                            LoadingState.ERROR
                        } else {
                            LoadingState.SUCCESS
                        }
                    )
                }, {
                    // A failed filter leaves validTopicsLd at its previous value.
                    _loadingStateLd.postValue(LoadingState.ERROR)
                })
        )
    }
}
