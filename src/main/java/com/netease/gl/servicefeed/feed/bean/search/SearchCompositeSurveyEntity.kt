/*
 * Models a search card that carries only a keyword as a feed item. Its type value also serves as
 * its view type. Content and identity both reduce to keyword equality through
 * StringUtil.safeEquals, and replace copies the keyword from another card of this class. Proxied
 * methods first offer the call to PatchProxy and run the shown logic only when no patch supports
 * it.
 */
package com.netease.gl.servicefeed.feed.bean.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

/**
 * 需求调研
 * @property keyword String?
 */
class SearchCompositeSurveyEntity(
   var keyword: String?
) : IFeed {
   override fun getType(): Int = 19630

   override fun getViewType(): Int {
      val proxy: PatchProxyResult = PatchProxy.proxy(
         arrayOf<Any?>(), this,
         changeQuickRedirect,
         false,
         90496,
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
         90497,
         arrayOf<Class<*>>(IFeed::class.java),
         Boolean::class.java
      )
      if (proxy.isSupported) {
         return proxy.result as Boolean
      }
      // Only another SearchCompositeSurveyEntity can match, and only its keyword is compared, so
      // all such cards with the same keyword are interchangeable.
      return if (feed == null || feed !is SearchCompositeSurveyEntity) {
         false
      } else StringUtil.safeEquals(
         feed.keyword,
         keyword
      )
   }

   override fun isIdSame(feed: IFeed?): Boolean {
      val proxy: PatchProxyResult = PatchProxy.proxy(
         arrayOf<Any?>(feed),
         this,
         changeQuickRedirect,
         false,
         90498,
         arrayOf<Class<*>>(IFeed::class.java),
         Boolean::class.java
      )
      // Reusing isContentSame means a card with a new keyword is treated as a new item rather than
      // as an update of the old one.
      return if (proxy.isSupported) {
         proxy.result as Boolean
      } else isContentSame(feed)
   }

   override fun replace(feed: IFeed?) {
      // Other feed types are ignored, and the keyword stays unchanged.
      if (feed is SearchCompositeSurveyEntity) {
         keyword = feed.keyword
      }

   }

   companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
   }
}
