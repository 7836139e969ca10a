/*
 * Holds one row of the gift center list: an int type plus title, intro, gift, ad, game and
 * recommended-user data, filled through setters and read back through getters. Parcelable support
 * lets a row be passed between Android components. The Parcel constructor, reached through
 * CREATOR, reads values in exactly the order writeToParcel writes them. Only type, title, intro,
 * giftInfo and gameInfoEntity travel that way.
 */
package com.netease.gl.servicegamecenter.giftcenter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicegamecenter.bean.GiftInfo;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;

import java.util.List;

/**
 * The five int constants give row kind codes 1 to 5, but setType stores whatever int it is given
 * without checking it against them.
 */
public class GiftCenterEntity implements Parcelable {

    //礼物
    public static final int GIFT_ITEM_TYPE = 1;

    //广告游戏界面
    public static final int AD_GAME_TYPE = 2;

    //标题
    public static final int TITLE_TYPE = 3;

    //简介
    public static final int INTRODUCE_TYPE = 4;

    public static final int RECOMMAND_USER_TYPE = 5;

    /**
     * Nothing in this class branches on this code, so the code that reads a row decides which of
     * the other fields apply to it.
     */
    private int type;
    private String title;
    private String intro;
    private GiftInfo giftInfo;
    private AdData adData;
    private GameInfoEntity gameInfoEntity;
    private List<RecommendUserEntity> recommendUserEntityList;

    public GiftCenterEntity() {
    }

    /**
     * Reads must match writeToParcel in order and kind; swapping two readString calls would
     * silently give title the intro text. adData and recommendUserEntityList are not read here and
     * stay null.
     */
    public GiftCenterEntity(Parcel in) {
        type = in.readInt();
        title = in.readString();
        intro = in.readString();
        // Each nested type's class loader is passed so the framework can locate its CREATOR when
        // rebuilding the object.
        giftInfo = in.readParcelable(GiftInfo.class.getClassLoader());
        gameInfoEntity = in.readParcelable(GameInfoEntity.class.getClassLoader());
    }

    public static final Creator<GiftCenterEntity> CREATOR = new Creator<GiftCenterEntity>() {
        @Override
        public GiftCenterEntity createFromParcel(Parcel in) {
            return new GiftCenterEntity(in);
        }

        @Override
        public GiftCenterEntity[] newArray(int size) {
            return new GiftCenterEntity[size];
        }
    };

    public AdData getAdData() {
        return adData;
    }

    public GameInfoEntity getGameInfoEntity() {
        return gameInfoEntity;
    }

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

    public String getIntro() {
        return intro;
    }

    public List<RecommendUserEntity> getRecommendUserEntityList() {
        return recommendUserEntityList;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAdData(AdData adData) {
        this.adData = adData;
    }

    public void setGameInfoEntity(GameInfoEntity gameInfoEntity) {
        this.gameInfoEntity = gameInfoEntity;
    }

    public void setGiftInfo(GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setRecommendUserEntityList(List<RecommendUserEntity> recommendUserEntityList) {
        this.recommendUserEntityList = recommendUserEntityList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the flattened contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(intro);
        // The incoming flags are forwarded so nested Parcelables are written under the same
        // context as this object.
        dest.writeParcelable(giftInfo, flags);
        dest.writeParcelable(gameInfoEntity, flags);
    }
}
