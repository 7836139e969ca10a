/*
 * Multi-card search item whose entries are FeedEntity objects, with its own type value. Its
 * per-entry test defers to each FeedEntity's own content comparison. The showMore flag is kept as
 * a property and is also handed to the parent constructor.
 */
package com.netease.gl.servicefeed.feed.bean.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

class SearchCompositeMediaCardEntity(
   data: List<FeedEntity>,
   val showMore: Boolean
) : SearchCompositeMultiCardEntity(data, showMore) {
   override fun getType(): Int = 19628

   override fun isListDataSame(myData: FeedEntity, compareData: Any?): Boolean {
      val proxy: PatchProxyResult = PatchProxy.proxy(
         arrayOf<Any?>(myData, compareData),
         this,
         changeQuickRedirect,
         false,
         90480,
         arrayOf<Class<*>>(FeedEntity::class.java, Any::class.java),
         Boolean::class.java
      )
      return if (proxy.isSupported) {
         proxy.result as Boolean
      } else if (compareData is FeedEntity) {
         myData.isContentSame(compareData)
      } else {
         false
      }
   }

   companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
   }


}
