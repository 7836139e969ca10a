/*
 * Hosts a feed list of game blocks on the shared FeedListBaseFragment base, with
 * DiscoveryZennoRioViewModel supplying the data. The special delegate maps this screen's block
 * view types to their holders, and an item decoration adds the vertical spacing between blocks.
 * Pull-to-refresh is disabled, so the spinner is started only by refresh() and stopped in
 * onHandleResult once a refresh result arrives. A boolean argument set by newInstance decides
 * whether the fragment shows its own toolbar with a back button. The fragment registers with
 * EventbusUtil in onViewCreated and unregisters in onDetach.
 */
package com.netease.gl.compfeed.zennorio

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameInfoViewModel
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.FragmentZennoRioListLayoutBinding
import com.netease.gl.compfeed.game.feed.list.adapter.block.ZennoRioCenterHolder
import com.netease.gl.compfeed.game.feed.list.adapter.block.DiscoveryAllZennoRioItemHolder
import com.netease.gl.compfeed.game.feed.list.adapter.block.NewGameBookingVH
import com.netease.gl.compfeed.game.feed.list.adapter.block.RecentZennoRioHolder
import com.netease.gl.compfeed.game.feed.list.adapter.delegate.GameCircleDelegateExt
import com.netease.gl.compfeed.game.feed.list.adapter.holder.special.RecommendTitleVH
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.NullParams
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class DiscoveryZennoRioFragment :
    FeedListBaseFragment<FragmentZennoRioListLayoutBinding, DiscoveryZennoRioViewModel>() {

    companion object {
        private const val KEY_IS_FROM_ACTIVITY = ""

        @JvmStatic
        fun newInstance(isFromActivity: Boolean = false): DiscoveryZennoRioFragment {
            return DiscoveryZennoRioFragment().apply {
                arguments = Bundle().also {
                    // The flag is read back in onViewCreated through the same Util.d call with a
                    // default of false, so both sides must keep using the same key.
                    it.putBoolean(Util.d(""), isFromActivity)
                }
            }
        }
    }

    private lateinit var refreshLayout: GLRefreshLayout

    /**
     * Lazy, so the GameInfoViewModel is only fetched when the special delegate is built and its
     * init block runs.
     */
    private val gameInfoViewModelDelegate = lazy {
        getViewModel(GameInfoViewModel::class.java)
    }

    private fun getGameInfoViewModel() = gameInfoViewModelDelegate.value

    /**
     * An object expression body means every call builds a new delegate instance, each wired to the
     * same GameInfoViewModel.
     */
    override fun getSpecialDelegate(): GameCircleDelegateExt = object : GameCircleDelegateExt(this) {

        init {
            setGameInfoViewModel(this@DiscoveryZennoRioFragment.getGameInfoViewModel())
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            // view types of the cloud game blocks
            return when (viewType) {
                // 19732 matches DiscoveryZennoRioHolders.Banner.Entity.getType. Any type not
                // listed here falls through to the base delegate.
                19730 -> RecentZennoRioHolder.create(parent, this@DiscoveryZennoRioFragment)
                19731 -> DiscoveryAllZennoRioItemHolder.create(parent, this@DiscoveryZennoRioFragment)
                19732 -> DiscoveryZennoRioHolders.Banner.Holder.create(parent)
                19734 -> ZennoRioCenterHolder.create(parent, this@DiscoveryZennoRioFragment)
                else -> super.onCreateViewHolder(parent, viewType)
            }.also {
                // The cast to MarginLayoutParams requires the holder's root to already carry
                // margin-capable layout params. Otherwise the cast throws.
                if (it is RecommendTitleVH) {
                    (it.itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = DisplayUtil.dip2px(this@DiscoveryZennoRioFragment.context, 16f)
                        bottomMargin = DisplayUtil.dip2px(this@DiscoveryZennoRioFragment.context, 2f)
                    }
                } else if (it is NewGameBookingVH) {
                    it.setBookingCardBottomMaskRadius(true)
                }
            }.apply {
                // Runs after the also block, so for a RecommendTitleVH the bottom margin ends as
                // 2dp whatever was set before it.
                if (this is RecommendTitleVH) {
                    (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        bottomMargin = DisplayUtil.dip2px(this@DiscoveryZennoRioFragment.context, 2f)
                    }
                }
            }
        }
    }

    override fun modelClass(): Class<DiscoveryZennoRioViewModel> {
        return DiscoveryZennoRioViewModel::class.java
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_cloud_game_list_layout
    }

    override fun getType(): Int {
        return FeedListType.DISCOVERY_CLOUD_GAME.type
    }

    /**
     * Both footer values go to the base fragment. Tip 6 is the only entry, so any other footer
     * state has no text from this map.
     */
    override fun getFooterStyle(): Int {
        return 0
    }

    override fun getFooterTips(): Map<Int, String> = mapOf(
        6 to Util.d("")
    )

    override fun buildPageInfo() = PageViewInfo(NullParams(Util.d("")))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout = view.findViewById(R.id.refresh_layout)
        // Pulling is disabled right after attaching, so the refreshable is only triggered by
        // refresh() below.
        refreshLayout.attachRefresh(this, refreshable)
        refreshLayout.disablePull()
        feedList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val vh = parent.getChildViewHolder(view)
                if (vh is ZennoRioCenterHolder) {
                    // Offsets are added to outRect rather than assigned, so they stack on any
                    // offset already set for the same view.
                    outRect.top += DisplayUtil.dip2px(context, 18f)
                } else if (vh is RecentZennoRioHolder) {
                    outRect.top += DisplayUtil.dip2px(context, 16f)
                } else if (vh is RecommendTitleVH) {
                    // Skips position 0 and NO_POSITION (-1), so index adapterPosition - 1 is never
                    // negative. For example, a title at position 3 whose item 2 wraps
                    // AppConfigWrapData gets 8dp extra on top.
                    if (vh.adapterPosition > 0) {
                        val prev = feedAdapter.dataList.get(vh.adapterPosition - 1)
                        if ((prev as? BaseViewHolderData)?.data is AppConfigWrapData) {
                            outRect.top += DisplayUtil.dip2px(context, 8f)
                        }
                    }
                }
            }
        })
        // opened from its own activity: show the toolbar with a back button
        val isFromActivity = arguments?.getBoolean(Util.d(""), false) ?: false
        // The toolbar placeholder is hidden and the toolbar is shown in its place. Its back button
        // finishes the hosting activity.
        if (isFromActivity) {
            mBinding.vToolbarPlaceholder.visibility = View.GONE
            mBinding.root.setBackgroundColor(SkinUtils.getColor(context, R.color.gl_color_bg_primary_FFFFFF))
            mBinding.toolbar.visibility = View.VISIBLE
            mBinding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    activity?.finish()
                }
            })
        }

        // Paired with the unregister in onDetach.
        EventbusUtil.register(this)
    }

    override fun initView() {
        super.initView()
        // Changes how the base fragment's auto load-more helper decides when to load the next
        // page.
        autoLoadMore.setSkipLoadMoreCheck(true)
        autoLoadMore.setTouchEnd(true)
    }

    /**
     * An empty list refreshes at once. Otherwise the list scrolls to the top, and a refresh starts
     * only if isTop is already true right after that scroll call.
     */
    fun refresh() {
        if (feedList.isEmpty) {
            refreshLayout.isRefreshing = true
            refreshable.refresh()
        } else {
            feedList.scrollToTopFix()
            if (feedList.isTop) {
                refreshLayout.isRefreshing = true
                refreshable.refresh()
            }
        }
    }

    override fun onHandleResult(listGLResult: GLResult<List<IFeed>>?, isRefresh: Boolean){
        super.onHandleResult(listGLResult, isRefresh)
        // The spinner is cleared only for refresh results. Load-more results leave it as it is.
        if (isRefresh) {
            refreshLayout.isRefreshing = false
        }
    }

    override fun onDetach() {
        super.onDetach()
        EventbusUtil.unregister(this)
    }
}
