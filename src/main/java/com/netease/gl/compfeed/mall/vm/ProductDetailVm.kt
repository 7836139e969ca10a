/*
 * Loads one product's details from userRepos.productRepo as a Single<GLResult<Product?>> composed
 * with Rx2Schedulers.flowableIoToMain(), unless PatchProxy.proxy with changeQuickRedirect reports
 * a supported replacement result, which is then cast and returned instead.
 */
package com.netease.gl.compfeed.mall.vm

import android.app.Application
import io.reactivex.Single
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.servicefeed.feed.bean.mall.Product
import com.netease.gl.servicenet.proto.result.GLResult

class ProductDetailVm(application: Application) : GLViewModel(application) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun getProductDetails(id: String): Single<GLResult<Product?>> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(id),
            this,
            changeQuickRedirect,
            false,
            64216,
            arrayOf<Class<*>?>(String::class.java),
            Single::class.java
        )
        // The Product inside GLResult is nullable, so callers must handle a result that carries no
        // product.
        return if (result.isSupported) result.result as Single<GLResult<Product?>> else
            userRepos.productRepo.getProductDetail(id).compose(Rx2Schedulers.flowableIoToMain())
    }
}
