/*
 * Variant of the wework one-to-one row with a 14dp red dot and an identity text label instead of
 * the base identity styling. Online state is shown as green text in tvUserStatus.
 */
package com.netease.gl.business.home.privatemessage.holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.xcrash.Util

class PrivateMessageWeworkP2PViewHolderV2(view: View) : PrivateMessageWeworkP2PViewHolder(view) {

    override fun getRedDotSize(): Int {
        return DisplayUtil.dip2px(context, 14f)
    }

    override fun onIdentityDataReady(identityData: RecentContactIdentityAuthHelper.IdentityData?) {
        // Same view and account guards as the base class, because the identity callback can arrive
        // after the row is rebound.
        if (tvName == null || tvIdentity == null) {
            return
        }
        identityData ?: return
        if (identityData.uid != account) {
            return
        }
        // Only the wework auth maps to a label; any other value, including null data, hides
        // tvIdentity.
        val imLabel = when (identityData.data) {
            RecentContactIdentityAuthHelper.IdentityAuth.wework -> RecentContactIdentityAuthHelper.IdentityImLabel.wework
            else -> null
        }
        if (imLabel != null) {
            applyIdentityLabel(imLabel)
        } else {
            tvIdentity?.visibility = View.GONE
        }
    }

    override fun updateOnLineStatus(onlineVisible: Boolean) {
        tvUserStatus?.visibility = if (onlineVisible) View.VISIBLE else View.GONE
        // Text and color are set whether or not the view is visible.
        tvUserStatus?.text = Util.d("")
        tvUserStatus?.setTextColor(ContextCompat.getColor(context, R.color.color_3CBF76))
    }

    private fun applyIdentityLabel(label: RecentContactIdentityAuthHelper.IdentityImLabel) {
        tvIdentity?.let {
            it.text = label.identityText
            it.setTextColor(ContextCompat.getColor(context, label.identityTextColor))
            // The rounded background is tinted with the label's color list, so one drawable serves
            // every label.
            it.setBackgroundResource(R.drawable.bg_round_f1f1f1_corners_4)
            it.backgroundTintList = ResourcesCompat.getColorStateList(context.resources, label.identityLabelColor, null)
            it.visibility = View.VISIBLE
        }
    }
}
