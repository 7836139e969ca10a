/*
 * Holds the paging state and results of a keyword member search, while subclasses supply the query
 * itself and member removal. searchMember moves page before calling doSearch, so subclasses read
 * the page already set for this request. It then posts the returned list to the searchMember
 * LiveData and updates hasMore. Every failure path posts an empty list rather than nothing.
 */
package com.netease.gl.business.channel.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import java.util.ArrayList

abstract class ChannelSearchMemberVM(application: Application) : BaseChannelMemberVM(application) {

    var page = 0

    private val _searchMember = MutableLiveData<List<ChatroomMember>>()
    val searchMember: LiveData<List<ChatroomMember>> = _searchMember

    var hasMore = true

    var PAGE_SIZE = 20

    abstract fun doSearch(keyword: String): Observable<GLResult<List<ChatroomMember>>>

    abstract fun removeMember(member: ChatroomMember, function: (result: GLProtoResult) -> Unit)

    fun searchMember(keyword: String?, refresh: Boolean) {
        // Refresh restarts at page 0 and resets hasMore. Otherwise the page advances by one, e.g.
        // 0 to 1, even when hasMore is false.
        if (refresh) {
            page = 0
            hasMore = true
        } else {
            page++
        }
        // A null or empty keyword clears the results without calling doSearch, although page has
        // already changed above.
        if (keyword.isNullOrEmpty()) {
            _searchMember.postValue(ArrayList())
        } else {
            doSearch(keyword)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    if (it != null && it.isSuccess) {
                        // A full page means more may exist: with PAGE_SIZE 20, 20 items set
                        // hasMore true and 7 items set it false.
                        hasMore = (it.specific?.size == PAGE_SIZE)
                        _searchMember.postValue(it.specific)
                    } else {
                        hasMore = false
                        _searchMember.postValue(ArrayList())
                    }
                }, {
                    hasMore = false
                    _searchMember.postValue(ArrayList())
                    it.printStackTrace()
                }).also {
                    addDispose(it)
                }
        }
    }
}
