/*
 * A fragment that shows the top entries of one ranking as a vertical list and logs promotion
 * exposures and clicks for them. The `instance` factory packs its options into arguments, and lazy
 * properties read them back. `onViewCreated` binds the RecyclerView and asks the view model for up
 * to five items. `initView` wires the delegate, adapter and spacing, then observes the view
 * model's list, sending each emission through `buildRankingList`, which trims, displays and logs
 * the items. Because `initView` touches the lateinit `recyclerView`, it must run after
 * `onViewCreated` has assigned it.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.model.SquareHotBoardListViewModel
import com.netease.gl.compfeed.databinding.ItemSquareHotBoardCardTextNewBinding
import com.netease.gl.compfeed.databinding.ItemSquareHotBoardCardTextNewV2Binding
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.SpanUtils
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.xcrash.Util
import kotlin.math.max
import kotlin.math.min

/**
 * Acts as a `PageItemProxy`, so page-level logging for this fragment resolves to the parent
 * fragment's page id through `getProxyPageId`.
 */
internal class SquareHotBoardItemListFragment : GLFragment(), PageItemProxy {
    companion object {
        /**
         * Builds the fragment with every option stored in its arguments. `parentConfig` is only
         * written when it is non-null, so the matching lazy read yields null otherwise.
         */
        fun instance(
            rankingInfo: SquareRankingInfo?, isBlock: Boolean = false, size: Int = 3, parentConfig: AppConfigEntity?, isRedBookV2: Boolean = false, isSingleTab: Boolean = false
        ): SquareHotBoardItemListFragment {
            val fragment = SquareHotBoardItemListFragment()
            val bundle = Bundle()
            bundle.putParcelable(Util.d(""), rankingInfo)
            bundle.putBoolean(Util.d(""), isBlock)
            bundle.putInt(Util.d(""), size)
            bundle.putBoolean(Util.d(""), isRedBookV2)
            bundle.putBoolean(Util.d(""), isSingleTab)
            parentConfig?.let {
                bundle.putParcelable(Util.d(""), parentConfig)
            }
            fragment.arguments = bundle
            return fragment
        }

        private const val EXTRA_RANKING_INFO = ""
        private const val EXTRA_IS_BLOCK = ""
        private const val EXTRA_IS_RED_BOOK_V2 = ""
        private const val EXTRA_LIST_SIZE = ""
        private const val EXTRA_PARENT_CONFIG = ""
        private const val EXTRA_IS_SINGLE_TAB = ""
    }

    private lateinit var recyclerView: RecyclerView

    /**
     * Each lazy argument is read on first access and then cached. Only a missing arguments bundle
     * triggers the `?:` defaults.
     */
    private val rankingInfo: SquareRankingInfo? by lazy {
        arguments?.getParcelable(Util.d(""))
    }
    private val isBlockType: Boolean by lazy {
        arguments?.getBoolean(Util.d("")) ?: false
    }
    private val isRedBookV2: Boolean by lazy {
        arguments?.getBoolean(Util.d("")) ?: false
    }
    /**
     * `Bundle.getInt` returns 0 for a missing key, so the `?: 3` applies only when arguments is
     * null. `buildRankingList` clamps the value, so a stray 0 still shows 3 rows.
     */
    private val listCount: Int by lazy {
        arguments?.getInt(Util.d("")) ?: 3
    }

    private val parentConfig: AppConfigEntity? by lazy {
        arguments?.getParcelable(Util.d(""))
    }

    private val isSingleTab: Boolean by lazy {
        arguments?.getBoolean(Util.d("")) ?: false
    }

    /**
     * Starts empty and is shared by every `buildRankingList` call; its data list is replaced
     * wholesale on each emission.
     */
    private val hotBoardAdapter = BaseAdapter(mutableListOf<SquareRankingItemInfo>())

    /**
     * Nullable view model: every use goes through `?.`, so when it is null no load is started and
     * no list is ever observed.
     */
    private val viewModel: SquareHotBoardListViewModel? by lazy {
        getViewModel(SquareHotBoardListViewModel::class.java)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun buildRankingList(rankingItemList: List<SquareRankingItemInfo>) {
        // In this early return the adapter keeps whatever it showed before, and neither tracking
        // nor exposure logging runs.
        if (isSingleTab && rankingItemList.isEmpty()) {
            // 只有一个榜单且榜单信息为空时隐藏榜单所在tab，不显示榜单卡片。
            EventbusUtil.post(HideHotBoardEvent(parentConfig))
            return
        }

        // Clamps the requested count into 3..5, e.g. 0 gives 3, 4 gives 4, 8 gives 5. `take` then
        // yields fewer rows when the loaded list is shorter.
        val showNum = min(max(listCount, 3), 5)
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""), Util.d(""), showNum.toString()
        )

