/*
 * Shows a circle-float message as plain text by changing only the text source of the text view
 * holder; any other attachment type falls back to the parent's text.
 */
package com.netease.gl.session.base.adapter.vh

import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.attach.CircleFloatAttachment
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment

class MsgViewHolderCircleFloat(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderText(adapter) {
    override fun getMessageText(): String {
        val msgAttachment: MsgAttachment? = message.attachment
        return if (msgAttachment is CircleFloatAttachment) {
            // A missing entity or missing text gives an empty string, never null.
            msgAttachment.entity?.text ?: ""
        } else {
            super.getMessageText()
        }
    }
}
