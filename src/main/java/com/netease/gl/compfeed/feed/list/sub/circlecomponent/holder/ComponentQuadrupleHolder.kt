/*
 * Binds a circle component entry into a card with exactly four icon-and-label tiles, a header with
 * a title and an optional "more" action, and a rounded background image. onBindViewHolder hides
 * the whole item unless config.itemList has exactly four entries. If it does, it fills the header,
 * then the tiles, then the background. Each tile and the "more" action log an exposure when bound.
 * A tap logs a click and opens the entry's value through the H5 web launcher.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.HolderComponentQuadrupleBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentLogHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.SimpleLogic
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util

class ComponentQuadrupleHolder(
    parent: ViewGroup,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String,
    lifecycleOwner: LifecycleOwner
) :
    AbsComponentVH<SimpleLogic, HolderComponentQuadrupleBinding>(
        parent, R.layout.holder_component_quadruple, viewModel, pageId, squareId, lifecycleOwner
    ) {

    override fun getLogicClass() = SimpleLogic::class.java

    /**
     * Left empty because click listeners are attached on every bind in initSubItem, not once here.
     */
    override fun onFindViews() {

    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        // The base bind runs before the size check, so it happens even when the card ends up
        // hidden.
        super.onBindViewHolder(data, payloads)
        val appConfigEntityList = data?.config?.itemList
        // The layout only holds exactly four sub items
        if (appConfigEntityList == null || appConfigEntityList.size != 4) {
            // For example, a null config or an item list of 3 or 5 entries hides the whole card.
            setItemViewVisible(false)
            return
        }

        setItemViewVisible(true)

        bindTitleAndMore(data)
        bindSubItemList(appConfigEntityList)
        // The background is drawn with a corner radius of 8, with a rounded placeholder shown
        // while it loads.
        data?.config?.apply {
            GLImageLoader.build(context)
                .displayRoundImage(background, 8)
                .setPlaceHolder(R.drawable.sh_round_8dp_4d000000)
                .into(binding.ivBg)
        }
    }

    private fun bindSubItemList(itemDataList: List<AppConfigEntity?>) {
        // The size check guarantees four entries here, so getOrNull only matters for null
        // elements, which hide just that one tile.
        initSubItem(binding.ll0, binding.tv0, binding.iv0, itemDataList.getOrNull(0))
        initSubItem(binding.ll1, binding.tv1, binding.iv1, itemDataList.getOrNull(1))
        initSubItem(binding.ll2, binding.tv2, binding.iv2, itemDataList.getOrNull(2))
        initSubItem(binding.ll3, binding.tv3, binding.iv3, itemDataList.getOrNull(3))
    }

    private fun bindTitleAndMore(data: CircleComponentEntity?) {
        binding.headerLayout.setTitle(data?.config, null)

        // The page id is read once at bind time and captured by the click lambda below.
        val pageId = PageUtils.findPageId(fragment)
        val moduleId = data?.config?.id ?: ""
        // In this holder the "more" link comes from config.value. A blank value turns off the
        // action flag and skips the exposure log.
        val moreEntranceUrl = data?.config?.value ?: ""
        // Null or blank content falls back to the string from Util.d.
        val moreEntranceText = data?.config?.content.run {
            if (isNullOrBlank()) {
                Util.d("")
            } else this
        }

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

        // This runs on every bind, so rebinding the same entry logs another exposure.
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

    private fun initSubItem(childRoot: View, textView: TextView, imageView: ImageView, configData: AppConfigEntity?) {
        if (configData == null) {
            childRoot.isVisible = false
            return
        }

        // Visibility is set back explicitly because a recycled view may have been hidden by an
        // earlier null entry.
        childRoot.isVisible = true
        textView.text = configData.name

        GLImageLoader.build(context).displayImage(configData.icon)
            .setPlaceHolder(R.drawable.bg_shape_white_alpha_10)
            .into(imageView)

        ComponentLogHelper.legoModuleExposure(
            PageUtils.findPageId(fragment),
            Util.d(""),
            configData.id,
            configData.value,
            configData.name
        )

        // The listener is replaced on each bind, so a recycled holder opens the current entry's
        // value and not a previous one.
        childRoot.setOnClickListener(object : View.OnClickListener{

            override fun onClick(v: View?) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, configData.value)

                ComponentLogHelper.legoModuleClick(
                    PageUtils.findPageId(fragment),
                    Util.d(""),
                    configData.id,
                    configData.value,
                    configData.name
                )
            }

        })
    }
}
