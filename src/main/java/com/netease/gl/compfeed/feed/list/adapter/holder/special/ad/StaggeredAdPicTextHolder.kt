/*
 * Shows a picture-and-text ad card in a staggered feed, binding the title and image from the
 * card's FeedPicTextInfo. The title and image share one click listener. It opens the info's URL in
 * the H5 web launcher and then logs a card click with the fragment's page id. The companion object
 * keeps, per user id, a set of consumed ad version strings in the feed config cache. The key for
 * that set is a prefix followed by the uid.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.ad

import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderStaggeredPicTextLayoutBinding
import com.netease.gl.compfeed.feed.event.FeedAdEvent
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.FeedPicTextInfo
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard

class StaggeredAdPicTextHolder(parent: ViewGroup, fragment: GLFragment) :
    StaggeredAdViewHolder<FeedPicTextInfo>(parent, R.layout.holder_staggered_pic_text_layout, fragment) {

    /**
     * Lazy, so the view binding is created on first use, from the holder's itemView.
     */
    private val binding by lazy {
        HolderStaggeredPicTextLayoutBinding.bind(itemView)
    }
    /**
     * Kept from the latest bind whose card had a non-null obj; the click listener reads it.
     */
    private var feedPicTextInfo: FeedPicTextInfo? = null
    /**
     * Does nothing if the view has no context, no info has been bound, or the info has no URL.
     */
    private val clickItemListener = View.OnClickListener { v ->
        v?.context?.let { context ->
            (feedPicTextInfo)?.let { picTextObj ->
                picTextObj.url?.let {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, it)
                    // Logged only after a launch was attempted, so clicks without a URL are not
                    // counted.
                    CardLogger.clk_feed_stream_card(
                        PageUtils.findPageId(
                            glFragment
                        ), feedPicTextInfo)
                }
            }
        }

    }

    override fun findViews() {
        binding.rivPic.setOnClickListener(clickItemListener)
        binding.tvTitle.setOnClickListener(clickItemListener)
    }

    /**
     * 记录已消耗的广告版本种子并发送关闭事件
     */
    private fun processClosePicTextAd(data: AdCard<FeedPicTextInfo>?) {
        if (data == null) return

        feedPicTextInfo?.version?.let { adVersion ->

            Rx2Creator.createObservable<String> {
                // 1.先保存当前版本种子到sp中
                if (adVersion.isNotBlank() && !RepoHelper.getUid().isNullOrBlank()) {
                    // 2.判断当前版本种子是否已经在sp中,如果已经在里面就忽略,否则就新增
                    val oldAdVersionSet =
                        getFeedPicTextAdVersionFromSP(RepoHelper.getUid())
                    if (oldAdVersionSet?.contains(adVersion) == false) {
                        val newAdVersionSet: MutableSet<String> =
                            oldAdVersionSet.toMutableSet()
                        newAdVersionSet.add(adVersion)

                        saveFeedPicTextAdVersionInSP(RepoHelper.getUid(), newAdVersionSet)
                    }
                }
                ""
            }.compose(Rx2Schedulers.observableIoToMain()).subscribe({
                EventbusUtil.post(
                    FeedAdEvent(
                        data,
                        1
                    )
                )
            }, {
                EventbusUtil.post(
                    FeedAdEvent(
                        data,
                        1
                    )
                )
            })
        }

    }

    override fun onBindViewHolder(data: AdCard<FeedPicTextInfo>?, payloads: MutableList<Any>?) {

        // Cards with a null obj leave the views and feedPicTextInfo exactly as the previous bind
        // set them.
        if (data?.obj != null) {
            feedPicTextInfo = data.obj

            binding.tvTitle.text = feedPicTextInfo?.content
            val picUrl = feedPicTextInfo?.picUrl
            // A null picUrl is passed as an empty string. The same rectangle drawable shows while
            // loading and when loading fails.
            GLImageLoader.build(binding.root).options().setAsBitmap().load(picUrl ?: "")
                .setErrorPlaceHolder(R.drawable.placeholder_pic_rectangle)
                .setPlaceHolder(R.drawable.placeholder_pic_rectangle)
                .setNosSizeType(NosURLStrategy.SizeType.Nop).into(binding.rivPic)
        }
    }

    companion object {

        private const val KEY_CONSUME_PIC_TEXT_AD_PREFIX = ""

        /**
         * 获取一个流广告已消耗过的广告版本种子列表
         */
        @JvmStatic
        fun getFeedPicTextAdVersionFromSP(uid: String?): Set<String>? {
            // A null uid gives null rather than an empty set. Callers that test the result with a
            // null-safe check then treat it as "no data".
            if (uid == null) {
                return null
            }
            val prefsKey = KEY_CONSUME_PIC_TEXT_AD_PREFIX + uid
            // An empty set is returned when nothing is stored yet for this key.
            return Sdks.serviceCacheSdk.feedConfig.getSetBlock(prefsKey, emptySet())
        }

        /**
         * 添加一个新的已消耗过的广告版本种子ID到sp中
         */
        @JvmStatic
        private fun saveFeedPicTextAdVersionInSP(
            uid: String?,
            adVersionSet: MutableSet<String>?
        ) {
            // Silently skips the write when either argument is null.
            if (uid == null || adVersionSet == null) {
                return
            }
            val prefsKey = KEY_CONSUME_PIC_TEXT_AD_PREFIX + uid
            // Writes the whole set under the key, replacing what was stored, so callers must pass
            // the old entries together with any new one.
            Sdks.serviceCacheSdk.feedConfig.putSet(prefsKey, adVersionSet)
        }
    }
}
