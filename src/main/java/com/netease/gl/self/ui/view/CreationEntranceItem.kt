/*
 * Binds one creator-center config entry to a clickable row. The row shows a label, a 16dp left
 * icon, a red dot and an optional yellow bubble tip. The red dot and the bubble each compare a
 * version from the config with a version kept in shared preferences under a key derived from the
 * entry, so each shows again only when the config carries a newer version. updateConfig does all
 * the binding and must run after construction. A click opens the link if one is set, stores the
 * current redDotVersion as read, hides the dot and the bubble, and logs the click.
 */
package com.netease.gl.self.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.databinding.LayoutCreationItemBinding
import com.netease.gl.glbase.build.VersionCompareUtil
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.self.config.CreatorConfig
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.xcrash.Util
import com.netease.gl.glbase.ui.util.DisplayUtil

class CreationEntranceItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflated with attachToRoot true, so the layout is already a child of this view once the
     * constructor returns.
     */
    val binding: LayoutCreationItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_creation_item, this, true)

    fun updateConfig(
        fragment: GLFragment?,
        creatorConfigItem: CreatorConfig.CreatorItemConfig,
        bubbleTip: SelfPageBubbleTipView? = null,
    ) {
        binding.tvEntrance.text = creatorConfigItem.name
        // The icon goes into a custom target and is placed as the label's left compound drawable
        // rather than into an ImageView.
        GLImageLoader.build(this).displayImage(creatorConfigItem.icon)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // setCompoundDrawables draws with the drawable's bounds, so the bounds must be
                    // set first, here to 16dp square.
                    val size = DisplayUtil.dp2px(context, 16f)
                    resource.setBounds(0, 0, size, size)
                    binding.tvEntrance.setCompoundDrawables(resource, null, null, null);
                }
                // When Glide clears the load, the drawable is removed so the TextView stops
                // drawing a resource that Glide may reuse.
                override fun onLoadCleared(placeholder: Drawable?) {
                    binding.tvEntrance.setCompoundDrawables(null, null, null, null);
                }
            })
        binding.flEntrance.setOnClickListener {
            if (!creatorConfigItem.link.isNullOrEmpty()) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, creatorConfigItem.link)
            }

            // 统一红点字段：入口key-redDotVersion, 入口红点已读版本号
            GlSharePreferencesUtil.putString(
                context,
                getRedDotName(creatorConfigItem),
                creatorConfigItem.redDotVersion
            )
            // 隐藏现有红点view
            binding.viewRedEntrance.setVisibility(View.GONE)
            bubbleTip?.hide()
            // 打点
            SelfPageLogHelper.logClkCreatorCenterModule(PageUtils.findPageId(fragment))
        }
        // There are four outcomes. With no redDotVersion the dot is hidden. With no stored read
        // version the dot is shown. If compareVersion returns a positive result the dot is shown,
        // otherwise it is hidden. If the comparison throws, the dot is hidden.
        if (!creatorConfigItem.redDotVersion.isNullOrEmpty()) {
            val oldRedVersion = GlSharePreferencesUtil.getString(context, getRedDotName(creatorConfigItem), null)
            if (!oldRedVersion.isNullOrEmpty()) {
                // 比较新老版本号，如果新版本>老版本，显示红点
                try {
                    if (VersionCompareUtil.compareVersion(creatorConfigItem.redDotVersion, oldRedVersion) > 0) {
                        binding.viewRedEntrance.setVisibility(View.VISIBLE)
                    } else {
                        binding.viewRedEntrance.setVisibility(View.GONE)
                    }
                } catch (e: Exception) {
                    binding.viewRedEntrance.setVisibility(View.GONE)
                }
            } else {
                // 从未点击过则显示
                binding.viewRedEntrance.setVisibility(View.VISIBLE)
            }
        } else {
            binding.viewRedEntrance.setVisibility(View.GONE)
        }
        val yellowTip = creatorConfigItem.bubbleConfig
        // bubbleName is part of the preference key, so a missing name stops the bubble. A missing
        // bubble view or an empty bubbleVersion also ends the method here.
        if (yellowTip == null || yellowTip.bubbleName == null) {
            return  // 无内容不能显示黄条
        }
        if (bubbleTip == null) {
            return
        }
        if (yellowTip.bubbleVersion.isNullOrEmpty()) {
            return
        }
        // The text and the anchor are set even when the version check below decides not to show
        // the bubble.
        bubbleTip.tip = yellowTip.bubbleContent
        bubbleTip.setAnchor(this)
        // The default is an empty string, so an entry that has never shown its bubble goes to the
        // else branch.
        val oldTipVersion = GlSharePreferencesUtil.getString(context, getBubbleName(yellowTip), "")
        if (!oldTipVersion.isNullOrEmpty()) {
            // 比较新老版本号，如果新版本>老版本，弹黄条
            try {
                // The version is saved only when the bubble is actually shown. A comparison that
                // throws is swallowed and nothing is shown.
                if (VersionCompareUtil.compareVersion(yellowTip.bubbleVersion, oldTipVersion) > 0) {
                    bubbleTip.show()
                    // 将最新版本号存储,黄条不多次弹出
                    GlSharePreferencesUtil.putString(
                        context,
                        getBubbleName(yellowTip),
                        yellowTip.bubbleVersion
                    )
                }
            } catch (e: Exception) {
            }
        } else { // 如无读取到版本号，弹
            bubbleTip.show()
            GlSharePreferencesUtil.putString(
                context,
                getBubbleName(yellowTip),
                yellowTip.bubbleVersion
            )
        }
    }

    /**
     * The key is the Util.d("") result followed by bubbleName, so two bubbles with the same name
     * share one stored version.
     */
    private fun getBubbleName(bubbleTip: CreatorConfig.CreatorYellowBubbleConfig): String {
        return Util.d("") + bubbleTip.bubbleName
    }

    /**
     * Built from the entry's name in the same way, so entries with equal names share one read
     * state for the red dot.
     */
    private fun getRedDotName(creatorConfigItem: CreatorConfig.CreatorItemConfig): String {
        return Util.d("") + creatorConfigItem.name
    }

}
