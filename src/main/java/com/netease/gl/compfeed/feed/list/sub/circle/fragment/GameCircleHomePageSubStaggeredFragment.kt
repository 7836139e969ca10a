/*
 * Shows the game-circle feed as a staggered grid, implementing DualColumnHost and reporting type
 * CIRCLE_STAGGERED. Once the view model is ready, it configures its GameCircleDelegate, and the
 * base list receives that delegate as the special delegate. The staggered, dual-column,
 * welfare-hiding, welfare-logic and video-stream hooks are routed explicitly to DualColumnHost's
 * default implementations. It also keeps feeds under review out of local insertion, paints the
 * list background, and adds a gap decoration between items.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.graphics.Paint
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareLogic
import com.netease.gl.compfeed.databinding.FragmentFeedStaggeredListBinding
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.feed.list.adapter.delegate.GameCircleDelegate
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.circle.viewmodel.GameCircleViewModel
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.glbase.ui.adpter.AdapterViewHolder
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import host.DualColumnHost
import staggered.FullSpanHolder

class GameCircleHomePageSubStaggeredFragment : GameCircleHomePageSubBaseFragment<FragmentFeedStaggeredListBinding, GameCircleViewModel>(),
    DualColumnHost {

    override fun modelClass(): Class<GameCircleViewModel> {
        return GameCircleViewModel::class.java
    }

    override fun onViewModelReady() {
        mGameCircleDelegate.setConfig(this.rootConfig)
        mGameCircleDelegate.setSquareId(this.params?.squareId)
        mGameCircleDelegate.setGameId(this.parentViewModel?.gameId)
        mGameCircleDelegate.setGameInfoViewModel(this.gameInfoViewModel)
    }

    override fun insertFeedIntoList(
        curData: List<*>?,
        feed: FeedEntity
    ): Boolean {
        // A feed under review returns false without reaching the base insertion, while every other
        // feed follows the base logic unchanged.
        return if (feed.isReviewing) {
            false // 审核态动态不在此处理
        } else {
            super.insertFeedIntoList(curData, feed)
        }
    }

    override fun initView() {
        super.initView()
        // The background is set only while a context is attached; otherwise the layout's own
        // background stays.
        context?.let {
            mBinding.listRoot.background = ContextCompat.getDrawable(it, R.color.gl_bg_home_primary)
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_feed_staggered_list
    }

    override fun getSpecialDelegate(): AdvancedDelegate {
        return mGameCircleDelegate
    }

    fun isSpanAllowed(): Boolean {
        return true
    }

    /**
     * Only items laid out by a StaggeredGridLayoutManager are touched, and other layout params are
     * left as they are; position and payloads are not read.
     */
    fun applyFullSpan(holder: AdapterViewHolder<*>, position: Int, payloads: MutableList<Any>?) {
        val lp = holder.itemView.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            lp.isFullSpan = !(holder is FullSpanHolder)
        }
    }

    override fun addItemDecoration(list: MediaList) {
        val paint = Paint()
        context?.let {
            paint.color = ContextCompat.getColor(ContextProvider.getGlobalContext(), R.color.color_ffffffff)
        }
        paint.style = Paint.Style.FILL
        // Four dp is converted to pixels for the screen density, so the gap keeps the same
        // physical size; if context was null, the paint keeps its default color.
        val gapWidth = DisplayUtil.dp2px(context, 4f)
        val decoration = GapDecoration(gapWidth, paint)
        list.addItemDecoration(decoration)
    }

    private val mGameCircleDelegate = GameCircleDelegate(this)

    override fun isNewestOrderFeed(feedEntity: FeedEntity?): Boolean {
        return super.isNewestOrderFeed(feedEntity)
    }

    override fun isStaggeredEnabled(): Boolean {
        // The qualified super call takes DualColumnHost's default for this check instead of any
        // base-fragment version.
        return super<DualColumnHost>.isStaggeredEnabled()
    }

    override fun getType(): Int {
        return FeedListType.CIRCLE_STAGGERED.type
    }

    fun onEmptyStateShown() {

    }

    /**
     * A null square id becomes an empty string for callers that need a non-null value.
     */
    fun getSquareIdOrEmpty(): String {
        return getSquareId() ?: ""
    }

    override fun onVideoStreamEvent(builder: GlVideoStreamActivityV2.Builder) {
        super<DualColumnHost>.onVideoStreamEvent(builder)
    }

    override fun isDualColumnEnabled(): Boolean {
        return super<DualColumnHost>.isDualColumnEnabled()
    }

    override fun isWelfareHidden(): Boolean {
        return super<DualColumnHost>.isWelfareHidden()
    }

    override fun getWelfareLogic(): DualColumnWelfareLogic? {
        return super<DualColumnHost>.getWelfareLogic()
    }

    companion object {
        private const val EXTRA_PARAMS = "extra_params"

        /**
         * Params, even when null, are stored under EXTRA_PARAMS in the arguments bundle so the
         * fragment can read them after recreation.
         */
        fun newInstance(bean: CirclePageExtras.Params?): GameCircleHomePageSubStaggeredFragment {
            val fragment = GameCircleHomePageSubStaggeredFragment()
            val args = Bundle()
            args.putParcelable(EXTRA_PARAMS, bean)
            fragment.arguments = args
            return fragment
        }
    }
}
