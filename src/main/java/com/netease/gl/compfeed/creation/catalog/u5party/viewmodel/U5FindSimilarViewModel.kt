/*
 * Loads similar maps page by page for the current tag list and posts each page together with a
 * refresh flag. Any map whose id this ViewModel has already seen is dropped. Ids are recorded from
 * earlier pages and from setMapId, and refreshing resets the page to 1 but keeps the seen ids.
 * Failures go to errorLd with the same refresh flag.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntityWithComment
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.xcrash.Util
import java.util.concurrent.CopyOnWriteArraySet

class U5FindSimilarViewModel(application: Application) : GLViewModel(application) {

    companion object {
        const val PAGE_COUNT = 10
    }

    /**
     * Advanced only after a successful load, so a failed request retries the same page.
     */
    private var mPage = 1

    private var mTagList: List<String>? = null

    private val mMapListLd: MutableLiveData<Pair<Boolean, List<U5MapEntityWithComment>>> =
        MutableLiveData()
    val mapListLd: LiveData<Pair<Boolean, List<U5MapEntityWithComment>>> = mMapListLd

    private val mErrorLd: MutableLiveData<Pair<Boolean, String>> = MutableLiveData()
    val errorLd: LiveData<Pair<Boolean, String>> = mErrorLd

    /**
     * Never cleared, so after a refresh the first page also drops maps that were shown before it.
     */
    private val mAllMap: CopyOnWriteArraySet<String> = CopyOnWriteArraySet()

    fun getEggPartyList(isRefresh: Boolean) {
        if (isRefresh) {
            mPage = 1
        }
        addDispose(userRepos.feedRepo.getU5MapFindSimilarList(mTagList, mPage, PAGE_COUNT)
            .map {
                // Drop maps that were already shown
                val itr = it.iterator()
                // For example, if page 1 returns A and B and page 2 returns B and C, page 2 posts
                // only C. Items with a null map id are kept but not recorded.
                while (itr.hasNext()) {
                    val itItem = itr.next()
                    itItem.mapEntity?.mapId?.let {
                        if (mAllMap.contains(it)) {
                            itr.remove()
                        } else {
                            mAllMap.add(it)
                        }
                    }
                }
                it
            }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                mPage++
                mMapListLd.postValue(isRefresh to it)
            }, {
                if (it is CommonProtoException) {
                    // Server errors post their own message, while any other error posts a message
                    // not taken from the exception.
                    mErrorLd.postValue(isRefresh to it.msg)
                } else {
                    mErrorLd.postValue(isRefresh to Util.d(""))
                }
            })
        )
    }

    /**
     * A null id is ignored; otherwise the id is marked as seen, so later pages leave that map out.
     */
    fun setMapId(id: String?) {
        if (id == null)
            return
        mAllMap += id
    }

    fun setTagList(tagList: List<String>?) {
        mTagList = tagList
    }

}
