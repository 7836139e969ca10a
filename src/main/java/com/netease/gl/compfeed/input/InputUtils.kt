/*
 * Reads and writes a per-user repost option in shared preferences, and shows or hides the soft
 * keyboard for a view. The option is an int stored under a key built from Util.d output plus the
 * uid from RepoHelper, so openRepostOption only sees what setOpenRepostOption stored for the same
 * uid. Each method first passes its arguments to PatchProxy and returns early when that call
 * reports support.
 */
package com.netease.gl.compfeed.input

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.xcrash.Util

object InputUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun openRepostOption(context: Context): Boolean {
        // When PatchProxy reports the call as supported, its result is returned in place of the
        // body below.
        val result = PatchProxy.proxy(arrayOf<Any?>(context), null, changeQuickRedirect, true, 62911, arrayOf<Class<*>?>(Context::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean;
        }
        // An empty or null uid leaves the option open without reading preferences.
        var open = true;
        val uid = RepoHelper.getUid();
        if (!TextUtils.isEmpty(uid)) {
            // Only a stored value of 0 keeps the option open; the default 1 does not
            open = GlSharePreferencesUtil.getInt(context, Util.d("") + uid, 1) == 0;
        }
        return open;
    }

    @JvmStatic
    fun setOpenRepostOption(context: Context, open: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, open), null, changeQuickRedirect, true, 62912, arrayOf<Class<*>?>(Context::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) return
        val uid = RepoHelper.getUid();
        // Without a uid the value is dropped, so a later openRepostOption returns true whatever
        // was passed as open.
        if (!TextUtils.isEmpty(uid)) {
            GlSharePreferencesUtil.putInt(context, Util.d("") + uid, open);
        }
    }

    @JvmStatic
    fun showKeyboard(view: View?, isShow: Boolean) {
        // The Boolean goes to PatchProxy as a byte, 1 or 0, while the declared parameter type
        // stays the primitive boolean.
        if (PatchProxy.proxy(arrayOf<Any?>(view, (if (isShow) 1 else 0).toByte()), null, changeQuickRedirect, true, 62913, arrayOf<Class<*>?>(View::class.java, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) return
        if (view!=null){
            val imm = view.context.getSystemService(Util.d("")) as InputMethodManager;
            if (isShow) {
                imm.showSoftInput(view,InputMethodManager.SHOW_IMPLICIT);
            } else {
                // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
