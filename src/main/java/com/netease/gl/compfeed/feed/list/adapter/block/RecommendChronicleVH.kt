/*
 * Shows a horizontally paged carousel of recommended game chronicle cards inside a feed block and
 * logs an exposure for each page shown. The view holder sizes the ViewPager from the window width
 * and a fixed width-to-height ratio, creates a CardPageAdapter on the first bind and swaps its
 * list on later binds. CardPageAdapter hands each page a RecommendChronicleView, reusing one still
 * held in its small position-keyed cache. Exposure logging fires on the first bind, on page
 * selection and on block exposure. An EventBus subscription recomputes the height on configuration
 * changes and is dropped when the fragment is destroyed.
 */
package com.netease.gl.compfeed.feed.list.adapter.block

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
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.game.databinding.ItemBlockRecommendChronicleBinding
import com.netease.gl.compfeed.discovery.entity.GameMemorabiliaGameInfoWrapper
import com.netease.gl.compfeed.discovery.entity.RecommendGameMemorabiliaWrapper
import com.netease.gl.compfeed.feed.log.loggers.DiscoveryLogger
import com.netease.gl.compfeed.game.event.GameFragmentConfigurationChangedEvent
import com.netease.gl.compfeed.widget.RecommendChronicleView
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecommendChronicleVH(
    private val fragment: GLFragment?,
    private val mBinding: ItemBlockRecommendChronicleBinding
) : AbsConfigBlockVH(mBinding.root, fragment) {
    /**
     * Null until the first non-empty bind, which is how the bind tells a first bind from a
     * refresh.
     */
    private var mCardPageAdapter: CardPageAdapter? = null

    init {
        // Registers for GameFragmentConfigurationChangedEvent; the unregister is tied to the
        // fragment's onDestroy below.
        EventbusUtil.register(this)
        val leftPadding = DisplayUtil.dip2px(context, 16f)
        val rightPadding = DisplayUtil.dip2px(context, 23f)
        // 使用 1.2的宽高比
        val height = ((DisplayUtil.getWindowWidth(context) - leftPadding - rightPadding) / (ITEM_WIDTH_RATIO / ITEM_HEIGHT_RATIO))
        // Worked example: 336 / 280f is 1.2, so if the window is 1080 px and the paddings come to
        // 48 and 69 px, the height is (1080 - 48 - 69) / 1.2 = 802.5, truncated to 802.
        val layoutParams = mBinding.viewPager.layoutParams
        layoutParams.height = height.toInt()
        mBinding.viewPager.pageMargin = DisplayUtil.dip2px(context, 12f)
        // With clipToPadding off, the unequal side paddings let parts of the neighbouring cards
        // show at the edges.
        mBinding.viewPager.clipToPadding = false
        mBinding.viewPager.setPadding(leftPadding, 0, rightPadding, 0)
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                logExposureSingle(position)
            }
        })
        // Keeps one page on each side of the current one attached.
        mBinding.viewPager.offscreenPageLimit = 1

        fragment?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                EventbusUtil.unregister(this@RecommendChronicleVH)
            }
        })
    }

    /**
     * The position is zero-based, and the logger gets it as a one-based string, so page 0 is
     * reported as "1"; a position with no data, or data without gameMemorabilia, logs nothing.
     */
    private fun logExposureSingle(position: Int) {
        try {
            val datum = mCardPageAdapter?.getData(position)
            val pageId = PageUtils.findPageId(fragment)
            datum?.gameMemorabilia ?: return
            val payload = JsonUtil.toJsonString(datum.gameMemorabilia)
            val squareId = datum.squareId
            val isGuide = datum.gameMemorabilia.isDefault == true
            val popup: String = if (isGuide) {
                Util.d("")
            } else {
                Util.d("")
            }
            DiscoveryLogger.exposure_find_top_banner(pageId, payload, (position + 1).toString(), squareId, popup, datum.gameMemorabilia)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reuses whatever paddings are currently set, so after resizePadding the 16/16 dp paddings
     * feed the same 1.2 ratio; only the height changes, the paddings do not.
     */
    private fun resize() {
        val leftPadding = mBinding.viewPager.paddingLeft
        val rightPadding = mBinding.viewPager.paddingRight
        // 使用 1.2的宽高比
        val height = ((DisplayUtil.getWindowWidth(context) - leftPadding - rightPadding) / (ITEM_WIDTH_RATIO / ITEM_HEIGHT_RATIO))
        val layoutParams = mBinding.viewPager.layoutParams
        layoutParams.height = height.toInt()
    }

    /**
     * Uses equal 16 dp sides; with a single card there is no neighbour to peek at.
     */
    private fun resizePadding() {
        val leftPadding = DisplayUtil.dip2px(context, 16f)
        val rightPadding = DisplayUtil.dip2px(context, 16f)
        mBinding.viewPager.setPadding(leftPadding, 0, rightPadding, 0)
    }

    fun getFragment(): GLFragment? {
        return fragment
    }

    override fun logExposure() {
        super.logExposure()
        logExposureSingle(mBinding.viewPager.currentItem)
    }

    /**
     * A null wrapper or a null list leaves the pager as it was.
     */
    fun onBindViewHolder(gameList: RecommendGameMemorabiliaWrapper?, payloads: MutableList<Any>?) {
        gameList ?: return
        // 如果len == 1，走走这一步逻辑
        val datas = gameList.gameList ?: return
        if (datas.size == 1) {
            resizePadding()
        }
        // The first bind builds the adapter and logs page 0 directly, because onPageSelected does
        // not fire for the initial page; later binds only replace the list.
        if (mCardPageAdapter == null) {
            mCardPageAdapter = CardPageAdapter()
            mCardPageAdapter?.setDatas(datas)
            mBinding.viewPager.adapter = mCardPageAdapter
            logExposureSingle(0)
        }else {
            mCardPageAdapter?.setDatas(datas)
            mCardPageAdapter?.notifyDataSetChanged()
        }

    }

    override fun onBindViewHolder(data: Any?, payloads: MutableList<Any>?) {
        // A null value passes through the nullable cast, and the typed overload then returns
        // without doing anything.
        onBindViewHolder(data as RecommendGameMemorabiliaWrapper?, payloads)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameFragmentConfigurationChangedEvent) {
        resize()
    }

    inner class CardPageAdapter : PagerAdapter() {
        /**
         * Holds a reference to the caller's list rather than a copy, so the count follows that
         * list.
         */
        private var datas: List<GameMemorabiliaGameInfoWrapper> = ArrayList()
        /**
         * Maps page position to a weakly held view, keeping at most 5 entries; an entry whose view
         * has been collected yields null and a new view is made.
         */
        var lruCache = LruCache<Int, WeakReference<RecommendChronicleView>>(5)

        fun setDatas(newDatas: List<GameMemorabiliaGameInfoWrapper>) {
            datas = newDatas
        }

        override fun getCount(): Int {
            return datas.size
        }

        fun getData(position: Int): GameMemorabiliaGameInfoWrapper? {
            return if (position >= 0 && position < datas.size) {
                datas[position]
            } else null
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        /**
         * Returning POSITION_NONE makes notifyDataSetChanged drop and re-instantiate every page,
         * so new data always reaches the views.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val cache = lruCache.get(position)
            // A reused view is initialised again below, so it always shows the data for its
            // current position.
            val recommendChronicleView = cache?.get() ?: RecommendChronicleView(context).apply {
                lruCache.put(position, WeakReference(this))
            }

            recommendChronicleView.initData(getFragment(), getData(position), position)
            container.addView(recommendChronicleView, ViewGroup.LayoutParams(-1, -1))
            return recommendChronicleView
        }

        /**
         * Only detaches the view; its cache entry stays so the same position can reuse it later.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            if (`object` is View) {
                container.removeView(`object`)
            }

        }
    }

    companion object {
        private const val ITEM_WIDTH_RATIO = 336
        /**
         * The float here makes the ratio 1.2 rather than the integer division result 1.
         */
        private const val ITEM_HEIGHT_RATIO = 280f

        fun newInstance(fragment: GLFragment, context: Context, viewGroup: ViewGroup): RecommendChronicleVH {
            val inflate = DataBindingUtil.inflate<ItemBlockRecommendChronicleBinding>(
                LayoutInflater.from(context), R.layout.item_block_recommend_chronicle, viewGroup, false
            )
            return RecommendChronicleVH(fragment, inflate)
        }
    }
}
