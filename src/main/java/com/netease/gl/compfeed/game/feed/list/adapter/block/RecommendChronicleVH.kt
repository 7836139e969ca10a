/*
 * Shows a horizontally paged row of chronicle cards inside a feed block and logs card exposures.
 * On each bind, the view holder filters the card list and feeds it to the inner pager adapter. The
 * pager height comes from the window width, and configuration events recompute it. The adapter
 * builds one of two card views by card type and keeps weak references to them per type and
 * position. The holder registers with the event bus on creation and unregisters when the host
 * fragment is destroyed.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block

import android.content.Context
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.creation.catalog.trending.helper.UserFriendPlayCountCache
import com.netease.gl.compfeed.feed.list.adapter.block.AbsConfigBlockVH
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ItemBlockRecommendChronicleBinding
import com.netease.gl.compfeed.game.discovery.entity.ChronicleCardWrapper
import com.netease.gl.compfeed.game.discovery.entity.GameMemorabiliaData
import com.netease.gl.compfeed.game.discovery.entity.RecommendGameMemorabiliaWrapper
import com.netease.gl.compfeed.game.discovery.manager.GameTabRedDotManager
import com.netease.gl.compfeed.game.discovery.manager.LostUserReachDataManager
import com.netease.gl.compfeed.game.discovery.view.IChronicleCardView
import com.netease.gl.compfeed.game.discovery.view.RecommendChronicleView
import com.netease.gl.compfeed.game.discovery.view.ReturnUserBigCardView
import com.netease.gl.compfeed.game.event.GameFragmentConfigurationChangedEvent
import com.netease.gl.compfeed.game.log.GameLogger
import com.netease.gl.compfeed.game.log.ReturningUserLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

class RecommendChronicleVH(
    val fragment: GLFragment?,
    private val mBinding: ItemBlockRecommendChronicleBinding
) : AbsConfigBlockVH<RecommendGameMemorabiliaWrapper>(mBinding.root, fragment) {

    companion object {
        private const val TAG = "RecommendChronicleVH"
        /**
         * The card width-to-height ratio is 336/280 = 1.2. Int-over-float division yields a float,
         * so the pager height is the usable width divided by 1.2.
         */
        private const val ITEM_WIDTH_RATIO = 336
        private const val ITEM_HEIGHT_RATIO = 280f

        /**
         * Inflates without attaching to parent, because the list attaches item views itself.
         */
        fun newInstance(fragment: GLFragment, context: Context, parent: ViewGroup): RecommendChronicleVH {
            val binding = DataBindingUtil.inflate<ItemBlockRecommendChronicleBinding>(
                LayoutInflater.from(context),
                R.layout.item_block_recommend_chronicle,
                parent,
                false
            )
            return RecommendChronicleVH(fragment, binding)
        }
    }

    /**
     * Created on the first bind that has cards and reused afterwards. Until then it is null, so
     * exposure logging returns early.
     */
    private var mCardPageAdapter: CardPageAdapter? = null

    init {
        // Paired with the unregister in the fragment onDestroy observer below. With a null
        // fragment, no observer is added.
        EventbusUtil.register(this)

        // 计算卡片尺寸
        val startPadding = DisplayUtil.dip2px(context, 16f)
        val endPadding = DisplayUtil.dip2px(context, 23f)
        val screenWidth = DisplayUtil.getWindowWidth(context) - startPadding - endPadding
        // Example: for a 1080 px window, if dip2px gives 48 and 69 px, the usable width is 963 px
        // and the height is 963 / 1.2 = 802.5, truncated to 802 px.
        val itemWidth = screenWidth / (ITEM_WIDTH_RATIO / ITEM_HEIGHT_RATIO)
        val calHeight = itemWidth

        mBinding.viewPager.layoutParams.height = calHeight.toInt()
        mBinding.viewPager.pageMargin = DisplayUtil.dip2px(context, 12f)
        // With clipToPadding off, neighbouring cards draw into the side padding, so part of the
        // next page shows beside the current one.
        mBinding.viewPager.clipToPadding = false
        mBinding.viewPager.setPadding(startPadding, 0, endPadding, 0)
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Every selection logs that page's exposure, including a return to an earlier
                // page.
                logExposureSingle(position)
                // 滑动到第二页时，初始化 app key 列表
                if (position == 1) {
                    UserFriendPlayCountCache.initLaterAppKeyList()
                }
            }
        })
        // Keeps one page on each side of the current one instantiated.
        mBinding.viewPager.offscreenPageLimit = 1

        // 生命周期管理
        fragment?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                EventbusUtil.unregister(this@RecommendChronicleVH)
            }
        })
    }

    override fun onBindViewHolder(data: RecommendGameMemorabiliaWrapper?, payloads: MutableList<Any>?) {
        if (data == null) return

        // 从 ChronicleCardWrapper 列表中筛选有效数据
        val validCards = data.chronicleCardList
            ?.filterIsInstance<ChronicleCardWrapper>()

        // When no card survives the filter, nothing changes, including visibility.
        if (!validCards.isNullOrEmpty()) {
            mBinding.root.visibility = View.VISIBLE
            // A lone card gets equal 16 dp padding on both sides instead of the 23 dp end padding
            // that leaves room for a next card.
            if (validCards.size == 1) {
                resizePadding()
            }

            val adapter = mCardPageAdapter
            if (adapter == null) {
                mCardPageAdapter = CardPageAdapter().apply {
                    setDatas(validCards)
                }
                mBinding.viewPager.adapter = mCardPageAdapter
            } else {
                adapter.setDatas(validCards)
                // Because getItemPosition returns POSITION_NONE, this makes the pager rebuild
                // every page from the new list.
                adapter.notifyDataSetChanged()
            }

            LogUtil.i(Util.d(""), "${Util.d("")}${validCards.size}${Util.d("")}")
        }
    }

    override fun logExposure() {
        super.logExposure()
        // Logs only the page currently shown. Other pages are logged when selected.
        logExposureSingle(mBinding.viewPager.currentItem)
    }

    private fun logExposureSingle(position: Int) {
        try {
            val data = mCardPageAdapter?.getData(position) ?: return
            val pageId = PageUtils.findPageId(fragment)
            // Reads friend info from the child at this index when it implements
            // IChronicleCardView. Otherwise a fixed fallback string is used.
            val friendInfo = if (mBinding.viewPager.childCount > position) {
                val view = mBinding.viewPager.getChildAt(position) as? IChronicleCardView
                view?.getFriendInfo() ?: Util.d("")
            } else {
                Util.d("")
            }

            when (data) {
                is ChronicleCardWrapper.GameMemorabilia -> {
                    // The logged index is one-based, so the first page is reported as 1.
                    val dataIndex = position + 1

                    val gm = data.gameMemorabilia ?: return
                    val topSort = data.getSquareId()

                    val banner = gm

                    val bannerType = if (banner.isFromAd) Util.d("") else Util.d("")
                    GameLogger.exposureFindTopBanner(
                        pageId, "$dataIndex", topSort, bannerType, banner, friendInfo
                    )

                    // Only red-dot ad banners carry an ad id. After the exposure is logged, that
                    // id is marked consumed in GameTabRedDotManager.
                    if (banner is GameMemorabiliaData.FromRedDotAdData) {
                        val adData = banner.adData
                        if (adData != null) {
                            val id = adData.id
                            GameTabRedDotManager.markAsConsumed(id)
                        }
                    }
                }
                is ChronicleCardWrapper.ReturnUserBigCard -> {
                    logReturnUserBigCardExposure(data, position, pageId)
                }
            }
        } catch (e: Exception) {
            // Exceptions are caught here so that a page change or exposure call never fails
            // because of logging.
            LogUtil.e(Util.d(""), Util.d(""), e)
        }
    }

    /**
     * Logs the card's raw material item, then marks the big card as shown in
     * LostUserReachDataManager.
     */
    private fun logReturnUserBigCardExposure(card: ChronicleCardWrapper.ReturnUserBigCard, position: Int, pageId: String) {
        val item = card.data.rawMaterialItem
        ReturningUserLogger.exposureReturningFindTopBanner(pageId, item)
        // 标记大卡片已展示
        LostUserReachDataManager.markBigCardAsShown()
    }

    /**
     * Runs on the main thread because it changes the pager's layout params.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameFragmentConfigurationChangedEvent) {
        resize()
    }

    /**
     * Unlike init, this reuses the pager's current padding, so a single-card layout keeps its 16
     * dp ends.
     */
    private fun resize() {
        val paddingStart = mBinding.viewPager.paddingLeft
        val paddingEnd = mBinding.viewPager.paddingRight
        val screenWidth = DisplayUtil.getWindowWidth(context) - paddingStart - paddingEnd
        val calHeight = screenWidth / (ITEM_WIDTH_RATIO / ITEM_HEIGHT_RATIO)
        mBinding.viewPager.layoutParams.height = calHeight.toInt()
    }

    private fun resizePadding() {
        val start = DisplayUtil.dip2px(context, 16f)
        val end = DisplayUtil.dip2px(context, 16f)
        mBinding.viewPager.setPadding(start, 0, end, 0)
    }

    inner class CardPageAdapter : PagerAdapter() {
        /**
         * Keyed by card type. Each entry is an LruCache of at most 5 positions mapped to weak view
         * references. Once a view is reclaimed, a new one is built.
         */
        private val viewCacheMap = LinkedHashMap<Int, LruCache<Int, WeakReference<View>>>()
        private var datas: List<ChronicleCardWrapper> = emptyList()

        override fun getCount(): Int = datas.size

        override fun getItemPosition(`object`: Any): Int = POSITION_NONE

        fun setDatas(data: List<ChronicleCardWrapper>) {
            this.datas = data
        }

        fun getData(position: Int): ChronicleCardWrapper? {
            // Range-checked, so logging with a stale position gets null instead of an exception.
            return if (position in datas.indices) datas[position] else null
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // There is no range check here, because the pager asks only for positions below
            // getCount.
            val data = datas[position]
            val cardType = data.getCardType()
            val context = container.context

            val view = getOrCreateView(context, position, cardType)
            (view as? IChronicleCardView)?.bindData(fragment, data, position)
            container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return view
        }

        private fun getOrCreateView(context: Context, position: Int, cardType: Int): View {
            // Example: a type-1 card at position 0 is looked up under key 0 in the type-1 cache. A
            // hit whose view is still alive is returned without building a new one.
            val typeCache = viewCacheMap.getOrPut(cardType) { LruCache(5) }
            val cached = typeCache.get(position)
            cached?.get()?.let { return it }

            val view = when (cardType) {
                1 -> {
                    RecommendChronicleView(context)
                }
                2 -> {
                    ReturnUserBigCardView(context)
                }
                else -> throw IllegalArgumentException(Util.d("") + cardType)
            }
            typeCache.put(position, WeakReference(view))
            return view
        }

        /**
         * The view itself is the page key returned by instantiateItem, so an identity check is
         * enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        /**
         * Only detaches the view. Its weak cache entry stays and can be reused if the page is
         * instantiated again.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            (`object` as? View)?.let { container.removeView(it) }
        }
    }
}
