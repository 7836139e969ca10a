/*
 * Loads pages of CC room audio data for a feed, keeps only voice rooms and exposes them as
 * LiveData of feed items. A page counter is shared between the paging hooks and the fetch.
 * getMaxValue resets it to 1, getMinValue advances it, and fetchFromRepoImpl requests whatever
 * page the counter holds at that moment.
 */
package com.netease.gl.compfeed.cclive.fragment

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.bean.CCLiveEntityWrapper
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable

class FeedCCVoiceRoomViewModel(application: Application) : FeedDataSourceViewModel<Int>(application) {

    companion object {
        private val TAG = FeedCCVoiceRoomViewModel::class.java.simpleName
    }

    /**
     * Page number the next fetch requests; starts at 1.
     */
    private var page = 1
    private val composeDisposable = CompositeDisposable()

    /**
     * Pre-increments, so after a reset to 1 successive calls return 2, then 3, and each returned
     * value is also the page the next fetch asks for.
     */
    override fun getMinValue(): Int = ++page

    // Restarts paging from the first page
    override fun getMaxValue(): Int {
        page = 1
        return page
    }

    override fun fetchFromRepoImpl(maxValue: Int): LiveData<GLResult<List<IFeed>>> {
        val data = MutableLiveData<GLResult<List<IFeed>>>()
        val repository = RepoHelper.getCCRepo()
            ?: run {
                data.postValue(GLResult(GLProtoResult.UNKNOWN))
                return data
            }

        // The page field is requested here; the maxValue argument does not choose the page.
        val disposable = repository.getCCRoomAudioPage(page)
            .subscribe({
                // Keep only voice rooms and wrap them as feed items
                val datas = (it.specific?.filter {
                    // Null entries fail the == true check and are dropped, and a null specific
                    // list yields an empty page.
                    it?.isVoiceRoom == true
                } ?: emptyList()).map {
                    CCLiveEntityWrapper(it)
                }
                data.postValue(GLResult(it.result, datas))
            }, {
                // On failure only a log entry is written and nothing is posted to data.
                Log.e(TAG, Util.d(""), it)
            })
        // Each subscription is added to the shared composite disposable.
        composeDisposable.add(disposable)

        return data
    }
}
