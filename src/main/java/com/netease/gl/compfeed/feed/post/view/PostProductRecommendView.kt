/*
 * A product-recommendation post widget that, once built, fills the inherited binding's icons and
 * titles and wires its clicks. The close icon collapses the info panel, shows the arrow and then
 * calls onClose, while a click on the whole view calls onProductRecommend. setData shows or
 * collapses the panel according to the edited flag.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.util.AttributeSet
import com.netease.gl.compfeed.R
import com.netease.xcrash.Util

/**
 * @description: 商品推荐组件
 */
class PostProductRecommendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PostItemWidget(context, attrs, defStyleAttr) {

    /**
     * Called after the close icon has hidden the panel and shown the arrow; when null, closing
     * still collapses the panel.
     */
    var onClose: (() -> Unit)? = null
    var onProductRecommend: (() -> Unit)? = null

    init {
        initView()
    }

    fun initView() {
        mBinding.ivIcon.setImageResource(R.drawable.ic_post_widget_product_remmend)
        mBinding.tvTitle.text = Util.d("")
        mBinding.ivWidgetIcon.setImageResource(R.drawable.ic_post_widget_product_recommend)
        mBinding.tvWidgetTitle.text = Util.d("")
        mBinding.ivClose.setOnClickListener {
            mBinding.layoutWidgetInfo.visibility = GONE
            mBinding.ivArrow.visibility = VISIBLE
            onClose?.invoke()
        }
        setOnClickListener { onProductRecommend?.invoke() }
    }

    /**
     * 设置商品推荐数据
     */
    fun setData(isEdited: Boolean) {
        // The edited branch leaves ivArrow untouched, so an arrow shown by an earlier close or
        // unedited call stays visible.
        if (isEdited) {
            mBinding.layoutWidgetInfo.visibility = VISIBLE
        } else {
            mBinding.layoutWidgetInfo.visibility = GONE
            mBinding.ivArrow.visibility = VISIBLE
        }
    }
}
