package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareLogic
import com.netease.gl.compfeed.discovery.vip.GiftConfig
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.MileStoneTask
import com.netease.gl.compfeed.immerseVideo.task.TaskDataCenter
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.welfare.CumulativeLoginConfig
import com.netease.gl.serviceact.bean.act.welfare.CumulativeLoginInfo
import com.netease.gl.serviceact.model.ModulePrizeData
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicegamecenter.bean.GiftRewardBag
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import io.reactivex.Observable

/**
 * 福利区组件逻辑
 *
 * 角色、应用信息、领奖与累计签到的请求交给 [DualColumnWelfareLogic]，这里保存福利区子组件的显示状态。
 */
class WelfareLogic : IComponentLogic() {

    var squareId: String? = null
        private set

    private var viewModel: CircleComponentViewModel? = null

    /** 由 [init] 按圈子创建：ComponentLogicManager 创建 logic 后随即调用 init。 */
    private lateinit var welfare: DualColumnWelfareLogic

    private val _loadingStateLd = MutableLiveData<LoadingState>()
    override fun loadingStateLd(): LiveData<LoadingState> = _loadingStateLd

    private val _roleEntityLd = MediatorLiveData<RoleEntity>()
    fun roleEntityLd(): LiveData<RoleEntity> = _roleEntityLd

    private val _subConfigListLd = MutableLiveData<List<CircleComponentEntity>>()
    fun subConfigListLd(): LiveData<List<CircleComponentEntity>> = _subConfigListLd

    private val showSubConfigList = mutableSetOf<String>()
    private val _showSubConfigListLd = MutableLiveData<Set<String>>()
    fun showSubConfigListLd(): LiveData<Set<String>> = _showSubConfigListLd

    private val _taskListLd = MutableLiveData<List<ITask>>()
    fun taskListLd(): LiveData<List<ITask>> = _taskListLd

    private val _expandLd = MutableLiveData<Boolean>()
    fun expandLd(): LiveData<Boolean> = _expandLd

    private val _signStateLd = MutableLiveData<Boolean>()
    fun signStateLd(): LiveData<Boolean> = _signStateLd

    private val _currencyBalanceLd = MutableLiveData<String>()
    fun currencyBalanceLd(): LiveData<String> = _currencyBalanceLd

    private val _onWelfareRefreshLd = MutableLiveData<Boolean>()
    fun onWelfareRefreshLd(): LiveData<Boolean> = _onWelfareRefreshLd

    internal val _bubbleLd = MutableLiveData<Pair<String, String?>>()
    fun bubbleLd(): LiveData<Pair<String, String?>> = _bubbleLd

    private val _showVideoDailyWidgetLd = MutableLiveData<Boolean>()
    private var currentItemId: String? = null
    private val attachedCardIds = mutableSetOf<String>()

    override fun init(viewModel: CircleComponentViewModel?) {
        this.viewModel = viewModel
        squareId = viewModel?.squareId
        if (::welfare.isInitialized) welfare.onDestroy()
        welfare = DualColumnWelfareLogic(squareId)
        welfare.setRoleLd(viewModel?.roleLd)
        welfare.setVipInfoWrapperLd(viewModel?.vipInfoWrapperLd)
        viewModel?.roleLd?.let { roleLd -> _roleEntityLd.addSource(roleLd) { _roleEntityLd.value = it } }
        // 角色、应用信息等由各自的 LiveData 送达，组件本身无需等待加载
        _loadingStateLd.postValue(LoadingState.SUCCESS)
        loadTaskList()
    }

    private fun loadTaskList() {
        TaskDataCenter.tryGetTaskListBySquareId(squareId)?.let { _taskListLd.postValue(it) }
    }

    // <editor-fold desc="角色与应用信息">
    fun appInfoLd(): LiveData<GetAppInfoProto> = welfare.appInfoLd()

    fun giftConfigLd(): LiveData<GiftConfig> = welfare.giftConfigLd()

    val roleEntityCache: RoleEntity?
        @JvmName("roleEntityCacheValue") get() = welfare.getRoleEntityCache()

    fun getRoleEntityCache(): RoleEntity? = welfare.getRoleEntityCache()

    fun getAppInfoCache(): GetAppInfoProto? = welfare.getAppInfoCache()

    private var titleDialogExt: String? = null

    val dialogExt: String?
        @JvmName("dialogExtValue") get() = getDialogExt()

    /** 福利区标题组件配置的弹窗扩展信息，未配置时取圈子配置里的。 */
    fun getDialogExt(): String? = titleDialogExt ?: welfare.getDialogExt()

