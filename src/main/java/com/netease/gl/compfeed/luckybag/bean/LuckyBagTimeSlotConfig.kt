/*
 * Describes one red-packet session as Gson parses it, with SerializedName keys mapping JSON fields
 * onto sixteen nullable strings. Equality and hashing compare and combine every one of those
 * strings in the same order. As a result, two configs parsed from identical JSON are equal and
 * hash alike. The companion TypeTokens give Gson the single and list types to deserialize into.
 */
package com.netease.gl.compfeed.luckybag.bean

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util

/**
 * 每场红包的配置
 **/
data class LuckyBagTimeSlotConfig(
    @SerializedName("SessionName") val SessionName: String?,//场次名称
    @SerializedName("timeModuleId") val timeModuleId: String?,//（时间）模块id
    @SerializedName("visualMaterialId") val visualMaterialId: String?,//厂商视觉素材id
    @SerializedName("topAlertVisualImage") val topAlertVisualImage: String?,//头图顶部弹窗视觉(图片)
    @SerializedName("topAlertBackground") val topAlertBackground: String?,//红包背景图
    @SerializedName("topAlertButtonImage") val topAlertButtonImage: String?,//红包按钮图
    @SerializedName("bubbleImage") val bubbleImage: String?,//气泡视觉
    @SerializedName("bubbleTextColor") val bubbleTextColor: String?,//气泡内文字颜色（色值，例：ffffffff）
    @SerializedName("h5Link") val h5Link: String?,//H5链接
    @SerializedName("countdownTime") val countdownTime: String?,//倒计时时间
    @SerializedName("countdownImage") val countdownImage: String?,//倒计时底图
    @SerializedName("resultRemark") val resultRemark: String?,//结果备注
    @SerializedName("grabSuccessButtonText") val grabSuccessButtonText: String?,//中奖按钮文案
    @SerializedName("grabSuccessButtonJumlUrl") val grabSuccessButtonJumlUrl: String?,//中奖按钮跳转链接
    @SerializedName("grabFailureButtonText") val grabFailureButtonText: String?,// 抢失败按钮文案
    @SerializedName("grabFailureButtonJumlUrl") val grabFailureButtonJumlUrl: String?,//抢失败跳转链接
) {

    /**
     * Identity returns true at once. Otherwise any other type or any differing field gives false,
     * and a null field equals only null.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is LuckyBagTimeSlotConfig && SessionName == other.SessionName &&
                timeModuleId == other.timeModuleId &&
                visualMaterialId == other.visualMaterialId &&
                topAlertVisualImage == other.topAlertVisualImage &&
                topAlertBackground == other.topAlertBackground &&
                topAlertButtonImage == other.topAlertButtonImage &&
                bubbleImage == other.bubbleImage &&
                bubbleTextColor == other.bubbleTextColor &&
                h5Link == other.h5Link &&
                countdownTime == other.countdownTime &&
                countdownImage == other.countdownImage &&
                resultRemark == other.resultRemark &&
                grabSuccessButtonText == other.grabSuccessButtonText &&
                grabSuccessButtonJumlUrl == other.grabSuccessButtonJumlUrl &&
                grabFailureButtonText == other.grabFailureButtonText &&
                grabFailureButtonJumlUrl == other.grabFailureButtonJumlUrl
    }

    override fun hashCode(): Int {
        // Seeds the hash from the first field, with null treated as 0.
        var result = SessionName?.hashCode() ?: 0
        // Each step multiplies by 31 and adds the next field, so field order matters and swapping
        // two values changes the hash. For example, if only timeModuleId is set, to a string
        // hashing to 2, the result is 0*31+2 = 2 here. Fourteen more multiplications by 31 then
        // give 2*31^14, which wraps around in Int arithmetic without error.
        result = result * 31 + (timeModuleId?.hashCode() ?: 0)
        result = result * 31 + (visualMaterialId?.hashCode() ?: 0)
        result = result * 31 + (topAlertVisualImage?.hashCode() ?: 0)
        result = result * 31 + (topAlertBackground?.hashCode() ?: 0)
        result = result * 31 + (topAlertButtonImage?.hashCode() ?: 0)
        result = result * 31 + (bubbleImage?.hashCode() ?: 0)
        result = result * 31 + (bubbleTextColor?.hashCode() ?: 0)
        result = result * 31 + (h5Link?.hashCode() ?: 0)
        result = result * 31 + (countdownTime?.hashCode() ?: 0)
        result = result * 31 + (countdownImage?.hashCode() ?: 0)
        result = result * 31 + (resultRemark?.hashCode() ?: 0)
        result = result * 31 + (grabSuccessButtonText?.hashCode() ?: 0)
        result = result * 31 + (grabSuccessButtonJumlUrl?.hashCode() ?: 0)
        result = result * 31 + (grabFailureButtonText?.hashCode() ?: 0)
        result = result * 31 + (grabFailureButtonJumlUrl?.hashCode() ?: 0)
        // An instance with every field null hashes to 0.
        return result
    }

    override fun toString(): String {
        // Joins the result of each Util.d call with the following field, where a null field prints
        // as "null", and ends with a closing parenthesis.
        return Util.d("") + SessionName +
                Util.d("") + timeModuleId +
                Util.d("") + visualMaterialId +
                Util.d("") + topAlertVisualImage +
                Util.d("") + topAlertBackground +
                Util.d("") + topAlertButtonImage +
                Util.d("") + bubbleImage +
                Util.d("") + bubbleTextColor +
                Util.d("") + h5Link +
                Util.d("") + countdownTime +
                Util.d("") + countdownImage +
                Util.d("") + resultRemark +
                Util.d("") + grabSuccessButtonText +
                Util.d("") + grabSuccessButtonJumlUrl +
                Util.d("") + grabFailureButtonText +
                Util.d("") + grabFailureButtonJumlUrl +
                ")"
    }

    fun needCountdown(): Boolean {
        return true
    }

    companion object {
        /**
         * Gson reads the generic type from the anonymous subclass's superclass, so this object
         * expression keeps a type argument that erasure would otherwise drop.
         */
        val TYPE_TOKEN: TypeToken<LuckyBagTimeSlotConfig> =
            object : TypeToken<LuckyBagTimeSlotConfig>() {}
        /**
         * Use this token when the JSON holds an array of sessions, as in gson.fromJson(json,
         * LIST_TYPE_TOKEN.type).
         */
        val LIST_TYPE_TOKEN: TypeToken<List<LuckyBagTimeSlotConfig>> =
            object : TypeToken<List<LuckyBagTimeSlotConfig>>() {}

    }
}
