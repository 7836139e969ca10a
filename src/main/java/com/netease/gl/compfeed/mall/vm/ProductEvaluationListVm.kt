/*
 * Pages through a product's evaluations as a feed. setData stores the product id, getMaxValue and
 * getMinValue reset and advance a page counter, and fetchFromRepoImpl queries
 * userRepos.productRepo.queryEvaluationList with the stored id and the Int key it receives. Each
 * method first tries PatchProxy.proxy with changeQuickRedirect and runs its own body only when no
 * supported result comes back.
 */
package com.netease.gl.compfeed.mall.vm

import android.app.Application
import androidx.lifecycle.LiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult

class ProductEvaluationListVm(application: Application) : FeedDataSourceViewModel<Int>(application) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Because getMaxValue returns 0 and getMinValue increments before returning, the first page
     * handed out after a reset is 1, not 0; a reset followed by three getMinValue calls yields 1,
     * 2, 3.
     */
    private var page = 0
    private var id: String = ""

    // Restarts paging from the first page.
    override fun getMaxValue(): Int? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 64218, arrayOfNulls<Class<*>>(0), Int::class.javaObjectType)
        return if (result.isSupported) {
            result.result as Int?
        } else {
            page = 0
            0
        }
    }

    // Advances to the next page and returns it.
    override fun getMinValue(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 64219, arrayOfNulls<Class<*>>(0), Int::class.javaObjectType)
        return if (result.isSupported) {
            result.result as Int
        } else {
            val current = page
            page = current + 1
            page
        }
    }

    /**
     * Must be called before the first fetch, since fetchFromRepoImpl reads the stored id.
     */
    fun setData(id: String) {
        if (!PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 64217, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) {
            this.id = id
        }

    }

    override fun fetchFromRepoImpl(param: Int): LiveData<GLResult<List<IFeed>>> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(param), this, changeQuickRedirect, false, 64220, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), LiveData::class.java)
        return if (result.isSupported) {
            result.result as LiveData<GLResult<List<IFeed>>>
        } else {
            val mallRepo = userRepos.productRepo
            mallRepo.queryEvaluationList(id, param)
        }
    }
}
