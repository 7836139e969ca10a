/*
 * Keeps a shared-preferences flag so a favourite toast is shown only once.
 */
package com.netease.gl.compfeed.exoplayer.util

import android.content.Context
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.xcrash.Util

object FeedFavUtil {

    const val KEY_FEED_FIRST_FAV = "feed_first_fav"

    // Shows the toast only on the first favourite; returns whether it was shown.
    @JvmStatic
    fun toastFirstFav(context: Context): Boolean {
        val key = Util.d("")
        // A missing flag reads as true, so the first call returns true; `also` hands back that
        // value while the block clears it.
        return GlSharePreferencesUtil.getBoolean(context, key, true).also {
            if (it) {
                // Later calls read false and skip the toast.
                GlSharePreferencesUtil.putBoolean(context, key, false)
                ToastUtil.showToast(context, Util.d(""))
            }
        }
    }

}
