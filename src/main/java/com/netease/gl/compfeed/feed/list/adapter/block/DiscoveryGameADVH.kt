/*
 * Shows a horizontally paging strip of game ad cards inside a feed row, with the pager height set
 * from the card's width-to-height ratio. A LiveData on GameInfoViewModel refills a private list,
 * and each bind wraps that same list in a new GameADCardViewAdapter, or hides the pager when the
 * list is empty. setOwnerAndGameInfoViewModel must run before findViews, or observation never
 * starts. findViews registers on EventBus so configuration events resize the pager, and the
 * fragment's destruction unregisters it. Page selection, exposure and consume hooks report the
 * current card to AdCardLogger.
 */
package com.netease.gl.compfeed.feed.list.adapter.block

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.game.databinding.ItemBlockGameAdBinding
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameInfoViewModel
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger
import com.netease.gl.compfeed.game.event.GameFragmentConfigurationChangedEvent
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiscoveryGameADVH(val fragment: GLFragment,private val mBinding: ItemBlockGameAdBinding) :
    AbsConfigBlockVH(
        mBinding.root, fragment
    ) {


    /**
     * Replaced on every bind, and stays null until the first bind finds ads, so the log helpers
     * pass null data before then.
     */
    private var gameAdCardViewAdapter: GameADCardViewAdapter? = null
    private var mGameInfoViewModel: GameInfoViewModel? = null
    private var mOwner: LifecycleOwner? = null

    /**
     * The adapter receives this exact list instance, not a copy, so refills by the observer change
     * the adapter's data in place.
     */
    private val mGamePageImageAdList = mutableListOf<AdData>()

    private val mGameAdObserver = object : Observer<List<AdData>> {
        override fun onChanged(it: List<AdData>?) {
            // A null emission keeps the previous ads instead of clearing them.
            if (it != null) {
                mGamePageImageAdList.clear()
                mGamePageImageAdList.addAll(it)
            }
        }
    }

    override fun logConsume(time: Long) {
        consumeLog(mBinding.viewPager.currentItem, time)
    }

    /**
     * Looks up the ad under the pager's current page; with no adapter yet, the safe calls yield
     * null and the logger gets null data.
     */
    private fun consumeLog(position: Int, time: Long) {
        val data = gameAdCardViewAdapter?.adDatas?.get(position)
        AdCardLogger.consume_ad_place(pageId, data, time)
    }

    override fun logExposure() {
        exposureLog(mBinding.viewPager.currentItem)
    }

    private fun exposureLog(position: Int) {
        val data = gameAdCardViewAdapter?.adDatas?.get(position)
        AdCardLogger.exposure_ad_place(pageId, data)
    }

    /**
     * Unlike findViews, this reads the padding already set on the pager, so only the window width
     * can change the result.
     */
    private fun resize() {
        val paddingLeftPx = mBinding.viewPager.paddingLeft
        val paddingRightPx = mBinding.viewPager.paddingRight
        // Page height keeps the card's width:height ratio.
        val pageHeight =
            (DisplayUtil.getWindowWidth(context) - paddingLeftPx - paddingRightPx) / (ITEM_WIDTH_RATIO / ITEM_HEIGHT_RATIO)
        val layoutParams = mBinding.viewPager.layoutParams
        // Only the params object is changed here, with no requestLayout call.
        layoutParams?.height = pageHeight.toInt()
    }

    override fun findViews() {
        super.findViews()
        EventbusUtil.register(this)

        val paddingLeftPx = DisplayUtil.dip2px(context, 16f)
        val paddingRightPx = DisplayUtil.dip2px(context, 29f)
        // Example: a 1080 px window at density 3 gives padding 48 and 87 px, so 945 / (330 / 140f)
        // ≈ 400.9, truncated to 400 px.
        val pageHeight =
            (DisplayUtil.getWindowWidth(context) - paddingLeftPx - paddingRightPx) / (ITEM_WIDTH_RATIO / ITEM_HEIGHT_RATIO)

        val layoutParams = mBinding.viewPager.layoutParams
        layoutParams?.height = pageHeight.toInt()

        mBinding.viewPager.pageMargin = DisplayUtil.dip2px(context, 13f)
        // With clipToPadding off, the neighbouring cards show inside the padding, and the wider
        // right padding exposes more of the next card.
        mBinding.viewPager.clipToPadding = false
        mBinding.viewPager.setPadding(paddingLeftPx, 0, paddingRightPx, 0)
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Every page change counts as a new exposure of the card that is now current.
                logExposure()
            }
        })

        // The LiveData is observed only if an owner was supplied before this point; otherwise the
        // list stays empty and the pager stays hidden.
        if (mOwner != null) {
            mGameInfoViewModel?.adDataList?.observe(mOwner!!, mGameAdObserver)
        }

        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            // Pairs with the register call above, so the subscriber is released when the
            // fragment's lifecycle, not the view holder's, ends.
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                EventbusUtil.unregister(this@DiscoveryGameADVH)
            }
        })
    }

    /**
     * Only stores the values; findViews uses them to start observing, so this call must come
     * first.
     */
    fun setOwnerAndGameInfoViewModel(mOwner: LifecycleOwner, mGameInfoViewModel: GameInfoViewModel) {
        this.mOwner = mOwner
        this.mGameInfoViewModel = mGameInfoViewModel
    }

    /**
     * Ignores data and payloads: what it shows depends only on the ads collected by the observer,
     * and a new adapter is built on every bind.
     */
    @SuppressLint("CheckResult")
    override fun onBindViewHolder(data: AppConfigWrapData?, payloads: MutableList<Any>?) {
        if (CollectionUtil.isEmpty(mGamePageImageAdList).not()) {
            mBinding.viewPager.visibility = View.VISIBLE
            gameAdCardViewAdapter =
                GameADCardViewAdapter(
                    mGamePageImageAdList
                )
            mBinding.viewPager.adapter = gameAdCardViewAdapter
        } else {
            mBinding.viewPager.visibility = View.GONE
        }
    }

    /**
     * Delivered on the main thread because resize changes view layout params.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameFragmentConfigurationChangedEvent) {
        resize()
    }

    /**
     * Pages are plain views: instantiateItem returns the card view itself as the page key, which
     * is why isViewFromObject compares by equality.
     */
    inner class GameADCardViewAdapter(
        datas: List<AdData>
    ) : PagerAdapter() {
        var adDatas: List<AdData> = datas

        override fun getCount(): Int {
            return adDatas.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            if (`object` is View) {
                container.removeView(`object`)
            }
        }

        /**
         * Bounds-checked, so a position outside the list gives a card with no data instead of an
         * exception.
         */
        fun getData(position: Int): AdData? {
            return if (position in adDatas.indices) adDatas[position] else null
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The card joins the container before this method returns, as PagerAdapter expects.
            return GameADCardView(context).apply {
                val data = getData(position)
                data?.let { setData(it) }
                container.addView(this)

                setOnClickListener {
                    // Repeated fast taps and cards without data are ignored; otherwise the ad is
                    // routed and then logged as a click.
                    if (Utils.isFastClick() || data == null) {
                        return@setOnClickListener
                    }
                    FeedRouter.router.glRouterHandle(this@DiscoveryGameADVH.context, data)
                    AdCardLogger.clk_ad_place(pageId, data)
                }
            }
        }
    }

    companion object {
        /**
         * The height ratio is a Float, so 330 / 140f divides as floats (about 2.357) and is not
         * cut down to the integer 2.
         */
        private const val ITEM_WIDTH_RATIO = 330
        private const val ITEM_HEIGHT_RATIO = 140f

        /**
         * Inflates with the parent only for layout params and does not attach, leaving attachment
         * to the list that owns the holder.
         */
        fun newInstance(fragment: GLFragment,context: Context, parent: ViewGroup): DiscoveryGameADVH =
            DiscoveryGameADVH(
                fragment,
                DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.item_block_game_ad,
                    parent, false
                )
            )
    }
}
