/*
 * Turns sticker, private sticker and special-event profile attachments into JSON text for a game,
 * and decides which integer content types may be forwarded. getContentType and toGameContent test
 * the same three attachment classes in the same order and return null for any other attachment, so
 * callers should treat null as unsupported. Every JSON key, content-type string and log text comes
 * from a Util.d call at run time.
 */
package com.netease.gl.session.game.manager.common;

import android.util.Log;
import android.util.Pair;

import com.google.gson.JsonObject;
import com.netease.gl.coreim.chat.common.attach.GameSpecialEventProfileAttachment;
import com.netease.gl.coreim.chat.common.attach.PrivStickerAttachment;
import com.netease.gl.coreim.chat.common.attach.StickerAttachment;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.serviceim.business.game.interfaces.IGameMsgAttachment;
import com.netease.xcrash.Util;

public class BaseGameMsgAttachmentManager implements IGameMsgAttachment {

    @Override
    public String getContentType(MsgAttachment msgAttachment) {
        // The order of the checks matters only if one attachment class extends another; the first
        // instanceof that matches picks the string.
        if (msgAttachment instanceof StickerAttachment) {
            return Util.d("");
        } else if (msgAttachment instanceof PrivStickerAttachment) {
            return Util.d("");
        } else if (msgAttachment instanceof GameSpecialEventProfileAttachment) {
            return Util.d("");
        }
        return null;
    }

    @Override
    public boolean isSupportForwardToGame(int contentType) {
        // Accepts exactly the three codes 16, 5 and 35; every other code, including 0 and negative
        // codes, returns false.
        return contentType == 16
                || contentType == 5
                || contentType == 35;
    }

    @Override
    public boolean isSupportForwardToGame(int contentType, boolean isImageRecord) {
        // Same three codes as the one-argument overload, except that 35 is refused when
        // isImageRecord is true, e.g. (35, true) gives false while (16, true) gives true.
        return contentType == 16 || contentType == 5
                || (!isImageRecord && contentType == 35);
    }

    @Override
    public Pair<String, Boolean> toGameContent(MsgAttachment msgAttachment, boolean isImageRecord) {
        // The keys are built again from Util.d on each call and shared by both sticker branches,
        // so both branches write identical field names.
        String ATTACHMENT_KEY_EMOTICON_TYPE = Util.d("");
        String ATTACHMENT_KEY_WIDTH = Util.d("");
        String ATTACHMENT_KEY_HEIGHT = Util.d("");
        String ATTACHMENT_KEY_MIME_TYPE = Util.d("");
        String ATTACHMENT_KEY_CID = Util.d("");
        String ATTACHMENT_KEY_URL = Util.d("");
        String ATTACHMENT_KEY_NAME = Util.d("");
        String LOG_MESSAGE = Util.d("");
        String ATTACHMENT_KEY_EID = Util.d("");

        if (msgAttachment instanceof StickerAttachment) {
            StickerAttachment attachment = (StickerAttachment) msgAttachment;
            JsonObject uploadContent = new JsonObject();
            // A failing getter is logged and the loop of properties stops there; the JSON built so
            // far is still returned, so the result can hold only some of the fields.
            try {
                uploadContent.addProperty(ATTACHMENT_KEY_EID, attachment.getEid());
                uploadContent.addProperty(ATTACHMENT_KEY_NAME, attachment.getName());
                uploadContent.addProperty(ATTACHMENT_KEY_URL, attachment.getUrl());
                uploadContent.addProperty(ATTACHMENT_KEY_CID, attachment.getCid());
                uploadContent.addProperty(ATTACHMENT_KEY_MIME_TYPE, attachment.getMimeType());
                uploadContent.addProperty(ATTACHMENT_KEY_HEIGHT, attachment.getHeight());
                uploadContent.addProperty(ATTACHMENT_KEY_WIDTH, attachment.getWidth());
                uploadContent.addProperty(ATTACHMENT_KEY_EMOTICON_TYPE, attachment.getEmoticonType());
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), LOG_MESSAGE, e);
            }
            // The Boolean in the pair is true on every non-null return of this method; only an
            // unsupported attachment yields null.
            return new Pair<>(uploadContent.toString(), true);
        } else if (msgAttachment instanceof PrivStickerAttachment) {
            // A private sticker is sent as its wrapped StickerAttachment, so it produces the same
            // eight fields as a plain sticker; a null inner sticker throws inside the try and
            // gives "{}".
            StickerAttachment attachment = ((PrivStickerAttachment) msgAttachment).getStickerAttachment();
            JsonObject uploadContent = new JsonObject();
            try {
                uploadContent.addProperty(ATTACHMENT_KEY_EID, attachment.getEid());
                uploadContent.addProperty(ATTACHMENT_KEY_NAME, attachment.getName());
                uploadContent.addProperty(ATTACHMENT_KEY_URL, attachment.getUrl());
                uploadContent.addProperty(ATTACHMENT_KEY_CID, attachment.getCid());
                uploadContent.addProperty(ATTACHMENT_KEY_MIME_TYPE, attachment.getMimeType());
                uploadContent.addProperty(ATTACHMENT_KEY_HEIGHT, attachment.getHeight());
                uploadContent.addProperty(ATTACHMENT_KEY_WIDTH, attachment.getWidth());
                uploadContent.addProperty(ATTACHMENT_KEY_EMOTICON_TYPE, attachment.getEmoticonType());
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), LOG_MESSAGE, e);
            }
            return new Pair<>(uploadContent.toString(), true);
        } else if (msgAttachment instanceof GameSpecialEventProfileAttachment) {
            GameSpecialEventProfileAttachment specialEventProfileAttachment = (GameSpecialEventProfileAttachment) msgAttachment;
            JsonObject uploadContent = new JsonObject();
            try {
                // The profile fields are nested in their own object, which is then added under one
                // key of the outer object, next to a single fixed string property.
                JsonObject data = new JsonObject();
                data.addProperty(Util.d(""), specialEventProfileAttachment.getRoleMetaEncrypt());
                data.addProperty(Util.d(""), specialEventProfileAttachment.getRoleName());
                data.addProperty(Util.d(""), specialEventProfileAttachment.getRoleAvatar());
                data.addProperty(Util.d(""), specialEventProfileAttachment.getIcon());
                data.addProperty(Util.d(""), specialEventProfileAttachment.getTitle());
                data.addProperty(Util.d(""), specialEventProfileAttachment.getDesc());
                data.addProperty(Util.d(""), specialEventProfileAttachment.getLink());
                uploadContent.add(Util.d(""), data);
                uploadContent.addProperty(Util.d(""), Util.d(""));
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), Util.d(""), e);
            }
            return new Pair<>(uploadContent.toString(), true);
        }
        // Unsupported attachment: null, not an empty pair.
        return null;
    }
}
