/*
 * Base class for preloading media folders. preCache returns whatever hasCache gives when that list
 * is not empty. Otherwise it sets loading, runs preCacheReal and publishes the result through
 * exposed.
 */
package com.netease.gl.servicemedia.component.imagepicker.precache

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder

abstract class PreCache {

    private var _exposed = MutableLiveData<List<ImageFolder>?>()
    val exposed: LiveData<List<ImageFolder>?> = _exposed

    fun getFolderList(): List<ImageFolder>? {
        return synchronized(this) {
            _exposed.value
        }
    }

    @Volatile
    var loading = false

    fun isLoading(): Boolean {
        return loading
    }

    abstract fun hasCache(): List<ImageFolder>?

    abstract suspend fun preCacheReal(): List<ImageFolder>

    suspend fun preCache(): List<ImageFolder>? {
        val cache = hasCache()

        if (!CollectionUtil.isEmpty(cache)) {
            return cache
        }

        loading = true

        return preCacheReal().apply {
            // postValue hands the list to the main thread later, so getFolderList may still return
            // the old value right after preCache returns.
            _exposed.postValue(this)
            loading = false
        }
    }
}
