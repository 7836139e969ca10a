/*
 * Function-service row that keeps the parent's binding, avatar and content logic but changes the
 * name line. The name is set from serviceInfo without the parent's fixed color and is paired with
 * an identity label that is always the functionService kind, styled on tvIdentity. It also reports
 * a 14dp red dot size. Each method checks PatchProxy first through this class's own
 * changeQuickRedirect.
 */
package com.netease.gl.business.home.privatemessage.holder

import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper

class PrivateMessageFunctionServiceViewHolderV2(view: View) :
    PrivateMessageFunctionServiceViewHolder(view) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Text, text color and background tint come from the label's resource ids, while the rounded
     * background is fixed. Nothing happens if tvIdentity is null.
     */
    private fun applyIdentityLabel(label: RecentContactIdentityAuthHelper.IdentityImLabel) {
        if (PatchProxy.proxy(arrayOf<Any?>(label), this,
                PrivateMessageFunctionServiceViewHolderV2.changeQuickRedirect, false, 7230,
                arrayOf<Class<*>>(RecentContactIdentityAuthHelper.IdentityImLabel::class.java), Void.TYPE).isSupported
        ) {
            return
        }

        tvIdentity?.let {
            it.setText(label.getIdentityText())
            it.setTextColor(ContextCompat.getColor(context, label.getIdentityTextColor()))
            it.setBackgroundResource(R.drawable.bg_round_f1f1f1_corners_4)
            // Applied after the background resource so the label's color tints the rounded
            // drawable. The theme argument is null.
            it.setBackgroundTintList(ResourcesCompat.getColorStateList(context.resources, label.getIdentityLabelColor(), null))
            it.visibility = View.VISIBLE
        }
    }

    override fun getRedDotSize(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this,
            PrivateMessageFunctionServiceViewHolderV2.changeQuickRedirect, false, 7228,
            arrayOf<Class<*>>(), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }

        // Converts dp to pixels with the context's display metrics. For example, at density 3.0
        // this gives 42 px.
        return DisplayUtil.dip2px(context, 14.0f)
    }

    override fun updateName(recent: RecentContact) {
        if (PatchProxy.proxy(arrayOf<Any?>(recent), this,
                PrivateMessageFunctionServiceViewHolderV2.changeQuickRedirect, false, 7229,
                arrayOf<Class<*>>(RecentContact::class.java), Void.TYPE).isSupported
        ) {
            return
        }

        // The text color is not set here, unlike the parent, so the view keeps its existing color.
        tvName?.setText(serviceInfo?.name)
        applyIdentityLabel(RecentContactIdentityAuthHelper.IdentityImLabel.functionService)
    }
}
