/*
 * Holds the preview screen's current selection, exposed read-only as LiveData and changed only
 * through updateSelectedList.
 */
package com.netease.gl.servicemedia.media.imagepicker.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.service.base.viewmodel.DefaultViewModel

class MediaPreviewViewModel(application: Application) : DefaultViewModel(application) {

    private val _selectedListLd = MutableLiveData<List<YixinMedia>>()

    fun selectedListLd(): LiveData<List<YixinMedia>> {
        return _selectedListLd
    }

    fun updateSelectedList(selectedMediaList: List<YixinMedia>) {
        // postValue can be called from any thread and delivers on the main thread; when several
        // posts arrive quickly, observers may see only the latest.
        _selectedListLd.postValue(selectedMediaList)
    }
}
