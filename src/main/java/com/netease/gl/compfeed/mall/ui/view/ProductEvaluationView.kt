/*
 * Shows a product's evaluation section on a product detail screen as a RelativeLayout that
 * inflates its data-bound layout in every constructor and implements ProductDetailComponent. A
 * caller passes a Product to loadData, optionally with a FeedDetailViewModel that is stored in vm
 * first. The view hides itself and returns false when the product has no evaluations. Otherwise it
 * fills up to two comment rows, wires the more action to open ProductEvaluationListActivity, logs
 * an exposure event and returns true.
 */
package com.netease.gl.compfeed.mall.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil

import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.ViewProductEvaluationLayoutBinding
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel
import com.netease.gl.compfeed.mall.log.ProductLogger
import com.netease.gl.compfeed.mall.ui.ProductEvaluationListActivity
import com.netease.gl.compfeed.mall.ui.view.interfaces.ProductDetailComponent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.servicefeed.feed.bean.mall.Product
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util

class ProductEvaluationView : RelativeLayout, ProductDetailComponent {
    /**
     * Inflated with attachToRoot set to true, so the layout's views become children of this view;
     * as a non-null val it must be assigned in each constructor.
     */
    private val binding: ViewProductEvaluationLayoutBinding
    private var vm: FeedDetailViewModel? = null

    constructor(context: Context?) : super(context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_product_evaluation_layout, this, true)
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_product_evaluation_layout, this, true)
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_product_evaluation_layout, this, true)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_product_evaluation_layout, this, true)
    }

    override fun getTitle(): String {
        return Util.d("");
    }

    /**
     * Stores the view model before delegating, so vm is already set when the shared loading path
     * runs.
     */
    fun loadData(product: Product, vm: FeedDetailViewModel): Boolean {
        this.vm = vm
        return loadData(product);
    }

    override fun loadData(product: Product): Boolean {
        // Covers both a null and an empty list; returning false tells the caller this section has
        // nothing to show.
        if (product.evaluationList.isNullOrEmpty()) {
            visibility = View.GONE
            return false
        } else {
            visibility = View.VISIBLE
        }

        binding.title.text = Util.d("")

        // Both rows are reset to hidden first, so reloading with fewer evaluations does not leave
        // a stale row visible.
        binding.firstComment.visibility = View.GONE
        binding.secondComment.visibility = View.GONE

        // Only the first two evaluations are shown
        for (i in 0 until product.evaluationList.size) {
            val feedEntity: FeedEntity = product.evaluationList.get(i)
            if (i == 0) {
                binding.firstComment.visibility = View.VISIBLE
                binding.firstComment.loadData(feedEntity)
                // With a single evaluation the first row is the last one, so its divider is
                // hidden; the i == 1 branch turns it back on when a second row follows below it.
                binding.firstComment.setDividerVisible(false);
            }

            if (i == 1) {
                binding.secondComment.visibility = View.VISIBLE
                binding.secondComment.loadData(feedEntity)
                binding.firstComment.setDividerVisible(true);
                binding.secondComment.setDividerVisible(false);
            }
        }

        // The listener is replaced on each load and captures this product, so the list activity
        // opens for the most recently loaded product; the page id is looked up at click time.
        binding.moreAction.setOnClickListener() {
            val pageId = PageUtils.findPageId(context)
            ProductLogger.clkGoodsMoreEvaluation(pageId)
            ProductEvaluationListActivity.start(context, product)
        }

        // Exposure is logged on every successful load, not only the first one.
        val pageId = PageUtils.findPageId(context)
        ProductLogger.exposureGoodsEvaluation(pageId);
        return true
    }
}
