/*
 * Supplies the privacy library's foreground check by delegating to BaseActivityManager, unless a
 * redirect registered through changeQuickRedirect answers first.
 */
package com.netease.gl.service.base.helper

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.base.BaseActivityManager
import privacy.PrivacyHelper

class PrivacyProvider : PrivacyHelper.Provider {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun isAppOnForeground(): Boolean {
        // When PatchProxy reports isSupported, its result is returned as-is and
        // BaseActivityManager is not consulted.
        val patchProxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 87974, arrayOf(), java.lang.Boolean.TYPE)
        return if (patchProxy.isSupported)
            patchProxy.result as Boolean
        else
            BaseActivityManager.getInstance().isAppOnForeground
    }

}
