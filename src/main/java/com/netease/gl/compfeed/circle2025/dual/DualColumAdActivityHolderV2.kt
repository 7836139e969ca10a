/*
 * Renders a dual-column feed card from an app config. It sizes the cover to half the screen width
 * and parses extra JSON settings that control an action label and an optional friend-count tip.
 * Tapping the cover or the label opens the config's URL in a web page. The friend count comes from
 * a process-wide cache or from a request tied to the fragment. Exposure and click events share one
 * parameter map.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderDualColumActivityV2Binding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredItem
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.serviceim.business.friendbehavior.FriendBehaviorEntityWrap
import com.netease.xcrash.Util

class DualColumAdActivityHolderV2(val parent: ViewGroup, val fragment: GLFragment, val squareId: String) :
    FeedSpecialBaseViewHolder<HolderDualColumActivityV2Binding, AppConfigWrapData>(parent, R.layout.holder_dual_colum_activity_v2, fragment), IStaggeredItem {

    private companion object {
        // 按用户和配置缓存好友人数
        private val friendCountCache = HashMap<String, Int>()
        /**
         * The key joins a fixed prefix, the current user id and the bound config id, so counts
         * don't carry over between accounts; nothing here removes entries.
         */
        fun getKey(id: String?) = Util.d("") + RepoHelper.getUid() + "-" + id
    }

    private var extConfig: ActivityExtConfig? = null

    override fun findViews() {
        super.findViews()
        // Column width is the window width minus 13dp, halved; e.g. a 1080px window with 39px for
        // 13dp gives about 520px wide and 691px tall.
        val layoutParams = binding.ivCover.layoutParams
        //按 188:250 的宽高比计算封面高度
        layoutParams.height = ((DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 13f)) / 2 * 250f / 188).toInt()
        binding.ivCover.layoutParams = layoutParams
    }

    override fun getTrackableImageViews(): List<ImageView> {
        return mutableListOf(binding.ivCover)
    }

    override fun onBindViewHolder(data: AppConfigWrapData?, payloads: MutableList<Any>?) {
        val config = data?.mConfig ?: return
        GLImageLoader.build(binding.ivCover).displayImage(config.background).into(binding.ivCover)
        // This is parsed on every bind, so a recycled holder picks up the new item's settings;
        // only a displayQuantity of exactly 1 requests the count.
        extConfig = JsonUtil.fromJson(config.extString, ActivityExtConfig::class.java)
        extConfig?.run {
            if (actionText.isNullOrEmpty()) {
                binding.tvAction.visibility = View.GONE
            } else {
                binding.tvAction.visibility = View.VISIBLE
                binding.tvAction.text = actionText
            }

            if (displayQuantity == 1) {
                loadFriendQuantity(configId)
            }
        }

        // Click listeners are attached only when the config carries a non-empty URL.
        val url = config.value
        if (url.isNullOrEmpty()) {
            return
        }

        binding.ivCover.setOnClickListener { clickItem(url) }
        binding.tvAction.setOnClickListener { clickItem(url) }
    }

    private fun bindFriendQuantity(relateCount: Int) {
        val prefix = extConfig?.quantityPrefix ?: ""
        val suffix = extConfig?.quantitySuffix ?: ""
        // The tip needs a positive count and a suffix; e.g. an empty prefix, count 3 and suffix "
        // joined" show "3 joined", while 0 hides the tip.
        if (relateCount > 0 && suffix.isNotEmpty()) {
            binding.tvTip.visibility = View.VISIBLE
            binding.tvTip.text = "${prefix}${relateCount}${suffix}"
        } else {
            binding.tvTip.visibility = View.GONE
        }
    }

    private fun clickItem(url: String) {
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        logClkActivityItem()
    }

    private fun loadFriendQuantity(configId: String?) {
        if (configId.isNullOrEmpty() || !RepoHelper.isLogined()) {
            bindFriendQuantity(0)
            return
        }

        // A cached count, even 0, is bound at once and skips the request; the lookup uses the
        // bound config's id rather than configId.
        friendCountCache.get(getKey(mBindData?.mConfig?.id))?.run {
            bindFriendQuantity(this)
            return
        }
        // The request runs on IO and delivers on the main thread; a non-success result or an empty
        // list caches and shows 0, while an error shows 0 without caching.
        val disposable = RepoHelper.getUInfoRepo()?.rxFriendBehaviorData(listOf(configId))
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({ result ->
                val wrap = if (result.isSuccess) result.getSpecific() else null
                val relateCount = wrap?.friendBehaviorList?.getOrNull(0)?.relateCount ?: 0
                bindFriendQuantity(relateCount)
                friendCountCache.put(getKey(mBindData?.mConfig?.id), relateCount)
            }, {
                bindFriendQuantity(0)
            })

        // Registering with the fragment lets the subscription be disposed along with it.
        disposable?.let { fragment.addDispose(it) }
    }

    override fun logExposure() {
        logExposureActivityItem()
    }

    private fun logExposureActivityItem() {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), buildLogParamMap())
    }

    private fun logClkActivityItem() {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), buildLogParamMap())
    }

    private fun buildLogParamMap(): Map<String, String> {
        val data = (mBindData as? AppConfigWrapData)?.mConfig
        return mutableMapOf<String, String>().apply {
            put(Util.d(""), PageUtils.findPageId(fragment))
            put(Util.d(""), Util.d(""))
            put(Util.d(""), data?.name ?: "")
            put(Util.d(""), data?.value ?: "")

            extConfig?.actionText?.let { put(Util.d(""), it) }
            // A visible tip wins over a visible action label, so the value reflects what is on
            // screen when the event is logged.
            val clickButton = if (binding.tvTip.visibility == View.VISIBLE) {
                Util.d("")
            } else if (binding.tvAction.visibility == View.VISIBLE) {
                Util.d("")
            } else {
                Util.d("")
            }
            put(Util.d(""), clickButton)
            data?.toLogInfo()?.let { put(Util.d(""), JsonUtil.toJsonString(it)) }
        }
    }

    /**
     * Filled from the config's extString JSON; keys absent there stay null.
     */
    class ActivityExtConfig {
        var actionText: String? = null
        var displayQuantity: Int? = null  //是否展示人数
        var configId: String? = null //人数化id
        var quantityPrefix: String? = null //人数前缀
        var quantitySuffix: String? = null //人数后缀
    }
}
