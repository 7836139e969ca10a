/*
 * Shows a swipeable banner of square-config items inside a staggered feed cell, with a page
 * indicator and tracking for exposure and clicks. On bind, the page listener is attached, the
 * items go to the pager, and the first page's exposure is logged after layout. Later page
 * selections move the indicator and log each page shown. Auto-turning starts and stops as the
 * hosting fragment becomes visible or hidden. Tapping a page opens its link and logs a click.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderDualColumAdForPlazaBinding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredItem
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.view.OnFragmentVisibilityChangedListener
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.roundedimageview.RoundedImageView
import com.netease.gl.service.base.ui.widget.viewpager.BannerPageAdapter
import com.netease.gl.servicefeed.feed.bean.discovery.GlobalSquareDto

class DualColumAdHolderForPlaza(val parent: ViewGroup, val fragment: GLFragment) : FeedSpecialBaseViewHolder<HolderDualColumAdForPlazaBinding, GlobalSquareDtoListWrap>(parent, R.layout.holder_dual_colum_ad_for_plaza, fragment), IStaggeredItem{

    /**
     * Kept as a field so that onDestroy removes the same instance that onBindViewHolder
     * registered.
     */
    val fragmentVisibilityChangedListener = OnFragmentVisibilityChangedListener { setFragmentVisible(it) }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener{
        override fun onPageScrollStateChanged(state: Int) {
        }
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }
        // Fires for each newly selected page, so exposure is logged per page rather than once per
        // bind.
        override fun onPageSelected(position: Int) {
            binding.indicatorView.setPosition(position)
            logExpose(position)
        }
    }

    override fun findViews() {
        super.findViews()
        // Half of the window width (minus spacing) at a 181:240 aspect ratio
        val layoutParams = binding.rootLayout.layoutParams
        // For example, if the window is 1080 px wide and 13dp converts to 40 px, half is 520 and
        // the height becomes 520 * 240 / 181 ≈ 689.5, truncated to 689.
        layoutParams.height = (((DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 13f)) / 2) * 240f / 181).toInt()
        binding.rootLayout.layoutParams = layoutParams
    }

    override fun onBindViewHolder(data: GlobalSquareDtoListWrap?, payloads: List<Any>?) {
        // Removing before adding keeps one copy of the listener when the holder is rebound, so
        // selections are not logged twice.
        binding.bannerViewPager.removeOnPageChangeListener(pageChangeListener)
        binding.bannerViewPager.addOnPageChangeListener(pageChangeListener)

        binding.bannerViewPager.setViewHolder(BannerViewHolder())
        data?.dataList?.let {
            setData(it)

            // Posting defers the first-page exposure until after layout. logExpose reads
            // mBindData, not this data argument.
            binding.rootLayout.post(Runnable {
                logExpose(0)
            })
        }
        fragment.addOnVisibilityChangedListener(fragmentVisibilityChangedListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        fragment.removeOnVisibilityChangedListener(fragmentVisibilityChangedListener)
    }

    /**
     * An empty or single-item list hides the indicator. Otherwise the indicator gets the item
     * count and the pager's current page, falling back to 0.
     */
    fun setData(bannerConfigList: List<GlobalSquareDto.GlobalSquareDetail>){
        binding.bannerViewPager.setData(bannerConfigList)
        if (bannerConfigList.size > 1) {
            binding.indicatorView.visibility = View.VISIBLE
            binding.indicatorView.setCount(bannerConfigList.size)
            binding.indicatorView.setPosition(binding.bannerViewPager?.getCurrentItem() ?: 0)
        } else {
            binding.indicatorView.visibility = View.GONE
        }
    }

    /**
     * Ties auto-turning to fragment visibility, so hidden pages stop rotating.
     */
    fun setFragmentVisible(visible: Boolean) {
        if (visible) {
            binding.bannerViewPager.startTurning()
        } else {
            binding.bannerViewPager.stopTurning()
        }
    }

    /**
     * Builds one page view per item. Inflating with a null parent means the root takes no layout
     * params from a container.
     */
    inner class BannerViewHolder : BannerPageAdapter.ViewHolder<GlobalSquareDto.GlobalSquareDetail> {
        override fun getView(context: Context, i: Int, config: GlobalSquareDto.GlobalSquareDetail): View {
            val content: View = LayoutInflater.from(context).inflate(R.layout.item_banner_content_for_plaza, null, false)
            val bandingImage: RoundedImageView = content.findViewById(R.id.banner_image)
            // A null cover skips image loading and leaves the view as inflated.
            config.cover?.let { GLImageLoader.build(bandingImage).displayImage(it).into(bandingImage) }
            content.setOnClickListener {
                // Only a non-null, non-empty link is launched. The click is logged either way.
                config.configValue?.let {
                    if (!it.isNullOrEmpty()) {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, it)
                    }
                }
                logClkAdItem(config, config.name, config.configValue)
            }
            return content
        }
    }

    /**
     * Null name, link, type or id become empty strings. The JSON entry with id, type, name, weight
     * and active is added only when config is non-null. LinkedHashMap keeps entries in insertion
     * order.
     */
    fun logClkAdItem(config: GlobalSquareDto.GlobalSquareDetail?, cardName: String?, cardUrl: String?) {
        val params = LinkedHashMap<String, String?>()
        params[com.netease.xcrash.Util.d("")] = PageUtils.findPageId(fragment)
        params[com.netease.xcrash.Util.d("")] = com.netease.xcrash.Util.d("")
        params[com.netease.xcrash.Util.d("")] = cardName ?: ""
        params[com.netease.xcrash.Util.d("")] = cardUrl ?: ""
        params[com.netease.xcrash.Util.d("")] = config?.configType ?: ""
        params[com.netease.xcrash.Util.d("")] = config?.id ?: ""
        config?.let { params[com.netease.xcrash.Util.d("")] = JsonUtil.toJsonString(mapOf(
            com.netease.xcrash.Util.d("") to config.id,
            com.netease.xcrash.Util.d("") to config.configType,
            com.netease.xcrash.Util.d("") to config.name,
            com.netease.xcrash.Util.d("") to config.weight,
            com.netease.xcrash.Util.d("") to config.active))
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(com.netease.xcrash.Util.d(""), params)
    }

    /**
     * Builds the same entries as logClkAdItem, for the exposure event.
     */
    fun logExposureAdItem(config: GlobalSquareDto.GlobalSquareDetail?, cardName: String?, cardUrl: String?) {
        val params = LinkedHashMap<String, String?>()
        params[com.netease.xcrash.Util.d("")] = PageUtils.findPageId(fragment)
        params[com.netease.xcrash.Util.d("")] = com.netease.xcrash.Util.d("")
        params[com.netease.xcrash.Util.d("")] = cardName ?: ""
        params[com.netease.xcrash.Util.d("")] = cardUrl ?: ""
        params[com.netease.xcrash.Util.d("")] = config?.configType ?: ""
        params[com.netease.xcrash.Util.d("")] = config?.id ?: ""
        config?.let { params[com.netease.xcrash.Util.d("")] = JsonUtil.toJsonString(mapOf(
            com.netease.xcrash.Util.d("") to config.id,
            com.netease.xcrash.Util.d("") to config.configType,
            com.netease.xcrash.Util.d("") to config.name,
            com.netease.xcrash.Util.d("") to config.weight,
            com.netease.xcrash.Util.d("") to config.active))
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(com.netease.xcrash.Util.d(""), params)
    }

    /**
     * The check fails for a null wrap or list, an empty list, or an out-of-range position. For
     * example, position 3 with 3 items logs nothing. A valid position is logged only when
     * isVailLogUnit returns true.
     */
    private fun logExpose(position: Int) {
        if ((mBindData as GlobalSquareDtoListWrap?)?.dataList?.let { it.size > 0 && position in 0 until it.size } == true) {
            val config = (mBindData as GlobalSquareDtoListWrap?)!!.dataList!![position]
            if (isVailLogUnit()) logExposureAdItem(config, config.name, config.configValue)
        }
    }
}
