/*
 * Shows a score-board block in a circle feed list: a loading skeleton appears first, then the
 * ranking lists are drawn by a V3 or V4 content renderer. onFindViews styles the skeleton and
 * subscribes to the logic's loading-state and combined-data LiveData, as well as to the view
 * model's circle events. Combined data goes to onDataLoaded, which creates one renderer, renders
 * into contentContainer and reports completion to the logic. A LoadDataWithAuthEvent clears the
 * ABT cache and refreshes. If no data is bound yet, that refresh is deferred until the next
 * onBindViewHolder. The single renderer is shared state used by exposure logging, promote info and
 * destroy.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.HolderComponentScoreBoardWrapperBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.LoadDataWithAuthEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ScoreBoardAbtHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.ScoreBoardCombinedData
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.ScoreBoardV2Logic
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.parseToColor
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicelog.constant.LogMap
import com.netease.xcrash.Util

class ComponentScoreBoardNewWrapperHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
    private val isRedBookVersion2: Boolean,
) : AbsComponentVH<ScoreBoardV2Logic, HolderComponentScoreBoardWrapperBinding>(
    parent,
    R.layout.holder_component_score_board_wrapper,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {

    /**
     * Evaluated lazily, once per holder, from the component scene. It selects the colours and
     * skeleton images and rules out the V4 renderer.
     */
    private val isDarkMode by lazy { ScoreBoardAbtHelper.isDarkMode(viewModel.componentScene) }
    /**
     * Float sizes are for corner radii; the int sizes below are for margins, all converted from
     * dp.
     */
    private val size4 by lazy { DisplayUtil.dip2pxFloat(AppProfile.getContext(), 4f) }
    private val size20 by lazy { DisplayUtil.dip2pxFloat(AppProfile.getContext(), 20f) }
    private val size16 by lazy { DisplayUtil.dip2px(context, 16f) }
    private val size8 by lazy { DisplayUtil.dip2px(context, 8f) }

    /**
     * Created on the first non-empty data and kept until refresh or destroy. While it is null,
     * exposure logging and promote info do nothing or return null.
     */
    private var contentRenderer: ScoreBoardContentRenderer? = null
    /**
     * Set when an auth reload event arrives before any bind data; the next onBindViewHolder
     * consumes it.
     */
    private var requestLoad = false

    /**
     * LOADING shows the skeleton and SUCCESS shows the content; any other state hides the whole
     * item.
     */
    private val loadingStateObserver = Observer<LoadingState> {
        when (it) {
            LoadingState.LOADING -> {
                binding.layoutLoading.visibility = View.VISIBLE
                binding.contentContainer.visibility = View.GONE
            }

            LoadingState.SUCCESS -> {
                binding.layoutLoading.visibility = View.GONE
                binding.contentContainer.visibility = View.VISIBLE
            }

            else -> {
                setItemViewVisible(false)
            }
        }
    }

    private val combinedDataObserver = Observer<ScoreBoardCombinedData> { data ->
        LogUtil.d(
            Util.d(""),
            Util.d("") + isDarkMode + Util.d("") + data.isV4Enabled
        )
        onDataLoaded(data)
    }

    /**
     * Example: rankingData [[], [a]] keeps one non-empty list and is rendered, while [[], []] or
     * an empty list of lists hides the item.
     */
    private fun onDataLoaded(combinedData: ScoreBoardCombinedData) {
        val rankingData = combinedData.rankingData
        val isV4Enabled = combinedData.isV4Enabled

        // hide the block when every ranking list is empty
        if (rankingData.filterNot { it.isEmpty() }.isEmpty()) {
            setItemViewVisible(false)
            return
        }
        // Dark mode wins over the flag: dark with V4 enabled still yields V3. Only light mode with
        // V4 enabled picks V4.
        val planIsV4 = !isDarkMode && isV4Enabled
        LogUtil.d(
            Util.d(""),
            Util.d("") + planIsV4 + Util.d("") + isDarkMode + Util.d("") + isV4Enabled + ""
        )

        // The renderer kind is fixed at creation. Later data with a different V4 flag reuses it
        // until refresh clears it.
        if (contentRenderer == null) {
            contentRenderer = if (planIsV4) {
                // The trailing lambda hands the renderer the holder's current mBindData each time
                // it is called, not a snapshot taken now.
                ScoreBoardV4Renderer(
                    binding.contentContainer,
                    viewModel, pageId, squareId, lifecycleOwner, fragment,
                    isRedBookVersion2,
                ) { mBindData }
            } else {
                ScoreBoardV3Renderer(
                    binding.contentContainer,
                    viewModel, pageId, squareId, lifecycleOwner, fragment,
                    isDarkMode,
                    isRedBookVersion2,
                ) { mBindData }
            }
        }
        contentRenderer?.render(rankingData, combinedData.themeColorConfigs)
        // Success is reported to the logic only after the renderer has drawn the rankings.
        logic.completeLoading(true)
    }

    /**
     * Release comes before nulling so the old renderer can clean up. The container is emptied so
     * the next renderer starts blank. Then loadData feeds the observers again.
     */
    private fun refresh() {
        contentRenderer?.release()
        contentRenderer = null
        binding.contentContainer.removeAllViews()

        logic.loadData(viewModel)
    }

    private fun setDiffUIBeforeLoaded() {
        val shape = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Red-book version 2 gets 20dp corners and a 16dp top margin; otherwise the values are
            // 4dp and 8dp.
            cornerRadius = if (isRedBookVersion2) size20 else size4
            setColor(if (isDarkMode) Util.d("").parseToColor() else Color.WHITE)
        }
        binding.layoutLoading.background = shape
        (binding.layoutLoading.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = if (isRedBookVersion2) size16 else size8
            // Reassigning layoutParams makes the view apply the changed margin.
            binding.layoutLoading.layoutParams = it
        }

        if (isDarkMode) {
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

    override fun getLogicClass(): Class<ScoreBoardV2Logic> {
        return ScoreBoardV2Logic::class.java
    }

    /**
     * The skeleton is styled before subscribing, so a LOADING emission shows the finished
     * skeleton.
     */
    override fun onFindViews() {
        setDiffUIBeforeLoaded()

        logic.loadingStateLd().observe(lifecycleOwner, loadingStateObserver)
        logic.combinedDataLd().observe(lifecycleOwner, combinedDataObserver)
        viewModel.circleEvent().observe(lifecycleOwner) { event ->
            if (event is LoadDataWithAuthEvent) {
                ScoreBoardAbtHelper.clearCache()

                // With no bind data yet, the renderer lambda would have nothing to read, so the
                // reload is postponed.
                if (mBindData == null) {
                    requestLoad = true //bindData还没设置
                } else {
                    refresh()
                }
            }
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        // The flag is cleared before refresh so the deferred reload runs only once.
        if (requestLoad) {
            requestLoad = false
            refresh()
        }
    }

    /**
     * Item-level exposure goes to the renderer first; then a block-level event tagged with pageId
     * is committed.
     */
    override fun logExposure() {
        contentRenderer?.logExposure()
        LogMap().putAttrs(
            Util.d(""),
            pageId
        ).commit(Util.d(""))
    }

    override fun getBlockPromoteInfo(): PromoteInfo? {
        return contentRenderer?.getBlockPromoteInfo()
    }

    /**
     * The renderer is released and dropped so it holds no views after the holder is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        contentRenderer?.release()
        contentRenderer = null
    }

    companion object {
        private const val TAG = ""
    }
}
