/*
 * Groups constants for admin actions: action-sheet item ids, release-sheet item ids, operation
 * type strings and target kinds. ActionSheet and ReleaseActionSheet reuse the values 1006 to 1009,
 * so an id only has meaning together with the sheet that produced it.
 */
package com.netease.gl.compfeed.feed.admin;

public interface GLAdminAction {

    interface ActionSheet {
        int ACTION_CANCEL = 1000;
        int ACTION_DELETE = 1001;
        int ACTION_SILENCE = 1002;
        int ACTION_DARK_ROOM_1 = 1003;
        int ACTION_DARK_ROOM_7 = 1004;
        int ACTION_FOREVER = 1005;
        int ACTION_STICKY = 1006;
        int ACTION_RELEASE_STICKY = 1007;
        int ACTION_HANDPICK = 1008;
        int ACTION_RELEASE_HANDPICK = 1009;
    }

    interface ReleaseActionSheet {
        int FEED_RECOVER = 1006;
        int FEED_UN_SILENCE = 1007;
        int ACITON_SILENCE = 1008;
        int USER_DARK_ROOMED_RELEASE = 1009;
        int USER_UNBLOCK = 1010;
    }

    /**
     * These are string constants, so compare them with equals, not by reference.
     */
    interface OperateType {
        String FEED_SILENCE = "FEED_SILENCE";
        String FEED_DELETE = "FEED_DELETE";
        String COMMENT_SILENCE = "COMMENT_SILENCE";
        String COMMENT_DELETE = "COMMENT_DELETE";
        String USER_DARK_ROOMED = "USER_DARK_ROOMED";
        String USER_BLOCK = "USER_BLOCK";
    }

    /**
     * Target kinds are small ints starting at 0.
     */
    interface TargetType {
        int FEED = 0;
        int USER = 1;
        int COMMENT = 2;
    }
}
