/*
 * Immutable bundle of the values logged for a CC live card: the room ids, title, hotscore, anchor
 * name, card position, page, user id, and the recommend, optTitle and motive values. Two
 * constructors read the room fields from a CCLiveEntity and take anchorName from its getLabel; the
 * other two take every value directly as arguments. In each pair, the shorter constructor passes
 * null for optTitle and motive. Every field is final and only getters are exposed.
 */
package com.netease.gl.servicecc.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

public class CcLiveCardLogParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each field is set once in a constructor and no setter exists, so changing any value needs a
     * new instance.
     */
    private final String gameType;
    private final String channelId;
    private final String roomId;
    private final String title;
    private final String hotscore;
    private final String ccId;
    private final String anchorName;
    private final int cardPosition;
    private final String pageId;
    private final String uid;
    private final String recommend;
    private final String optTitle;
    private final String motive;

    /**
     * Delegates to the full entity-based constructor with optTitle and motive set to null.
     */
    public CcLiveCardLogParam(@NonNull CCLiveEntity ccLiveEntity, @NonNull String uid, @NonNull String pageId, int cardPosition, @Nullable String recommend) {
        this(ccLiveEntity, uid, pageId, cardPosition, recommend, null, null);
    }

    /**
     * anchorName comes from getLabel, so it is personalLabel when that is non-empty and
     * contentLabel otherwise, not the nickname. Fields copied from the entity can still be null,
     * because its getters return the raw fields.
     */
    public CcLiveCardLogParam(@NonNull CCLiveEntity ccLiveEntity, @NonNull String uid, @NonNull String pageId, int cardPosition, @Nullable String recommend, @Nullable String optTitle, @Nullable String motive) {
        this.gameType = ccLiveEntity.getGameType();
        this.channelId = ccLiveEntity.getChannelId();
        this.roomId = ccLiveEntity.getRoomId();
        this.title = ccLiveEntity.getTitle();
        this.hotscore = ccLiveEntity.getHotscore();
        this.ccId = ccLiveEntity.getCcId();
        this.anchorName = ccLiveEntity.getLabel();
        this.cardPosition = cardPosition;
        this.pageId = pageId;
        this.uid = uid;
        this.recommend = recommend;
        this.optTitle = optTitle;
        this.motive = motive;
    }

    /**
     * Parameter order differs from the field order: recommend comes before ccId and uid, and
     * cardPosition is last. It delegates with optTitle and motive set to null.
     */
    public CcLiveCardLogParam(@NonNull String pageId, @NonNull String gameType, @NonNull String channelId, @NonNull String roomId, @NonNull String title, @NonNull String hotScore, @NonNull String anchorName, @NonNull String recommend, @NonNull String ccId, @NonNull String uid, int cardPosition) {
        this(pageId, gameType, channelId, roomId, title, hotScore, anchorName, recommend, ccId, uid, null, null, cardPosition);
    }

    /**
     * Nine positional String parameters share one type, so swapping two of them, such as ccId and
     * uid, still compiles; match every call against this exact order.
     */
    public CcLiveCardLogParam(@NonNull String pageId, @NonNull String gameType, @NonNull String channelId, @NonNull String roomId, @NonNull String title, @NonNull String hotscore, @NonNull String anchorName, @NonNull String recommend, @NonNull String ccId, @NonNull String uid, @Nullable String optTitle, @Nullable String motive, int cardPosition) {
        this.pageId = pageId;
        this.gameType = gameType;
        this.channelId = channelId;
        this.roomId = roomId;
        this.title = title;
        this.hotscore = hotscore;
        this.anchorName = anchorName;
        this.recommend = recommend;
        this.ccId = ccId;
        this.uid = uid;
        this.optTitle = optTitle;
        this.motive = motive;
        this.cardPosition = cardPosition;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public int getCardPosition() {
        return cardPosition;
    }

    public String getCcId() {
        return ccId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getGameType() {
        return gameType;
    }

    public String getHotscore() {
        return hotscore;
    }

    /**
     * Null when the instance was built through either of the shorter constructors.
     */
    @Nullable
    public String getMotive() {
        return motive;
    }

    @Nullable
    public String getOptTitle() {
        return optTitle;
    }

    public String getPageId() {
        return pageId;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }
}
