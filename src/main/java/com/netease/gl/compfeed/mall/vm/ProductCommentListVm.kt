/*
 * Pages through a product's comments as a feed. setData stores the product id and the by-time
 * flag, and the base FeedDataSourceViewModel's paging hooks reset or advance the page counter.
 * fetchFromRepoImpl then asks userRepos.productRepo for the comment list using those stored
 * values. The like action goes to the same repository and is composed with
 * Rx2Schedulers.flowableIoToMain(). Every method first offers its call to PatchProxy.proxy with
 * changeQuickRedirect and runs its own body only when the returned result is not supported, so
 * setData must run before the first fetch for the query to carry the intended id.
 */
package com.netease.gl.compfeed.mall.vm

import android.app.Application
import androidx.lifecycle.LiveData
import io.reactivex.Single
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult
import kotlin.Pair

class ProductCommentListVm(application: Application) : FeedDataSourceViewModel<Int>(application) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var id: String = ""
    private var isByTime = false
    /**
     * Page counter shared by getMaxValue and getMinValue: after getMaxValue it is 0, then
     * successive getMinValue calls return 1, 2, 3.
     */
    private var page = 0

    // Restarts paging from the first page.
    override fun getMaxValue(): Int? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 64208, arrayOfNulls<Class<*>>(0), Int::class.javaObjectType)
        return if (result.isSupported) {
            result.result as Int?
        } else {
            page = 0
            0
        }
    }

    // Advances to the next page and returns it.
    override fun getMinValue(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 64209, arrayOfNulls<Class<*>>(0), Int::class.javaObjectType)
        return if (result.isSupported) {
            result.result as Int
        } else {
            val current = page
            page = current + 1
            page
        }
    }

    fun setData(byTime: Boolean, id: String) {
        if (!PatchProxy.proxy(arrayOf<Any?>((if (byTime) 1 else 0).toByte(), id), this, changeQuickRedirect, false, 64207, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType, String::class.java), Void.TYPE).isSupported) {
            isByTime = byTime
            this.id = id
        }

    }

    override fun fetchFromRepoImpl(param: Int): LiveData<GLResult<List<IFeed>>> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(param), this, changeQuickRedirect, false, 64210, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), LiveData::class.java)
        return if (result.isSupported) {
            result.result as LiveData<GLResult<List<IFeed>>>
        } else {
            val mallRepo = userRepos.productRepo
            mallRepo.getProductCommentList(id, isByTime, param)
        }
    }

    /**
     * The id parameter shadows the stored product id, so this acts on the id passed here, not on
     * what setData saved.
     */
    fun doProductCommentLikeAction(id: String, isLike: Boolean): Single<Pair<Boolean, Int>> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(id, (if (isLike) 1 else 0).toByte()), this, changeQuickRedirect, false, 64211, arrayOf<Class<*>?>(String::class.java, Boolean::class.javaPrimitiveType), Single::class.java)
        return if (result.isSupported) {
            result.result as Single<Pair<Boolean, Int>>
        } else {
            val mallRepo = userRepos.productRepo
            mallRepo.doProductCommentLikeAction(id, isLike).compose(Rx2Schedulers.flowableIoToMain())
        }
    }
}
