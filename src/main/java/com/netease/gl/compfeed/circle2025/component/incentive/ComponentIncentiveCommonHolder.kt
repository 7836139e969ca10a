/*
 * Renders an incentive card for a list item from a CircleComponentEntity. On each bind it parses
 * the config's extString JSON into configExt, rebuilds the prize icon row, and sets the title,
 * action icon and background. It also makes a click on the card launch the config's value as a web
 * target. A null config hides the card. show reports visibility to the IncentiveLogic and either
 * collapses the root width to zero or sets it to 240dp.
 */
package com.netease.gl.compfeed.circle2025.component.incentive

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle2025.entity.IncentiveWelfareConfigExt
import com.netease.gl.compfeed.circle2025.logic.IncentiveLogic
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderComponentIncentiveBaseBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import tracking.ClickTracker

open class ComponentIncentiveCommonHolder (parent: ViewGroup?, viewModel: CircleComponentViewModel, pageId: String, squareId: String?, lifecycleOwner: LifecycleOwner) : AbsComponentVH<IncentiveLogic, HolderComponentIncentiveBaseBinding>(parent,
    R.layout.holder_component_incentive_base,viewModel,pageId,squareId,lifecycleOwner) {

    /**
     * Set by parseExt; if parsing throws, the value from an earlier bind stays in place.
     */
    var configExt: IncentiveWelfareConfigExt? = null

    /**
     * Icon side in pixels, converted from 36dp once on first use and shared by every prize icon.
     */
    private val iconSize by lazy {
        DisplayUtil.dip2px(context, 36f)
    }

    /**
     * Any exception from the JSON parse is swallowed, so malformed ext text never aborts binding.
     */
    private fun parseExt(ext: String?) {
        try {
            configExt = JsonUtil.fromJson(ext, IncentiveWelfareConfigExt::class.java)
        } catch (_: Exception) {
        }
    }

    override fun onFindViews() {
    }

    override fun getLogicClass(): Class<IncentiveLogic> {
        return IncentiveLogic::class.java
    }

    override fun logExposure() {
        logExposureSingle(mBindData.config)
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)

        val config = data?.config
        if( config == null){
            show(false)
            return
        }

        parseExt(config.extString)
        // Holders are reused across binds, so old icons are cleared first; otherwise each bind
        // would append more.
        binding.llPrizeList.removeAllViews()
        // at most three prize icons are shown
        configExt?.prizeIcons?.take(3)?.forEach {
            val iv = ImageView(context)
            iv.layoutParams = ViewGroup.LayoutParams(iconSize, iconSize)
            iv.background = context.getDrawable(R.drawable.bg_round_ecedf2_2)
            DisplayUtil.dip2px( context,2f).let { padding->
                iv.setPadding(padding, padding, padding, padding)
            }
            GLImageLoader.build(fragment).displayImage(it)
                .into(iv)
            binding.llPrizeList.addView(iv)
        }

        setTitle(config.name)
        setActionIcon(configExt?.welfareButton)
        setCardBackground(configExt?.welfareBackground)

        binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ClickTracker.trackClick(view)

                // data is known non-null here, because binding returned early when its config was
                // null.
                val jump = data.config

                val target = jump?.value
                // The launch happens only for a non-empty value, but the click is logged either
                // way.
                if (target.isNullOrEmpty().not()) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, jump?.value)
                }

                logClickSingle(mBindData.config)
            }
        })

        show(true)
    }

    fun setActionIcon(icon: String?) {
        GLImageLoader.build(binding.ivAction)
            .displayImage(icon)
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivAction)
    }

    fun setCardBackground(background: String?) {
        GLImageLoader.build(binding.ivBg)
            .displayImage(background)
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivBg)
    }

    fun setTitle( title : String?){
        binding.tvTitle.text = title
    }

    fun show(show: Boolean) {
        // The logic is told the new state before the width changes.
        logic.setShowSubConfig(mBindData, show)

        // A zero width collapses the card without removing it; 240dp becomes 720px at a density of
        // 3.
        binding.root.layoutParams.width = if (show) DisplayUtil.dip2px(context, 240f) else 0
        binding.root.requestLayout()
    }

}
