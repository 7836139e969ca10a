/*
 * Serializes sticker, private-sticker and special-event-profile attachments into JSON content
 * strings and gives a content-type string for the same three kinds. toGameContent and
 * getContentType test the same types in the same order and return null for any other attachment. A
 * PrivStickerAttachment is serialized from its wrapped StickerAttachment, so both sticker kinds
 * write the same eight fields. isSupportForwardToGame accepts message types 5 and 35, with 35
 * refused in the two-argument form when isRonghuiCase is true.
 */
package com.netease.gl.session.game.manager.common;

import android.util.Log;
import android.util.Pair;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.common.attach.GameSpecialEventProfileAttachment;
import com.netease.gl.coreim.chat.common.attach.PrivStickerAttachment;
import com.netease.gl.coreim.chat.common.attach.StickerAttachment;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.serviceim.business.game.interfaces.IGameMsgAttachment;
import com.netease.xcrash.Util;

public class SupportStickerGameMsgAttachmentManager implements IGameMsgAttachment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each handled kind returns its JSON with TRUE; isCustomMessage does not affect the result.
     */
    @Override
    public Pair<String, Boolean> toGameContent(MsgAttachment attachment, boolean isCustomMessage) {
        if (PatchProxy.isSupport(new Object[]{attachment, new Byte(isCustomMessage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 129776, new Class[]{MsgAttachment.class, boolean.class}, Pair.class)) {
            return (Pair) PatchProxy.accessDispatch(new Object[]{attachment, new Byte(isCustomMessage ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 129776, new Class[]{MsgAttachment.class, boolean.class}, Pair.class);
        }
        if (attachment instanceof StickerAttachment) {
            StickerAttachment stickerAttachment = (StickerAttachment) attachment;
            JsonObject data = new JsonObject();
            try {
                data.addProperty(Util.d(""), stickerAttachment.getEid());
                data.addProperty(Util.d(""), stickerAttachment.getName());
                data.addProperty(Util.d(""), stickerAttachment.getUrl());
                data.addProperty(Util.d(""), stickerAttachment.getCid());
                data.addProperty(Util.d(""), stickerAttachment.getMimeType());
                data.addProperty(Util.d(""), stickerAttachment.getHeight());
                data.addProperty(Util.d(""), stickerAttachment.getWidth());
                data.addProperty(Util.d(""), stickerAttachment.getEmoticonType());
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), Util.d(""), e);
            }
            return new Pair<>(data.toString(), Boolean.TRUE);
        } else if (attachment instanceof PrivStickerAttachment) {
            // The wrapper is unpacked first. If the inner sticker is null, the first getter throws
            // inside the try, so the result is "{}".
            StickerAttachment priStickerAttachment = ((PrivStickerAttachment) attachment).getStickerAttachment();
            JsonObject data = new JsonObject();
            try {
                data.addProperty(Util.d(""), priStickerAttachment.getEid());
                data.addProperty(Util.d(""), priStickerAttachment.getName());
                data.addProperty(Util.d(""), priStickerAttachment.getUrl());
                data.addProperty(Util.d(""), priStickerAttachment.getCid());
                data.addProperty(Util.d(""), priStickerAttachment.getMimeType());
                data.addProperty(Util.d(""), priStickerAttachment.getHeight());
                data.addProperty(Util.d(""), priStickerAttachment.getWidth());
                data.addProperty(Util.d(""), priStickerAttachment.getEmoticonType());
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), Util.d(""), e);
            }
            return new Pair<>(data.toString(), Boolean.TRUE);
        } else if (attachment instanceof GameSpecialEventProfileAttachment) {
            GameSpecialEventProfileAttachment gameSpecialEventProfileAttachment = (GameSpecialEventProfileAttachment) attachment;
            JsonObject data = new JsonObject();
            try {
                // The profile fields sit in one nested object added to the top level, next to one
                // fixed entry.
                JsonObject roleMeta = new JsonObject();
                roleMeta.addProperty(Util.d(""), gameSpecialEventProfileAttachment.getRoleMetaEncrypt());
                roleMeta.addProperty(Util.d(""), gameSpecialEventProfileAttachment.getRoleName());
                roleMeta.addProperty(Util.d(""), gameSpecialEventProfileAttachment.getRoleAvatar());
                roleMeta.addProperty(Util.d(""), gameSpecialEventProfileAttachment.getIcon());
                roleMeta.addProperty(Util.d(""), gameSpecialEventProfileAttachment.getTitle());
                roleMeta.addProperty(Util.d(""), gameSpecialEventProfileAttachment.getDesc());
                roleMeta.addProperty(Util.d(""), gameSpecialEventProfileAttachment.getLink());
                data.add(Util.d(""), roleMeta);
                data.addProperty(Util.d(""), Util.d(""));
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), Util.d(""), e);
            }
            return new Pair<>(data.toString(), Boolean.TRUE);
        }
        // Unhandled types, null included since instanceof is false for null, return null rather
        // than a pair, so callers must check for it.
        return null;
    }

    @Override
    public boolean isSupportForwardToGame(int msgType) {
        // Only types 5 and 35 pass.
        return msgType == 5 || msgType == 35;
    }

    @Override
    public boolean isSupportForwardToGame(int msgType, boolean isRonghuiCase) {
        // Like the one-argument form, except that 35 is refused when isRonghuiCase is true. For
        // example, (35, true) gives false, (35, false) gives true, and 5 passes either way.
        return msgType == 5 || (isRonghuiCase == false && msgType == 35);
    }

    /**
     * Uses the same branch order as toGameContent, returning one fixed string per kind. Any other
     * attachment, or null, returns null; unlike toGameContent there is no PatchProxy check here.
     */
    @Override
    public String getContentType(MsgAttachment msgAttachment) {
        if (msgAttachment instanceof StickerAttachment) {
            return Util.d("");
        } else if (msgAttachment instanceof PrivStickerAttachment) {
            return Util.d("");
        } else if (msgAttachment instanceof GameSpecialEventProfileAttachment) {
            return Util.d("");
        }
        return null;
    }
}
