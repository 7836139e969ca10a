/*
 * Turns a MaterialItem into a card view model for a return-gift card, and builds the card's border
 * drawable from its colors. fromMaterialItem fills each field from the item's extra data. Missing
 * strings become empty strings, and colors go through parseColor. borderDrawable is made from
 * cardBorderColor the first time it is read.
 */
package com.netease.gl.compfeed.game.returngift

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.servicefeed.feed.db.entity.ad.card.MaterialItem

import com.plugin.component.SdkManager

data class ReturnGiftCardVBean(
    val id: String,
    val backgroundImage: String?,
    val gameName: String?,
    val gameIcon: String?,
    val squareId: String?,
    val link: String?,
    val giftIcons: List<String>,
    val cardBorderColor: Int?,
    val cardThemeColor: Int?,
    val redPointIcon: String?,
    val rawMaterialItem: MaterialItem?
) {

    /**
     * Built once on first access and null when there is no border color. Corner radius is 20
     * scaled by system density, so density 3 gives 60 pixels.
     */
    val borderDrawable: GradientDrawable? by lazy {
        cardBorderColor?.let { color ->
            val density = Resources.getSystem().displayMetrics.density
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 20f * density
                setColor(color)
            }
        }
    }

    companion object {
        /**
         * Null and empty strings give null, and so does any string that Color.parseColor rejects,
         * so a malformed color disables that color instead of throwing.
         */
        private fun parseColor(colorString: String?): Int? {
            if (colorString.isNullOrEmpty()) return null
            return runCatching { Color.parseColor(colorString) }
                .getOrNull()
        }

        fun fromMaterialItem(item: MaterialItem): ReturnGiftCardVBean? {
            return try {
                val extra = item.extra
                val gameId = item.squareId
                // App info is only looked up when the item carries a square id
                val appInfo = gameId?.let {
                    SdkManager.getSdk(ServiceConfigSdk::class.java)?.appInfoManager()?.getAppInfoBySquareId(it)
                }
                // Extra's name and icon win, and app info fills in only when those are empty.
                val gameName = extra?.gameName ?: ""
                val gameIcon = extra?.gameIcon ?: ""
                ReturnGiftCardVBean(
                    id = item.id ?: "",
                    backgroundImage = extra?.image ?: "",
                    gameName = gameName.ifEmpty { appInfo?.appName ?: "" },
                    gameIcon = gameIcon.ifEmpty { appInfo?.icon ?: "" },
                    squareId = item.squareId?:"",
                    link = extra?.link ?: "",
                    giftIcons = extra?.giftIcons ?: emptyList(),
                    cardBorderColor = parseColor(extra?.cardBorderColor),
                    cardThemeColor = parseColor(extra?.cardThemeColor),
                    redPointIcon = extra?.redPointIcon ?: "",
                    rawMaterialItem = item
                )
            } catch (e: Exception) {
                // Any exception while reading the item or looking up app info yields null, so
                // callers must handle a missing card.
                null
            }
        }
    }
}
