/*
 * Shows a horizontal list of cover images. Tapping a cover opens its target link, and both clicks
 * and exposures are logged. A loading mask can be shown in place of the title icon and text.
 * setData always ends loading. An empty list hides the whole view; otherwise it logs a general
 * exposure and refills the adapter. Each bound cover logs its own exposure, tagged with its
 * adapter position.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.WidgetU5PartyConfigBinding
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.roundedimageview.RoundedImageView
import com.netease.gl.servicefeed.feed.bean.u5map.U5EditorRecommendEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.xcrash.Util

/**
 * 横向展示 U5 编辑推荐封面的列表，带加载遮罩
 */
class U5PartyConfigView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defAttr) {

    /**
     * Null means no loading state has been applied yet, so the first non-null setLoading call
     * always updates visibility.
     */
    private var loading: Boolean? = null
    private val binding: WidgetU5PartyConfigBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.widget_u5_party_config,
            this,
            true
        )

    private val adapter = AdvancedAdapter()

    init {
        initView()
    }

    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter.delegate = object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                // Two covers share the window width minus 40dp, and their height keeps a 168:94
                // ratio. For example, a 1080px window at density 3 gives (1080-120)/2 = 480px wide
                // and 480*94/168 ≈ 268px tall.
                val imgWidth = (DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 40f)) / 2
                val coverLp = ViewGroup.LayoutParams(
                    imgWidth,
                    (imgWidth * 94f / 168).toInt()
                )
                val cover = RoundedImageView(context).apply {
                    cornerRadius = DisplayUtil.dip2px(context, 8f).toFloat()
                    layoutParams = coverLp
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setImageResource(R.drawable.ic_egg_party_map_default_cover)
                }

                // The cover is captured directly, so findViews has no views to look up.
                return object : BaseViewHolder<U5EditorRecommendEntity>(cover) {

                    override fun findViews() {

                    }

                    override fun onBindViewHolder(data: U5EditorRecommendEntity?, payloads: MutableList<Any>) {
                        GLImageLoader.build(cover)
                            .displayImage(data?.bannerIcon)
                            .into(cover)
                        val label = Util.d("")
                        val promoteInfo = PromoteInfo(label, label, "")
                        // The item's position becomes its log id, so the click and exposure logs
                        // for one bind share the same slot.
                        promoteInfo.singleId = adapterPosition.toString()
                        // The listener is replaced on every bind, so it always uses the data and
                        // promoteInfo of the latest bind.
                        cover.setOnClickListener {
                            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, data?.targetLink)
                            CardLogger.clk_promote_card_single(promoteInfo, false, PageUtils.getActivityId(this@U5PartyConfigView))
                        }
                        // Exposure is logged on every bind, so a cover that is rebound or scrolled
                        // back into view is logged again.
                        CardLogger.exposure_promote_card_single(promoteInfo, false, PageUtils.getActivityId(this@U5PartyConfigView))
                    }

                }
            }
        }
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // The last item gets a 16dp trailing gap and every other item gets 8dp, so the
                // list ends with wider padding.
                if (parent.getChildLayoutPosition(view) == adapter.dataList.size - 1) {
                    outRect.right = DisplayUtil.dip2px(context, 16f)
                }else{
                    outRect.right = DisplayUtil.dip2px(context, 8f)
                }
            }
        })
        binding.recyclerView.adapter = adapter
    }

    fun getLoading() = loading

    fun setLoading(loading: Boolean?) {
        // Null and unchanged values are ignored, so visibility is only touched on a real change.
        if (loading != null && this.loading != loading) {
            if (loading) {
                binding.clMask.visibility = View.VISIBLE
                binding.ivTitleIcon.visibility = View.GONE
                binding.ivTitleText.visibility = View.GONE
            }else{
                binding.clMask.visibility = View.GONE
                binding.ivTitleIcon.visibility = View.VISIBLE
                binding.ivTitleText.visibility = View.VISIBLE
            }
            this.loading = loading
        }
    }

    fun setData(data: List<U5EditorRecommendEntity>?) {
        // Loading is cleared before checking the data, so an empty result also removes the mask.
        setLoading(false)
        if (data.isNullOrEmpty()) {
            visibility = View.GONE
        }else{
            val label = Util.d("")
            val promoteInfo = PromoteInfo(label, label, "")
            CardLogger.exposure_promote_card_general(promoteInfo, PageUtils.getActivityId(this))
            visibility = View.VISIBLE

            // The old items are cleared first, and one notifyDataSetChanged refreshes the whole
            // list after every item is added.
            adapter.clear()
            data.forEach { e ->
                adapter.add(0, e)
            }
            adapter.notifyDataSetChanged()
        }
    }

}
