// Another version's member of LynxShareUtil (text as it stood, unchanged): the share panel's listener for sending
// to contacts through ShareOption.OnShareToContactListener, ShareRange, ShareConstants, roleAchievementData and
// IM's messageService(), which no version of this tree has; this one's DoShareOptionListener takes its place. Kept apart, out of the build.
package com.netease.gl.service.rn.lynx.util

import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.rn.R
import com.netease.gl.service.rn.component.Sdks
import com.netease.gl.service.rn.lynx.module.OnLynxShareParams
import com.netease.gl.serviceim.business.u5gamemap.attach.U5GameMapAttachment
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.xcrash.Util

object LynxShareUtil {

    private class ShareOptionListener(
        private val shareUrl: String,
        private val activity: GLActivity,
        private val onShareParams: OnLynxShareParams,
        private val title: String?
    ) : ShareOption.OnShareToContactListener {
        override fun onCountChange(count: Int) {
            if (count > 9) onShareParams.menuData?.topTip =
                ContextProvider.getGlobalContext().getString(R.string.share_panel_more_tip)
        }

        override fun sendToUsers(
            range: ShareRange,
            message: String,
            shareItems: List<ShareItem>
        ) {
            val itemList = shareItems as List<ShareItem>?
            if (itemList != null && itemList.isNotEmpty()) {
                var attachment: MsgAttachment? = null
                val isInGodlikeChatRoom = onShareParams.menuData != null
                if (itemList.size == 1 && itemList[0].type == ShareConstants.SHARE_OBJECT_TYPE_CUSTOM_MESSAGE && !isInGodlikeChatRoom) {
                    attachment = createGameProfileAttachment(
                        onShareParams.roleAchievementData
                    )
                    if (attachment != null) {
                        for (adapterItem in itemList) {
                            _sharePostToContact(
                                activity,
                                adapterItem,
                                onShareParams,
                                shareUrl,
                                attachment
                            )
                        }
                    }
                } else {
                    if (onShareParams.share.type == ShareConstants.SHARE_OBJECT_TYPE_CHAT_ROOM) {
                        attachment =
                            createGameProfileAttachment(
                                onShareParams.roleAchievementData
                            )
                    } else if (LynxShareUtil.isU5GameMapUrl(shareUrl)) {
                        shareU5GameMapAttachment(activity, shareUrl,
                            object : RequestCallback<U5GameMapAttachment?> {
                                override fun onSuccess(gameMap: U5GameMapAttachment?) {
                                    if (gameMap != null) {
                                        for (shareItem in itemList) {
                                            _sharePostToContact(
                                                activity,
                                                shareItem,
                                                onShareParams,
                                                shareUrl,
                                                gameMap
                                            )
                                        }
                                    } else {
                                        for (shareItem in itemList) {
                                            _sharePostToContact(
                                                activity,
                                                shareItem,
                                                onShareParams,
                                                shareUrl,
                                                shareLinkAttachment(onShareParams, shareUrl, title)
                                            )
                                        }
                                    }
                                }

                                override fun onFailed(throwable: Throwable) {
                                    for (shareItem in itemList) {
                                        _sharePostToContact(
                                            activity,
                                            shareItem,
                                            onShareParams,
                                            shareUrl,
                                            shareLinkAttachment(onShareParams, shareUrl, title)
                                        )
                                    }
                                }
                            })
                    }
                    if (attachment != null) {
                        for (adapterItem in itemList) {
                            _sharePostToContact(
                                activity,
                                adapterItem,
                                onShareParams,
                                shareUrl,
                                attachment
                            )
                        }
                    }
                    traceShareEvent(activity, onShareParams.getLink(""), isInGodlikeChatRoom, Util.d(""))
                }
                if (message != null && message.isNotEmpty()) {
                    for (shareItem in itemList) {
                        Sdks.serviceImSdk.messageService()
                            .sendMessageByContent(
                                message, shareItem.contactId, shareItem.sessionType
                            )
                    }
                }
            }
        }
    }
}