    fun setDialogExt(ext: String?) {
        titleDialogExt = ext
    }

    fun refresh() {
        welfare.refresh()
        loadTaskList()
        _onWelfareRefreshLd.postValue(true)
    }

    fun loginOrBindRole(context: Context?, squareId: String?) = welfare.loginOrBindRole(context, squareId)

    fun checkClickAreaAndGoToVideoStream(
        context: Context?,
        videoParam: String?,
        action: () -> Unit,
        fallback: (() -> Unit)? = null,
    ) = welfare.checkClickAreaAndGoToVideoStream(context, videoParam, action, fallback)
    // </editor-fold>

    // <editor-fold desc="领奖">
    fun applyReward(appKey: String?, bagId: String?, roleId: String?, server: String?): Observable<Pair<String, List<RewardInfo>>>? =
        welfare.applyReward(appKey, bagId, roleId, server)

    fun applyReward(
        rewardBagList: List<GiftRewardBag>?,
        vipWelfareDataList: List<NeteaseVipWelfareData>?,
        appKey: String?,
        roleId: String?,
        server: String?,
        callback: SimpleCallback<in Triple<String, List<RewardInfo>, List<IReward>>>
    ) = welfare.applyReward(rewardBagList, vipWelfareDataList, appKey, roleId, server,
        SimpleCallback { success, result, code -> callback.onResult(success, result, code) })

    /** 用应用信息里当前角色领奖。 */
    fun applyReward(
        rewardBagList: List<GiftRewardBag>?,
        vipWelfareDataList: List<NeteaseVipWelfareData>?,
        callback: SimpleCallback<in Triple<String, List<RewardInfo>, List<IReward>>>
    ) {
        val appInfo = getAppInfoCache()
        applyReward(rewardBagList, vipWelfareDataList, appInfo?.appKey, appInfo?.roleId, appInfo?.server, callback)
    }

    /** 领奖成功后把兑换码、奖励与会员奖励交给 [onApplied]。 */
    fun applyReward(
        rewardBagList: List<GiftRewardBag>?,
        vipWelfareDataList: List<NeteaseVipWelfareData>?,
        appKey: String?,
        roleId: String?,
        server: String?,
        onApplied: (String?, List<RewardInfo>?, List<IReward>?) -> Unit
    ) = applyReward(rewardBagList, vipWelfareDataList, appKey, roleId, server,
        SimpleCallback<Triple<String, List<RewardInfo>, List<IReward>>> { success, result, _ ->
            if (success) onApplied(result.first, result.second, result.third)
        })

    /** 绑定角色后自动领取绑角奖励，奖励已领或没有时返回 null。 */
    fun autoApplyBindRoleReward(appKey: String?, roleId: String?, server: String?): Observable<Pair<String, List<RewardInfo>>>? {
        val bag = welfare.getAppInfoCache()?.roleBindRewardBag ?: return null
        if (bag.applied) return null
        return applyReward(appKey, bag.id, roleId, server)
    }

    /** 累计奖励里下一个未完成的里程碑：文案与图片取自其组件配置的 ext，剩余天数为目标与进度之差。 */
    fun getMileStoneTask(longCycleRewardBag: List<GiftRewardBag>?, accumulateConfigs: List<CircleComponentEntity>?): MileStoneTask? {
        val bags = longCycleRewardBag ?: return null
        accumulateConfigs?.forEach { item ->
            val bag = bags.firstOrNull { it.id == item.config?.value } ?: return@forEach
            if (bag.isCompleted || bag.applied) return@forEach
            val task = JsonUtil.fromJson(item.config?.extString, MileStoneTask::class.java) ?: return@forEach
            task.mileRemainDay = (bag.target - bag.actual).coerceAtLeast(0).toString()
            return task
        }
        return null
    }

    fun appliedWeekOrMonthComponent(viewModel: CircleComponentViewModel?, appInfo: GetAppInfoProto): Boolean =
        appInfo.todayApplied || appInfo.monthDailyRewardBag?.applied == true

    /** 累计奖励组件还有未领取的奖励时为 true。 */
    fun showAccumulateComponent(viewModel: CircleComponentViewModel?, appInfo: GetAppInfoProto): Boolean {
        val ids = viewModel?.getAccumulateConfigs()?.mapNotNull { it.config?.value } ?: return false
        return appInfo.longCycleRewardBag?.any { !it.applied && ids.contains(it.id) } == true
    }

    fun loadVipCurrency(currencyType: String?, configId: String?) {
        RepoHelper.getRedPacketRepo()?.queryCurrencyBalance(currencyType)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({ _currencyBalanceLd.postValue(it.balance.toString()) }, {})
            ?.let { disposeList.add(it) }
    }
    // </editor-fold>

