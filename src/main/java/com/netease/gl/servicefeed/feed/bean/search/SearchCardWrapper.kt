/*
 * Bundles a proto network result with the search card result it may carry, which can be null.
 */
package com.netease.gl.servicefeed.feed.bean.search

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.servicesearch.proto.model.SearchCardResult
import com.netease.gl.servicenet.proto.result.GLProtoResult

class SearchCardWrapper(
   val result: GLProtoResult,
   val cardResult: SearchCardResult?,
) {
   companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
   }
}
