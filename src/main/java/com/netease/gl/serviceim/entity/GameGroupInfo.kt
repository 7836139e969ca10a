/*
 * IGameGroup value holding app key, server, gid and name, with the values fixed at construction.
 * from turns any IGameGroup into this class: null input gives null, an existing GameGroupInfo is
 * returned as is, and any other group is copied field by field, unless a PatchProxy redirect
 * supplies the result.
 */
package com.netease.gl.serviceim.entity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceim.business.game.interfaces.IGameGroup

class GameGroupInfo(
  private val _appKey: String? = null,
  private val _server: String? = null,
  private val _gid: String? = null,
  private val _name: String? = null
) : IGameGroup {

  public override val appKey: String?
    get() = this._appKey

  public override val server: String?
    get() = this._server

  public override fun getGid(): String? {
    return this._gid
  }

  public override fun getName(): String? {
    return this._name
  }

  public companion object {
    // Robust hot-patch redirect
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    public fun from(group: IGameGroup?): GameGroupInfo? {
      val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(group), this,
          changeQuickRedirect, false, 114183, arrayOf<Class<*>>(IGameGroup::class.java), GameGroupInfo::class.java)
      if (result.isSupported) {
        return result.result as GameGroupInfo?
      } else {
      if (group == null) return null
      // Returns the same instance rather than a copy, so the caller and the argument share one
      // object.
      if (group is GameGroupInfo) return group

      // The four values are read once here, so later changes in the source group are not reflected
      // in the copy.
      return GameGroupInfo(group.appKey, group.server, group.getGid(), group.getName())
      }
    }
  }
}