    // <editor-fold desc="活动与累计签到">
    suspend fun getLastClickActTime(itemId: String?): Long = welfare.getLastClickActTime(itemId)

    suspend fun setLastClickActTime(itemId: String?) = welfare.setLastClickActTime(itemId)

    fun actPrizeListLd(): LiveData<Map<String, List<ModulePrizeData>>> = welfare.actPrizeListLd()

    fun getPrizeFromAct(actId: String?, taskIds: List<String>? = null, dimenRole: Boolean) =
        welfare.getPrizeFromAct(actId, taskIds, dimenRole)

    fun cumulativeLoginInfoLd(): LiveData<Pair<CumulativeLoginInfo?, CumulativeLoginConfig?>> = welfare.cumulativeLoginInfoLd()

    fun queryCumulativeLoginPrize(config: AppConfigEntity?, roleEntity: RoleEntity?, check: Boolean = false) =
        welfare.queryCumulativeLoginPrize(config, roleEntity, check)

    fun applyCumulativeLoginPrize(
        id: String?,
        cumulativeDay: Int,
        roleEntity: RoleEntity? = null,
        callback: SimpleCallback<List<CumulativeLoginInfo.CumulativeLoginPrize.PrizeInfo>>,
    ) = welfare.applyCumulativeLoginPrize(id, cumulativeDay, roleEntity, callback)

    fun vipWelfareDailyDataWrapperLd(): LiveData<Pair<List<NeteaseVipWelfareData>, GiftConfig?>> =
        welfare.vipWelfareDailyDataWrapperLd()

    fun checkVipWelfareDailyData(squareId: String?, vipInfo: NeteaseVipInfoWrapper?, moduleId: List<String>?) =
        welfare.checkVipWelfareDailyData(squareId, vipInfo, moduleId)
    // </editor-fold>

    // <editor-fold desc="子组件">
    fun initWelfareComponent(list: List<CircleComponentEntity>) {
        _subConfigListLd.postValue(list)
    }

    fun initSubConfig(viewModel: CircleComponentViewModel?) {
        showSubConfigList.clear()
        _showSubConfigListLd.value = setOf()
    }

    fun setShowSubConfig(item: CircleComponentEntity?, show: Boolean) {
        val itemId = item?.itemId ?: return
        if (show) showSubConfigList.add(itemId) else showSubConfigList.remove(itemId)
        _showSubConfigListLd.postValue(showSubConfigList.toSet())
    }

    fun checkSubConfigList() {
        _subConfigListLd.value?.let { _subConfigListLd.postValue(it) }
    }

    fun notifyComponentApplied(data: CircleComponentEntity?) {
        data ?: return
        checkSubConfigList()
    }

    fun showVideoDailyWidget(): LiveData<Boolean> = _showVideoDailyWidgetLd

    fun setShowVideoDailyWidget(show: Boolean) {
        _showVideoDailyWidgetLd.postValue(show)
    }

    fun setExpand(expand: Boolean) {
        _expandLd.postValue(expand)
    }
    // </editor-fold>

    // <editor-fold desc="卡片曝光与红点">
    fun setCurrentItemId(itemId: String?) {
        currentItemId = itemId
    }

    fun onLogConsume(itemId: String?) {
        if (itemId == currentItemId) currentItemId = null
    }

    fun onWelfareCardAttached(id: String?) {
        id?.let { attachedCardIds.add(it) }
    }

    fun onWelfareCardDetached(id: String?) {
        id?.let { attachedCardIds.remove(it) }
    }

    /** 第一张福利卡片出现时上报一次父组件曝光。 */
    fun shouldReportParentExposure(): Boolean = attachedCardIds.size <= 1

    fun isParentExposureEnabled(): Boolean = shouldReportParentExposure()

    suspend fun clearCardRedDot(itemId: String?) = setLastClickActTime(itemId)

    fun onConsumed(data: Any?) {
        notifyComponentApplied(data as? CircleComponentEntity)
    }

    fun loadBubbleUrl(squareId: String?, bubbleUrl: String?) {
        if (squareId.isNullOrEmpty() || bubbleUrl.isNullOrEmpty()) return
        disposeList.add(
            Rx2Creator.createObservable(LoadBubbleUrlCallable(squareId, bubbleUrl, this))
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({}, {})
        )
    }
    // </editor-fold>

    override fun onDestroy() {
        super.onDestroy()
        if (::welfare.isInitialized) welfare.onDestroy()
    }
}
