/*
 * Shows a search-result operations card by reusing its parent view holder's display logic with a
 * different layout, binding class and styling. findViews binds the item view to the generated
 * binding and then restyles it. Each getter hands the parent one view from that binding, so the
 * parent's bind code fills this layout. loadImage fills the cover, and onBindViewHolder runs the
 * parent's bind before matching the title gap to the tag. Every method first offers the call to
 * changeQuickRedirect through PatchProxy and returns early when that reports it handled the call.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemSearchCompositeOperationsCardNewBinding
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable
import com.netease.gl.service.base.widget.RoundClipFrameLayout
import com.netease.gl.servicesearch.bean.SearchCompositeOperationsEntity

class SearchCompositeOperationsCardNewViewHolder(
    viewParent: ViewGroup,
    fragment: GLFragment,
    getSearchKeywordable: GetSearchKeywordable
) : SearchCompositeOperationsCardViewHolder(
    viewParent,
    fragment,
    getSearchKeywordable,
    R.layout.item_search_composite_operations_card_new
) {
    override fun findViews() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 67553, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // The !! throws if the item view has no data binding. The binding must be assigned here
        // before any getter runs, because reading the lateinit field earlier throws.
        itemSearchCompositeOperationsCardNewBinding = DataBindingUtil.bind(this.itemView)!!
        // Styling has to come after binding because it reaches the views through the getters, and
        // the getters read the binding.
        applyV4Styles()
    }

    // Applies the v4 card look: rounded background and cover, tag style and paddings.
    private fun applyV4Styles() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 67562, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        val context = itemView.context
        getBindingRootView().setBackgroundResource(R.drawable.bg_white_round_20)
        val coverLayout = itemView.findViewById<RoundClipFrameLayout?>(R.id.fl_operations_cover)
        // 16dp is converted to pixels once and used for all four corners. The safe call skips the
        // rounding when the layout has no such view.
        val dip2px = ScreenUtil.dip2px(16.0f)
        coverLayout?.setRadius(dip2px, dip2px, dip2px, dip2px)
        getTvOperationsTag().apply {
            setBackgroundResource(R.drawable.bg_search_composite_operations_card_tag_v4)
            setTextColor(-5869568)
            setTextSize(10.0f)
            // setTextAppearance runs after setTextColor and setTextSize, so any color or size the
            // style defines replaces the values just set.
            setTextAppearance(context, R.style.PingFangSCMediumNoBold500)
            val dip2px2 = ScreenUtil.dip2px(1.0f)
            // Sets 2dp of padding left and right and 1dp top and bottom. This comes after the
            // style is applied.
            setPadding(ScreenUtil.dip2px(2.0f), dip2px2, ScreenUtil.dip2px(2.0f), dip2px2)
        }
        getTvOperationsContent().maxLines = 4
        val dip2px3 = ScreenUtil.dip2px(5.0f)
        val dip2px4 = ScreenUtil.dip2px(8.0f)
        // Gives 5dp on the left and right, 8dp at the bottom and none on top. This replaces
        // whatever padding the root had from the layout.
        getBindingRootView().setPadding(dip2px3, 0, dip2px3, dip2px4)
    }

    /**
     * The parent reaches its views only through these overrides, so each must return the view from
     * this class's binding and not from the parent's layout.
     */
    override fun getBindingRootView(): View {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 67560, arrayOfNulls<Class<*>>(0), View::class.java)
        if (result.isSupported) {
            return result.result as View
        }
        return itemSearchCompositeOperationsCardNewBinding.root
    }

    override fun getIvOperationsCover(): ImageView {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 67556, arrayOfNulls<Class<*>>(0), ImageView::class.java)
        if (result.isSupported) {
            return result.result as ImageView
        }
        return itemSearchCompositeOperationsCardNewBinding.ivOperationsCover
    }

    override fun getIvOperationsVideoPlay(): ImageView {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 67561, arrayOfNulls<Class<*>>(0), ImageView::class.java)
        if (result.isSupported) {
            return result.result as ImageView
        }
        return itemSearchCompositeOperationsCardNewBinding.ivOperationsVideoPlay
    }

    override fun getTvOperationsContent(): TextView {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 67557, arrayOfNulls<Class<*>>(0), TextView::class.java)
        if (result.isSupported) {
            return result.result as TextView
        }
        return itemSearchCompositeOperationsCardNewBinding.tvOperationsContent
    }

    override fun getTvOperationsTag(): TextView {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 67558, arrayOfNulls<Class<*>>(0), TextView::class.java)
        if (result.isSupported) {
            return result.result as TextView
        }
        return itemSearchCompositeOperationsCardNewBinding.tvOperationsTag
    }

    override fun getTvOperationsTitle(): TextView {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 67559, arrayOfNulls<Class<*>>(0), TextView::class.java)
        if (result.isSupported) {
            return result.result as TextView
        }
        return itemSearchCompositeOperationsCardNewBinding.tvOperationsTitle
    }

    override fun loadImage(data: SearchCompositeOperationsEntity) {
        if (PatchProxy.proxy(
                arrayOf<Any>(data),
                this,
                changeQuickRedirect,
                false,
                67554,
                arrayOf<Class<*>>(SearchCompositeOperationsEntity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Loads the cover as a drawable with hardware bitmaps disallowed. The same placeholder
        // shows while loading and on error.
        GLImageLoader.build(context)
            .options()
            .setAsDrawable()
            .disAllowHardwareConfig()
            .setErrorPlaceHolder(R.drawable.placeholder_pic_rectangle)
            .setLoadingPlaceHolder(R.drawable.placeholder_pic_rectangle)
            .load(data.headUrl)
            .into(getIvOperationsCover())
    }

    /**
     * data may be null; it is passed to the parent's bind unchanged.
     */
    override fun onBindViewHolder(data: SearchCompositeOperationsEntity?, payloads: MutableList<Any>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(data, payloads),
                this,
                changeQuickRedirect,
                false,
                67555,
                arrayOf<Class<*>>(
                    SearchCompositeOperationsEntity::class.java,
                    MutableList::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onBindViewHolder(data, payloads)
        // This runs after super so the tag's visibility is whatever the parent's bind just set.
        // The gap then shows, hides or collapses together with the tag.
        itemSearchCompositeOperationsCardNewBinding.vTitleGap.visibility =
            getTvOperationsTag().visibility
    }

    /**
     * Assigned only in findViews, so every getter depends on findViews having run first.
     */
    private lateinit var itemSearchCompositeOperationsCardNewBinding:
            ItemSearchCompositeOperationsCardNewBinding

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
