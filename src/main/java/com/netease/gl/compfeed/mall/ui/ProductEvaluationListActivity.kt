/*
 * Hosts a fragment listing evaluations for a product passed as a parcelable intent extra. onCreate
 * rejects a missing product or an empty id with a toast and finish, and otherwise places the list
 * fragment in the container. Page info is built from whatever title text the layout shows.
 */
package com.netease.gl.compfeed.mall.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.mall.log.page.ProductEvaluationParam
import com.netease.gl.compfeed.mall.ui.fragment.ProductEvaluationListFragment
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.servicefeed.feed.bean.mall.Product
import com.netease.xcrash.Util

class ProductEvaluationListActivity: GLActivity() {

    companion object {

        private const val PRODUCT = "product"

        @JvmStatic
        fun start(context: Context, product: Product) {
            val intent = Intent(context, ProductEvaluationListActivity::class.java)
            // The product is cast to Parcelable, so a Product that does not implement it throws
            // ClassCastException here.
            intent.putExtra(Util.d(""), product as android.os.Parcelable)
            context.startActivity(intent)
        }
    }

    private var product: Product? = null

    override fun buildPageInfo(): PageViewInfo {
        // The title is read from the layout on every call, and if the view is absent the null text
        // turns into the string "null".
        val titleName = findViewById<TextView?>(R.id.title_txt)?.text
        val param = ProductEvaluationParam(Util.d(""), titleName.toString())
        return PageViewInfo(param)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_evaluation_layout)
        product = intent.getParcelableExtra(Util.d(""))
        // Both a null product and an empty id end the activity here, so the !! below cannot throw.
        if(product == null || TextUtils.isEmpty(product?.id)) {
            ToastUtil.showLongToast(this, Util.d(""))
            finish()
            return
        }
        val productId = product!!.id

        findViewById<View>(R.id.back_append).setOnClickListener {
            finish()
        }

        // The fragment receives only the id, not the whole product.
        replaceFragment(R.id.fragment_container, ProductEvaluationListFragment.getInstance(productId))
    }
}
