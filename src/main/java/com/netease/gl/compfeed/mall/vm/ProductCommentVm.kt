/*
 * Posts a product comment through userRepos.productRepo and hands the outcome back as a Single
 * composed with Rx2Schedulers.flowableIoToMain(). The call is first offered to PatchProxy.proxy
 * with changeQuickRedirect, and the repository runs only when that result is not supported.
 */
package com.netease.gl.compfeed.mall.vm

import android.app.Application
import io.reactivex.Single
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import kotlin.Pair

class ProductCommentVm(application: Application) : GLViewModel(application) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * 发布商品评论
     */
    fun postProductComment(productId:String,rating:Int,reviewInfo:String):Single<Pair<Boolean,String>>{
        // The rating travels boxed in the argument array while its declared type is the primitive
        // int class, matching the method's signature.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(productId,rating,reviewInfo), this, changeQuickRedirect, false, 64215,
            arrayOf<Class<*>?>(String::class.java, Int::class.javaPrimitiveType, String::class.java), Single::class.java
        )
        return if (result.isSupported) result.result as Single<Pair<Boolean, String>> else
            userRepos.productRepo.postProductComment(productId,rating,reviewInfo).compose(Rx2Schedulers.flowableIoToMain())
    }
}
