/*
 * Works out which acquisition-activation state the circle component should show and publishes it
 * through a LiveData. init stores the square id and posts LOADING. loadData then does the work on
 * an IO thread: it parses the config, applies the whitelist check in
 * showAcquisitionActivationModule, and for users who pass checks a stored timestamp, a task id and
 * the role, then may ask the activity repo about first charge. The result is posted on the main
 * thread. showAcquisitionActivationModule also caches the parsed strategy list that
 * getStrategyInfo searches, so getStrategyInfo returns null until a load has reached that step.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompAcquisitionActivationExtConfig
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import io.reactivex.Observable
import java.util.concurrent.Callable
import org.json.JSONObject

class AcquisitionActivationLogic : IComponentLogic() {
    private val _loadingStateLd = MutableLiveData<LoadingState>()
    override fun loadingStateLd(): LiveData<LoadingState> {
        return _loadingStateLd
    }
    private val _state = MutableLiveData<State>()
    fun state(): LiveData<State> {
        return _state
    }

    /**
     * Copied from the view model in init and null before that; a null value makes
     * showAcquisitionActivationModule return false.
     */
    private var squareId: String? = null

    /**
     * Filled on the background thread, with null entries dropped, as a side effect of
     * showAcquisitionActivationModule, and read by getStrategyInfo.
     */
    private var strategyList: List<StrategyInfo> = emptyList()

    override fun init(viewModel: CircleComponentViewModel?) {
        squareId = viewModel?.squareId
        // Observers see LOADING until loadData posts a final state.
        _state.postValue(State.LOADING)
    }

    fun loadData(data: AppConfigEntity?, roleEntity: RoleEntity?) {
        if (data == null) {
            // Without config the module is hidden outright and no background work is scheduled.
            _state.postValue(State.NONE)
            return
        }
        val disposable =
            Rx2Creator.createObservable(Callable {
                val config =
                    JsonUtil.fromJson(
                        data.extString,
                        CompAcquisitionActivationExtConfig::class.java
                    )

                // 关闭bd，所有用户都需要展示
                if (config?.isOpenBd != true) {
                    // Returning true lets the flow go on as if the user had passed the whitelist.
                    return@Callable true
                }
                showAcquisitionActivationModule(squareId)
            })
                .flatMap {
                    // 非白名单用户
                    if (!it) {
                        // Users who fail the whitelist get NON_WHITE_LIST, and none of the later
                        // checks run.
                        return@flatMap Observable.just(State.NON_WHITE_LIST)
                    }
                    // 白名单用户时，当前时间距离该设置时间在1周内，或task_id未配置，或角色信息为空，显示拉活入口
                    val settingTimestamp =
                        RepoHelper.getUserRepos()?.uInfoRepo?.getSettingSync(Util.d(""))
                    val isWithinTwoWeeks =
                        settingTimestamp
                            ?.let { StringUtil.stringToLong(it) }
                            ?.let {
                                // The window is 1000*60*60*24*7 = 604,800,000 ms, so a setting
                                // from 3 days ago gives true and one from 8 days ago gives false;
                                // a missing setting gives false through the == true comparison.
                                System.currentTimeMillis() - it < 1000 * 60 * 60 * 24 * 7
                            } == true

                    val taskId =
                        JsonUtil.fromJson(
                            data.itemList
                                ?.firstOrNull { it.name == Util.d("") }?.extString,
                            CompAcquisitionActivationExtConfig::class.java
                        )?.taskId
                    // Any one of these conditions shows the entrance without a repo query, so the
                    // first-charge call only runs when task id, role id, server and app key are
                    // all present.
                    if (isWithinTwoWeeks || taskId.isNullOrEmpty() ||
                        roleEntity?.roleId.isNullOrEmpty() || roleEntity?.server.isNullOrEmpty() ||
                        roleEntity?.appKey.isNullOrEmpty()
                    ) {
                        return@flatMap Observable.just(State.SHOW_ENTRANCE)
                    }
                    RepoHelper.getActRepo()
                        ?.showFirstCharge(roleEntity?.appKey, roleEntity?.roleId, roleEntity?.server, taskId)
                        ?.map {
                            // A true answer from the repo becomes FIRST_INTRO and a false answer
                            // becomes SHOW_ENTRANCE.
                            if (it) {
                                State.FIRST_INTRO
                            } else {
                                State.SHOW_ENTRANCE
                            }
                        }
                }.compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    _state.postValue(it)
                }, {
                    // An error thrown while parsing or in a repo call falls back to showing the
                    // entrance.
                    _state.postValue(State.SHOW_ENTRANCE)
                })
        // Kept in disposeList with this logic's other subscriptions.
        disposeList.add(disposable)
    }

    /**
     * 判断当前圈子是否展示拉活模块，未配置时默认展示
     */
    private fun showAcquisitionActivationModule(squareId: String?): Boolean {
        if (squareId == null) {
            return false
        }
        val configList =
            Sdks.serviceConfigSdk.configManager()
                .getConfigEntityList(ContextProvider.globalContext, 132)
        val appConfig = configList?.firstOrNull { TextUtils.equals(Util.d(""), it.name) }
        val configItem = appConfig?.itemList?.firstOrNull { TextUtils.equals(Util.d(""), it.name) }
        val settingItem = appConfig?.itemList?.firstOrNull { TextUtils.equals(Util.d(""), it.name) }
        // If the config, either item or the setting is missing, or the setting value does not
        // match, there is no restriction and the module is shown.
        if (appConfig == null || configItem == null || settingItem == null || !TextUtils.equals(settingItem.value, Util.d(""))) {
            return true
        }
        val strategyConfigStr = JSONObject(configItem.extString).optString(Util.d("")) ?: return true
        val strategyInfoList = JsonUtil.fromJson(strategyConfigStr, StrategyInfo.LIST_TYPE_TOKEN)
        strategyList = strategyInfoList?.filterNotNull().orEmpty()
        // A square with no matching strategy is shown to everyone; otherwise the answer comes from
        // isBdUser, and is false when the user repo is absent.
        val strategy = strategyInfoList?.firstOrNull { TextUtils.equals(it?.squareId, squareId) } ?: return true
        return RepoHelper.getUInfoRepo()?.isBdUser(strategy.strategyId) ?: false
    }

    fun getStrategyInfo(): StrategyInfo? {
        // Matches the current squareId against the list cached during the last loadData.
        return strategyList.firstOrNull { TextUtils.equals(it.squareId, squareId) }
    }
}
