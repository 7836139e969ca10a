/*
 * Carries a streamed AI search result with completion and web-recommend flags.
 */
package com.netease.gl.servicesearch.bean

import com.netease.gl.servicenet.sse.CommonSseResult

class SearchAIWrapper(
    var data: CommonSseResult?,
    var done: Boolean = false,
    var isFromWebRecommend: Boolean = false,
)
