/*
 * Pages through contribution drafts by creation time, using mMaxTime as the cursor passed to the
 * repository. Each loaded page moves the cursor to its last entry's createTime, and a refresh
 * resets it to Long.MAX_VALUE to start again from the top. Every call returns a fresh LiveData
 * holding the proto, or null on error, paired with the refresh flag.
 */
package com.netease.gl.compfeed.feed.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.servicefeed.feed.db.entity.ContributionDraftEntity
import com.netease.gl.servicefeed.feed.proto.ContributionDraftProto

class SyncCreatedWorkViewModel(application: Application) : GLViewModel(application) {

    private var mMaxTime: Long = Long.MAX_VALUE


    /**
     * An empty page leaves the cursor unchanged. A null last entry resets the cursor to MAX_VALUE,
     * which restarts paging from the beginning.
     */
    private fun updateMaxTime(list: List<ContributionDraftEntity?>) {
        if (CollectionUtil.isNoEmpty(list)) {
            mMaxTime = list[list.size - 1]?.createTime ?: Long.MAX_VALUE
        }
    }

    fun getContributionDraftRx(refresh: Boolean): LiveData<Pair<ContributionDraftProto?, Boolean>> {
        if (refresh) {
            mMaxTime = Long.MAX_VALUE
        }
        val data: MutableLiveData<Pair<ContributionDraftProto?, Boolean>> = MutableLiveData()
        // The cursor is read when the request is made, so two calls made before the first one
        // returns ask for the same page.
        addDispose(userRepos.feedRepo.getContributionDraft(mMaxTime)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    updateMaxTime(it.contributionDraftList ?: emptyList())
                    // The refresh flag lets observers tell a reload from an appended page.
                    data.postValue(Pair(it, refresh))
                }, { data.postValue(Pair(null, refresh)) })
        )
        return data
    }
}
