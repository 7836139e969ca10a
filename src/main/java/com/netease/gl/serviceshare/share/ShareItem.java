package com.netease.gl.serviceshare.share;

/**
 * Identifies a share target by one of the TYPE_ constants, a session type and a contact id, with
 * equality based only on type and contactId.
 */
public class ShareItem {

    public static final int TYPE_MORE = -1;
    public static final int TYPE_USER = 0;
    public static final int TYPE_TEAM = 1;
    public static final int TYPE_CHATROOM = 2;
    public static final int TYPE_GAME_FRIEND = 3;
    public static final int TYPE_GAME_GANG = 4;
    public static final int TYPE_GAME_GROUP = 5;

    public int type;
    public int sessionType;
    public String contactId;

    public ShareItem(int type, int sessionType, String contactId) {
        this.type = type;
        this.sessionType = sessionType;
        this.contactId = contactId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ShareItem) {
            ShareItem another = (ShareItem) obj;
            // sessionType is ignored, so (TYPE_USER, 0, "a") equals (TYPE_USER, 5, "a"); an item
            // whose contactId is null equals nothing, not even itself.
            return type == another.type && contactId != null && contactId.equals(another.contactId);
        }
        return false;
    }
}
