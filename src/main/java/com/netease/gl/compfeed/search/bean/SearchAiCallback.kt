package com.netease.gl.compfeed.search.bean

import com.netease.gl.servicesearch.bean.SearchAIWrapper

/** Told the parts of an AI search answer as they stream, its end, and a failure. */
interface SearchAiCallback {
    fun onResult(data: SearchAIWrapper)

    fun onDone(wrapper: SearchAIWrapper)

    fun onSearchFail()
}
