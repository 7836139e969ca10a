/*
 * Renders an achievements card in the circle component list: a bound game role gets score, energy
 * and three tabbed module panels, and no role gets a bind-role prompt. Binding stores the card's
 * AppConfigEntity and parses its extString into CompAchievementsExtConfig. onFindViews then reacts
 * to LiveData: the view model's role starts logic loading, logic's wrapper data fills the card and
 * picks a default tab, and logic's tab type swaps the panel. Image URLs from the extra config are
 * loaded off the main thread and shown with bundled drawables as fallback. Clicks open web pages
 * or account screens and log through CardLogger with promote info.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderComponentAchievementsBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshLevelAndTaskEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.AchievementsLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompAchievementsExtConfig
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsPveView
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsPvpView
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsPvxView
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceact.bean.act.nsh.NshAchievementGetModuleEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View holder for the achievements card; the base class is given the AchievementsLogic type and
 * layout binding, and supplies logic, binding, context and the logging helpers used below.
 */
class ComponentAchievementsHolder(parent: ViewGroup?, viewModel: CircleComponentViewModel, pageId: String, squareId: String?, lifecycleOwner: LifecycleOwner):
    AbsComponentVH<AchievementsLogic, HolderComponentAchievementsBinding>(parent, R.layout.holder_component_achievements, viewModel, pageId, squareId, lifecycleOwner) {

    /**
     * Last non-null config seen in onBindViewHolder; a bind with null data or config keeps the
     * previous value.
     */
    private var mConfig: AppConfigEntity? = null
    /**
     * Parsed from the config's extString on each bind; read by bindViewWithExtConfig and by the
     * tab panels at creation.
     */
    private var mExtConfig: CompAchievementsExtConfig? = null

    /**
     * Each tab panel is created once, on first access, and gets initData with mExtConfig as it is
     * at that moment; later binds that change mExtConfig do not re-run initData.
     */
    private val pveView by lazy {
        CompAchievementsPveView(context).also {
            it.initData(logic, mExtConfig, lifecycleOwner)
        }
    }
    private val pvpView by lazy {
        CompAchievementsPvpView(context).also {
            it.initData(logic, mExtConfig, lifecycleOwner)
        }
    }
    private val pvxView by lazy {
        CompAchievementsPvxView(context).also {
            it.initData(logic, mExtConfig, lifecycleOwner)
        }
    }

    override fun getLogicClass(): Class<AchievementsLogic> {
        return AchievementsLogic::class.java
    }

    /**
     * Calls super first, then caches the config, so the base class's own binding runs before the
     * fields below are updated.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        data?.config?.let {
            mConfig = it
            mExtConfig = JsonUtil.fromJson(it.extString, CompAchievementsExtConfig::class.java)
        }
    }

    override fun onFindViews() {
        // roleLd is nullable; when it is null no role observer is attached and neither loadData
        // nor loadAppInfo is triggered from here.
        viewModel.roleLd?.observe(lifecycleOwner) {
            if (it != null) {
                logic.loadData(it)
                // 显示 战绩部分
                binding.achievementLayout.isVisible = true
                binding.bindRoleLayout.isVisible = false
            } else {
                // No role means only app info is needed; its result arrives through appInfoLd and
                // wires the bind button.
                logic.loadAppInfo()
                // 显示 绑定角色 部分
                binding.achievementLayout.isVisible = false
                binding.bindRoleLayout.isVisible = true
                // 曝光
                logHolderExposure()
            }
        }
        // Only RefreshLevelAndTaskEvent is handled; any other circle event is ignored.
        viewModel.circleEvent().observe(lifecycleOwner) {
            when (it) {
                is RefreshLevelAndTaskEvent -> {
                    logic.refreshModuleData()
                }
            }
        }
        // Maps the tab type to one of three panels; any value that matches neither string falls
        // back to the PVE tab.
        logic.tabTypeLd().observe(lifecycleOwner) {
            when (it) {
                Util.d("") -> onPvpTabSelected()
                Util.d("") -> onPvxTabSelected()
                else -> onPveTabSelected()
            }
        }
        // A null wrapper or null module fills placeholder text and collapses the card through
        // show(false); a module fills real values and then asks logic for the default tab.
        logic.wrapperDataLd().observe(lifecycleOwner) {
            if (it?.module != null) {
                // 数据
                bindRoleData(it.module)
                // 尝试选择默认的 tab
                logic.trySelectDefTab(it.module)
            } else {
                bindEmptyRoleData()
            }
            // 外部配置
            bindViewWithExtConfig(mConfig, mExtConfig)
            // 显示数据部分
            show(it?.module != null)
        }
        // Each new app info value replaces the bind button's listener, so a click uses the latest
        // appInfo, and the config-driven views are applied again.
        logic.appInfoLd().observe(lifecycleOwner) { appInfo ->
            binding.ivBindRole.setOnClickListener {
                clickBindRole(appInfo)
            }
            bindViewWithExtConfig(mConfig, mExtConfig)
        }
        // A user tab click switches the panel and logs a fresh exposure, since the promote info's
        // type and status depend on the selected tab.
        binding.tabPvp.onTabSelectedListener = {
            onPvpTabSelected()
            logHolderExposure()
        }
        binding.tabPvx.onTabSelectedListener = {
            onPvxTabSelected()
            logHolderExposure()
        }
        binding.tabPve.onTabSelectedListener = {
            onPveTabSelected()
            logHolderExposure()
        }

    }

    /**
     * Coming to the front both tells logic about visibility and asks it to refresh data; going to
     * the back only reports visibility.
     */
    override fun fragmentVisibleChange(isOnFront: Boolean) {
        super.fragmentVisibleChange(isOnFront)
        logic.fragmentVisibleChange(isOnFront)
        if (isOnFront) {
            logic.tryRefreshData()
        }
    }

    //------ 绑定数据
    @SuppressLint("")
    private fun bindRoleData(data: NshAchievementGetModuleEntity) {
        // 积分
        binding.tvTotalScore.text = Util.d("") + data.totalScore
        // 体力值
        binding.tvEnergyPoints.text = Util.d("") + data.energy
        // 恢复时间
        binding.tvEnergyRecoveryTime.text = Util.d("") + data.remainRecoveryTime

        // 竞技模块
        binding.tabPvp.setTitle(R.drawable.ic_achievements_tab_pvp, data.competitionModule?.level)
        // Each tab title shows the level of its own module; a missing module passes a null level.
        binding.tabPvx.setTitle(R.drawable.ic_achievements_tab_pvx, data.leisureModule?.level)
        binding.tabPve.setTitle(R.drawable.ic_achievements_tab_pve, data.instance?.level)

        // 体力状态
        binding.tvEnergyStatus.isVisible = data.energyFull
    }
    /**
     * Placeholder state for when the module is absent; the same default string is used for the
     * recovery time and all three tab titles.
     */
    private fun bindEmptyRoleData() {
        // 积分
        binding.tvTotalScore.text = Util.d("")
        // 体力值
        binding.tvEnergyPoints.text = Util.d("")
        // 恢复时间
        val defData = Util.d("")
        binding.tvEnergyRecoveryTime.text = defData
        // 竞技模块
        binding.tabPvp.setTitle(R.drawable.ic_achievements_tab_pvp, defData)
        binding.tabPvx.setTitle(R.drawable.ic_achievements_tab_pvx, defData)
        binding.tabPve.setTitle(R.drawable.ic_achievements_tab_pve, defData)
    }

    /**
     * Runs from both the wrapper-data and app-info observers, so it can run several times per
     * bind; each run resets click listeners and launches new image loads.
     */
    private fun bindViewWithExtConfig(config: AppConfigEntity?, extConfig: CompAchievementsExtConfig?) {
        // Without a config nothing config-driven is applied, including the action button and the
        // extra-config images.
        if (config == null) {
            // 需要配置
            return
        }
        // 标题
        binding.tvTitle.isVisible = config.icon.isNullOrEmpty()
        // A non-empty icon URL shows the image titles; an empty or null one shows the text titles
        // with the config name.
        binding.ivTitle.isVisible = !config.icon.isNullOrEmpty()
        binding.tvTitleMini.isVisible = config.icon.isNullOrEmpty()
        binding.ivTitleMini.isVisible = !config.icon.isNullOrEmpty()
        if (config.icon.isNullOrEmpty()) {
            binding.tvTitle.text = config.name
            binding.tvTitleMini.text = config.name
        } else {
            // Loads on lifecycleScope, so the update is dropped if the owner's lifecycle is
            // destroyed before loading finishes.
            lifecycleOwner.lifecycleScope.launch {
                val bitmap = loadImageBitmap(config.icon)
                // Positive width and height are required because the height is the divisor below.
                if (bitmap != null && bitmap.width > 0 && bitmap.height > 0) {
                    // Scales the image to 24dp height and keeps its aspect ratio; at density 3
                    // with a 200x100 bitmap that is 72 * 200 / 100 = 144 px wide.
                    val finalWidth = (DisplayUtil.dp2px(context, 24f) * bitmap.width / (bitmap.height * 1.0f)).toInt()
                    binding.ivTitle.layoutParams.width = finalWidth
                    binding.ivTitle.setImageBitmap(bitmap)
                    binding.ivTitleMini.layoutParams.width = finalWidth
                    binding.ivTitleMini.setImageBitmap(bitmap)
                }
            }
        }
        // 操作按钮
        binding.tvAction.isVisible = !config.value.isNullOrEmpty()
        // The action button is visible only when config.value holds a target, and its text falls
        // back to a fixed string when content is empty.
        binding.tvAction.text = if (config.content.isNullOrEmpty()) Util.d("") else config.content
        binding.tvAction.setOnClickListener {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, config.value)
            clkDetailLog()
        }
        // tag 背景
        extConfig?.zongpingBackground?.let {
            lifecycleOwner.lifecycleScope.launch {
                val bitmap = loadImageBitmap(it)
                if (bitmap != null) {
                    binding.ivScoreTag.setImageBitmap(bitmap)
                    binding.ivEnergyTag.setImageBitmap(bitmap)
                } else {
                    binding.ivScoreTag.setImageResource(R.drawable.ic_score_tag_bg)
                    binding.ivEnergyTag.setImageResource(R.drawable.ic_energy_tag_bg)
                }
            }
        }
        // 体力槽背景
        extConfig?.huoliBackground?.let {
            lifecycleOwner.lifecycleScope.launch {
                val bitmap = loadImageBitmap(it)
                if (bitmap != null) {
                    binding.ivEnergyTag.setImageBitmap(bitmap)
                } else {
                    binding.ivEnergyTag.setImageResource(R.drawable.ic_energy_tag_bg)
                }
            }
        }
        // 战绩入口
        extConfig?.zhanjiEntrance?.let { entrance ->
            extConfig.zhanjiUrl?.let { pointAnalysisUrl ->
                binding.ivPointAnalysis.isVisible = true
                lifecycleOwner.lifecycleScope.launch {
                    val bitmap = loadImageBitmap(entrance)
                    if (bitmap != null) {
                        binding.ivPointAnalysis.setImageBitmap(bitmap)
                    } else {
                        binding.ivPointAnalysis.setImageResource(R.drawable.ic_achievements_point_analysis)
                    }
                    // The setting is read on the IO dispatcher; the red dot shows only while no
                    // value is stored, and onClickPointAnalysis stores one.
                    val redDot = withContext(Dispatchers.IO) {
                        RepoHelper.getUInfoRepo()?.getSetting(Util.d(""))
                    }
                    binding.pointAnalysisRed.isVisible = redDot == null
                }
                binding.ivPointAnalysis.setOnClickListener {
                    onClickPointAnalysis(pointAnalysisUrl)
                }
            }
        }
        // tab 选中态背景
        extConfig?.tabBackground?.let {
            // Passes the bitmap even when loading failed, so each tab receives null in that case.
            lifecycleOwner.lifecycleScope.launch {
                val bitmap = loadImageBitmap(it)
                binding.tabPvp.setSelectedImage(bitmap)
                binding.tabPvx.setSelectedImage(bitmap)
                binding.tabPve.setSelectedImage(bitmap)
            }
        }
        // 顶部背景
        extConfig?.titleBar?.let {
            lifecycleOwner.lifecycleScope.launch {
                val bitmap = loadImageBitmap(it)
                if (bitmap != null) {
                    binding.ivTopBgBlur.setImageBitmap(bitmap)
                } else {
                    binding.ivTopBgBlur.setImageResource(R.drawable.ic_achievements_top_bg)
                }
            }
        }
        // Runs even when extConfig is null, passing a null colour to every tab.
        binding.tabPvp.setSelectedBackground(extConfig?.tabColor)
        binding.tabPvx.setSelectedBackground(extConfig?.tabColor)
        binding.tabPve.setSelectedBackground(extConfig?.tabColor)
    }

    // 加载失败时返回 null
    private suspend fun loadImageBitmap(url: String): Bitmap? = withContext(Dispatchers.IO) {
        runCatching { GLImageLoader.build(context).loadBitmap(url) }.getOrNull()
    }

    /**
     * Logs the action-button click with the config's id, content and value; it is skipped when the
     * base returns no promote info or the bound data is not a CircleComponentEntity with a config.
     */
    private fun clkDetailLog() {
        getBlockPromoteInfo()?.let { info ->
            (mBindData as? CircleComponentEntity)?.config?.let { config ->
                info.singleId = config.id
                info.singleName = config.content
                info.singleType = Util.d("")
                info.singleValue = config.value
                CardLogger.clk_promote_card_single(info, pageId)
            }
        }
    }

    /**
     * Exposure uses the bound entity's config, or null when the bound data is of another type.
     */
    private fun logHolderExposure() {
        logExposure((mBindData as? CircleComponentEntity)?.config)
    }

    //------ 业务
    private fun clickBindRole(appInfo: AppInfoEntity?) {
        // A logged-in user goes to game selection for the app's key, and a logged-out user goes to
        // login first; the click is logged either way.
        if (RepoHelper.isLogined()) { // 已登录去绑定角色
            Sdks.serviceAccountSdk.ui().startSelectGameActivityWithAppKey(context, appInfo?.appKey)
        } else { // 未登录跳转登录
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
        }

        getBlockPromoteInfo()?.let {
            it.singleId = mConfig?.id
            val name = Util.d("")
            it.singleName = name
            it.singleType = name
            CardLogger.clk_promote_card_single(it, pageId)
        }
    }
    /**
     * If the URL contains the placeholder string, it is replaced with the current role id, or with
     * an empty string when there is no role.
     */
    private fun onClickPointAnalysis(pointAnalysisUrl: String) {
        if (pointAnalysisUrl.contains(Util.d(""))) {
            val url = pointAnalysisUrl.replace(Util.d(""), viewModel.roleLd?.value?.roleId ?: "")
            WebComponentLaunchUtil.launch(context, url)
        } else {
            WebComponentLaunchUtil.launch(context, pointAnalysisUrl)
        }
        // Clearing the dot and storing the setting keeps it hidden on later binds, because the
        // red-dot check shows it only when the setting is absent.
        binding.pointAnalysisRed.isVisible = false
        RepoHelper.getUInfoRepo()?.updateSetting(Util.d(""), Util.d(""))
        getBlockPromoteInfo()?.let {
            val name = Util.d("")
            it.singleName = name
            it.singleType = name
            it.singleValue = pointAnalysisUrl
            CardLogger.clk_promote_card_single(it, pageId)
        }
    }

    /**
     * Each tab handler follows the same steps: mark one tab selected, replace the container's
     * single child with that tab's panel, give the panel a callback for the logging info, then
     * persist the choice in logic.
     */
    private fun onPvpTabSelected() {
        binding.tabPvp.setTabSelected(true)
        binding.tabPvx.setTabSelected(false)
        binding.tabPve.setTabSelected(false)
        binding.flTabContent.removeAllViews()
        // The callback builds promote info only when the panel calls it, so the page id and
        // selection state are read at log time.
        pvpView.getBlockPromoteInfo = {
            pageId to getBlockPromoteInfo()?.also {
                it.singleType = Util.d("")
            }
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        binding.flTabContent.addView(pvpView, -1, -2)
        logic.saveLastTab(Util.d(""))
    }
    private fun onPvxTabSelected() {
        binding.tabPvp.setTabSelected(false)
        binding.tabPvx.setTabSelected(true)
        binding.tabPve.setTabSelected(false)
        binding.flTabContent.removeAllViews()
        pvxView.getBlockPromoteInfo = {
            pageId to getBlockPromoteInfo()?.also {
                it.singleType = Util.d("")
            }
        }
        binding.flTabContent.addView(pvxView, -1, -2)
        logic.saveLastTab(Util.d(""))
    }
    private fun onPveTabSelected() {
        binding.tabPvp.setTabSelected(false)
        binding.tabPvx.setTabSelected(false)
        binding.tabPve.setTabSelected(true)
        binding.flTabContent.removeAllViews()
        pveView.getBlockPromoteInfo = {
            pageId to getBlockPromoteInfo()?.also {
                it.singleType = Util.d("")
            }
        }
        binding.flTabContent.addView(pveView, -1, -2)
        logic.saveLastTab(Util.d(""))
    }
    /**
     * false collapses the card to zero height; only true also reveals the content groups and hides
     * the mask.
     */
    private fun show(show: Boolean) {
        binding.root.layoutParams.height = if (show) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        if (show) {
            binding.groupMask.isVisible = false
            binding.groupContent.isVisible = true
            binding.groupScore.isVisible = true
            binding.groupEnergy.isVisible = true
        }
    }



    /**
     * Adds the tab-dependent fields to the base promote info: with a module and the record section
     * visible, singleType carries the selected tab's level and one status is set; the bind-role
     * view and the no-module case each set their own status.
     */
    override fun getBlockPromoteInfo(config: AppConfigEntity): PromoteInfo {
        return super.getBlockPromoteInfo(config).also {
            val module = logic.wrapperDataLd().value?.module
            if (module != null) {
                if (binding.achievementLayout.isVisible) { // 显示积分和体力
                    when {
                        // The PVX branch is the fallback, used when neither PVP nor PVE reports
                        // selected.
                        binding.tabPvp.isTabSelected -> it.singleType = Util.d("") + module.competitionModule?.level // pvp
                        binding.tabPve.isTabSelected -> it.singleType = Util.d("") + module.instance?.level // pve
                        else -> it.singleType = Util.d("") + module.leisureModule?.level // pvx
                    }
                    it.status = Util.d("")
                } else { // 显示绑定角色
                    it.status = Util.d("")
                }
            } else {
                it.status = Util.d("")
            }
        }
    }
}
