/*
 * Models one page of the game circle main list: a category name, a type code, a game list, an ad
 * list and an empty-state tip. It is Parcelable, but only the category, the type and the game list
 * are written and read. adList and emptyTips therefore come back null after an instance crosses a
 * parcel. isCategoryRecommend compares the category with a localized string resource through the
 * global context from ContextProvider. Each proxied method asks PatchProxy first and returns the
 * patched result when isSupported is true.
 */
package com.netease.gl.compfeed.circle.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;

import java.util.List;

public class GameCycleMainPageEntity implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<AdData> adList;
    private String emptyTips;

    /**
     * 游戏 CategoryName
     */
    private String gameCategory;
    private List<AppConfigEntity> gameList;
    /**
     * Holds -1 until setType or the Parcel constructor assigns a value.
     */
    private int type = -1;

    public GameCycleMainPageEntity() {
    }

    /**
     * Reads in the same order writeToParcel writes: string, int, then typed list. Changing one
     * side alone would misalign every later read. gameList is rebuilt with
     * AppConfigEntity.CREATOR.
     */
    public GameCycleMainPageEntity(Parcel parcel) {
        gameCategory = parcel.readString();
        type = parcel.readInt();
        gameList = parcel.createTypedArrayList(AppConfigEntity.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }



    public List<AdData> getAdList() {
        return adList;
    }

    public String getEmptyTips() {
        return emptyTips;
    }

    public String getGameCategory() {
        return gameCategory;
    }

    public List<AppConfigEntity> getGameList() {
        return gameList;
    }

    public int getType() {
        return type;
    }

    /**
     * True when gameCategory equals the recommend label from resources. TextUtils.equals accepts
     * nulls, so an unset category just gives false. The label comes from the current locale, so a
     * category stored in another language will not match.
     */
    public boolean isCategoryRecommend() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16308, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return TextUtils.equals(gameCategory, ContextProvider.getGlobalContext().getString(R.string.main_circle_list_view_model_recommend));
    }



    public void setAdList(List<AdData> list) {
        adList = list;
    }

    public void setEmptyTips(String emptyTips) {
        this.emptyTips = emptyTips;
    }

    public void setGameCategory(String gameCategory) {
        this.gameCategory = gameCategory;
    }

    public void setGameList(List<AppConfigEntity> gameList) {
        this.gameList = gameList;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The write order must stay in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 16309, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        parcel.writeString(gameCategory);
        parcel.writeInt(type);
        parcel.writeTypedList(gameList);
    }

    /**
     * createFromParcel and newArray each check PatchProxy first, then delegate to the typed _2
     * helpers, which build the entity from the parcel or allocate an array of the given length.
     */
    public static final Parcelable.Creator<GameCycleMainPageEntity> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public GameCycleMainPageEntity createFromParcel_2(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 16310, new Class[]{Parcel.class}, GameCycleMainPageEntity.class);
            if (result.isSupported) {
                return (GameCycleMainPageEntity) result.result;
            }
            return new GameCycleMainPageEntity(parcel);
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 16312, new Class[]{Parcel.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return createFromParcel_2(parcel);
        }

        public GameCycleMainPageEntity[] newArray_2(int i) {
            return new GameCycleMainPageEntity[i];
        }

        @Override
        public Object[] newArray(int i) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 16311, new Class[]{Integer.TYPE}, Object[].class);
            if (result.isSupported) {
                return (Object[]) result.result;
            }
            return newArray_2(i);
        }
    };
}
