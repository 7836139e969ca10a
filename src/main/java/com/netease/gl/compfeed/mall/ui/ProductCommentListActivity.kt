/*
 * Shows a product's comments in a tabbed pager whose title carries the comment count, with a
 * button that opens the comment editor or, when logged out, the login screen. The product arrives
 * as a parcelable intent extra, and the activity closes with a toast if it is missing. The
 * activity joins the event bus in onCreate and leaves it in onDestroy. While registered, a comment
 * success event switches the pager to its second page and raises the count in the title.
 */
package com.netease.gl.compfeed.mall.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.ActivityProductCommentListLayoutBinding
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.mall.data.event.ProductCommentSuccessEvent
import com.netease.gl.compfeed.mall.log.ProductLogger
import com.netease.gl.compfeed.mall.log.page.ProductDetailParam
import com.netease.gl.compfeed.mall.ui.adapter.ProductCommentAdapter
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GradientIndicatorHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.bean.mall.Product
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProductCommentListActivity : GLActivity() {
    companion object {
        private const val PRODUCT = "productId"

        /**
         * The product is cast to Parcelable before it is put in the intent, so a Product that does
         * not implement Parcelable throws ClassCastException here.
         */
        @JvmStatic
        fun start(context: Context, product: Product) {
            val intent = Intent(context, ProductCommentListActivity::class.java)
            intent.putExtra(Util.d(""), product as android.os.Parcelable)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned first in onCreate, before bus registration, so onEvent always finds it set.
     */
    private lateinit var binding: ActivityProductCommentListLayoutBinding

    /**
     * Stays null until onCreate reads the extra, and onEvent increments its comment count
     * afterwards.
     */
    private var product : Product? = null

    override fun buildPageInfo(): PageViewInfo {
        // Empty strings stand in for the id and title while product is still null.
        return PageViewInfo(ProductDetailParam(Util.d(""), product?.id?:"",product?.title?:""))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_product_comment_list_layout)

        // Registration comes before the null check, so onDestroy unregisters on the early-finish
        // path too.
        EventbusUtil.register(this)

        product =intent.getParcelableExtra(Util.d(""))
        // With no product, no listeners, title or pager are set up.
        if (product == null){
            ToastUtil.showLongToast(this, Util.d(""))
            finish()
            return
        }
        val productId = product!!.id
        val size = product!!.commentCnt

        binding.backAppend.setOnClickListener{
            finish()
        }
        // For a count of 12 the text is the prefix, then "12)".
        binding.title.text = Util.d("") + size + ")"
        binding.comment.setOnClickListener {
            // When logged out, only login starts and the editor is not opened, so the user must
            // tap again after logging in.
            if(!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(this))
            }else{
                ProductLogger.clkGoodsEditComment(PageUtils.findPageId(this))
                product?.let {
                    ProductCommentActivity.start(this,it)
                }
            }
        }

        // The tabs are built from the pager's pages, so the adapter must be set before
        // setupWithViewPager.
        binding.dataPager.adapter = ProductCommentAdapter(supportFragmentManager,productId)
        binding.tabLayout.setupWithViewPager(binding.dataPager)
        val indicatorDrawable = GradientIndicatorHelper.Builder()
            .setIndicatorSize(DisplayUtil.dip2px(this, 15f), DisplayUtil.dip2px(this, 3f))
            .build(this)
        binding.tabLayout.indicatorDrawer = indicatorDrawable
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    /**
     * Delivered on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProductCommentSuccessEvent) {
        binding.dataPager.currentItem = 1
        product?.let { product ->
            product.commentCnt = product.commentCnt + 1
            binding.title.text = Util.d("") + product.commentCnt + ")"
        }
    }
}
