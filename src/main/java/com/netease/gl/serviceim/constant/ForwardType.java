/*
 * Lists the integer codes for the kinds of content that can be forwarded, with TYPE_UNSUPPORT as 0
 * for anything not recognised.
 */
package com.netease.gl.serviceim.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ForwardType {
    /**
     * Codes are not declared in numeric order and skip ranges such as 10 to 15 and 26 to 32. Each
     * code must stay unique, or two kinds of content could not be told apart.
     */
    public static final int TYPE_ARTICLE = 21;
    public static final int TYPE_CC_LIVE = 22;
    public static final int TYPE_COMIC = 7;
    public static final int TYPE_CONTACT = 17;
    public static final int TYPE_FE_CARD_SHARE = 34;
    public static final int TYPE_GAME_DETAILS = 24;
    public static final int TYPE_GAME_PROFILE = 35;
    public static final int TYPE_GROUP = 8;
    public static final int TYPE_HOMEPAGE = 1;
    public static final int TYPE_IMAGE = 6;
    public static final int TYPE_LINK = 2;
    public static final int TYPE_OPINION_PK = 23;
    public static final int TYPE_PRODUCT = 25;
    public static final int TYPE_SDK = 4;
    public static final int TYPE_SHARE = 3;
    public static final int TYPE_STICKER = 5;
    public static final int TYPE_TEAM_CC_LIVE = 33;
    public static final int TYPE_TEXT = 16;
    public static final int TYPE_TIMELINE = 20;
    public static final int TYPE_TOPIC = 19;
    public static final int TYPE_UNSUPPORT = 0;
    public static final int TYPE_VIDEO = 9;
    public static final int TYPE_VOICE = 18;

    /**
     * Marker annotation with SOURCE retention, so the compiler drops it and reflection cannot see
     * it at run time; it declares no elements.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LimitedForwardType {
    }
}
