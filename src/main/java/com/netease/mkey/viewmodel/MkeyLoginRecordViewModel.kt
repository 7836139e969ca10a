/*
 * Loads a user's login records 20 at a time and publishes each page through LiveData. A cursor
 * field, endTime, remembers where the last page ended, and a refresh resets it. Each result
 * carries its refresh flag so the observer can replace or append the list. A failed request is
 * turned into a GLResult with code -1 and the server-busy message, so observers always receive a
 * QueryResult.
 */
package com.netease.mkey.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.mkey.entity.MkeyLoginRecord
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.mkey.MkeyManager
import com.netease.mkey.R
import com.netease.mkey.gl.GlMkeyHelper

class MkeyLoginRecordViewModel(app: Application) : MkeyDefaultViewModel(app) {

    companion object {
        const val TAG = "MkeyLoginRecordViewModel"
    }

    /**
     * The paging cursor, where 0 means start from the newest records.
     */
    private var endTime = 0L

    data class QueryResult(val isRefresh: Boolean? = true,
                           val dataResult: GLResult<List<MkeyLoginRecord>>? = null)

    private val _queryResultLd: MutableLiveData<QueryResult> = MutableLiveData()

    fun queryData( context: Context?, isRefresh:Boolean? = false, appKey: String? = MkeyManager.instance().ekeyDb.product){
        /**
         * A null context or appKey returns without posting anything. The appKey default is read
         * from the database at each call.
         */
        if(context==null || appKey == null) return;
        if(isRefresh == true){
            endTime = 0
        }
        addDispose(GlMkeyHelper.sInstances.queryLoginRecord(this, context, appKey, 20, endTime)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                if(it.isSuccess){
                    it.specific?.let {lst->
                        if(lst.isNotEmpty()){
                            val createTime = lst[lst.size-1].loginTime
                            if (createTime!=null){
                                // Subtracting 1 excludes the last returned record from the next
                                // page. For example, a last loginTime of 1700 gives endTime 1699.
                                // A failure or an empty page leaves the cursor as it is.
                                endTime = createTime.toLong()-1L
                            }
                        }
                    }
                }
                // Posted whether or not the result succeeded, so observers must check isSuccess
                // themselves.
                _queryResultLd.postValue(QueryResult(isRefresh, it))
            }, {
                _queryResultLd.postValue(QueryResult(isRefresh,
                    GLResult(
                        GLProtoResult( -1,
                            AppProfile.getContext().getString(R.string.server_busy) ),
                        null
                    )))
            }))
    }


    /**
     * Exposes the mutable LiveData as read-only.
     */
    fun queryResultLd() : LiveData<QueryResult> {
        return _queryResultLd
    }

}
