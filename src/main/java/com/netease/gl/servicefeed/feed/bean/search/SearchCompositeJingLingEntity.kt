/*
 * Wraps a single SearchJingLingResult as a feed item so it can be compared with and replaced by
 * other feed items. Type and view type share one value. Both identity and content come down to
 * matching gmWiki, and replace adopts the other item's result. Apart from getType and replace,
 * every overridden method first lets PatchProxy run a patched version and falls back to the shown
 * logic only when no patch supports the call.
 */
package com.netease.gl.servicefeed.feed.bean.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.proto.search.model.SearchJingLingResult

/**
 * 精灵
 */
class SearchCompositeJingLingEntity(
   var jingLingResult: SearchJingLingResult?
) : IFeed {
   override fun getType(): Int = 19629

   override fun getViewType(): Int {
      val proxy: PatchProxyResult = PatchProxy.proxy(
         arrayOf<Any?>(),
         this,
         changeQuickRedirect,
         false,
         90477,
         arrayOf<Class<*>>(),
         Int::class.java
      )
      return if (proxy.isSupported) {
         proxy.result as Int
      } else getType()
   }

   override fun isContentSame(feed: IFeed?): Boolean {
      val proxy: PatchProxyResult = PatchProxy.proxy(
         arrayOf<Any?>(feed),
         this,
         changeQuickRedirect,
         false,
         90478,
         arrayOf<Class<*>>(IFeed::class.java),
         Boolean::class.java
      )
      if (proxy.isSupported) {
         return proxy.result as Boolean
      }
      // Only another SearchCompositeJingLingEntity can match, and gmWiki is the only field
      // compared, so entries that differ elsewhere still count as the same content.
      return if (feed == null || feed !is SearchCompositeJingLingEntity) {
         false
      } else StringUtil.safeEquals(
         jingLingResult?.gmWiki,
         feed.jingLingResult?.gmWiki
      )
   }

   override fun isIdSame(feed: IFeed?): Boolean {
      val proxy: PatchProxyResult = PatchProxy.proxy(
         arrayOf<Any?>(feed),
         this,
         changeQuickRedirect,
         false,
         90479,
         arrayOf<Class<*>>(IFeed::class.java),
         Boolean::class.java
      )
      // Identity uses the same test as content, so an item whose gmWiki changed is treated as a
      // different item, not as an update.
      return if (proxy.isSupported) {
         proxy.result as Boolean
      } else isContentSame(feed)
   }

   override fun replace(feed: IFeed?) {
      // Other feed types are ignored; the result reference is taken over as is.
      if (feed is SearchCompositeJingLingEntity) {
         jingLingResult = feed.jingLingResult
      }
   }

   companion object {
      /**
       * Patch hook that every proxied method in this class passes to PatchProxy.proxy.
       */
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
   }
}
