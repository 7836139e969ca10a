/*
 * Base class for one pick type's folder list. preCache returns a non-empty cached list directly;
 * otherwise it runs the subclass load, sets loading around it and posts the result to exposed.
 */
package com.netease.gl.service.base.ui.imagepicker.precache

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder

abstract class PreCache {
    private val _exposed = MutableLiveData<List<ImageFolder>>()
    val exposed: LiveData<List<ImageFolder>> = _exposed

    @Volatile
    var loading = false

    val folderList: List<ImageFolder>? get() = synchronized(this) { _exposed.value }

    val isLoading get() = loading

    abstract fun hasCache(): List<ImageFolder>?

    suspend fun preCache(): List<ImageFolder> {
        // An empty cached list counts as no cache and falls through to a fresh load, while a
        // non-empty one is returned without posting to exposed.
        return hasCache()?.let {
            if (!CollectionUtil.isEmpty(it)) {
                return it
            }
            null
        } ?: let {
            loading = true
            val result = preCacheReal()
            _exposed.postValue(result)
            loading = false
            return result
        }
    }

    abstract suspend fun preCacheReal(): List<ImageFolder>
}
