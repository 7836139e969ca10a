/*
 * Groups app entries under a category name. isCategoryRecommend compares that name with the string
 * returned by Util.d.
 */
package com.netease.gl.serviceaccount.role.entity

import android.text.TextUtils
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.xcrash.Util

/**
 * [AppInfoCategoryEntity] 应用分类
 */
data class AppInfoCategoryEntity(
  val category: String = "",
  val appInfoList: List<AppInfoEntity>? = null
) {

  fun isCategoryRecommend(): Boolean{
    return TextUtils.equals(category, Util.d(""))
  }
}