        // 截取前showNum条进行显示
        hotBoardAdapter.resetDataList(rankingItemList.take(showNum))
        hotBoardAdapter.notifyDataSetChanged()
        // Re-registered on every emission. The click hands over the item and its adapter position,
        // which later becomes the logged sort order.
        hotBoardAdapter.setOnItemClickListener(object : OnItemClickListener<SquareRankingItemInfo> {
            override fun onClick(view: View?, position: Int, data: SquareRankingItemInfo?) {
                clkHotBoardItem(data, position)
            }

            override fun onLongClick(view: View?, position: Int, data: SquareRankingItemInfo?): Boolean {
                return false
            }
        })

        // 此处不等待fragmentVisibleChanged
        exposeGeneral()
        // Logging runs on every emission and again on each visible change, so the same items can
        // be reported more than once.
        exposeSingleItem()
    }

    private fun clkHotBoardItem(data: SquareRankingItemInfo?, position: Int) {
        // Clicks without data do nothing: no launch and no log.
        data ?: return
        val link = data.rankingItem?.link
        // The link is passed on as-is, even when the item has none.
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, link)
        val pageId = PageUtils.findPageId(this)

        // The click is logged only when the fragment has ranking info, since
        // `getSinglePromoteInfo` returns null without it.
        getSinglePromoteInfo(position, data)?.let {
            CardLogger.clk_promote_card_single(it, pageId)
        }
    }

    private fun exposeGeneral() {
        val pageId = PageUtils.findPageId(this)
        // Without ranking info nothing is logged.
        getBlockPromoteInfo()?.let {
            CardLogger.exposure_promote_card_general(it, pageId)
        }
    }

    /**
     * Logs one exposure per displayed row, using the trimmed adapter list rather than the full
     * loaded list.
     */
    private fun exposeSingleItem() {
        val dataList = hotBoardAdapter.dataList
        if (dataList.isNullOrEmpty()) {
            return
        }
        val pageId = PageUtils.findPageId(this)
        // The zero-based index is turned into a one-based sort value inside
        // `getSinglePromoteInfo`.
        dataList.forEachIndexed { index, it ->
            getSinglePromoteInfo(index, it)?.let {
                CardLogger.exposure_promote_card_single(it, false, pageId)
            }
        }
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        // Exposure is repeated only when the fragment becomes visible and rows are already
        // displayed; hiding logs nothing.
        if (visible && !hotBoardAdapter.dataList.isNullOrEmpty()) {
            exposeGeneral()
            exposeSingleItem()
        }
    }

    /**
     * A new `PromoteInfo` is built on each call, so per-item fields set by `getSinglePromoteInfo`
     * never carry over between rows. `bdIds` falls back to empty when there is no parent config.
     */
    private fun getBlockPromoteInfo(): PromoteInfo? {
        return rankingInfo?.let {
            val promoteInfo = PromoteInfo(it.id, it.title, it.rankingType)
            promoteInfo.bdIds = parentConfig?.bdId ?: ""
            promoteInfo
        }
    }

    /**
     * Copies the row's id, title and link onto the ranking-level info. The sort is one-based:
     * index 0 gives "1", index 4 gives "5".
     */
    private fun getSinglePromoteInfo(index: Int, rankingItem: SquareRankingItemInfo): PromoteInfo? {
        val promoteInfo = getBlockPromoteInfo()
        promoteInfo?.run {
            singleId = rankingItem.rankingItem?.id
            singleName = rankingItem.rankingItem?.title
            singleUrl = rankingItem.rankingItem?.link
            singleSort = "${index + 1}"
        }
        return promoteInfo
    }

    override fun getProxyPageId(): String {
        // Falls back to an empty id when the parent fragment has none or does not exist.
        return PageUtils.findPageId(parentFragment) ?: ""
    }

    override fun initView() {
        super.initView()
        // The row style comes from the ranking's style type, with a default used when the ranking
        // or its style is missing. It is fixed for the life of the adapter.
        hotBoardAdapter.delegate = HotBoardDelegate(isBlockType, rankingInfo?.styleType ?: Util.d(""), isRedBookV2)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = hotBoardAdapter
        // Uses the application context when the fragment is detached.
        recyclerView.addItemDecoration(HotBoardItemDecoration(context ?: AppProfile.getContext()))
        // Each list the view model publishes replaces the displayed rows through
        // `buildRankingList`.
        viewModel?.rankingItemListLd()?.observe(tryGetLifecycleOwner(), hotBoardListObserver@{
            buildRankingList(it)
        })
    }

    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_square_hot_board_list_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        // The load limit of 5 matches both the upper clamp in `buildRankingList` and the five
        // index drawables in the view holders. An absent ranking id is sent as empty.
        viewModel?.loadScoreBoardList(rankingInfo?.id.orEmpty(), 5)

        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""))
    }

    /**
     * Picks one view type for all rows from the ranking's style string alone; the item data and
     * position are ignored.
     */
    class HotBoardDelegate(private val isBlockType: Boolean = false, private val type: String = Util.d(""), private val isRedBookV2: Boolean) :
        BaseDelegate<SquareRankingItemInfo>() {
        override fun getItemViewType(data: SquareRankingItemInfo?, position: Int): Int {
            // Any unmatched style falls through to plain `TEXT`.
            return when (type) {
                Util.d("") -> TEXT_WITH_TAG
                Util.d("") -> VIDEO
                Util.d("") -> IMAGE_TEXT
                else -> TEXT
            }
        }

        /**
         * When `isRedBookV2` is set, the V2 holder is used and `isBlockType` has no effect on
         * rows.
         */
        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
            if (isRedBookV2) {
                return HotBoardTextV2ViewHolder(parent, viewType)
            }
            return HotBoardTextViewHolder(parent, viewType, isBlockType)
        }

        /**
         * Of these types, only `TEXT_WITH_TAG` changes how the shown holders render a row, by
         * prepending a colored tag.
         */
        companion object {
            // 热榜样式类型
            const val TEXT = 0
            const val TEXT_WITH_TAG = 1
            const val VIDEO = 2
            const val IMAGE_TEXT = 3
        }
    }

    /**
     * Red-book V2 row: a rank badge, a corner label and a title, with no hot icon.
     */
    class HotBoardTextV2ViewHolder(parent: ViewGroup?, val viewType: Int) : BaseViewHolder<SquareRankingItemInfo>(
        parent, R.layout.item_square_hot_board_card_text_new_v2
    ) {
        private val binding = ItemSquareHotBoardCardTextNewV2Binding.bind(itemView)

        override fun findViews() {
            // The font is applied once per holder, not on each bind.
            Sdks.serviceAssetsSdk.font().setGaiaFont(binding.tvIndex, Util.d(""))
        }

        override fun onBindViewHolder(data: SquareRankingItemInfo?, payloads: MutableList<Any?>?) {
            showIndex()
            showTitle(data)
        }

        private fun showIndex() {
            val index = mutableListOf(
                R.drawable.ic_board_new_v2_index_1,
                R.drawable.ic_board_new_v2_index_2,
                R.drawable.ic_board_new_v2_index_3,
                R.drawable.ic_board_new_v2_index_4,
                R.drawable.ic_board_new_v2_index_5,
            )

            // Positions 0 to 4 get a badge drawable. From position 5 the image is cleared and the
            // number is shown as text, so position 5 reads "6".
            val currentIndex = adapterPosition
            val currentDrawableId: Int? = index.getOrNull(currentIndex)
            if (currentDrawableId == null) {
                // Clearing the image matters because holders are recycled and could otherwise keep
                // a previous badge.
                binding.ivIndex.setImageResource(0)
                binding.tvIndex.text = (currentIndex + 1).toString()
            } else {
                binding.ivIndex.setImageResource(currentDrawableId)
            }
        }

        private fun showTitle(data: SquareRankingItemInfo?) {
            // corner
            val corner = data?.rankingItem?.cornerMark?.getOrNull(0)?.take(2)
            if (corner != null) {
                binding.tvCorner.visibility = View.VISIBLE
                binding.tvCorner.text = corner
            } else {
                binding.tvCorner.visibility = View.GONE
            }

            // title
            val title = data?.rankingItem?.title ?: ""
            val spanUtils = SpanUtils()
            // hot tag
            if (viewType == HotBoardDelegate.TEXT_WITH_TAG) {
                val tag = data?.rankingItem?.showTagList?.getOrNull(0)
                if (!tag.isNullOrEmpty()) {
                    spanUtils.append(tag).setForegroundColor(Util.d("").parseToColor())
                }
            }
            spanUtils.append(title)
            binding.tvTitle.text = spanUtils.create()
        }
    }

    /**
     * Standard row; the block variant switches to white text and different badges for ranks 4 and
     * 5.
     */
    class HotBoardTextViewHolder(parent: ViewGroup?, val viewType: Int, private val isBlockType: Boolean) : BaseViewHolder<SquareRankingItemInfo>(
        parent, R.layout.item_square_hot_board_card_text_new
    ) {
        private val binding = ItemSquareHotBoardCardTextNewBinding.bind(itemView)

        override fun findViews() {
            Sdks.serviceAssetsSdk.font().setGaiaFont(binding.tvIndex, Util.d(""))
            // Applied once when the views are set up; a holder's block mode never changes
            // afterwards.
            if (isBlockType) {
                binding.tvTitle.setTextColor(Color.WHITE)
                binding.tvIndex.setTextColor(Color.WHITE)
            }
        }

        override fun onBindViewHolder(data: SquareRankingItemInfo?, payloads: MutableList<Any?>?) {
            showIndex()
            showHotIcon(data)
            showTitle(data)
        }

        private fun showIndex() {
            val index = mutableListOf(
                R.drawable.ic_board_new_index_1,
                R.drawable.ic_board_new_index_2,
                R.drawable.ic_board_new_index_3,
                R.drawable.ic_board_new_index_4,
                R.drawable.ic_board_new_index_5,
            )
            // Shares the first three badges with `index`; only ranks 4 and 5 use block-specific
            // drawables.
            val borderIndex = mutableListOf(
                R.drawable.ic_board_new_index_1,
                R.drawable.ic_board_new_index_2,
                R.drawable.ic_board_new_index_3,
                R.drawable.ic_board_block_index_4,
                R.drawable.ic_board_block_index_5,
            )
            val currentIndex = adapterPosition
            // For example, block mode at position 3 uses `ic_board_block_index_4`, while normal
            // mode uses `ic_board_new_index_4`.
            val currentDrawableId = if (isBlockType) {
                borderIndex.getOrNull(currentIndex)
            } else {
                index.getOrNull(currentIndex)
            }
            if (currentDrawableId == null) {
                binding.ivIndex.setImageResource(0)
                binding.tvIndex.text = (currentIndex + 1).toString()
            } else {
                binding.ivIndex.setImageResource(currentDrawableId)
            }
        }

        private fun showHotIcon(data: SquareRankingItemInfo?) {
            // Missing or non-positive counts hide the icon. Only exact values 1, 1.5, 2, 2.5 and 3
            // map to a flame level; a positive value such as 1.2 stays visible with its image
            // cleared.
            val count = data?.hotCount?.hotCount ?: 0F
            binding.ivHot.visibility = if (count > 0F) View.VISIBLE else View.GONE
            when (count) {
                1F -> {
                    binding.ivHot.setImageResource(R.drawable.ic_hot_board_fire_1)
                }
                1.5F -> {
                    binding.ivHot.setImageResource(R.drawable.ic_hot_board_fire_2)
                }
                2F -> {
                    binding.ivHot.setImageResource(R.drawable.ic_hot_board_fire_3)
                }
                2.5F -> {
                    binding.ivHot.setImageResource(R.drawable.ic_hot_board_fire_4)
                }
                3F -> {
                    binding.ivHot.setImageResource(R.drawable.ic_hot_board_fire_5)
                }
                else -> {
                    binding.ivHot.setImageResource(0)
                }
            }
        }

        private fun showTitle(data: SquareRankingItemInfo?) {
            // corner
            val corner = data?.rankingItem?.cornerMark?.getOrNull(0)?.take(2)
            if (corner != null) {
                binding.ivCorner.visibility = View.VISIBLE
                binding.tvCorner.visibility = View.VISIBLE
                binding.tvCorner.text = corner

                // Two-character labels get the wider corner background, and single characters get
                // the narrow one.
                if (corner.length > 1) {
                    binding.ivCorner.setImageResource(R.drawable.ic_hot_board_corner_2)
                } else {
                    binding.ivCorner.setImageResource(R.drawable.ic_hot_board_corner_1)
                }
            } else {
                binding.ivCorner.visibility = View.GONE
                binding.tvCorner.visibility = View.GONE
            }

            // title
            val title = data?.rankingItem?.title ?: ""
            val spanUtils = SpanUtils()
            // hot tag
            if (viewType == HotBoardDelegate.TEXT_WITH_TAG) {
                val tag = data?.rankingItem?.showTagList?.getOrNull(0)
                if (!tag.isNullOrEmpty()) {
                    spanUtils.append(tag).setForegroundColor(Util.d("").parseToColor())
                }
            }
            spanUtils.append(title)
            binding.tvTitle.text = spanUtils.create()
        }
    }

    /**
     * Adds 16dp above every row, the first included, and no other spacing.
     */
    class HotBoardItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        /**
         * Converted on first use and cached, using the context passed at construction.
         */
        private val dp16 by lazy {
            DisplayUtil.dip2px(context, 16f)
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.top = dp16
        }
    }
}
