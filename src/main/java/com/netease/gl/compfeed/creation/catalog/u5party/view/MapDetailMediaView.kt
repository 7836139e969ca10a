/*
 * A ConstraintLayout that shows a map entity's media in a swipeable pager, with a page indicator
 * and a gradient overlay. The constructor inflates the binding and wires the pager, adapter and
 * listener before any data arrives. initData then builds the media list from the entity's banners
 * and map image and hands it to the adapter. It hides the whole view when that list is empty, and
 * shows the indicator and gradient only for more than one item. onHeaderExpandChanged forwards the
 * header state to the adapter's current page view.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.u5party.adapter.MapDetailMediaPagerAdapter
import com.netease.gl.compfeed.databinding.ViewU5DetailMediaBinding
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.servicefeed.feed.bean.u5map.U5ConfigBanner
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapFacadeEntity
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.xcrash.Util

class MapDetailMediaView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defAttr) {

    private var mActivity: GLActivity? = null
    private var mEntity: U5MapFacadeEntity? = null
    /**
     * Created on first access, which happens inside initView during construction.
     */
    private val mAdapterDelegate = lazy { MapDetailMediaPagerAdapter(context) }
    private val mAdapter get() = mAdapterDelegate.value
    private var mBinding: ViewU5DetailMediaBinding? =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_u5_detail_media, this, true)

    /**
     * This block must stay below the mBinding initializer, because Kotlin runs initializers and
     * init blocks in declaration order; placed earlier, mBinding would still be null and the apply
     * block in initView would skip all setup.
     */
    init {
        initView()
    }

    // Banner media come first, followed by the map image.
    private fun getDisplayMedias(entity: U5MapFacadeEntity?): List<Media> {
        val result = mutableListOf<Media>()
        // A null entity or null map gives an empty list, which initData turns into a GONE view.
        val map = entity?.map ?: return result

        val imageMedia = getImageMedia(map.mapImageUrl)
        // Banners that toMedia rejects are dropped. For example, three banners where one has no
        // URL give two pages, and a map image adds a third.
        val videoMedias = map.configBannerList?.mapNotNull { banner -> toMedia(banner) }
        videoMedias?.let {
            if (it.isNotEmpty()) {
                result.addAll(it)
            }
        }
        // The map image is appended last, so it is the final page after all banners.
        imageMedia?.let { result.add(it) }
        return result
    }

    private fun getGradientDrawable(): GradientDrawable {
        return GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(ContextCompat.getColor(context, R.color.black), Color.parseColor(Util.d("")))
        )
    }

    private fun getImageMedia(url: String?): Media? {
        if (url.isNullOrEmpty()) return null
        return Media().apply {
            this.url = url
            this.mimeType = getImageMimeType(url)
        }
    }

    private fun getImageMimeType(url: String?): String {
        return when {
            // Picks one of two MIME type strings depending on whether the URL contains a fixed
            // substring.
            url != null && url.contains(Util.d("")) -> Util.d("")
            else -> Util.d("")
        }
    }

    private fun initView() {
        mBinding?.apply {
            mediaViewPager.adapter = mAdapter
            mediaViewPager.setSlideAble(true)
            mediaViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // Keeps the indicator in step with swipes as well as the reset done in initData.
                override fun onPageSelected(position: Int) {
                    indicatorView.setPosition(position)
                }
            })
            indicatorView.visibility = View.VISIBLE
            gradientView.background = getGradientDrawable()
        }
    }

    private fun toMedia(banner: U5ConfigBanner): Media? {
        // Only banners flagged as video or image can become pages.
        if (!banner.isVideo && !banner.isImage) {
            return null
        }
        if (banner.url.isNullOrEmpty()) {
            return null
        }

        return Media().apply {
            this.url = banner.url
            this.mimeType = when {
                // Video is checked first, so a banner flagged as both is treated as video.
                banner.isVideo -> Util.d("")
                banner.isImage -> getImageMimeType(banner.url)
                else -> return null
            }
            this.cover = banner.cover
        }
    }

    fun initData(activity: GLActivity?, entity: U5MapFacadeEntity?) {
        mActivity = activity
        mEntity = entity
        val medias = getDisplayMedias(entity)
        if (medias.isEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }

        mAdapter.activity = mActivity
        mAdapter.setData(medias)
        // With one item, the indicator and gradient are hidden. With two items, the indicator gets
        // count 2 and is reset to position 0.
        if (medias.size > 1) {
            mBinding?.indicatorView?.visibility = View.VISIBLE
            mBinding?.gradientView?.visibility = View.VISIBLE
            mBinding?.indicatorView?.setCount(mAdapter.count)
            mBinding?.indicatorView?.setPosition(0)
        } else {
            mBinding?.indicatorView?.visibility = View.GONE
            mBinding?.gradientView?.visibility = View.GONE
        }
    }

    fun onHeaderExpandChanged(isExpand: Boolean) {
        // Does nothing while the adapter has no current view.
        mAdapter.currentView?.onHeaderExpandChanged(isExpand)
    }
}
