/*
 * Holds the launch parameter and the placeholder list for the input and result states of comic
 * search: initLogData stores the parameter, and submitHotWords republishes placeholders through
 * placeholdersData.
 */
package com.netease.gl.compfeed.comicsearch.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.comicsearch.model.ComicSearchParam
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.servicefeed.feed.proto.column.model.ComicSearchPlaceholderItem

/**
 * 漫画搜索-输入态/搜索结果态ViewModel
 *
 */
class ComicSearchViewModel(application: Application) : GLViewModel(application) {

    private val _placeholdersData = MutableLiveData<List<ComicSearchPlaceholderItem>>()
    val placeholdersData: LiveData<List<ComicSearchPlaceholderItem>> get() = _placeholdersData

    var startParam: ComicSearchParam? = null
        private set

    fun initLogData(param: ComicSearchParam?) {
        startParam = param
    }

    fun submitHotWords(placeholders: List<ComicSearchPlaceholderItem>?) {
        // postValue allows calling from any thread, and a null list is posted as is.
        _placeholdersData.postValue(placeholders)
    }
}
