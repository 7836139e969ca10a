/*
 * Shows a fixed-height card of cumulative-login rewards in a circle component list, and keeps it
 * collapsed unless there is valid, unclaimed prize data. Binding reads the title and action texts
 * from the config's extension JSON. It then observes the logic's role, app info and login-info
 * live data and the view model's circle events; each change calls refresh, which asks the logic to
 * query prizes. The query result arrives through the shared observer in updatePrize, which
 * rebuilds one cell per prize day, styled and wired by state. Claiming a receivable cell applies
 * for the prize, then requeries and may show a success dialog.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.netease.gl.service.base.util.UISpecialHelper
import com.netease.gl.compfeed.databinding.HolderComponentWelfareFresherBinding
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemDayRewardBinding
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.LoadDataWithAuthEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.welfare.CumulativeLoginConfig
import com.netease.gl.serviceact.bean.act.welfare.CumulativeLoginInfo
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.xcrash.Util
import kotlinx.coroutines.launch
import org.json.JSONObject

class ComponentWelfareFresherHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
) : ComponentWelfareBaseHolder<HolderComponentWelfareFresherBinding>(
    parent,
    R.layout.holder_component_welfare_fresher,
    viewModel,
    pageId, squareId,
    lifecycleOwner
) {

    /**
     * Filled by parseExt and kept between binds; a null ext leaves the previous values, and keys
     * missing from the JSON become empty strings through optString.
     */
    private var titleText: String? = null
    /**
     * Default action text shown before prize data arrives; timeText replaces it once a remaining
     * validity is known.
     */
    private var timeTextMoren: String? = null
    private var timeText: String? = null
    private var timeTextColor: String? = null
    /**
     * Image URL for the marker drawn on the next incomplete day.
     */
    private var tomorrowIcon: String? = null

    override fun getWelfareType(): String {
        return Util.d("")
    }

    /**
     * Builds a sort label "P.S", where P is the parent config's 1-based index and S is this
     * config's index minus the parent's. Example: parent index 2, parent config index 5, own index
     * 7 gives "3.2". With no parent both lookups are -1, so own index 4 gives "0.5". Nothing is
     * logged without a page id, and any exception is only printed.
     */
    override fun logExposure(config: AppConfigEntity?) {
        if (config == null) return

        try {
            val pageId = PageUtils.findPageId(fragment)
            if (pageId != null) {
                val logInfo = getBlockPromoteInfo(config)

                val parentConfig = viewModel.getParentConfig(mBindData as CircleComponentEntity?)
                val parentIndex = if (parentConfig != null) viewModel.getParentConfigIndex(parentConfig) else -1
                val sudIndex = if (parentConfig != null) viewModel.getConfigIndex(parentConfig) else -1

                logInfo.sort = "${parentIndex + 1}." + (viewModel.getConfigIndex(mBindData as CircleComponentEntity) - sudIndex)
                CardLogger.exposure_promote_card_general(logInfo, pageId)

                LogUtil.d(Util.d(""), Util.d("") + config.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        // When the view model already holds a component of the type from Util.d, the card
        // collapses and no observers are registered for this bind.
        if (viewModel.findByType(Util.d("")) != null) {
            //已有其他福利组件时不显示此组件
            show(false)
            return
        }
        //默认先隐藏
        show(false)
        // Texts are applied only when a config exists; otherwise the views keep whatever the last
        // bind set.
        data?.config?.also {
            parseExt(it.extString)
            binding.tvTitle.text = titleText
            binding.tvAction.text = timeTextMoren
            try {
                binding.tvAction.setTextColor(Color.parseColor(timeTextColor))
            } catch (e: Exception) {
                binding.tvAction.setTextColor(Color.parseColor(Util.d("")))
            }
        }
        // Renders the cached login info at once, so a rebind shows current state before any new
        // query returns.
        updatePrize(logic.cumulativeLoginInfoLd().value)
        //登录 游戏角色变
        logic.roleEntityLd().observe(lifecycleOwner) {
            refresh()
        }
        //事件通知
        viewModel.circleEvent().observe(lifecycleOwner) {
            if (it is LoadDataWithAuthEvent) {
                refresh()
            }
        }
        logic.appInfoLd().observe(lifecycleOwner) {
            refresh()
        }
        // Passing the same observer field on every bind means LiveData ignores the repeat
        // registration for this owner instead of adding a second one.
        logic.cumulativeLoginInfoLd().observe(lifecycleOwner, observer)
        refresh()
    }

    /**
     * Queries when no role is loaded, or when app info is already loaded; with a role but no app
     * info it waits, since the appInfoLd observer calls refresh again once that arrives.
     */
    private fun refresh() {
        val roleEntity = logic.roleEntityLd().value
        if (roleEntity == null || logic.appInfoLd().value != null) {
            logic.queryCumulativeLoginPrize((mBindData as CircleComponentEntity?)?.config, roleEntity, true)
        }
    }

    private fun parseExt(ext: String?) {
        if (ext == null) return
        try {
            val json = JSONObject(ext)
            titleText = json.optString(Util.d(""))
            timeTextMoren = json.optString(Util.d(""))
            timeText = json.optString(Util.d(""))
            timeTextColor = json.optString(Util.d(""))
            tomorrowIcon = json.optString(Util.d(""))
        } catch (e: Exception) {
        }
    }

    /**
     * Collapses by setting the height to 0 rather than changing visibility, so the item keeps its
     * place in the list; shown height is 142dp.
     */
    private fun show(show: Boolean) {
        binding.root.layoutParams.height = if (show) {
            DisplayUtil.dip2px(context, 142f)
        } else {
            0
        }
        binding.root.requestLayout()
    }

    private fun updatePrize(rewardInfo: Pair<CumulativeLoginInfo?, CumulativeLoginConfig?>?) {
        val info = rewardInfo?.first
        val config = rewardInfo?.second
        // A null leftValidity does not hide the card; only a known value of zero or less does.
        if (info == null || config == null || info.allGrant) {
            show(false)
            return
        }
        if (info.leftValidity != null && info.leftValidity!! <= 0) {
            show(false)
            return
        }

        val prizeList = info.cumulativeLoginPrizeList
        if (prizeList.isNullOrEmpty()) {
            show(false)
            return
        }
        // Example: leftValidity 3 puts "3" in place of the placeholder from Util.d in the
        // template.
        if (!timeText.isNullOrBlank() && info.leftValidity != null) {
            binding.tvAction.text = timeText!!.replace(Util.d(""), "${info.leftValidity!!}")
        }
        // Cells are cleared before rebuilding, so repeated updates never duplicate days.
        binding.llRewardList.removeAllViews()
        val list = info.cumulativeLoginPrizeList?.sortedBy { it.cumulativeDay }
        // After sorting by cumulative day, today is the lowest receivable day and tomorrow is the
        // lowest incomplete day. Example: day 1 received, days 2 and 3 incomplete, none
        // receivable: tomorrow is day 2.
        val today = list?.firstOrNull { it.state == CumulativeLoginInfo.PrizeState.TO_RECEIVE.state }
        val tomorrow = list?.firstOrNull { it.state == CumulativeLoginInfo.PrizeState.UN_COMPLETE.state }//第一个未完成
        list?.forEach { reward ->
            val rewardBinding: ItemDayRewardBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.item_day_reward,
                null,
                false
            )
            val layoutParams = LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 64f), ViewGroup.LayoutParams.MATCH_PARENT)
            // Each cell's tag holds the login config it was built from.
            rewardBinding.root.tag = config
            binding.llRewardList.addView(rewardBinding.root, layoutParams)
            // Captured for the apply call made when this cell is clicked.
            val day = reward.cumulativeDay
            reward.state.let { state ->
                if (state == CumulativeLoginInfo.PrizeState.RECEIVE.state) {
                    rewardBinding.tvDay.setTextColor(ContextCompat.getColor(context, R.color.white_alpha_40))
                    rewardBinding.rlRewardIconContainer.background = null
                    rewardBinding.vBg.background = ContextCompat.getDrawable(context, R.drawable.sh_day_reward_bg)
                    rewardBinding.vCover.background = ContextCompat.getDrawable(context, R.drawable.btn_drawn_cover)
                    rewardBinding.ivNext.visibility = View.GONE
                    rewardBinding.root.setOnClickListener {
                        logClickSingle((mBindData as CircleComponentEntity?)?.config)
                    }
                } else if (state == CumulativeLoginInfo.PrizeState.TO_RECEIVE.state) {
                    rewardBinding.tvDay.setTextColor(ContextCompat.getColor(context, R.color.white))
                    rewardBinding.rlRewardIconContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_today_reward)
                    rewardBinding.vBg.background = null
                    rewardBinding.vCover.background = null
                    rewardBinding.ivNext.visibility = View.GONE
                    rewardBinding.root.setOnClickListener {
                        logClickSingle((mBindData as CircleComponentEntity?)?.config)
                        if (!RepoHelper.isLogined()) {
                            logic.loginOrBindRole(context, squareId)
                        } else {
                            if (TextUtils.equals(config.userDimension, CumulativeLoginConfig.UserDimensionType.GAME_ROLE.type) && logic.getRoleEntityCache() == null) {
                                logic.loginOrBindRole(context, squareId)
                            } else {
                                logic.applyCumulativeLoginPrize(
                                    (mBindData as CircleComponentEntity).config?.value,
                                    day,
                                    logic.getRoleEntityCache(),
                                    SimpleCallback<List<CumulativeLoginInfo.CumulativeLoginPrize.PrizeInfo>> { _, result, _ ->
                                        val prizes = result?.map {
                                            RewardInfo(it.prizeId, it.prizeName, it.icon, null)
                                        }
                                        // The app key comes from the cached app info for this
                                        // square and may be null.
                                        val appInfo = Sdks.serviceConfigSdk.appInfoManager()
                                            .getCachedAppInfoBySquareId(squareId)
                                        onAppliedReward(prizes, appInfo?.appKey)
                                    })
                            }
                        }
                    }
                } else {
                    // Covers every other state, including incomplete days.
                    rewardBinding.tvDay.setTextColor(ContextCompat.getColor(context, R.color.white_alpha_40))
                    rewardBinding.rlRewardIconContainer.background = null
                    rewardBinding.vBg.background = ContextCompat.getDrawable(context, R.drawable.sh_day_reward_bg)
                    rewardBinding.vCover.background = null
                    // The next-day marker appears only when nothing is receivable, on the lowest
                    // incomplete day, and with more than one day of validity left. Example:
                    // leftValidity 1 shows no marker.
                    if (today == null) {
                        if (reward == tomorrow && info.leftValidity != null && info.leftValidity!! > 1) {
                            GLImageLoader.build(rewardBinding.ivIcon).displayImage(tomorrowIcon).setPlaceHolder(R.drawable.bg_transparent).into(rewardBinding.ivNext)
                            rewardBinding.ivNext.visibility = View.VISIBLE
                        } else {
                            rewardBinding.ivNext.visibility = View.GONE
                        }
                    } else {
                        rewardBinding.ivNext.visibility = View.GONE
                    }
                    rewardBinding.root.setOnClickListener {
                        logClickSingle((mBindData as CircleComponentEntity?)?.config)
                    }
                }
                // The explicit icon and name are used only when both are non-blank; otherwise the
                // first prize's values are used, and both are null when the prize list is empty.
                val default = reward.prizeList?.firstOrNull()
                val explicitReward = if (reward.explicitIcon.isNullOrBlank() || reward.explicitPrizeName.isNullOrBlank()) {
                    Pair(default?.icon, default?.prizeName)
                } else {
                    Pair(reward.explicitIcon, reward.explicitPrizeName)
                }
                val iconUrl = explicitReward.first
                val name = explicitReward.second
                GLImageLoader.build(rewardBinding.ivIcon).displayImage(iconUrl).setPlaceHolder(R.drawable.bg_transparent).into(rewardBinding.ivIcon)
                // The day label shows the prize name, not the day number.
                rewardBinding.tvDay.text = name

                if (UISpecialHelper.isEggParty(squareId)) {
                    setU5FontRound(rewardBinding.tvDay)
                }

                // Runs once per cell; since the list is non-empty here, the card is always shown
                // after the loop.
                show(true)
            }
        }
    }

    /**
     * Kept as a field so every bind registers the same instance.
     */
    private val observer = Observer<Pair<CumulativeLoginInfo?, CumulativeLoginConfig?>> {
        updatePrize(it)
    }

    private fun setU5FontRound(tvMin: TextView?) {
        if (tvMin == null) return;
        // Runs on the owner's lifecycle scope, so the font load is cancelled when the owner is
        // destroyed.
        lifecycleOwner.lifecycleScope.launch {
            val font = Sdks.serviceAssetsSdk.font()
            tvMin.typeface = font.loadPathFontKWithKey(Util.d(""))
        }
    }

    private fun onAppliedReward(rewardList: List<RewardInfo>?, appKey: String?) {
        // reload now welfare entry
        logic.queryCumulativeLoginPrize((mBindData as CircleComponentEntity).config, logic.roleEntityLd().value)

        // The success dialog is shown only when at least one prize came back.
        if (rewardList != null && rewardList.isNotEmpty()) {
            GiftRewardApplySuccess4ComponentWelfare(
                context, lifecycleOwner,
                GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE.NORMAL,
                pageId, rewardList, logic.getDialogExt(), appKey,
                null, null, null, null, null, squareId = squareId
            ).show()
        }
    }
}
