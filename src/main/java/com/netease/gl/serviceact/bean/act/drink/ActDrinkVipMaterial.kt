/*
 * Holds the VIP display material for a drink activity, filled by Gson from JSON keys that match
 * each property's SerializedName. Every property is nullable, so a key missing from the payload
 * leaves that value null rather than failing. Besides the generated data-class members, only
 * toString is overridden.
 */
package com.netease.gl.serviceact.bean.act.drink

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

/**
 * 畅饮活动VIP物料
 */
data class ActDrinkVipMaterial(

    @SerializedName("actId")
    val actId: String?,

    @SerializedName("asId")
    val asId: String?,

    @SerializedName("commonBgIcon")
    val commonBgIcon: String?,

    @SerializedName("countdownBgIcon")
    val countdownBgIcon: String?,

    @SerializedName("guideTextFirstLine")
    val guideTextFirstLine: String?,

    @SerializedName("guideTextIcon")
    val guideTextIcon: String?,

    @SerializedName("guideTextSecondLine")
    val guideTextSecondLine: String?,

    /**
     *  数据id
     */
    @SerializedName("id")
    val id: String?,

    /**
     * 弹窗头像配图
     */
    @SerializedName("popupHeadIcon")
    val popupHeadIcon: String?,

    @SerializedName("updateTime")
    val updateTime: Long?,

    @SerializedName("vipText")
    val vipText: String?,

    @SerializedName("vipTextColor")
    val vipTextColor: String?,

    @SerializedName("vipTopIcon")
    val vipTopIcon: String?,

    /**
     * 入口的VIP等级图标
     */
    @SerializedName("entranceVipLevelIcon")
    val entranceVipLevelIcon: String?,
    /**
     * 关联的等级数组
     */
    @SerializedName("xyLevels")
    val xyLevels: List<Int>?
){
    /**
     * Builds the text by joining all fifteen properties in declaration order, each preceded by a
     * Util.d("") result, and closes with ")". A null property is written as "null", and xyLevels
     * uses the list's own toString, so levels [1, 2] appear as "[1, 2]".
     */
    override fun toString(): String =
        Util.d("") + actId +
                Util.d("") + asId +
                Util.d("") + commonBgIcon +
                Util.d("") + countdownBgIcon +
                Util.d("") + guideTextFirstLine +
                Util.d("") + guideTextIcon +
                Util.d("") + guideTextSecondLine +
                Util.d("") + id +
                Util.d("") + popupHeadIcon +
                Util.d("") + updateTime +
                Util.d("") + vipText +
                Util.d("") + vipTextColor +
                Util.d("") + vipTopIcon +
                Util.d("") + entranceVipLevelIcon +
                Util.d("") + xyLevels +
                ")"
}
