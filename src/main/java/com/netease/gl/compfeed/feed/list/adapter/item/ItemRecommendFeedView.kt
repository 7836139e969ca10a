/*
 * Shows a horizontal recommendation card built from a list of feeds, hidden when there are none,
 * and logs exposure and click events for its items. loadData filters the feeds, installs a divider
 * and a fresh adapter on the inner MediaList, and each RecommendHolder binds one feed into a
 * FeedStrategyView. tryExposeCard is meant to run after layout, since only holders that are
 * currently laid out can be found and logged.
 */
package com.netease.gl.compfeed.feed.list.adapter.item

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.adapter.decoration.MediaListDecoration
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.widget.feed.FeedStrategyView
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.xcrash.Util

import org.json.JSONObject

class ItemRecommendFeedView : LinearLayout {

	/**
	 * Created once and reused, so the same decoration instance can be removed and re-added on
	 * every load.
	 */
	private val dividerDelegate = lazy {
		MediaListDecoration(context, 1)
	}

	private fun getDivider(): MediaListDecoration {
		return dividerDelegate.value
	}

	private val feedListDelegate = lazy<MediaList?> {
		findViewById(R.id.feed_list)
	}

	private fun getFeedList(): MediaList? {
		return feedListDelegate.value
	}

	constructor(context: Context) : super(context){
		LayoutInflater.from(context).inflate(R.layout.item_recommend_feed_view, this, true)
	}
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
		LayoutInflater.from(context).inflate(R.layout.item_recommend_feed_view, this, true)
	}
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
		LayoutInflater.from(context).inflate(R.layout.item_recommend_feed_view, this, true)
	}

	@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes){
		LayoutInflater.from(context).inflate(R.layout.item_recommend_feed_view, this, true)
	}

	fun loadData(feeds: List<FeedEntity>?, squareId: String? = null) {
		if (feeds.isNullOrEmpty()) {
			visibility = View.GONE
		} else {
			visibility = View.VISIBLE
			getFeedList()?.apply {
				// Removing before adding keeps repeated loadData calls from stacking several
				// copies of the same divider on the list.
				removeItemDecoration(getDivider())
				addItemDecoration(getDivider())

				// at most six media, long-text or rich feeds
				val items = mutableListOf<FeedEntity>().apply {
					feeds.forEach {
						if (it.isMediaFeed || it.isLongTextFeed || it.isRichFeed) {
							add(it)
						}
						// Checked after each add, so leaving the apply block as soon as six items
						// are collected ends the loop early.
						if (size == 6) {
							return@apply
						}
					}
				}

				// A new adapter is built on every load, capturing this call's items and squareId,
				// so earlier bindings are dropped.
				adapter = object : RecyclerView.Adapter<RecommendHolder>() {
					override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
							RecommendHolder(FeedStrategyView(this@ItemRecommendFeedView.context), squareId)

					override fun getItemCount() = items.size

					override fun onBindViewHolder(holder: RecommendHolder, position: Int) {
						holder.loadData(items[position])
					}
				}
			}
		}
	}

	fun tryExposeCard() {
		getFeedList()?.apply {
			val itemCount = adapter?.itemCount ?: 0
			// findViewHolderForAdapterPosition returns null for positions not currently laid out,
			// so only attached holders are asked to log.
			for (i in 0 until itemCount) {
				val bean = findViewHolderForAdapterPosition(i)
				if (bean is RecommendHolder) {
					bean.logExposure()
				}
			}
		}
	}

	/**
	 * Holds the bound feed so the exposure and click logs can describe it.
	 */
	class RecommendHolder(private val feedStrategyView: FeedStrategyView, val squareId: String?) : RecyclerView.ViewHolder(feedStrategyView) {
		var feed: FeedEntity? = null
		var exposed = false

		fun loadData(feed: FeedEntity?) {
			this.feed = feed
			feedStrategyView.loadData(feed, squareId) {
				logWhenClickItemView()
			}
		}

		fun logExposure() {
			// Logs at most once per holder instance, and only when FeedContentUtil.isVailLogUnit
			// accepts the item view.
			if (!exposed && FeedContentUtil.isVailLogUnit(itemView)) {
				CardLogger.card_exposure(logFeedLogInfo(), PageUtils.findPageId(itemView.context))
				exposed = true
			}
		}

		private fun logWhenClickItemView() {
			CardLogger.card_click(logFeedLogInfo(), PageUtils.findPageId(itemView.context))
		}

		fun logFeedLogInfo(): FeedLogInfo {
			return FeedLogInfo().apply {
				// With no bound feed, id becomes an empty string and type becomes the text "null",
				// because toString on a null value gives that text.
				this.id = feed?.id ?: ""
				this.type = feed?.type.toString()
				this.cardType = Util.d("")
				this.haveReason = if (feed?.feedReason != null) 1 else 0

				if (haveReason == 1) {
					recInfo = JsonUtil.toJsonString(feed?.feedReason)
				}

				// Builds adCardInfo from the content link, mapping each recognized link type to a
				// code from 1 to 5 and adding the link URL and title.
				if (null != feed?.feedExt) {
					val link = feed?.feedExt?.contentBodyLink
					if (link != null) {
						var jsonObject: JSONObject? = null
						try {
							jsonObject = JSONObject()
							val linkType = link.linkType
							if (!TextUtils.isEmpty(linkType) && null != linkType) {
								when (linkType) {
										Util.d("") ->{
											jsonObject.put(Util.d(""), 1)
										}
									Util.d("") ->{
										jsonObject.put(Util.d(""), 2)
									}
									Util.d("") ->{
											jsonObject.put(Util.d(""), 3)
										}
										Util.d("") ->{
											jsonObject.put(Util.d(""), 4)
										}
										Util.d("") ->{
											jsonObject.put(Util.d(""), 5)
										}
								}
							}
							jsonObject.put(Util.d(""), link.linkUrl)
							jsonObject.put(Util.d(""), link.linkTitle)
							// Assigned only when every put succeeds; on an exception the stack
							// trace is printed and adCardInfo keeps its default.
							adCardInfo = jsonObject.toString()
						} catch (e: Exception) {
							e.printStackTrace()
						}
					}
				}

				// Both AI fields are filled only when recommendation data is present.
				feed?.feedRecommentData?.let { data ->
					aiInfo = JsonUtil.toJsonString(data)
					airecStrategys = JsonUtil.toJsonString(data.airecStrategys)
				}

				feed?.feedProtoExt?.let { protoExt ->
					reqId = protoExt.reqId
				}
			}
		}
	}
}
