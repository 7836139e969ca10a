/*
 * Shows a product's price and a buy button as a ProductDetailComponent. loadData hides the extra
 * info row and installs the click handler. A click with no buy link shows a toast and logs a
 * result. Otherwise the handler may warn that a package is missing, then asks the router to launch
 * the buy link as a scheme, and logs and toasts according to whether that launch succeeded.
 * loadData always returns true, and getTitle supplies no title text.
 */
package com.netease.gl.compfeed.mall.ui.view

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.ViewProductBuyLayoutBinding
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.mall.log.ProductLogger
import com.netease.gl.compfeed.mall.ui.view.interfaces.ProductDetailComponent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.widget.product.utils.ProductUtils
import com.netease.gl.servicefeed.feed.bean.mall.Product
import com.netease.xcrash.Util

class ProductBuyView : RelativeLayout, ProductDetailComponent {
    private val binding = DataBindingUtil.inflate<ViewProductBuyLayoutBinding>(
        LayoutInflater.from(context),
        R.layout.view_product_buy_layout, this, true
    )

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
    }

    override fun loadData(product: Product): Boolean {
        binding.extraInfo.visibility = View.GONE

        val price = binding.price
        val icon = binding.icon
        ProductUtils.priceCompatShowing(product, price, icon)
        // The listener captures this product, so each loadData call replaces the previous handler.
        binding.buy.setOnClickListener {
            if(TextUtils.isEmpty(product.buyLink)) {
                ToastUtil.showToast(context, Util.d(""))
                ProductLogger.clkGoodsBuyResult(PageUtils.findPageId(context), Util.d(""))
            } else {
                // The not-installed toast does not stop the launch attempt below; the scheme is
                // tried either way.
                if(!checkAppInstalled(context, Util.d(""))) {
                    ToastUtil.showToast(context, Util.d(""));
                }
                // The launch result decides which result is logged, and a failed launch also shows
                // a toast.
                if(FeedRouter.router.startGameHandlerStartGameByScheme(context, product.buyLink))
                    ProductLogger.clkGoodsBuyResult(PageUtils.findPageId(context), Util.d(""))
                else {
                    ProductLogger.clkGoodsBuyResult(PageUtils.findPageId(context), Util.d(""))
                    ToastUtil.showToast(context, Util.d(""))
                }
            }
        }
        return true
    }

    override fun getTitle(): String = ""

    // 检测包名是否安装
    private fun checkAppInstalled(context: Context, pkgName: String): Boolean {
        // An empty package name counts as not installed.
        if (TextUtils.isEmpty(pkgName))
            return false

        var packageInfo: PackageInfo?
        packageInfo = try {
            // Flag 0 requests only basic package info; any exception, such as an unknown package,
            // yields null.
            context.packageManager.getPackageInfo(pkgName, 0)
        } catch (e: Exception) {
            null
        }

        // The package counts as installed exactly when its info was found.
        return if (packageInfo == null) {
            false
        } else {
            true
        }
    }
}
