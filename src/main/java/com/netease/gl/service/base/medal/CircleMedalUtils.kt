/*
 * Medal helpers: choosing the top-ranked unlocked medal, turning follower counts into short
 * strings, classifying medals by comparing type and subtype strings, building icon URLs, and
 * showing icons grayed out when the medal is not owned. Every method first offers the call to the
 * Robust PatchProxy and returns the patch's result unchanged when it reports isSupported. Apart
 * from that patch hook, the object keeps no state.
 */
package com.netease.gl.service.base.medal

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.modulebase.R
import com.netease.gl.serviceconfig.game.HonorMedalInfo
import com.netease.gl.serviceuser.db.entity.NewUnlockMedalEntity
import com.netease.xcrash.Util

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

object CircleMedalUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun getWeightMaxMedal(medals: List<NewUnlockMedalEntity>?): NewUnlockMedalEntity? {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(medals), null, changeQuickRedirect, true, 88569, arrayOf(List::class.java), NewUnlockMedalEntity::class.java)
        if(proxyResult.isSupported) {
            return proxyResult.result as NewUnlockMedalEntity?
        }
        if (medals == null || medals.isEmpty()) {
            return null
        }
        var maxMedal = medals[0]
        medals.forEach {
            // && binds tighter than ||, so seriesWeight is compared only when the weights are
            // equal.
            if (it.weight > maxMedal.weight || it.weight == maxMedal.weight && it.seriesWeight > maxMedal.seriesWeight) {
                maxMedal = it
            }
        }

        return maxMedal
    }

    @JvmStatic
    fun formatSquareFollowerNum(memberNum: Long, extText: String): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(memberNum, extText), null, changeQuickRedirect, true, 88568, arrayOf(java.lang.Long.TYPE, String::class.java), String::class.java)
        return if(proxyResult.isSupported) {
            proxyResult.result as String
        } else if (memberNum > 9999 * 10000L) {
            Util.d("") + extText
        } else {
            // Exactly 10000 matches none of the branches and falls to else, which returns an empty
            // string without extText.
            when {
                memberNum >= 10_000_000L -> {
                    val df = DecimalFormat(Util.d(""))
                    df.roundingMode = RoundingMode.DOWN
                    // The count is expressed in units of ten thousand, rounded down. For example,
                    // 12,345,678 becomes 1234.5678 before formatting.
                    String.format(Locale.CHINA, Util.d("") + extText, df.format(memberNum / (1000 * 10.0)))
                }
                memberNum > 10000 -> {
                    val df = DecimalFormat(Util.d(""))
                    df.roundingMode = RoundingMode.DOWN
                    // Same computation as the tier above, for counts from 10,001 up to 9,999,999;
                    // for example, 123,456 becomes 12.3456.
                    String.format(Locale.CHINA, Util.d("") + extText, df.format(memberNum / (1000 * 10.0)))
                }
                memberNum < 10000 -> {
                    // Counts below 10000 are formatted as the raw number.
                    String.format(Locale.CHINA, Util.d("") + extText, memberNum)
                }
                else -> ""
            }
        }
    }

    @JvmStatic
    fun hasMedal(medalInfo: HonorMedalInfo?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(medalInfo), null, changeQuickRedirect, true, 88565, arrayOf(HonorMedalInfo::class.java), Boolean::class.java)
        return if(proxyResult.isSupported) {
            proxyResult.result as Boolean
        } else medalInfo != null && medalInfo.achievementTime != 0L
    }

    @JvmStatic
    fun hasMedalAndValidable(medalInfo: HonorMedalInfo?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(medalInfo), null, changeQuickRedirect, true, 88566, arrayOf(HonorMedalInfo::class.java), Boolean::class.java)
        return if(proxyResult.isSupported) {
            proxyResult.result as Boolean
        } else medalInfo?.achievementTime != 0L && medalInfo?.isValidable ?: false
    }

    @JvmStatic
    fun isSuperFans(medal: HonorMedalInfo?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(medal), null, changeQuickRedirect, true, 88564, arrayOf(HonorMedalInfo::class.java), Boolean::class.java)
        return if(proxyResult.isSupported) {
            proxyResult.result as Boolean
        } else
        isSquareMedal(medal) && Util.d("") == medal?.medalSubType
    }

    @JvmStatic
    fun isSquareMedal(medal: HonorMedalInfo?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(medal), null, changeQuickRedirect, true, 88562, arrayOf(HonorMedalInfo::class.java), Boolean::class.java)
        return if(proxyResult.isSupported) {
            proxyResult.result as Boolean
        } else
        (Util.d("") == medal?.medalType?.type)
    }

    @JvmStatic
    fun isIronFans(medal: HonorMedalInfo?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(medal), null, changeQuickRedirect, true, 88563, arrayOf(HonorMedalInfo::class.java), Boolean::class.java)
        return if(proxyResult.isSupported) {
            proxyResult.result as Boolean
        } else
        isSquareMedal(medal) && Util.d("") == medal?.medalSubType
    }

    @JvmStatic
    fun isFamilyMedal(medal: HonorMedalInfo?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(medal), null, changeQuickRedirect, true, 88560, arrayOf(HonorMedalInfo::class.java), Boolean::class.java)
        return if(proxyResult.isSupported) {
            proxyResult.result as Boolean
        } else
        (Util.d("") == medal?.medalType?.type)
    }

    @JvmStatic
    fun isGameSquareMedal(medal: HonorMedalInfo?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(medal), null, changeQuickRedirect, true, 88561, arrayOf(HonorMedalInfo::class.java), Boolean::class.java)
        return if(proxyResult.isSupported) {
            proxyResult.result as Boolean
        } else
        (Util.d("") == medal?.medalType?.type)
    }

    @JvmStatic
    fun getMedalIcon(medal: String): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(medal), null, changeQuickRedirect, true, 88558, arrayOf(String::class.java), String::class.java)
        return if(proxyResult.isSupported) {
            proxyResult.result as String
        } else Util.d("") + medal
    }

    @JvmStatic
    fun showMedalIcon(iconView: ImageView, iconUrl: String?) {
        if(PatchProxy.proxy(arrayOf(iconView, iconUrl), null, changeQuickRedirect, true, 88559, arrayOf(ImageView::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        GLImageLoader.build(iconView).displayImage(iconUrl).setPlaceHolder(R.drawable.ic_gl_honor_empty_black).into(iconView)
    }

    /**
     * Shows owned medals in full color and unowned ones in grayscale.
     */
    fun makeMedalIconFilter(hasMedal: Boolean, iconView: ImageView) {
        // the patch proxy receives the flag boxed as a byte
        if(PatchProxy.proxy(arrayOf((if (hasMedal) 1 else 0).toByte(), iconView), this, changeQuickRedirect, false, 88567, arrayOf(java.lang.Boolean.TYPE, ImageView::class.java), Void.TYPE).isSupported) {
            return
        }
        if(hasMedal) {
            // Clearing the filter is needed because a gray filter set earlier on the same view
            // would otherwise stay.
            iconView.colorFilter = null
        }else {
            val colorMatrix = ColorMatrix().apply {
                // A saturation of 0 removes all color, so the icon is drawn in grayscale.
                this.setSaturation(0F)
            }
            val filter = ColorMatrixColorFilter(colorMatrix)
            iconView.colorFilter = filter
        }
    }
}
