/*
 * Room entity for table im_user_profile, keyed by uid, with nullable bubble and enterSpecialEffect
 * columns that ImUserProfileDao_Impl binds on insert and sets when reading a row.
 */
package com.netease.gl.serviceim.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Entity(tableName = "im_user_profile")
class ImUserProfile {
  @PrimaryKey
  @ColumnInfo(name = "uid")
  @SerializedName(value = "uid")
  public var uid: String = ""
  /**
   * The setter returns without storing the value when a PatchProxy redirect handles it, so uid
   * then keeps its previous value.
   */
  public set(uid) {
      if (PatchProxy.proxy(arrayOf<Any>(uid), this, 
          changeQuickRedirect, false, 114245, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) return
      field = uid
  }

  @ColumnInfo(name = "bubble")
  public var bubble: String? = null

  @ColumnInfo(name = "enterSpecialEffect")
  public var enterSpecialEffect: String? = null

  public companion object {
    // Robust hot-patch redirect
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
