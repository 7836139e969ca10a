/*
 * Renders a product's comment section: a title with the comment count, up to two comment rows, and
 * a control that logs a click and opens the full comment list. loadData fills everything from a
 * Product and keeps a reference to it. While the view is attached to a window it listens on the
 * event bus for ProductCommentSuccessEvent and bumps that same Product's count in place. loadData
 * must therefore run before any such event arrives, since the handler reads the lateinit product.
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
import com.netease.gl.compfeed.cbg.databinding.ViewProductCommentLayoutBinding
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel
import com.netease.gl.compfeed.mall.data.event.ProductCommentSuccessEvent
import com.netease.gl.compfeed.mall.log.ProductLogger
import com.netease.gl.compfeed.mall.ui.ProductCommentListActivity
import com.netease.gl.compfeed.mall.ui.view.interfaces.ProductDetailComponent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.bean.mall.Product
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProductCommentView: RelativeLayout, ProductDetailComponent {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * RelativeLayout as soon as the instance is built.
     */
    private val binding = DataBindingUtil.inflate<ViewProductCommentLayoutBinding>(LayoutInflater.from(context), R.layout.view_product_comment_layout, this, true)
    private var vm: FeedDetailViewModel? = null

    private lateinit var product: Product

    override fun getTitle(): String = Util.d("")

    override fun loadData(product: Product): Boolean {
        this.product = product
        // The title is the text from Util.d followed by the count and a closing parenthesis, so a
        // commentCnt of 12 ends in "12)"; onEvent rebuilds it the same way.
        binding.title.text = "${Util.d("")}${product.commentCnt})"
        // Both rows are hidden first so a reused view never keeps rows from an earlier product:
        // with one comment only index 0 turns its row back on and the second stays GONE.
        binding.firstComment.root.visibility = View.GONE
        binding.secondComment.root.visibility = View.GONE

        if (product.comments.isNullOrEmpty()) {
            // INVISIBLE rather than GONE keeps the space these controls take, and no click
            // listener is attached in this branch.
            binding.more.visibility = View.INVISIBLE
            binding.moreTip.visibility = View.INVISIBLE
            binding.moreAction.visibility = View.INVISIBLE
        } else {
            // only the first two comments are shown
            product.comments.forEachIndexed { index, comment ->
                if (index == 0) {
                    binding.firstComment.root.visibility = View.VISIBLE
                    binding.firstComment.divider.visibility = View.VISIBLE
                    binding.firstComment.nick.text = comment.nick
                    binding.firstComment.nick.setTextColor(SkinUtils.getColor(context, R.color.product_primary_color))
                    GLImageLoader.build(binding.firstComment.avatar).displayTinyAvatar(comment.icon).into(binding.firstComment.avatar)
                    binding.firstComment.likeViews.selectMax(comment.star)
                    binding.firstComment.time.text = TimeUtil.getTimeShowString(comment.createTime, TimeUtil.Style.ADAPTIVE)
                    binding.firstComment.message.text = comment.content
                }
                if (index == 1) {
                    binding.secondComment.root.visibility = View.VISIBLE
                    binding.secondComment.divider.visibility = View.VISIBLE
                    binding.secondComment.nick.text = comment.nick
                    binding.secondComment.nick.setTextColor(SkinUtils.getColor(context, R.color.product_primary_color))
                    GLImageLoader.build(binding.secondComment.avatar).displayTinyAvatar(comment.icon).into(binding.secondComment.avatar)
                    binding.secondComment.likeViews.selectMax(comment.star)
                    binding.secondComment.time.text = TimeUtil.getTimeShowString(comment.createTime, TimeUtil.Style.ADAPTIVE)
                    binding.secondComment.message.text = comment.content
                }
            }

            // The click reads the page id from the hosting context for the log entry, then opens
            // the list screen with the same Product.
            binding.moreAction.setOnClickListener {
                val pageId = PageUtils.findPageId(context)
                ProductLogger.clkGoodsMoreComment(pageId)
                ProductCommentListActivity.start(context, product)
            }
        }

        // Reports content even when there are no comments, unlike the attributes and info
        // components, which return false when hidden.
        return true
    }

    /**
     * Stores the view model, then delegates all rendering to the single-argument overload.
     */
    fun loadData(product: Product, vm: FeedDetailViewModel): Boolean {
        this.vm = vm
        return loadData(product)
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribing only between attach and detach keeps the bus from holding this view after it
        // leaves the window.
        EventbusUtil.register(this)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventbusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProductCommentSuccessEvent) {
        // Mutates the Product passed to loadData, so anyone holding that object also sees the new
        // count; 12 becomes 13 and the title then ends in "13)".
        product.commentCnt++
        binding.title.text = "${Util.d("")}${product.commentCnt})"
    }

}
