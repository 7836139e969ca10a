/*
 * Binds one AI image template to a list row by loading its cover image with rounded top corners
 * and showing its name as text. The view binding and the corner radius are each computed once, on
 * first use, and the radius is 10 dp converted to device pixels.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.view

import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.model.ai.AiImageTemplate
import com.netease.gl.serviceshortvideo.shortvideo.R
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ItemAiTemplateBinding
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class AiTemplateHolder(parent: ViewGroup) : BaseViewHolder<AiImageTemplate>(parent, R.layout.item_ai_template) {


    private val mBinding: ItemAiTemplateBinding by lazy {
        ItemAiTemplateBinding.bind(itemView)
    }

    override fun findViews() {

    }

    private val roundSize by lazy {
        DisplayUtil.dip2px(context, 10f)
    }

    override fun onBindViewHolder(data: AiImageTemplate?, payloads: MutableList<Any>?) {
        // A null item leaves the row showing whatever it displayed before.
        data ?: return

        GLImageLoader
            .build(mBinding.ivCover)
            .displayRoundedImage(
                data.cover,
                roundSize,
                RoundedCornersTransformation.CornerType.TOP
            )
            .into(mBinding.ivCover)

        // A missing name becomes empty text so a recycled row does not keep the previous item's
        // name.
        mBinding.tvName.text = data.name ?: ""


    }
}
