/*
 * A data-source badge backed by a LiveDataSource; starting and stopping observation of LiveData is
 * forwarded to the current source, and does nothing when no source is set.
 */
package com.netease.gl.badgetree.node

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.netease.gl.badgetree.datasource.LiveDataSource

open class LiveDataSourceBadge<T> : DataSourceBadge<LiveDataSource<T>> {

    constructor(id: String) : super(id, null)

    constructor(id: String, dataSource: LiveDataSource<T>) : super(id, dataSource)

    fun startObserve(owner: LifecycleOwner, data: LiveData<T>) {
        dataSource?.let {
            it.startObserve(owner, data)
        }
    }

    fun stopObserve(data: LiveData<T>) {
        dataSource?.let {
            it.stopObserve(data)
        }
    }
}
