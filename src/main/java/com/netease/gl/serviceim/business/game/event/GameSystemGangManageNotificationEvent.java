/*
 * Event object carrying a type code from the constants below and, for types that need it, an
 * unread count that stays 0 when built with the one-argument constructor.
 */
package com.netease.gl.serviceim.business.game.event;

public class GameSystemGangManageNotificationEvent {

    public static final int CLEAR_UN_READ_COUNT = 1;

    public static final int FETCH_NEW_UN_READ = 2;

    public static final int CLEAR_RECENT_MSG = 3;

    public static final int FIRST_SHOW_GUIDE = 4;
    public static final int FRIEND_GUIDE_SHOWING = 5;
    public static final int FRIEND_GUIDE_FINISH = 6;

    public int type;
    public int unread = 0;

    public GameSystemGangManageNotificationEvent(int type) {
        this.type = type;
    }

    public GameSystemGangManageNotificationEvent(int type, int unread) {
        this.type = type;
        this.unread = unread;
    }
}
