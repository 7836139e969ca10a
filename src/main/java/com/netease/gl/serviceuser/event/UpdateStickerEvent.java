package com.netease.gl.serviceuser.event;

/** Posted when the sticker lists change; type tells the subscribers which list to reload. */
public class UpdateStickerEvent {

    public final int type;

    public UpdateStickerEvent() {
        this(0);
    }

    public UpdateStickerEvent(int type) {
        this.type = type;
    }
}
