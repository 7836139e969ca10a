/*
 * Shows a horizontally paging strip of ad cards sized from the window width at a fixed card ratio.
 * Ads arrive through a LiveData observer into a held list, and each bind either builds a new pager
 * adapter over that list or hides the pager when the list is empty. Page changes and the logging
 * overrides report exposure and consume events for the current page, and each card routes and logs
 * its own clicks. The holder is on the event bus from findViews until the fragment is destroyed,
 * and resizes the pager on configuration-change events.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block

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
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.feed.list.adapter.block.AbsConfigBlockVH
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameInfoViewModel
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ItemBlockGameAdBinding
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

class DiscoveryGameADVH(val fragment: GLFragment, private val mBinding: ItemBlockGameAdBinding) :
	AbsConfigBlockVH<AppConfigWrapData>(mBinding.root, fragment) {
	private var mOwner: LifecycleOwner? = null
	private var mGameInfoViewModel: GameInfoViewModel? = null
	private var gameAdCardViewAdapter: GameADCardViewAdapter? = null
	private val mGamePageImageAdList: MutableList<AdData> = mutableListOf()
	/**
	 * Replaces the held list with each non-null emission, so a null emission keeps the previous
	 * ads.
	 */
	private val mGameAdObserver: Observer<List<AdData>> =
		object : Observer<List<AdData>> {
			override fun onChanged(list: List<AdData>?) {
				if (list != null) {
					mGamePageImageAdList.clear()
					mGamePageImageAdList.addAll(list)
				}
			}
		}

	/**
	 * With no adapter yet, the safe-call chain yields null, and null is what reaches the logger.
	 */
	private fun consumeLog(position: Int, time: Long) {
		gameAdCardViewAdapter?.getAdDatas()?.get(position).let {
			AdCardLogger.consume_ad_place(pageId, it, time)
		}
	}

	private fun exposureLog(position:Int) {
		gameAdCardViewAdapter?.getAdDatas()?.get(position).let {
			AdCardLogger.exposure_ad_place(pageId, it)
		}
	}

	// Keeps the pager height at the card's width:height ratio
	private fun resize() {
		// Uses the paddings applied in findViews, so the ratio holds for the card width between
		// the side insets.
		val padding = mBinding.viewPager.paddingLeft + mBinding.viewPager.paddingRight
		// Example: 330 / 140f ≈ 2.357, so a 1080px window with 132px of padding gives 948 / 2.357
		// ≈ 402.2, truncated to 402.
		val wAdVpHeight = (DisplayUtil.getWindowWidth(context) - padding) / (ITEM_WIDTH_RATIO / ITEM_HEIGHT_RATIO)
		mBinding.viewPager.layoutParams?.let {
			it.height = wAdVpHeight.toInt()
		}
	}

	override fun findViews() {
		super.findViews()
		EventbusUtil.register(this)
		val leftPadding = DisplayUtil.dip2px(context, 16f)
		val rightPadding = DisplayUtil.dip2px(context, 29f)
		// Same height rule as resize, computed from the paddings before they are applied.
		val wAdVpHeight = (DisplayUtil.getWindowWidth(context) - leftPadding - rightPadding) / (ITEM_WIDTH_RATIO / ITEM_HEIGHT_RATIO)
		mBinding.viewPager.layoutParams?.let {
			it.height = wAdVpHeight.toInt()
		}
		mBinding.viewPager.pageMargin = DisplayUtil.dip2px(context, 13f)
		// With clipToPadding off, the padded edges show parts of the neighbouring cards beside the
		// current one.
		mBinding.viewPager.clipToPadding = false
		mBinding.viewPager.setPadding(leftPadding, 0, rightPadding, 0)
		mBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
			override fun onPageSelected(position: Int) {
				super.onPageSelected(position)
				// Each page switch counts as a new exposure of the newly selected card.
				logExposure()
			}
		})
		// The list is observed only if setOwnerAndGameInfoViewModel ran before this; otherwise
		// mOwner is null and the step is skipped.
		mOwner?.let {
			mGameInfoViewModel?.adDataList?.observe(it, mGameAdObserver)
		}
		fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
			override fun onDestroy(owner: LifecycleOwner) {
				super.onDestroy(owner)
				// Pairs with the register call above.
				EventbusUtil.unregister(this@DiscoveryGameADVH)
			}
		})
	}

	override fun logConsume(time: Long) {
		consumeLog(mBinding.viewPager.currentItem, time)
	}

	override fun logExposure() {
		exposureLog(mBinding.viewPager.currentItem)
	}

	@SuppressLint("CheckResult")
	override fun onBindViewHolder(data: AppConfigWrapData?, payloads: MutableList<Any?>?) {
		// Pager content comes only from the observed ad list, not from the bound data, and a fresh
		// adapter is set on every bind.
		if (!CollectionUtil.isEmpty(mGamePageImageAdList)) {
			mBinding.viewPager.visibility = View.VISIBLE
			gameAdCardViewAdapter = GameADCardViewAdapter(mGamePageImageAdList)
			mBinding.viewPager.adapter = gameAdCardViewAdapter
		} else {
			mBinding.viewPager.visibility = View.GONE
		}
	}

	/**
	 * MAIN delivery lets resize change layout params on the UI thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEvent(event: GameFragmentConfigurationChangedEvent) {
		resize()
	}

	fun setOwnerAndGameInfoViewModel(
		lifecycleOwner: LifecycleOwner,
		gameInfoViewModel: GameInfoViewModel
	) {
		mOwner = lifecycleOwner
		mGameInfoViewModel = gameInfoViewModel
	}

	companion object {

		/**
		 * A Float height makes the ratio a float division, 330 / 140f ≈ 2.357, where Int division
		 * would give 2.
		 */
		private const val ITEM_WIDTH_RATIO = 330
		private const val ITEM_HEIGHT_RATIO = 140f

		fun newInstance(fragment: GLFragment, context: Context, parent: ViewGroup) : DiscoveryGameADVH {
			val mBinding = DataBindingUtil.inflate<ItemBlockGameAdBinding>(LayoutInflater.from(context),
				R.layout.item_block_game_ad, parent, false) as ItemBlockGameAdBinding
			return DiscoveryGameADVH(fragment, mBinding)
		}
	}

	inner class GameADCardViewAdapter(datas: List<AdData>) : PagerAdapter() {

		private var adDatas: List<AdData>

		init {
			adDatas = datas;
		}

		override fun getCount(): Int {
			return adDatas.size
		}

			override fun isViewFromObject(view: View, obj: Any): Boolean {
			// instantiateItem returns the card view itself as the page key, so plain equality
			// matches them.
			return view == obj
		}

		fun getData(position: Int): AdData?  {
			return if (position < 0 || position >= adDatas.size) {
				null
			} else {
				adDatas.get(position)
			}
		}

		override fun instantiateItem(
			container: ViewGroup,
			position: Int
		): Any {
			val data = getData(position)
			val itemView = GameADCardView(context)
			data?.let {
				itemView?.setData(it)
			}
			container.addView(itemView)
			itemView.setOnClickListener {
				// isFastClick filters rapid repeat taps, and a page without data never routes or
				// logs a click.
				if (!Utils.isFastClick() && data != null) {
					FeedRouter.router.glRouterHandle(context, data)
					AdCardLogger.clk_ad_place(pageId, data)
				}
			}
			return itemView
		}

		override fun destroyItem(
			container: ViewGroup,
			position: Int,
			obj: Any
		) {
			if (obj is View) {
				container.removeView(obj)
			}
		}

		fun getAdDatas(): List<AdData> {
			return this.adDatas
		}

		fun setAdDatas(adDatas: List<AdData>) {
			this.adDatas = adDatas
		}

	}
}
