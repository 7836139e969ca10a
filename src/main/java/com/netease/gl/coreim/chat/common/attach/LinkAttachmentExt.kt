/*
 * Pairs an optional Business with an optional MsgUi; both are mutable.
 */
package com.netease.gl.coreim.chat.common.attach

data class LinkAttachmentExt(
    var business: Business?,
    var msgUi: MsgUi?
)
