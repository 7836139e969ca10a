/*
 * Derives a user's effective VIP level from their own level and an optional experience card,
 * comparing levels numerically through getLv; both public queries return null for non-VIP users.
 */
package com.netease.gl.serviceuser.proto.model

import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipInfo
import com.netease.xcrash.Util

data class NeteaseVipInfoWrapper(
    val isVip: Boolean,
    val neteaseVipInfo: NeteaseVipInfo? = null,
    val experienceCardInfo: ExperienceCardInfo? = null
) {

    /**
     * The same level as getCurrentLv(), for callers that read it as a property.
     */
    val currentLv: String?
        @JvmName("currentLvValue") get() = getCurrentLv()

    fun getCurrentLv(): String? {
        if (!isVip) {
            return null
        }
        val temp = experienceCardInfo
        // With no card or an invalid card, only the user's own level counts; otherwise the higher
        // level wins, so an own level of 3 against a card level of 5 gives the card's level.
        return if (temp == null || !temp.isValid()) {
            neteaseVipInfo?.getCurrentLv()

        } else getMaxLv(neteaseVipInfo?.getCurrentLv(), temp.level)

    }

    /**
     * 判断是会员自身的等级其他体验卡 若大于等于则表示会员等级已经是最高等级
     */
    fun isVipUpwardExperience(): Boolean? {
        if (!isVip) {
            return null
        }

        val currentLevel = neteaseVipInfo?.getCurrentLv()
        // A missing or blank own level counts as not reaching the card's level.
        if (currentLevel.isNullOrBlank()) {
            return false
        }
        val experienceLevel = experienceCardInfo?.let {
            if (it.isValid())
                it.level
            else null
        }
        // Without a valid card there is nothing to exceed, so this returns true.
        return if (experienceLevel.isNullOrBlank()) {
            true
        } else getLv(currentLevel) >= getLv(experienceLevel)
    }


    /**
     * 解析等级字符串中的数字等级，解析失败时返回 0
     */
    private fun getLv(level: String?): Int {
        // Null or unparsable input yields 0 instead of throwing.
        return kotlin.runCatching {
            level?.substringBefore(Util.d(""))?.substringBefore(Util.d(""))?.toInt()
        }.getOrNull() ?: 0
    }


    /**
     * 获取最大会员等级
     */
    private fun getMaxLv(level1: String?, level2: String?): String? {
        return if (getLv(level1) > getLv(level2)) level1 else level2
    }
}
