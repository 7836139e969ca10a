/*
 * Pages comic search results for the feed base class and turns each search response into a success
 * or unknown result. getMaxValue resets the page counter and returns 0, and each later getMinValue
 * call advances it and returns the next page. fetchFromRepoImpl adds one to the cursor because the
 * search API counts from 1.
 */
package com.netease.gl.compfeed.search.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class ChildSearchComicDataSourceViewModel(application: Application) : FeedDataSourceViewModel<Int>(application) {

    private var page = 0
    var totalElements: Long = 0
        private set
    var keyword: String = ""
    var orderBy: String = Util.d("")
    var tokens: List<String> = emptyList()
        private set

    /**
     * Sets page back to 0, so the next getMinValue call returns 1.
     */
    override fun getMaxValue(): Int? {
        page = 0
        return 0
    }

    override fun getMinValue(): Int? {
        return ++page
    }

    override fun fetchFromRepoImpl(cursor: Int): LiveData<GLResult<List<IFeed>>> {
        // the search API counts pages from 1
        val p = cursor + 1

        // With no user repos or search repo, control falls through to a LiveData that already
        // holds UNKNOWN with an empty list.
        RepoHelper.getUserRepos()?.searchRepo?.let { repo ->
            return repo.searchComic(keyword, p, orderBy).map {
                // A null response becomes UNKNOWN with an empty list, so it is not passed on as a
                // success.
                if (it == null) {
                    GLResult(GLProtoResult.UNKNOWN, arrayListOf())
                } else {
                    tokens = it.tokens
                    // totalElements is set only from page 1, while tokens change with every
                    // response.
                    if (p == 1) {
                        totalElements = it.totalElements
                    }
                    GLResult(GLProtoResult.SUCCESS, it.items)
                }
            }
        }

        return MutableLiveData<GLResult<List<IFeed>>>().apply {
            value = GLResult(GLProtoResult.UNKNOWN, arrayListOf())
        }
    }

}
