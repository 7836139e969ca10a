package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.preguild.GamePreGuildV2MyGuild
import com.netease.gl.serviceact.bean.act.preguild.GamePreGuildV2WidgetList
import com.netease.gl.serviceact.proto.act.preguild.GamePreGuildV2GuildCountProto
import com.netease.gl.serviceact.proto.act.preguild.GamePreGuildV2MyGuildProto
import com.netease.gl.serviceact.proto.act.preguild.GamePreGuildV2WidgetListProto
import com.netease.xcrash.Util
import io.reactivex.Observable

/**
 * The star group component (pre-built guilds, second version): the user's guild of the act, the act's recall
 * notices and how many guilds the act has, all by the act template id.
 */
class StarGroupLogic : IComponentLogic() {

    /** [myGuild] is null until the user joins a guild of the act. */
    class StarGroupData(
        val myGuild: GamePreGuildV2MyGuild?,
        val notifyList: List<GamePreGuildV2WidgetList.Notify>
    )

    private val _loadingStateLd = MutableLiveData<LoadingState>()
    private val _starGroupLd = MutableLiveData<StarGroupData?>()
    private val _guildCountLd = MutableLiveData<Int>()
    private var actTemplateId: String = ""

    fun starGroupLd(): LiveData<StarGroupData?> = _starGroupLd

    fun guildCountLd(): LiveData<Int> = _guildCountLd

    override fun init(viewModel: CircleComponentViewModel?) {
        _loadingStateLd.postValue(LoadingState.LOADING)
        actTemplateId = Util.d("")
        refresh()
    }

    override fun loadingStateLd(): LiveData<LoadingState> = _loadingStateLd

    fun refresh() {
        val protoExecutor = RepoHelper.getUserRepos()?.getFeedRepo()?.getProtoExecutor()
        if (actTemplateId.isEmpty() || protoExecutor == null) {
            _starGroupLd.postValue(null)
            _loadingStateLd.postValue(LoadingState.NONE_CONFIG)
            return
        }
        getDisposeList().add(
            Observable.zip(
                protoExecutor.rxExecute(GamePreGuildV2MyGuildProto(actTemplateId)),
                protoExecutor.rxExecute(GamePreGuildV2WidgetListProto(actTemplateId)),
                StarGroupLogicBiFunction { guildProto, widgetProto ->
                    guildProto as GamePreGuildV2MyGuildProto
                    widgetProto as GamePreGuildV2WidgetListProto
                    StarGroupData(
                        if (guildProto.getResult()?.isSuccess == true) guildProto.myGuild else null,
                        widgetProto.widgetList?.recallNotifyList.orEmpty()
                    )
                }
            ).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(StarGroupLogicConsumer {
                    _starGroupLd.value = it as StarGroupData
                    _loadingStateLd.value = LoadingState.SUCCESS
                }, StarGroupLogicConsumer {
                    _starGroupLd.value = null
                    _loadingStateLd.value = LoadingState.ERROR
                })
        )
        getDisposeList().add(
            protoExecutor.rxExecute(GamePreGuildV2GuildCountProto(actTemplateId))
                .map(StarGroupLogicFunction { (it as GamePreGuildV2GuildCountProto).guildCount })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(StarGroupLogicConsumer { _guildCountLd.value = it as Int }, StarGroupLogicConsumer { })
        )
    }

    suspend fun showDownloadButton(): Boolean = StarGroupLogicShowDownloadButton().checkDownloadButton()
}
