/*
 * Binds a circle component entry into a card with a header and one content image. The image is
 * loaded from config.background, and the header's "more" link comes from
 * config.ext.moreEntranceUrl. The image's click listener is installed once in onFindViews and
 * reads mBindData when tapped, not at bind time. Each bind fills the header, loads the image and
 * logs an exposure for the card.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.HolderComponentSingleImageBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentLogHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.SimpleLogic
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

class ComponentSingleImageHolder(
    parent: ViewGroup,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String,
    lifecycleOwner: LifecycleOwner
) :
    AbsComponentVH<SimpleLogic, HolderComponentSingleImageBinding>(
        parent, R.layout.holder_component_single_image, viewModel, pageId, squareId, lifecycleOwner
    ) {

    override fun getLogicClass() = SimpleLogic::class.java

    override fun onFindViews() {
        // A blank or missing config value makes the tap do nothing, with no navigation and no
        // click log.
        binding.ivContent.setOnClickListener {
            val config = mBindData?.config
            val value = config?.value ?: ""
            if (value.isNotBlank()) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, value)
                ComponentLogHelper.legoModuleClick(
                    PageUtils.findPageId(fragment),
                    Util.d(""),
                    config?.id,
                    value,
                    ""
                )
            }

        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        bindTitleAndMore(data)
        data?.config?.apply {
            GLImageLoader.build(context).displayImage(background)
                .setPlaceHolder(R.drawable.bg_shape_white_alpha_10)
                .into(binding.ivContent)
        }

        // This exposure is logged on every bind even when config is null or its value is blank,
        // unlike the click, which requires a non-blank value.
        ComponentLogHelper.legoModuleExposure(
            PageUtils.findPageId(fragment),
            Util.d(""),
            data?.config?.id,
            data?.config?.value,
            ""
        )
    }

    private fun bindTitleAndMore(data: CircleComponentEntity?) {
        binding.headerLayout.setTitle(data?.config, null)

        val pageId = PageUtils.findPageId(fragment)
        val moduleId = data?.config?.id ?: ""
        // Unlike the header link's config.value in the quadruple holder, this link is read from
        // config.ext.
        val moreEntranceUrl = data?.config?.ext?.moreEntranceUrl ?: ""
        // Null or blank content falls back to the string from Util.d.
        val moreEntranceText = data?.config?.content.run {
            if (isNullOrBlank()) {
                Util.d("")
            } else this
        }

        // The first argument is true only for a non-blank link, and the lambda captures the page
        // id, module id and link from this bind.
        binding.headerLayout.setActionTextAndFunction(moreEntranceUrl.isNotBlank(), moreEntranceText) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, moreEntranceUrl)
            ComponentLogHelper.legoModuleClick(
                pageId,
                Util.d(""),
                moduleId,
                moreEntranceUrl,
                moreEntranceText
            )
        }

        // The "more" exposure is logged only when a link exists, and it fires again on each
        // rebind.
        if (moreEntranceUrl.isNotBlank()) {
            ComponentLogHelper.legoModuleExposure(
                pageId,
                Util.d(""),
                moduleId,
                moreEntranceUrl,
                moreEntranceText
            )
        }
    }
}
