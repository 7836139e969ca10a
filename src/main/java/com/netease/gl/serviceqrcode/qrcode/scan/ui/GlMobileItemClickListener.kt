/*
 * Click handler for one GL mobile row, holding the AuthEntity it was built for. When PatchProxy
 * does not take over, the entity goes to the activity's onGlItemClick. ViewClickTracker records
 * the click on both paths.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import tracking.ViewClickTracker

class GlMobileItemClickListener(
        private val activity: QrCodeLoginPickUrsMixedActivity, private val entity: AuthEntity) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View) {

        if(PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 106588, arrayOf(View::class.java), Void.TYPE).
                isSupported) {
            ViewClickTracker.trackClick(view)
        } else {
            activity.onGlItemClick(entity)
            ViewClickTracker.trackClick(view)
        }

    }
}
