/*
 * Shows a score-board component inside a feed list: a scene-styled loading skeleton first, then
 * content drawn by a ContentRenderer. onFindViews styles the skeleton and subscribes to circle
 * events. On bind, the holder obtains a ScoreBoardV2Logic keyed by the item id from the view
 * model's registry and observes its loading state and combined data. Loading-state changes toggle
 * the skeleton and content, and combined data drives rendering. Recycling and auth events drop the
 * renderer and set requestLoad, or call refresh, so data is loaded again through the same logic.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import bind.BindData
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ScoreBoardWrapperBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.AuthChangeEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleAction
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.SceneStyle
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.CombinedData
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.ScoreBoardV2Logic
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.servicelog.constant.LogMap
import promote.PromoteInfo

/**
 * 评分榜 V2 容器 ViewHolder.
 *
 * 通过 [ScoreBoardV2Logic] 加载数据, 由 [ContentRenderer] 渲染内容.
 */
internal class ScoreBoardWrapperHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
    private val isRedBookVersion2: Boolean,
) : AbsComponentVH<ScoreBoardV2Logic, ScoreBoardWrapperBinding>(
    parent,
    R.layout.holder_component_score_board_wrapper,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner,
) {

    /**
     * getLogic passes this class, together with the bound item id, to the view model's logic
     * registry.
     */
    override fun getLogicClass(): Class<ScoreBoardV2Logic> = ScoreBoardV2Logic::class.java
    override fun getDataKey() = defaultDataKey()

    /** 内容渲染器 */
    private var contentRenderer: ContentRenderer? = null

    /** 是否需要在下次绑定时重新加载 */
    private var requestLoad = false

    /** 当前已 attach 的 logic itemId, 用于切换 itemId 时执行反注册 */
    private var boundItemId: String? = null

    /** 是否已 attach logic (未 attach 时首次绑定数据直接 attach, 已 attach 且 itemId 变化时才执行反注册) */
    private var logicAttached = false

    /**
     * isDarkMode 计算: 仅读取场景样式.
     */
    private fun resolveDarkMode(viewModel: CircleComponentViewModel): Boolean {
        return SceneStyle.isDarkScene(viewModel.scene)
    }
    /**
     * Computed once on first read, so a later change of viewModel.scene does not change the
     * skeleton images or the renderer's mode.
     */
    private val isDarkMode: Boolean by lazy { resolveDarkMode(viewModel) }

    // 维度缓存, 懒加载只读一次
    private val size20 by lazy { DisplayUtil.dp2pxFloat(AppContextHolder.getContext(), 20f) }
    private val size4 by lazy { DisplayUtil.dp2pxFloat(AppContextHolder.getContext(), 4f) }
    /**
     * Unlike its neighbours, this size comes from a dimension resource rather than a fixed dp
     * value, and it is read through the holder's context.
     */
    private val size12 by lazy { context.resources.getDimensionPixelSize(R.dimen.red_book_content_margin_top) }
    private val size8 by lazy { DisplayUtil.dp2px(context, 8f) }

    /**
     * The circle-event observer is registered once per holder and tied to lifecycleOwner, so it
     * outlives rebinds and recycling.
     */
    override fun onFindViews() {
        // 加载前 UI 差异化设置
        setDiffUIBeforeLoaded()

        // 监听圈子事件, 鉴权事件触发数据重新加载
        viewModel.circleEvent.observe(lifecycleOwner) { circleEvent ->
            handleCircleEvent(circleEvent)
        }
    }

    /**
     * Observer 作为成员属性, 保证 removeObserver 时引用一致.
     */
    private val loadingStateObserver = LoadingStateObserver(viewModel)

    /** Observer 实体化, 同 [loadingStateObserver]. */
    private val combinedDataObserver = object : Observer<CombinedData> {
        // Every emission from the attached logic goes to onDataLoaded, which may hide the
        // component or (re)render it.
        override fun onChanged(combinedData: CombinedData) {
            Logger.d(TAG, "combinedDataObserver: isDarkMode=$isDarkMode")
            onDataLoaded(combinedData)
        }
    }

    /**
     * Maps each LoadingState to visibility: LOADING shows the skeleton and hides content, SUCCESS
     * does the reverse, and any other state hides the whole component.
     */
    private inner class LoadingStateObserver(
        private val viewModel: CircleComponentViewModel,
    ) : Observer<LoadingState> {
        override fun onChanged(loadingState: LoadingState) {
            val scene = viewModel.scene
            when (loadingState) {
                LoadingState.LOADING -> {
                    Logger.d(TAG, "loadingState: LOADING, 展示骨架屏, scene=$scene")
                    binding.layoutLoading.visibility = View.VISIBLE
                    binding.contentContainer.visibility = View.GONE
                }
                LoadingState.SUCCESS -> {
                    Logger.d(TAG, "loadingState: SUCCESS, 展示内容, scene=$scene")
                    binding.layoutLoading.visibility = View.GONE
                    binding.contentContainer.visibility = View.VISIBLE
                }
                else -> {
                    // 其他状态隐藏评分榜组件
                    Logger.w(TAG, "loadingState: $loadingState, 隐藏评分榜组件, scene=$scene")
                    setComponentVisible(false)
                }
            }
        }
    }

    /**
     * 加载前 UI 差异化设置
     */
    private fun setDiffUIBeforeLoaded() {
        // 加载蒙层背景
        val maskColor = SceneStyle.getMaskColor(viewModel.scene)
        // The mask's corner radius follows the layout variant: 20dp for the red-book 2.0 style,
        // 4dp otherwise.
        val maskBg = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = if (isRedBookVersion2) redBookCornerRadius else defaultCornerRadius
            setColor(maskColor)
        }
        binding.layoutLoading.setBackground(maskBg)
        // %08X prints the colour as eight hex digits with alpha first, for example 0xFF000000 logs
        // as #FF000000.
        Logger.d(TAG, "setDiffUIBeforeLoaded: scene=${viewModel.scene}, isDarkMode=${isDarkMode}, isRedBookVersion2=$isRedBookVersion2, bgColor=${String.format("#%08X", maskColor)}")

        // 加载蒙层 marginTop 区分
        (binding.layoutLoading.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
            lp.topMargin = if (isRedBookVersion2) redBookTopMargin else defaultTopMargin
            // Assigning the params back makes the view lay out again, so the new top margin takes
            // effect.
            binding.layoutLoading.layoutParams = lp
        }

        // 加载蒙层资源区分
        if (isDarkMode) {
            // The three item placeholders share one drawable, and only the tab image differs from
            // them.
            binding.ivLoadingTab.setImageResource(R.drawable.ic_play_ess_rank_tab_block_ui)
            binding.ivLoading1.setImageResource(R.drawable.ic_play_ess_rank_score_board_item_block_ui)
            binding.ivLoading2.setImageResource(R.drawable.ic_play_ess_rank_score_board_item_block_ui)
            binding.ivLoading3.setImageResource(R.drawable.ic_play_ess_rank_score_board_item_block_ui)
        } else {
            binding.ivLoadingTab.setImageResource(R.drawable.ic_play_ess_rank_tab_new)
            binding.ivLoading1.setImageResource(R.drawable.ic_play_ess_rank_score_board_item_new)
            binding.ivLoading2.setImageResource(R.drawable.ic_play_ess_rank_score_board_item_new)
            binding.ivLoading3.setImageResource(R.drawable.ic_play_ess_rank_score_board_item_new)
        }
    }

    // 小红书2.0 marginTop
    private val redBookTopMargin: Int get() = size12
    // 小红书2.0 圆角: 20dp
    private val redBookCornerRadius: Float get() = size20
    // 默认 圆角: 4dp
    private val defaultCornerRadius: Float get() = size4
    // 默认 marginTop: 8dp
    private val defaultTopMargin: Int get() = size8

    /**
     * Renderer exposure is logged only once a renderer exists, while the entrance exposure event
     * is committed on every call.
     */
    override fun logExposure() {
        contentRenderer?.logExposure()
        LogMap().putAttrs("page_id", pageId).commit("exp_ranking_plaza_entrance")
    }

    override fun onBindViewHolder(data: BindData?, payloads: MutableList<Any>) {
        super.onBindViewHolder(data, payloads)

        // The first bind with item "a" attaches. A rebind with "a" skips this branch, and a bind
        // with "b" detaches "a"'s logic and attaches "b"'s. Null data never attaches.
        if (data != null && (!logicAttached || data.itemId != boundItemId)) {
            // 首次 attach 或 itemId 变化 -> 反注册旧 logic + attach 新 logic
            switchLogic(data)
            return
        }
        // requestLoad is set by onRecycle, or by an auth event that arrived before any data was
        // bound.
        if (requestLoad) {
            // 之前未能执行的加载请求, 此处补刷新
            requestLoad = false
            refresh()
        }
    }

    /**
     * 反注册旧 logic -> attach 新 logic
     *
     * <p>仅当已 attach 过 logic 时执行反注册.</p>
     */
    private fun switchLogic(data: BindData) {
        // Removal needs the same observer instances that were added. getLogic runs here while
        // boundItemId still holds the old id, so it returns the old logic.
        if (logicAttached) {
            val old = getLogic()
            old.loadingState.removeObserver(loadingStateObserver)
            old.combinedData.removeObserver(combinedDataObserver)
            contentRenderer?.release()
            contentRenderer = null
            binding.contentContainer.removeAllViews()
        }

        boundItemId = data.itemId
        // A null or empty id becomes the "" registry key, so every such holder shares one logic
        // instance.
        if (boundItemId.isNullOrEmpty()) {
            Logger.w(TAG, "switchLogic: itemId 为空, Logic 隔离退化为共享键, scene=${viewModel.scene}")
        }
        logicAttached = true

        // attach 新 logic
        val logic = getLogic()
        logic.loadingState.observe(lifecycleOwner, loadingStateObserver)
        logic.combinedData.observe(lifecycleOwner, combinedDataObserver)
        // A load is issued right below, so any pending reload request is dropped.
        requestLoad = false
        logic.load(viewModel, data)
    }

    /** 按当前 itemId 取对应的 logic */
    private fun getLogic(): ScoreBoardV2Logic {
        // A null boundItemId maps to the "" key; the result is cast to this holder's logic type.
        return viewModel.logicRegistry.obtain(getLogicClass(), boundItemId ?: "") as ScoreBoardV2Logic
    }

    override fun onRecycle() {
        super.onRecycle()
        // Only the renderer is released. The logic observers, boundItemId and logicAttached stay,
        // so a later bind with the same itemId reuses the attached logic and reloads through refresh.
        contentRenderer?.release()
        contentRenderer = null
        requestLoad = true
    }

    /**
     * Null until onDataLoaded has built a renderer, and again after release or refresh.
     */
    override fun getRenderer(): PromoteInfo? = contentRenderer?.getPromoteInfo()

    /** 鉴权事件: 已绑定数据则刷新, 否则等绑定时再加载 */
    private fun handleCircleEvent(circleEvent: CircleAction?) {
        // Only AuthChangeEvent triggers work, and every other action is ignored.
        when (circleEvent) {
            is AuthChangeEvent -> {
                Logger.d(TAG, "circleEvent: LoadDataWithAuthEvent, 重新加载, hasBindData=${mBindData != null}")
                if (mBindData == null) {
                    requestLoad = true
                } else {
                    refresh()
                }
            }
            else -> { /* no-op */ }
        }
    }

    /**
     * The renderer and its views are discarded so that the next combined data builds a new
     * ContentRenderer in onDataLoaded.
     */
    private fun refresh() {
        Logger.d(TAG, "refresh: 重置渲染器并重新加载数据, scene=${viewModel.scene}")
        contentRenderer?.release()
        contentRenderer = null
        binding.contentContainer.removeAllViews()
        getLogic().load(viewModel, mBindData)
    }

    /** 数据加载完成, 无有效榜单时隐藏组件, 否则渲染内容 */
    private fun onDataLoaded(combinedData: CombinedData) {
        // A group counts only if it is non-empty. With groups [[], [x]], one is valid, yet render
        // still receives the unfiltered list, including the empty group.
        val rankingGroupSize = combinedData.rankingGroups.size
        val validRankingGroups = combinedData.rankingGroups.filter { it.isNotEmpty() }
        if (validRankingGroups.isEmpty()) {
            Logger.w(TAG, "onDataLoaded: 无有效榜单数据, 隐藏评分榜组件, scene=${viewModel.scene}, rankingGroupSize=$rankingGroupSize")
            setComponentVisible(false)
            return
        }

        Logger.d(TAG, "onDataLoaded: fixedV3=true, isDarkMode=$isDarkMode")

        // The existing renderer is reused across emissions. The buildPromoteInfo lambda reads
        // mBindData at call time, so it sees the latest bound data.
        val renderer = contentRenderer ?: ContentRenderer(
            container = binding.contentContainer,
            viewModel = viewModel,
            pageId = pageId,
            squareId = squareId,
            lifecycleOwner = lifecycleOwner,
            fragmentManager = fragment,
            isDarkMode = isDarkMode,
            isRedBookVersion2 = isRedBookVersion2,
            buildPromoteInfo = { mBindData },
        ).also { contentRenderer = it }

        renderer.render(
            combinedData.rankingGroups,
            combinedData.displayState,
            combinedData.extras,
        )

        // Set only after a successful render; the hide path above never calls it.
        componentLogic.setDataRendered(true)
    }

    companion object {
        private const val TAG = "ScoreBoardWrapperHolder"
    }

}
