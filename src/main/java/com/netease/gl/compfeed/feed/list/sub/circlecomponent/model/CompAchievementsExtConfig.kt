/*
 * Holds a set of optional strings, one Boolean flag and three tool name/URL pairs, which Gson
 * fills from the JSON keys given in @SerializedName. equals and hashCode are written out over all
 * sixteen properties in the same order. Two configs are equal only when every field matches, and
 * equal configs hash alike. toString joins every field value after a Util.d result.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

/**
 * Every property except editEntrance is nullable and defaults to null, while editEntrance defaults
 * to false. So two configs built with no arguments are equal.
 */
data class CompAchievementsExtConfig (
  @SerializedName("edit_entrance") val editEntrance: Boolean = false,
  @SerializedName("title_bar") val titleBar: String? = null,
  @SerializedName("zongping_background") val zongpingBackground: String? = null,
  @SerializedName("huoli_background") val huoliBackground: String? = null,
  @SerializedName("tab_background") val tabBackground: String? = null,
  @SerializedName("tab_color") val tabColor: String? = null,
  @SerializedName("tips_background") val tipsBackground: String? = null,
  @SerializedName("tips_color") val tipsColor: String? = null,
  @SerializedName("zhanji_entrance") val zhanjiEntrance: String? = null,
  @SerializedName("zhanji_url") val zhanjiUrl: String? = null,

  @SerializedName("tansuo_tool_name") val tansuoToolName: String? = null,
  @SerializedName("tansuo_tool_url") val tansuoToolUrl: String? = null,
  @SerializedName("shenfen_tool_name") val shenfenToolName: String? = null,
  @SerializedName("shenfen_tool_url") val shenfenToolUrl: String? = null,
  @SerializedName("zhuangyuan_tool_name") val zhuangyuanToolName: String? = null,
  @SerializedName("zhuangyuan_tool_url") val zhuangyuanToolUrl: String? = null
){
  /**
   * Places each property value after a Util.d result, in declaration order, and null properties
   * print as the word null.
   */
  override fun toString(): String {
    return "${Util.d("")}$editEntrance" +
      "${Util.d("")}$titleBar" +
      "${Util.d("")}$zongpingBackground${Util.d("")}$huoliBackground" +
      "${Util.d("")}$tabBackground${Util.d("")}$tabColor" +
      "${Util.d("")}$tipsBackground${Util.d("")}$tipsColor" +
      "${Util.d("")}$zhanjiEntrance${Util.d("")}$zhanjiUrl" +
      "${Util.d("")}$tansuoToolName${Util.d("")}$tansuoToolUrl${Util.d("")}$shenfenToolName${Util.d("")}$shenfenToolUrl" +
      "${Util.d("")}$zhuangyuanToolName${Util.d("")}$zhuangyuanToolUrl)"
  }

  override fun equals(other: Any?): Boolean {
    return when {
      this === other -> true
      other !is CompAchievementsExtConfig -> false
      else -> {
        // Compares all sixteen properties with ==, which treats two null strings as equal.
        editEntrance == other.editEntrance &&
          titleBar == other.titleBar &&
          zongpingBackground == other.zongpingBackground &&
          huoliBackground == other.huoliBackground &&
          tabBackground == other.tabBackground &&
          tabColor == other.tabColor &&
          tipsBackground == other.tipsBackground &&
          tipsColor == other.tipsColor &&
          zhanjiEntrance == other.zhanjiEntrance &&
          zhanjiUrl == other.zhanjiUrl &&

          tansuoToolName == other.tansuoToolName &&
          tansuoToolUrl == other.tansuoToolUrl &&

          shenfenToolName == other.shenfenToolName &&
          shenfenToolUrl == other.shenfenToolUrl &&

          zhuangyuanToolName == other.zhuangyuanToolName &&
          zhuangyuanToolUrl == other.zhuangyuanToolUrl
      }
    }
  }

  override fun hashCode(): Int {
    // Starts from the Boolean hash, which is 1231 for true and 1237 for false, then folds in each
    // string in the order equals compares them.
    var result = editEntrance.hashCode()
    // Each step multiplies by 31 before adding, so with editEntrance false and titleBar null this
    // yields 31 * 1237 = 38347.
    result = 31 * result + (titleBar?.hashCode() ?: 0)
    result = 31 * result + (zongpingBackground?.hashCode() ?: 0)
    result = 31 * result + (huoliBackground?.hashCode() ?: 0)
    result = 31 * result + (tabBackground?.hashCode() ?: 0)
    result = 31 * result + (tabColor?.hashCode() ?: 0)
    result = 31 * result + (tipsBackground?.hashCode() ?: 0)
    result = 31 * result + (tipsColor?.hashCode() ?: 0)
    result = 31 * result + (zhanjiEntrance?.hashCode() ?: 0)
    result = 31 * result + (zhanjiUrl?.hashCode() ?: 0)

    result = 31 * result + (tansuoToolName?.hashCode() ?: 0)
    result = 31 * result + (tansuoToolUrl?.hashCode() ?: 0)

    result = 31 * result + (shenfenToolName?.hashCode() ?: 0)
    result = 31 * result + (shenfenToolUrl?.hashCode() ?: 0)

    result = 31 * result + (zhuangyuanToolName?.hashCode() ?: 0)
    // Int overflow in the running value wraps around without error, and equal configs still
    // produce equal results.
    result = 31 * result + (zhuangyuanToolUrl?.hashCode() ?: 0)

    return result
  }

}
