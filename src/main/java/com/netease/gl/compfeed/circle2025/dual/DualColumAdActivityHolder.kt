/*
 * Renders an activity card in a staggered two-column feed from an AppConfigWrapData. It loads the
 * cover image and parses the config's extString JSON into ActivityExtConfig, which drives the
 * action label and an optional friend-count tip. The config's value URL is opened when the card is
 * clicked. The friend count comes from a cache in the companion object, shared by every instance;
 * on a cache miss an Rx request fetches it and stores the result. Exposure and click events send
 * the same parameter map, built from the bound data, extConfig and the current visibility of the
 * tip and action views.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderDualColumActivityBinding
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

class DualColumAdActivityHolder(
    val parent: ViewGroup,
    val fragment: GLFragment,
    val squareId: String
) : FeedSpecialBaseViewHolder<HolderDualColumActivityBinding, Any>(parent, R.layout.holder_dual_colum_activity, fragment), IStaggeredItem {

    /**
     * Replaced on every bind that has a config, and null when parsing yields nothing.
     * bindFriendQuantity and buildLogParamMap read it later, so they see whatever the last bind
     * parsed.
     */
    private var extConfig: ActivityExtConfig? = null

    private companion object {
        /**
         * Map from getKey to friend count, shared by all holders and never cleared here. A count
         * of 0 is stored too, but failed requests store nothing.
         */
        private val friendCountCache = HashMap<String, Int>()

        // Cache key is scoped to the logged-in user
        fun getKey(id: String?): String {
            // The user id is part of the key, so a count cached for one account is not reused
            // after another account logs in.
            return Util.d("") + RepoHelper.getUid() + "-" + id
        }
    }

    class ActivityExtConfig {
        var actionText: String? = null
        var configId: String? = null
        var displayQuantity: Int? = null
        var quantityPrefix: String? = null
        var quantitySuffix: String? = null
    }

    override fun findViews() {
        super.findViews()
        val layoutParams = binding.ivCover.layoutParams
        // Cover width is half of the window minus a 13dp gap, and height keeps a 181:240 ratio.
        // For example, a 1080px window at density 3 gives (1080 − 39) / 2 ≈ 520px wide, so about
        // 690px tall.
        layoutParams.height = ((DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 13f)) / 2 * 240f / 181).toInt()
        binding.ivCover.layoutParams = layoutParams
    }

    override fun getTrackableImageViews(): List<ImageView?> = arrayListOf(binding.ivCover)

    override fun logExposure() {
        logExposureActivityItem()
    }

    fun onBindViewHolder(data: AppConfigWrapData?, payloads: MutableList<Any?>?) {
        if (data != null) {
            val config = data.mConfig
            if (config != null) {
                GLImageLoader.build(binding.ivCover).displayImage(config.background).into(binding.ivCover)

                extConfig = JsonUtil.fromJson(config.extString, ActivityExtConfig::class.java)
                extConfig?.apply {
                    if (actionText.isNullOrEmpty()) {
                        binding.tvAction.visibility = View.GONE
                    } else {
                        binding.tvAction.visibility = View.VISIBLE
                        binding.tvAction.text = actionText
                    }
                    // The lookup runs only when displayQuantity is exactly 1; null or any other
                    // value skips it.
                    if (displayQuantity == 1) {
                        loadFriendQuantity(configId)
                    }
                }

                // With a null or empty value, this bind attaches no click listeners.
                config.value?.takeUnless { it.isEmpty() }?.let { url ->
                    binding.ivCover.setOnClickListener {
                        clickItem(url)
                    }
                    binding.tvAction.setOnClickListener {
                        clickItem(url)
                    }
                }
            }
        }
    }

    private fun loadFriendQuantity(configId: String?) {
        // Without a configId or a logged-in user, no request is made and the tip is hidden by
        // binding 0.
        if (configId.isNullOrEmpty() || !RepoHelper.isLogined()) {
            bindFriendQuantity(0)
            return
        }

        // The cache is keyed by the bound config's id, not by the configId sent in the request;
        // lookup and store use the same key.
        var count = friendCountCache[getKey((mBindData as AppConfigWrapData?)?.mConfig?.id)];
        if (count != null) {
            bindFriendQuantity(count)
        } else {
            RepoHelper.getUInfoRepo()
                ?.rxFriendBehaviorData(listOf(configId))
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe({ result ->
                    val entity =
                        if (result.isSuccess()) result.specific as FriendBehaviorEntityWrap? else null
                    // A failed result, a missing entity or an empty list all fall back to 0.
                    val relateCount = entity
                        ?.friendBehaviorList
                        ?.getOrNull(0)
                        ?.relateCount ?: 0
                    bindFriendQuantity(relateCount)
                    friendCountCache[getKey((mBindData as AppConfigWrapData?)?.mConfig?.id)] = relateCount
                }, {
                    // On error the tip is hidden and nothing is cached, so a later bind tries the
                    // request again.
                    bindFriendQuantity(0)
                })
                ?.also { d -> fragment.addDispose(d) }
        }
    }

    private fun bindFriendQuantity(relateCount: Int) {
        val prefix = extConfig?.quantityPrefix ?: ""
        val suffix = extConfig?.quantitySuffix ?: ""
        // The tip shows only for a positive count with a non-empty suffix. For example, prefix "",
        // count 3 and suffix " joined" give "3 joined"; a count of 0 hides it.
        if (relateCount > 0 && suffix.isNotEmpty()) {
            binding.tvTip.visibility = View.VISIBLE
            binding.tvTip.text = "$prefix$relateCount$suffix"
        } else {
            binding.tvTip.visibility = View.GONE
        }
    }

    private fun clickItem(url: String) {
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        logClkActivityItem()
    }

    private fun logExposureActivityItem() {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), buildLogParamMap())
    }

    private fun logClkActivityItem() {
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), buildLogParamMap())
    }

    private fun buildLogParamMap(): Map<String, String?> {
        val config = (mBindData as AppConfigWrapData?)?.mConfig
        val logParamMap = linkedMapOf<String, String?>()
        logParamMap[Util.d("")] = PageUtils.findPageId(fragment)
        logParamMap[Util.d("")] = Util.d("")
        logParamMap[Util.d("")] = config?.name ?: ""
        logParamMap[Util.d("")] = config?.value ?: ""
        extConfig?.actionText?.apply {
            logParamMap[Util.d("")] = this
        }
        // Picks one of three values, checked in order: tip visible, then action visible, then
        // neither.
        logParamMap[Util.d("")] = if (binding.tvTip.visibility == View.VISIBLE) Util.d("") else if (binding.tvAction.visibility == View.VISIBLE) Util.d("") else Util.d("")
        config?.toLogInfo()?.apply {
            logParamMap[Util.d("")] = JsonUtil.toJsonString(this)
        }
        return logParamMap
    }

    /**
     * Casts the generic payload; any non-null value that is not an AppConfigWrapData throws
     * ClassCastException here.
     */
    override fun onBindViewHolder(data: Any?, payloads: MutableList<Any?>?) = onBindViewHolder(data as AppConfigWrapData?, payloads);
}
