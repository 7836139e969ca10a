/*
 * Keeps the reply count on a discussion's root message in step as replies arrive or are revoked,
 * and turns stored discussion messages back into plain image or text messages. The two count
 * methods take a child message whose DiscussClusterAttachment names its source. They query that
 * source asynchronously by reply id and change it inside the callback, so callers get no result
 * and cannot tell when the update lands. resetDiscussMessage works on its own and writes only into
 * the given MessageEntity.
 */
package com.netease.gl.serviceim.business.team.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.common.attach.FileAttachment;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment;
import com.netease.gl.serviceim.entity.IMMessageImpl;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.Util;

public class DiscussMessageHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void findAndSetDiscussCount(final IMMessage imMessage) {
        DiscussClusterAttachment attachment;
        // Nothing happens if a patch handles the call, the message is null, its attachment is not
        // a discussion attachment, or the message is itself a root. Only child replies trigger a
        // lookup.
        if (!PatchProxy.proxy(new Object[]{imMessage}, null, changeQuickRedirect, true, 113962, new Class[]{IMMessage.class}, Void.TYPE).isSupported && imMessage != null && (imMessage.getAttachment() instanceof DiscussClusterAttachment) && !(attachment = (DiscussClusterAttachment) imMessage.getAttachment()).isRoot()) {
            final String sourceId = attachment.getSourceId();
            // An empty source id leaves nothing to look up, so no query is made.
            if (!TextUtils.isEmpty(sourceId)) {
                Sdks.serviceIMSdk.msgService().queryMessageByReplyMessageId(imMessage.getSessionId(), imMessage.getSessionType().getValue(), sourceId, new RequestCallbackWrapper() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    public void onResult(int i, IMMessage sourceIMMessage, Throwable throwable) {
                        DiscussClusterAttachment childAttachment;
                        // A null or non-IMMessageImpl result ends the callback with no change,
                        // since the steps below need the IMMessageImpl's entity.
                        if (!PatchProxy.proxy(new Object[]{new Integer(i), sourceIMMessage, throwable}, this, changeQuickRedirect, false, 113965, new Class[]{Integer.TYPE, IMMessage.class, Throwable.class}, Void.TYPE).isSupported && sourceIMMessage instanceof IMMessageImpl) {
                            // If the source is already a custom discussion message, only its reply
                            // count is replaced.
                            if (((IMMessageImpl) sourceIMMessage).getMessageEntity().getMsgType() == MsgTypeEnum.custom.getValue() && (sourceIMMessage.getAttachment() instanceof DiscussClusterAttachment)) {
                                DiscussClusterAttachment attachment = (DiscussClusterAttachment) sourceIMMessage.getAttachment();
                                // The child's attachment is read again when the callback runs, so
                                // the count copied is the one it holds at that moment.
                                childAttachment = (DiscussClusterAttachment) imMessage.getAttachment();
                                attachment.setSourceReplyCount(childAttachment.getSourceReplyCount());
                                sourceIMMessage.setAttachment(attachment);
                            } else {
                                // Convert the plain source message into a root discuss message
                                childAttachment = (DiscussClusterAttachment) imMessage.getAttachment();
                                DiscussClusterAttachment sourceAttachment = new DiscussClusterAttachment();
                                sourceAttachment.setSourceId(sourceId);
                                sourceAttachment.setRoot(true);
                                // Image sources get one content type and all other sources get the
                                // other. The content below follows the same split, storing the
                                // image attachment's JSON or else the text content.
                                sourceAttachment.setContentType(sourceIMMessage.getMsgType().getValue() == MsgTypeEnum.image.getValue() ? Util.d("") : Util.d(""));
                                sourceAttachment.setContent(sourceIMMessage.getMsgType().getValue() == MsgTypeEnum.image.getValue() ? sourceIMMessage.getAttachment().toJson(false) : sourceIMMessage.getContent());
                                sourceAttachment.setSourceReplyCount(childAttachment.getSourceReplyCount());
                                // The new attachment is set and the entity type is switched to
                                // custom, so later reads treat the source as a discussion root, as
                                // in the branch above.
                                sourceIMMessage.setAttachment(sourceAttachment);
                                ((IMMessageImpl) sourceIMMessage).getMessageEntity().setMsgType(MsgTypeEnum.custom.getValue());
                            }
                            // Both branches end here: the changed source is written to the
                            // database and observers are told with code 1.
                            Sdks.serviceIMSdk.msgService().saveIMMessageDB(sourceIMMessage);
                            Sdks.serviceIMSdk.msgService().getMsgServiceObserve().onNotify(1, sourceIMMessage);
                        }
                    }

                    @Override
                    public void onResult(int i, Object result, Throwable throwable) {
                        if (!PatchProxy.proxy(new Object[]{new Integer(i), result, throwable}, this, changeQuickRedirect, false, 113966, new Class[]{Integer.TYPE, Object.class, Throwable.class}, Void.TYPE).isSupported) {
                            // The untyped callback casts its result and forwards it to the typed
                            // overload above; a null result reaches that overload as null.
                            onResult(i, (IMMessage) result, throwable);
                        }
                    }
                });
            }
        }
    }

    public static void resetDiscussMessage(IMMessage message, MessageEntity messageEntity) {
        if (!PatchProxy.proxy(new Object[]{message, messageEntity}, null, changeQuickRedirect, true, 113964, new Class[]{IMMessage.class, MessageEntity.class}, Void.TYPE).isSupported && message != null && (message.getAttachment() instanceof DiscussClusterAttachment)) {
            DiscussClusterAttachment attachment = (DiscussClusterAttachment) message.getAttachment();
            // Of the two content types, the first restores an image message and the second a text
            // message. Any other type leaves messageEntity untouched.
            if (TextUtils.equals(((DiscussClusterAttachment) message.getAttachment()).getContentType(), Util.d(""))) {
                FileAttachment fileAttachment = attachment.getImageAttachment();
                // Without an image attachment nothing changes, not even the type.
                if (fileAttachment != null) {
                    messageEntity.setAttach(fileAttachment.toJson(false));
                    messageEntity.setMsgType(MsgTypeEnum.image.getValue());
                }
            } else if (TextUtils.equals(((DiscussClusterAttachment) message.getAttachment()).getContentType(), Util.d(""))) {
                // Attach is cleared so the text message carries no leftover discussion JSON.
                messageEntity.setAttach(null);
                messageEntity.setContent(attachment.getContent());
                messageEntity.setMsgType(MsgTypeEnum.text.getValue());
            }
        }
    }

    public static void revokeDiscussCount(final IMMessage imMessage) {
        if (!PatchProxy.proxy(new Object[]{imMessage}, null, changeQuickRedirect, true, 113963, new Class[]{IMMessage.class}, Void.TYPE).isSupported && imMessage != null && (imMessage.getAttachment() instanceof DiscussClusterAttachment)) {
            DiscussClusterAttachment attachment = (DiscussClusterAttachment) imMessage.getAttachment();
            // Root messages hold the count themselves and need no decrement.
            if (!attachment.isRoot()) {
                String sourceId = attachment.getSourceId();
                Sdks.serviceIMSdk.msgService().queryMessageByReplyMessageId(imMessage.getSessionId(), imMessage.getSessionType().getValue(), sourceId, new RequestCallbackWrapper() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    public void onResult(int i, IMMessage message, Throwable throwable) {
                        // The source must exist, have a status that is known and not revoke, be
                        // custom, and carry a discussion attachment; otherwise nothing changes.
                        if (!PatchProxy.proxy(new Object[]{new Integer(i), message, throwable}, this, changeQuickRedirect, false, 113967, new Class[]{Integer.TYPE, IMMessage.class, Throwable.class}, Void.TYPE).isSupported && message != null && message.getStatus() != null && message.getStatus() != MsgStatusEnum.revoke && message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null && (message.getAttachment() instanceof DiscussClusterAttachment)) {
                            DiscussClusterAttachment attachment = (DiscussClusterAttachment) message.getAttachment();
                            int count = attachment.getSourceReplyCount();
                            // A count of 0 is left alone, so the count never goes below zero; a
                            // count of 3 becomes 2. The new count is also written back into the
                            // entity's attach JSON, so the saved copy carries it.
                            if (count != 0) {
                                attachment.setSourceReplyCount(count - 1);
                                ((IMMessageImpl) message).getMessageEntity().setAttach(attachment.toJson(false));
                                // The stored copy is deleted before the updated message is saved
                                // locally in its place.
                                Sdks.serviceIMSdk.msgService().deleteMessage(message);
                                Sdks.serviceIMSdk.msgService().saveMessageToLocal(message, true, -1L);
                            }
                        }
                    }

                    @Override
                    public void onResult(int i, Object result, Throwable throwable) {
                        if (!PatchProxy.proxy(new Object[]{new Integer(i), result, throwable}, this, changeQuickRedirect, false, 113968, new Class[]{Integer.TYPE, Object.class, Throwable.class}, Void.TYPE).isSupported) {
                            onResult(i, (IMMessage) result, throwable);
                        }
                    }
                });
            }
        }
    }

}
