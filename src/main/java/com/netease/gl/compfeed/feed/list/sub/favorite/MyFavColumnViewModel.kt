/*
 * Fetches a page of favorite column cards from the user's column repository; the first page passes
 * a one-element list and later pages a two-element list, along with 0, the load key and the limit,
 * which defaults to 20.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite

import android.app.Application
import io.reactivex.Observable
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnCardEntity
import com.netease.xcrash.Util

class MyFavColumnViewModel(application: Application) : GLViewModel(application) {
    fun getMyFavColumn(isFirstPage: Boolean, loadKey: Long, countLimit: Int = 20): Observable<List<ColumnCardEntity>> {
        return getUserRepos().columnRepo.getMyFavColumn(
                if ( isFirstPage ) listOf(Util.d(""))
                else listOf(Util.d(""), Util.d(""))
                , 0, loadKey, countLimit)
    }
}
