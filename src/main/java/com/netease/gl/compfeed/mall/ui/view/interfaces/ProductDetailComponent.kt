package com.netease.gl.compfeed.mall.ui.view.interfaces

import com.netease.gl.servicefeed.feed.bean.mall.Product

/**
 * A block of the product detail page: it shows its part of the product, and the blocks the page
 * lists in its tabs give a title.
 */
interface ProductDetailComponent {
    /**
     * Shows the product; false when the block has nothing to show for it.
     */
    fun loadData(product: Product): Boolean

    fun getTitle(): String = ""
}
