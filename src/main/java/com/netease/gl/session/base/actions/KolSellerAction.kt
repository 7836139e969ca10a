/*
 * A seller entry for the bottom bar. A tap clears its red-dot flag, posts the key, and launches
 * the seller entrance URL in the web component with this session's id and type.
 */
package com.netease.gl.session.base.actions

import com.netease.gl.business.common.event.UpdateBottomRedDotEvent
import com.netease.gl.business.common.utils.KolSellerHelper
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceim.entity.IMInfo
import com.netease.xcrash.Util

class KolSellerAction(isV2: Boolean = false) : BottomWidgetAction(
        if (isV2) R.drawable.ic_im_input_kol_seller_v2 else R.drawable.ic_input_kol_seller,
        R.string.im_kol_seller,
        if (isV2) R.drawable.ic_im_input_kol_seller_v2 else R.drawable.ic_input_kol_seller,
        false,
        true
) {
    /**
     * The flag is written before the event is posted, so any read of redDot after the event
     * already gets false.
     */
    override fun handleClick() {
        val key = Util.d("")
        GlSharePreferencesUtil.putBoolean(GLAppProfile.getContext(), key, false)
        EventbusUtil.post(UpdateBottomRedDotEvent(key))
        WebComponentLaunchUtil.launchWithIMInfo(
                container.activity,
                KolSellerHelper.entranceUrlForIM,
                "",
                IMInfo(container.messageSession.sessionId, container.messageSession.sessionTypeValue)
        )
    }

    /**
     * It reads the same key with a default of true, so the dot shows until the first tap.
     */
    override fun redDot() = GlSharePreferencesUtil.getBoolean(GLAppProfile.getContext(), Util.d(""), true)
}
