/*
 * Shows a given list of feed ids as a two-column grid. instance stores the ids in the arguments,
 * onCreate passes them to the view model, and initView sets up the grid on this fragment's
 * RecyclerView. View types 569103 and 569101 take a whole row and all others take one column.
 * GridSpacingDecoration spaces items using that same span lookup.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.FragmentTopicMediaFeedBinding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.SpecialCardViewHolder
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.circle.adapter.TopicMediaViewHolder
import com.netease.gl.compfeed.feed.list.sub.circle.viewmodel.TopicMediaFeedViewModel
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import exposure.ExposureParams
import exposure.LogTracker

class TopicMediaFeedFragment : FeedListBaseFragment<FragmentTopicMediaFeedBinding, TopicMediaFeedViewModel>() {

    companion object {
        private const val EXTRA_TAB_NAME = "extra_tab_name"
        private const val EXTRA_FEED_IDS = "extra_feed_ids"

        /**
         * With a null feedIds no array is stored, and loadFeedIds then keeps the empty default. A
         * null tabName stores null, which tabName reads back as an empty string.
         */
        @JvmStatic
        fun instance(
            feedIds: List<String>?,
            tabName: CharSequence?
        ): TopicMediaFeedFragment {
            val bundle = Bundle()
            if (feedIds != null) {
                bundle.putStringArray(
                    EXTRA_FEED_IDS,
                    feedIds.toTypedArray()
                )
            }
            bundle.putString(
                EXTRA_TAB_NAME,
                tabName?.toString()
            )
            return TopicMediaFeedFragment().apply {
                arguments = bundle
            }
        }
    }

    private var feedIdList = emptyList<String>()
    private lateinit var gridLayoutManager: GridLayoutManager

    private val tabName by lazy {
        arguments?.getString(EXTRA_TAB_NAME) ?: ""
    }

    override fun initView() {
        super.initView()

        // The shared feedAdapter is taken off feedList before it is set on mBinding.recyclerView
        // below.
        feedList.adapter = null

        gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With span count 2, a 569101 item fills both columns and gets its own row, and the
            // next two other items share the row after it.
            override fun getSpanSize(position: Int): Int {
                val viewType = feedAdapter.getItemViewType(position)
                return if (viewType == 569103 || viewType == 569101) 2
                else 1
            }
        }

        mBinding.recyclerView.layoutManager = gridLayoutManager

        // The column count here must match the manager's span count of 2, or the offsets fall into
        // the wrong columns.
        mBinding.recyclerView.addItemDecoration(GridSpacingDecoration(context, 2))

        mBinding.recyclerView.adapter = feedAdapter

        LogTracker.bind(mBinding.root, ExposureParams(tabName))
    }

    override fun modelClass(): Class<TopicMediaFeedViewModel> = TopicMediaFeedViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadFeedIds()
    }

    private fun loadFeedIds() {
        arguments?.getStringArray(EXTRA_FEED_IDS)?.let {
            feedIdList = it.toList()
        }
        // The view model gets the list even when there are no ids, in which case it is empty.
        dataSourceViewModel.feedList = feedIdList
    }

    override fun getFragmentLayout(): Int = R.layout.fragment_topic_media_feed

    override fun getSpecialDelegate(): AdvancedDelegate {
        return object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                // Only 18603 and 569101 get holders here, and any other type returns null.
                return when(viewType) {
                    18603 -> {
                        TopicMediaViewHolder(parent, this@TopicMediaFeedFragment, R.layout.item_topic_video_feed)
                    }
                    569101 -> {
                        SpecialCardViewHolder(
                            parent
                        )
                    }
                    else -> null
                }
            }
        }
    }

    override fun getType(): Int = FeedListType.TOPIC_TYPE.type

    override fun updateFooterView(
        isRefresh: Boolean,
        currentData: List<IFeed>,
        dataChange: Boolean
    ) {
        // Runs the same way whatever isRefresh, currentData or dataChange are. It marks the end as
        // touched and passes 6 to the adapter's footer update.
        autoLoadMore.setTouchEnd(true)
        feedAdapter.updateFooterView(6)
    }


    /**
     * With spacing s and 2 columns, column 0 gets left 0 and right s minus s/2, and column 1 gets
     * left s/2 and right 0. The gap between them is exactly s even when s is odd, and a full-row
     * item gets 0 on both sides.
     */
    class GridSpacingDecoration(private val context: Context?, private val columnNum: Int) :
        RecyclerView.ItemDecoration() {

        private val spacing = DisplayUtil.dp2px(context, 15f)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view) // item position
            // Without a GridLayoutManager, or for NO_POSITION, lookup is null, so column, span and
            // row come from plain division of position.
            val lookup = (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup
                ?.takeIf { position != RecyclerView.NO_POSITION }
            val column = lookup?.getSpanIndex(position, columnNum) ?: (position % columnNum) // item column
            val spanSize = lookup?.getSpanSize(position) ?: 1
            // getSpanGroupIndex counts a full-row item as its own row, so only the first row gets
            // no top offset.
            val row = lookup?.getSpanGroupIndex(position, columnNum) ?: (position / columnNum)

            outRect.left =
                column * spacing / columnNum
            outRect.right = spacing - (column + spanSize) * spacing / columnNum

            // add top margin for every row except the first
            if (row > 0) {
                outRect.top = spacing
            }
        }
    }
}
