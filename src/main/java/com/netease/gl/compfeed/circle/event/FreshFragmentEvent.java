/*
 * Plain event object with four public, mutable fields: a feed type code, whether the user
 * triggered it, an optional square id, and a flag for the game circle refresh button. One of four
 * constructors sets the fields.
 */
package com.netease.gl.compfeed.circle.event;

public class FreshFragmentEvent {
    public boolean byUser;
    public boolean gameCircleRefreshButton;
    public String squareId;
    public int type;

    public FreshFragmentEvent(@Type int type) {
        this.gameCircleRefreshButton = false;
        this.type = type;
    }

    public FreshFragmentEvent(int type, boolean byUser) {
        this.gameCircleRefreshButton = false;
        this.type = type;
        this.byUser = byUser;
    }

    public FreshFragmentEvent(int type, boolean byUser, String squareId) {
        this.gameCircleRefreshButton = false;
        this.type = type;
        this.byUser = byUser;
        this.squareId = squareId;
    }

    /**
     * This constructor leaves squareId null and sets gameCircleRefreshButton from its argument.
     * The other three constructors force that flag to false.
     */
    public FreshFragmentEvent(int type, boolean byUser, boolean gameCircleRefreshButton) {
        this.type = type;
        this.byUser = byUser;
        this.gameCircleRefreshButton = gameCircleRefreshButton;
    }

    /**
     * Lists the accepted type codes, one constant for each integer from 5 to 19.
     */
    public @interface Type {
        public static final int CLOUD_GAME = 10;
        public static final int COMIC = 16;
        public static final int FEED_EXPLORE = 13;
        public static final int GAME = 6;
        public static final int HOT_FEED = 12;
        public static final int INCENTIVE = 19;
        public static final int INTEREST = 7;
        public static final int LIVE = 14;
        public static final int MOMENTS = 5;
        public static final int PLAZA = 15;
        public static final int RECOMMEND = 8;
        public static final int SPOTLIGHT = 11;
        public static final int THEATER = 18;
        public static final int TV = 17;
        public static final int VIDEO = 9;
    }
}
