/*
 * Shows a looping carousel of topic banners in a circle feed list, where each page is a large
 * background image that can carry two smaller sub-banners. Config entries from the bound data go
 * through TopicLogic.processTopicConfigList, and the list it publishes on validTopicsLd reaches
 * buildTopics, which fills the pager adapter and the page indicator. A loading-state LiveData
 * switches between the loading group and the content. Role changes and LoadDataWithAuthEvent
 * reprocess the config, and requestLoad postpones that reprocess to the next bind when nothing is
 * bound yet. Exposures and clicks are logged through ComponentLogHelper, and clicks open the
 * entry's value with the web launcher.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.HolderComponentTopicSetBinding
import com.netease.gl.compfeed.databinding.ItemComponentTopicContentBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentLogHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.LoadDataWithAuthEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.TopicLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.TopicExtConfig
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.ui.widget.viewpager.DefaultFiniteLoopPageAdapter
import com.netease.gl.service.base.ui.widget.viewpager.FiniteLoopViewPager
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

/**
 * All observers are registered against lifecycleOwner in onFindViews, and auto-turning follows
 * fragment visibility.
 */
class ComponentTopicSetHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
) : AbsComponentVH<TopicLogic, HolderComponentTopicSetBinding>(
    parent, R.layout.holder_component_topic_set, viewModel, pageId, squareId, lifecycleOwner
) {

    /**
     * Built lazily on first access, which is in onFindViews when it becomes the pager's adapter.
     */
    private val pagerAdapterDelegate = lazy {
        TopicPagerAdapter(fragment, binding.viewPager)
    }
    private val pagerAdapter by pagerAdapterDelegate
    /**
     * Set when a role change or auth event arrives while mBindData is null; onBindViewHolder
     * clears it and runs the refresh once.
     */
    private var requestLoad = false

    /**
     * A null list is ignored, so the previous pages stay. Resetting lastPosition to -1 makes the
     * next onPageSelected log an exposure even for a previously seen index. The indicator is
     * hidden for a single page: 1 entry gives GONE, 3 entries give VISIBLE with three positions.
     * Page 0 is logged here directly.
     */
    private fun buildTopics(itemList: List<AppConfigEntity>?) {
        if (itemList == null) return
        lastPosition = -1
        val count = itemList.size
        binding.indicatorView.setCount(count)
        binding.indicatorView.visibility = if (count > 1) View.VISIBLE else View.GONE
        pagerAdapter.submitData(itemList)
        exposureLog(0)
    }

    /**
     * Logs the main banner, then, only when the entry has at least two sub-items, the first two of
     * the reversed list. These are the same two the adapter draws. For itemList [a, b, c] the
     * reversed list is [c, b, a], so c and b are logged. A position with no item logs nothing.
     */
    private fun exposureLog(position: Int) {
        val pageId = PageUtils.findPageId(fragment)
        val itemData = pagerAdapter.getItemData(position)
        itemData ?: return
        ComponentLogHelper.bannerModuleExposure(pageId, Util.d(""), itemData.id, itemData.value)
        val subItems = itemData.itemList?.reversed() ?: listOf()
        if (subItems.size > 1) {
            val subItem0 = subItems.getOrNull(0)
            val subItem1 = subItems.getOrNull(1)
            val subModuleName = Util.d("")
            ComponentLogHelper.bannerModuleExposure(pageId, subModuleName, subItem0?.id, subItem0?.value)
            ComponentLogHelper.bannerModuleExposure(pageId, subModuleName, subItem1?.id, subItem1?.value)
        }
    }

    /**
     * Sends the bound config items and the current role to the logic; its output reaches
     * buildTopics through the validTopicsLd observer.
     */
    private fun refresh() {
        logic.processTopicConfigList(mBindData?.config?.itemList, viewModel.roleLd?.value)
    }

    /**
     * -1 means no page has been logged since the last data submit.
     */
    private var lastPosition = -1
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int,
        ) {
        }

        // The indicator always follows the page, but exposure is logged only when the index
        // differs from the last one, so repeated callbacks for the same page don't log twice.
        override fun onPageSelected(position: Int) {
            binding.indicatorView.setPosition(position)
            if (lastPosition != position) {
                exposureLog(position)
            }
            lastPosition = position
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * SUCCESS and LOADING keep the item shown, and any other state hides it. During LOADING the
     * content is INVISIBLE rather than GONE, so it keeps its layout space while the loading group
     * is shown.
     */
    private val loadingObserver = Observer<LoadingState> { state ->
        setItemViewVisible(state == LoadingState.SUCCESS || state == LoadingState.LOADING)
        binding.contentLayout.visibility =
            if (state == LoadingState.LOADING) View.INVISIBLE else View.VISIBLE
        binding.groupLoading.visibility =
            if (state == LoadingState.LOADING) View.VISIBLE else View.GONE
    }

    /**
     * Removing the listener before adding it keeps a single registration if this runs more than
     * once.
     */
    override fun onFindViews() {
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.isFocusableInTouchMode = false
        //播放间隔
        binding.viewPager.turningDuration = 7000L
        //滑动过程持续时间
        binding.viewPager.smoothScrollDuration = 500
        binding.viewPager.removeOnPageChangeListener(pageChangeListener)
        binding.viewPager.addOnPageChangeListener(pageChangeListener)
        logic.loadingStateLd().observe(lifecycleOwner, loadingObserver)
        val validTopicsLd = logic.validTopicsLd()
        validTopicsLd.observe(lifecycleOwner, Observer { list ->
            list ?: return@Observer
            buildTopics(list)
        })
        // Both this observer and the event observer below use the same deferral: without bound
        // data they only mark requestLoad.
        viewModel.roleLd?.observe(lifecycleOwner, Observer {
            if (mBindData == null) {
                requestLoad = true
                return@Observer
            }
            refresh()
        })
        // Only LoadDataWithAuthEvent triggers a reprocess; other circle events are ignored here.
        viewModel.circleEvent().observe(lifecycleOwner, Observer {
            if (it is LoadDataWithAuthEvent) {
                if (mBindData == null) {
                    requestLoad = true
                    return@Observer
                }
                refresh()
            }
        })
    }

    /**
     * The pager turns automatically only while the fragment is visible.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        if (visible) {
            binding.viewPager.startTuring()
        } else {
            binding.viewPager.stopTurning()
        }
    }

    override fun getLogicClass(): Class<TopicLogic> {
        return TopicLogic::class.java
    }

    /**
     * Handles at most one deferred refresh per request, after the base class has processed this
     * bind.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        if (requestLoad) {
            requestLoad = false
            refresh()
        }
    }

    /**
     * Builds each page view from one AppConfigEntity; the fragment is used only to find the page
     * id for click logs.
     */
    class TopicPagerAdapter(
        private val fragment: Fragment?,
        viewPage: FiniteLoopViewPager?,
    ) : DefaultFiniteLoopPageAdapter<AppConfigEntity>(viewPage) {
        override fun buildViewHolder(
            context: Context, position: Int, configData: AppConfigEntity,
        ): View {
            // Each page inflates a fresh binding, not attached to any parent.
            val binding = ItemComponentTopicContentBinding
                .inflate(LayoutInflater.from(context), null, false)
            GLImageLoader.build(binding.ivBg)
                .displayImage(configData.background)
                .setPlaceHolder(R.drawable.sh_round_8dp_4d000000)
                .into(binding.ivBg)
            // Fast repeat clicks and entries with a blank value do nothing; otherwise the click is
            // logged before the value is launched as a web page.
            binding.ivBg.setOnClickListener {
                if (Utils.isFastClick()) {
                    return@setOnClickListener
                }
                val jumpUrl = configData.value
                if (jumpUrl.isNullOrBlank()) {
                    return@setOnClickListener
                }
                val pageId = PageUtils.findPageId(fragment)
                ComponentLogHelper.bannerModuleClick(
                    pageId,
                    Util.d(""),
                    configData.id,
                    configData.value
                )
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, configData.value)
            }
            // Uses the same reversed order as exposureLog. With zero or one sub-item, both the
            // sub-banner group and the gradient mask are hidden.
            val subItems = configData.itemList?.reversed() ?: listOf()
            if (subItems.size > 1) {
                binding.viewBgMask.visibility = View.VISIBLE
                val bgMask = binding.viewBgMask
                setBgMaskColor(configData, bgMask)
                val subItem0 = subItems.getOrNull(0)
                val subItem1 = subItems.getOrNull(1)
                initSubBanner(
                    subItem0, binding.viewBannerMask0, binding.iv0,
                    binding.tv0, binding.ivPlay0, binding.rlTag0, binding.ivTag0,
                    binding.tvTag0
                )
                initSubBanner(
                    subItem1, binding.viewBannerMask1, binding.iv1,
                    binding.tv1, binding.ivPlay1, binding.rlTag1, binding.ivTag1,
                    binding.tvTag1
                )
                binding.groupBannerSet.visibility = View.VISIBLE
            } else {
                binding.groupBannerSet.visibility = View.GONE
                binding.viewBgMask.visibility = View.GONE
            }
            return binding.root
        }

        /**
         * Reads backgroundColor from the entry's extString JSON. A missing or empty color leaves
         * the mask's background untouched. Any exception from parsing or color conversion is
         * caught and printed, so page building goes on.
         */
        private fun setBgMaskColor(parentConfig: AppConfigEntity?, bgMaskView: View) {
            parentConfig ?: return
            try {
                val config = TopicExtConfig.covertJsonString(parentConfig.extString)
                val bgColor = config?.backgroundColor?.removePrefix(Util.d(""))
                if (bgColor.isNullOrEmpty()) return
                // Gradient from transparent to the configured background color
                val colors = intArrayOf(0, ("" + bgColor).parseToColor())
                val shaderFactory = object : ShapeDrawable.ShaderFactory() {
                    // The shader is rebuilt for each size, so the vertical gradient always spans
                    // the full height: the first color at the top, the configured color at the
                    // bottom, and CLAMP holds the end colors beyond it.
                    override fun resize(width: Int, height: Int): Shader {
                        return LinearGradient(
                            0f,
                            0f,
                            0f,
                            height.toFloat(),
                            colors,
                            null, Shader.TileMode.CLAMP
                        )
                    }
                }
                val rectDrawable = PaintDrawable()
                rectDrawable.shape = RectShape()
                rectDrawable.shaderFactory = shaderFactory
                bgMaskView.background = rectDrawable
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * Fills one sub-banner slot. A null config leaves the slot's views as inflated, with no
         * image and no click listener.
         */
        private fun initSubBanner(
            config: AppConfigEntity?,
            clickView: View,
            bannerIv: ImageView,
            bannerTv: TextView,
            playerIv: ImageView,
            tagLayout: View,
            tagIcon: ImageView,
            tagTv: TextView,
        ) {
            config ?: return
            GLImageLoader.build(bannerIv)
                .displayImage(config.background)
                .setPlaceHolder(R.drawable.sh_round_8dp_4d000000)
                .into(bannerIv)
            bannerTv.text = config.content
            // Unlike the main banner, a blank value is not filtered here, so the click is logged
            // and launched anyway.
            clickView.setOnClickListener {
                if (Utils.isFastClick()) {
                    return@setOnClickListener
                }
                val pageId = PageUtils.findPageId(fragment)
                ComponentLogHelper.bannerModuleClick(
                    pageId,
                    Util.d(""),
                    config.id,
                    config.value
                )
                Sdks.serviceH5Sdk.webLaunchUtil().launch(clickView.context, config.value)
            }
            // A blank or unparsable extString yields null, which hides both the play icon and the
            // tag.
            val subConfig = try {
                if (config.extString.isNullOrBlank().not()) {
                    JsonUtil.fromJson(config.extString, TopicSubExtConfig::class.java)
                } else {
                    null
                }
            } catch (ex: Exception) {
                null
            }
            // The play icon shows only when isVideo is exactly true; false or a null subConfig
            // hides it.
            playerIv.visibility = when (subConfig?.isVideo) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            // The tag is shown only when both tagContent and the config's icon are non-blank.
            if (subConfig?.tagContent.isNullOrBlank() ||
                config.icon.isNullOrBlank()
            ) {
                tagLayout.visibility = View.GONE
            } else {
                tagTv.text = subConfig?.tagContent
                GLImageLoader.build(tagIcon).displayImage(config.icon).into(tagIcon)
                tagLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shape of a sub-item's extString JSON, parsed with JsonUtil in initSubBanner.
     */
    data class TopicSubExtConfig(
        val isVideo: Boolean = false, // 是否为视频
        val tagContent: String? = null,//文案
    )
}
