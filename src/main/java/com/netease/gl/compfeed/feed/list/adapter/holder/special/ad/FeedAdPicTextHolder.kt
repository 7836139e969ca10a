/*
 * Shows a picture-and-text ad card in a feed list and handles its taps. Binding stores the card's
 * FeedPicTextInfo in a field that the shared click listener reads later, so a tap opens its url
 * and logs a click. The close button adds the ad's version to a per-user string set in the feed
 * config cache on an IO thread, then posts a FeedAdEvent with code 1 on the main thread.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemCbgPicTextAdBinding
import com.netease.gl.compfeed.feed.event.FeedAdEvent
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.FeedPicTextInfo
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard
import com.netease.xcrash.Util

class FeedAdPicTextHolder(
    private val binding: ItemCbgPicTextAdBinding,
    private val glFragment: GLFragment
): AdBaseViewHolder<FeedPicTextInfo>(binding.root, glFragment) {
    companion object {
        private const val KEY_CONSUME_PIC_TEXT_AD_PREFIX = "key_pic_text_ad_consume_"

        @JvmStatic
        fun create(parent: ViewGroup, glFragment: GLFragment): FeedAdPicTextHolder {
            // The parent supplies layout params only; the view is not attached here, the caller
            // attaches it.
            val binding = ItemCbgPicTextAdBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return FeedAdPicTextHolder(binding, glFragment)
        }

        @JvmStatic
        private fun saveFeedPicTextAdVersionInSP(uid: String?, adVersionSet: Set<String>?) {
            // With no uid or no set, nothing is written.
            if (uid == null || adVersionSet == null) return
            Sdks.serviceCacheSdk.feedConfig.putSet(Util.d("") + uid, adVersionSet)
        }

        @JvmStatic
        fun getFeedPicTextAdVersionFromSP(uid: String?): Set<String>? {
            // Returns null only when uid is null; otherwise the stored set, or an empty set if
            // none is stored.
            return uid?.let { Sdks.serviceCacheSdk.feedConfig.getSetBlock(Util.d("") + it,
                emptySet<String>()) }
        }
    }

    private var feedPicTextInfo: FeedPicTextInfo? = null

    override fun onBindViewHolder(data: AdCard<FeedPicTextInfo>?, payloads: List<Any>?) {
        // A null card or payload returns early, so the previous text, image and listeners stay in
        // place.
        val videoCardInfo = data?.obj ?: return
        feedPicTextInfo = videoCardInfo

        binding.tvAdText.text = feedPicTextInfo?.content

        GLImageLoader.build(binding.root)
            .displayRoundImage(feedPicTextInfo?.picUrl, 8)
            .into(binding.ivAdPic)

        // Both views share one listener that reads feedPicTextInfo at tap time, so it always
        // follows the latest bound card.
        binding.ivAdPic.setOnClickListener(clickItemListener)
        binding.tvAdText.setOnClickListener(clickItemListener)

        // 广告点关闭后，需要将消费过的广告版本保存到SP中
        binding.viewAdClose.setOnClickListener {
            processClosePicTextAd(data)
        }
    }

    private fun processClosePicTextAd(data: AdCard<FeedPicTextInfo>?) {
        if (data == null) return
        // A null version saves nothing and posts no event; a blank version or missing uid still
        // posts the event.
        feedPicTextInfo?.version?.let { version ->
            Rx2Creator.createObservable {
                if (version.isNotBlank() && !RepoHelper.getUid().isNullOrBlank()) {
                    val versionSet = getFeedPicTextAdVersionFromSP(RepoHelper.getUid())
                    // Duplicates skip the write: with {"a"} stored, version "b" saves {"a","b"},
                    // while version "a" writes nothing.
                    if (versionSet != null && !versionSet.contains(version)) {
                        val newVersionSet = versionSet.toMutableSet()
                        newVersionSet.add(version)
                        saveFeedPicTextAdVersionInSP(RepoHelper.getUid(), newVersionSet)
                    }
                }
                // The empty string only signals that the save step finished.
                return@createObservable ""
            }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    EventbusUtil.post(FeedAdEvent(data, 1))
                }, {
                    EventbusUtil.post(FeedAdEvent(data, 1))
                })
        }

    }

    private val clickItemListener = object: View.OnClickListener {
        override fun onClick(v: View?) {
            val context = v?.context ?: return
            // Without a url, nothing is launched and no click is logged.
            feedPicTextInfo?.url?.let { webUrl ->
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, webUrl)
                CardLogger.clk_feed_stream_card(PageUtils.findPageId(glFragment), feedPicTextInfo)
            }
        }
    }
}
