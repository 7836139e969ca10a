package com.netease.gl.service.base.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.netease.gl.glbase.util.SkinUtils
import com.netease.xcrash.Util

/**
 * The special look of some circles (the egg party circle): colours and drawables go through the skin, and
 * [checkEggPartyUi] notes whether the circle on show is one of those.
 */
object UISpecialHelper {

    private val EGG_PARTY_SQUARE_ID = Util.d("")

    /** Whether the circle last checked by [checkEggPartyUi] wears the egg party look. */
    @JvmStatic
    var isEggPartyUi = false
        private set

    @JvmStatic
    fun isEggParty(squareId: String?): Boolean {
        return !squareId.isNullOrEmpty() && squareId == EGG_PARTY_SQUARE_ID
    }

    @JvmStatic
    fun checkEggPartyUi(squareId: String?) {
        isEggPartyUi = isEggParty(squareId)
    }

    @JvmStatic
    fun getColor(context: Context, @ColorRes resId: Int): Int = SkinUtils.getColor(context, resId)

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable? = SkinUtils.getDrawable(context, resId)
}
