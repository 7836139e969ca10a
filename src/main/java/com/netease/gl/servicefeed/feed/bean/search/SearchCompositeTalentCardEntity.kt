/*
 * Multi-card search item that holds a list of UserInfo entries under its own type value and
 * supplies the test deciding whether two entries match.
 */
package com.netease.gl.servicefeed.feed.bean.search

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceuser.proto.model.UserInfo

class SearchCompositeTalentCardEntity(
   data: List<UserInfo>
) : SearchCompositeMultiCardEntity<UserInfo?>(data) {
   override fun getType(): Int = 19625

   override fun isListDataSame(mineData: UserInfo?, compareData: Any?): Boolean {
      val proxy: PatchProxyResult = PatchProxy.proxy(
         arrayOf<Any?>(mineData, compareData),
         this,
         changeQuickRedirect,
         false,
         90499,
         arrayOf<Class<*>>(UserInfo::class.java, Any::class.java),
         Boolean::class.java
      )
      return if (proxy.isSupported) {
         proxy.result as Boolean
      } else compareData is UserInfo && mineData != null
         && TextUtils.equals(mineData.uid, compareData.uid)
   }

   companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
   }
}
