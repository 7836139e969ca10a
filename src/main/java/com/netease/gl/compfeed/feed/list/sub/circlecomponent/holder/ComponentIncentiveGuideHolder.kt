/*
 * Binds a circle component showing up to two full-width guide images from the entity's config item
 * list, each opening its link in the H5 web launcher when tapped. The holder hides itself when the
 * list is null or empty, otherwise sets the header title and binds the first item and an optional
 * second one. Image height comes from a fixed width-to-height ratio applied to a width derived
 * from the screen, and both values are computed lazily once per holder and reused on every bind.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.logic.IncentiveLogic
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewCircleComponentIncentiveGuideBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.glbase.ui.util.DisplayUtil

class ComponentIncentiveGuideHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
): AbsComponentVH<IncentiveLogic, ViewCircleComponentIncentiveGuideBinding>(
    parent, R.layout.view_circle_component_incentive_guide, viewModel, pageId, squareId, lifecycleOwner
) {
    // Width-to-height ratio of the guide images
    private val radius = 768f / 360f
    /**
     * Computed on first access because it needs the holder's context; it is the screen width minus
     * 56 dp in pixels, e.g. 1080 px at density 3 gives 1080 - 168 = 912.
     */
    private val imageWidthDelegate = lazy {
        ScreenUtil.screenWidth - DisplayUtil.dip2px(context, 24f + 16f + 16f)
    }

    /**
     * Divides the width by the ratio and truncates, e.g. 912 / 2.133 = 427.5, so 427 px.
     */
    private val imageHeightDelegate = lazy {
        (imageWidth / radius).toInt()
    }

    private val imageWidth get() = imageWidthDelegate.value

    private val imageHeight get() = imageHeightDelegate.value

    override fun onFindViews() {
    }

    override fun getLogicClass(): Class<IncentiveLogic> {
        return IncentiveLogic::class.java
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        val itemList = data?.config?.itemList
        // An empty or missing list hides the whole item, so nothing below runs for it.
        if (itemList.isNullOrEmpty()) {
            setItemViewVisible(false)
            return
        }
        setItemViewVisible(true)
        binding.headerLayout.setTitle(data?.config, null)
        val item0 = itemList.first()
        // Only the height is set; the width stays as the layout declares it.
        binding.ivImg0.updateLayoutParams<ViewGroup.LayoutParams> {
            height = imageHeight
        }
        GLImageLoader.build(fragment)
            .displayImage(item0.background)
            .into(binding.ivImg0)
        binding.ivImg0.setOnClickListener {
            // Items without a link still show their image but ignore taps.
            if (item0.value.isNullOrEmpty()) {
                return@setOnClickListener
            }
            val h5Sdk = Sdks.serviceH5Sdk
            val webUtil = h5Sdk.webLaunchUtil()
            webUtil.launch(context, item0.value)
        }
        // A second item is optional and any items past the second are never shown.
        val item1 = itemList.getOrNull(1)
        if (item1 == null) {
            // Hidden explicitly so a recycled view does not keep the previous entity's second
            // image.
            binding.ivImg1.isVisible = false
        } else {
            binding.ivImg1.isVisible = true
            binding.ivImg1.updateLayoutParams<ViewGroup.LayoutParams> {
                height = imageHeight
            }
            GLImageLoader.build(fragment)
                .displayImage(item1.background)
                .into(binding.ivImg1)
            binding.ivImg1.setOnClickListener {
                if (item1.value.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                val h5Sdk = Sdks.serviceH5Sdk
                val webUtil = h5Sdk.webLaunchUtil()
                webUtil.launch(context, item1.value)
            }
        }

    }
}
