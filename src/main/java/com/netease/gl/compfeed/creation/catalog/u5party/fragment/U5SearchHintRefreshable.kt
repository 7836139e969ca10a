/*
 * Satisfies the refresh contract while loading nothing: refresh and loadMore each return a new
 * MutableLiveData that never gets a value.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD

internal class U5SearchHintRefreshable: GLRefreshableLD() {
    override fun loadMore(): LiveData<*> {
        return MutableLiveData<Any>()
    }

    override fun refresh(): LiveData<*> {
        return MutableLiveData<Any>()
    }

}
