/*
 * Wraps a StickerAttachment as a custom attachment and hands the packing and parsing of its data
 * to it. Both constructors create the inner sticker, either empty or from a StickerItem, and set
 * its emoticon type to the same fixed value. The reply brief and the push text put the sticker
 * name from getNameNotNull between fixed texts.
 */
package com.netease.gl.coreim.chat.common.attach;

import com.google.gson.JsonObject;
import com.netease.share.sticker.model.StickerItem;
import com.netease.xcrash.Util;

public class PrivStickerAttachment extends CustomAttachment {
    private StickerAttachment stickerAttachment;

    public PrivStickerAttachment() {
        super(Util.d(""));
        stickerAttachment = new StickerAttachment();
        stickerAttachment.setEmoticonType(Util.d(""));
    }

    public PrivStickerAttachment(StickerItem item) {
        super(Util.d(""));
        stickerAttachment = new StickerAttachment(item);
        stickerAttachment.setEmoticonType(Util.d(""));
    }

    /**
     * If setStickerAttachment left the field null, this recreates the inner sticker with the same
     * fixed emoticon type, so the reply and push text always have one to read.
     */
    public StickerAttachment getStickerAttachment() {
        if (stickerAttachment == null) {
            stickerAttachment = new StickerAttachment();
            stickerAttachment.setEmoticonType(Util.d(""));
        }
        return stickerAttachment;
    }

    public void setStickerAttachment(StickerAttachment stickerAttachment) {
        this.stickerAttachment = stickerAttachment;
    }

    @Override
    public String getMessageReplyBrief() {
        String content = getStickerAttachment().getNameNotNull();
        return Util.d("") + content + Util.d("");
    }

    @Override
    public boolean canReply() {
        return true;
    }

    @Override
    public String getPushContent() {
        String content = getStickerAttachment().getNameNotNull();
        return Util.d("") + content + Util.d("");
    }

    @Override
    public JsonObject packData() {
        // This reads the field directly, not through the null-guarding getter.
        return stickerAttachment.packData();
    }

    @Override
    public void parseData(JsonObject data) {
        stickerAttachment.parseData(data);
    }
}
