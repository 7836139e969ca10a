/*
 * Shows a text message from a function service account. It reuses the parent text holder but
 * colours links with a fixed skin colour and never underlines them. Display text is built with
 * face expressions and @-tags, and each tag click carries this message. On exposure it logs the
 * message together with the account info cached for its session.
 */
package com.netease.gl.session.base.adapter.vh

import android.text.SpannableString
import android.text.TextUtils
import com.netease.gl.business.common.event.ATagClickEvent
import com.netease.gl.business.sticker.utils.MoonUtil
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.im.R
import com.netease.gl.session.functionservice.FunctionServiceDataCache
import com.netease.gl.session.functionservice.FunctionServiceLogHelper

/**
 * 功能服务号的文本消息：自定义链接颜色，并上报消息曝光埋点
 */
class MsgViewHolderFunctionServiceText(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderText(adapter) {
    /**
     * Resolves the colour through SkinUtils, so the link colour comes from the active skin rather
     * than a fixed value.
     */
    override fun getLinkColor(): Int {
        return SkinUtils.getColor(context, R.color.color_4C97F0)
    }

    override fun isLinkUnderline(): Boolean {
        return false
    }

    /**
     * Passes the colour resource id and isLinkUnderline (always false here) to MoonUtil directly,
     * instead of going through getLinkColor.
     */
    override fun getSpannableDisplayText(): SpannableString? {
        // Reads messageText once, so the emptiness check and the value passed on are the same
        // string; null or empty text becomes "" before parsing.
        val text = messageText
        return SpannableString(
            MoonUtil.identifyFaceExpressionAndATagsWithEvent(
                context,
                bodyTextView,
                if (TextUtils.isEmpty(text)) "" else text,
                0,
                R.color.color_4C97F0,
                isLinkUnderline,
                ATagClickEvent(message)
            )
        )
    }

    /**
     * Looks up the account info in FunctionServiceDataCache by the message's session id, then
     * hands it to the logger along with the current page id and the message.
     */
    override fun exposure_pre() {
        val sessionId = message.sessionId
        val serviceInfo = FunctionServiceDataCache.getServiceInfo(sessionId)
        // 服务号消息曝光埋点
        FunctionServiceLogHelper.logExpChatServiceAccMsg(
            PageUtils.findPageId(context),
            message,
            serviceInfo
        )
    }
}
