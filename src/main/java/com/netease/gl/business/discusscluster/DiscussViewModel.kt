/*
 * Loads one discussion's detail for a team and publishes it through LiveData. A refresh first
 * fetches the discussion's base entry, then its newest page of up to 20 replies, and posts both as
 * one list. Loading more fetches a page of replies bounded by a given time. Base-entry errors go
 * to a separate error LiveData. Each subscription runs on the io scheduler and is held in one
 * CompositeDisposable.
 */
package com.netease.gl.business.discusscluster

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceim.business.team.model.discuss.DiscussEntity
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class DiscussViewModel(application: Application) : DefaultViewModel(application) {
    /**
     * The Boolean is true for a refresh result (base entry followed by replies) and false for a
     * load-more page that holds replies only.
     */
    private val discussDataListLd: MutableLiveData<Pair<Boolean, List<DiscussEntity>>> =
        MutableLiveData()
    private val discussBaseDataErrorLd: MutableLiveData<Pair<Int, String>> = MutableLiveData()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Set only by a refresh whose response carries an entity, so it keeps its earlier value when a
     * later response has none.
     */
    var lzDiscussInfo : DiscussEntity? = null

    fun getDiscussDataListLd(): MutableLiveData<Pair<Boolean, List<DiscussEntity>>> = discussDataListLd

    fun getDiscussBaseDataErrorLd(): MutableLiveData<Pair<Int, String>> = discussBaseDataErrorLd

    /**
     * 加载更多
     */
    fun loadDetailMoreData(discussId: String, minTime:Long,teamId: String) {
        // Long.MAX_VALUE and minTime bound the page and 20 is its size; if the repo is null,
        // nothing is requested.
        RepoHelper.getDiscussRepo()?.loadDiscussDetailPage(discussId, Long.MAX_VALUE,minTime, 20,teamId)
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({
                discussDataListLd.postValue(Pair(false,it.discussReplyList))
            }) {
                it.printStackTrace()
            }
            ?.let {
                compositeDisposable.add(it)
            }
    }

    /**
     * 加载最新数据
     */
    fun loadDetailRefreshData(discussId: String,teamId: String) {
        // Shared by both lambdas below so the base entry stays ahead of the replies in the posted
        // list.
        val dataList = mutableListOf<DiscussEntity>()
        RepoHelper.getDiscussRepo()?.loadDiscussBaseDetail(discussId,teamId)
            ?.flatMap({
                val errorInfo = it.error
                if (errorInfo != null) {
                    discussBaseDataErrorLd.postValue(errorInfo)
                    // Throwing stops the chain, so no reply page is requested and nothing is
                    // posted to discussDataListLd.
                    throw IllegalStateException(Util.d("") + errorInfo)
                }
                val discussBaseDetail = it.discussEntity
                if (discussBaseDetail != null) {
                    lzDiscussInfo = discussBaseDetail
                    dataList.clear();
                    dataList.add(discussBaseDetail)
                }
                // Observable.empty completes without emitting, so a null repo here posts no list.
                RepoHelper.getDiscussRepo()?.loadDiscussDetailPage(discussId, Long.MAX_VALUE,0, 20,teamId)
                    ?: Observable.empty()
            })
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({
                dataList.addAll(it.discussReplyList)
                // postValue is used because this runs on an io thread; for example, a base entry
                // plus 20 replies posts 21 items.
                discussDataListLd.postValue(Pair(true,dataList))
            }) {
                it.printStackTrace()
            }
            ?.let {
                compositeDisposable.add(it)
            }

    }
}
