package com.netease.gl.serviceconfig.game;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.TypeConverter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

@Entity(tableName = "game_center_infos_v2")
public class GameInfoEntity implements Parcelable, Serializable, Cloneable {

    public  @interface RewardType {
    }

    public static class GameInfoExt {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean        updatable;               //此版本号下是否升级
        public boolean        increaseUpdatable;       //此版本号下是否有正式服增量升级包
        public boolean        increaseUpdatableV2;
        public boolean        downloadDirectly;        //是否可以直接下载
        public boolean        forceReDownload;         //是否需要强制全量覆盖下载
        public boolean        sandboxIncreaseUpdatable;//此版本号下是否有沙盒增量升级包
        public IncreaseUpdateInfo increaseInfo;        //正式服增量升级包信息
        public IncreaseUpdateInfo sandboxIncreaseInfo; //沙盒增量升级包信息
        private String gameDownloadChannel;
        private String taskType;
        private String visitLocation;
        private String visitLocationInfo;

        private String appSeqId = "";
        public String beginType;
        public String themeId;
        public String tabName;
    }

    public static class GameDetailPageInfo implements Serializable, Parcelable {

        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("entrance")
        private boolean                  entrance;
        @SerializedName("feedList")
        private List<FeedList>           feedList;
        @SerializedName("headBgIcon")
        private String                   headBgIcon;
        @SerializedName("introduce")
        private String                   introduce;
        @SerializedName("backgroundColor")
        private String                   backgroundColor;//详情页背景色
        @SerializedName("rewardType")
        private String                   rewardType;//奖励类型
        @SerializedName("squareDesc")
        private String                   squareDesc;// 社区号介绍
        @SerializedName("squareIcon")
        private String                   squareIcon;// 社区 icon
        @SerializedName("versionUpdateDesc")
        private String                   versionUpdateDesc;
        @SerializedName("squareFeedId")
        private String                   squareFeedId;//广场ID
        @SerializedName("roleCardIcon")
        private String                   roleCardIcon; //角色卡片背景图
        @SerializedName("welfareUrl")
        private String                   welfareUrl; //福利页地址
        @SerializedName("welfareBanner")
        private String                   welfareBanner; //福利页中banner图
        @SerializedName("welfareGameListUrl")
        private String                   welfareGameListUrl; //福利游戏列表地址
        @SerializedName("welfareGroundColor")
        private String                   welfareGroundColor;//福利页中引导页色彩
        @SerializedName("headBgVideo")
        private String                   headBgVideo;//游戏详情页背景视频
        @SerializedName("actualSquareId")
        private String                   actualSquareId; //实际社区ID
        @SerializedName("feedStreamQuery")
        private String                   feedStreamQuery;
        @SerializedName("publicityIcon")
        private String                   publicityIcon;//宣传图标
        @SerializedName("publicityVideo")
        private String                   publicityVideo;//宣传视频
        @SerializedName("defaultFeed")
        private String                   defaultFeed;
        @SerializedName("topFeed")
        private String                   topFeed;
        @SerializedName("manufacturerInfo")
        private String                   manufacturerInfo;
        @SerializedName("coreData")
        @Nullable
        public CoreData                  coreData;     // 包括下载量、关注量

        public GameDetailPageInfo() {
        }

        public GameDetailPageInfo(Parcel in) {
            backgroundColor = in.readString();
            entrance = in.readByte() != 0;
            feedList = in.createTypedArrayList(FeedList.CREATOR);
            headBgIcon = in.readString();
            introduce = in.readString();
            rewardType = in.readString();
            squareDesc = in.readString();
            squareIcon = in.readString();
            versionUpdateDesc = in.readString();
            squareFeedId = in.readString();
            welfareUrl = in.readString();
            welfareBanner = in.readString();
            welfareGameListUrl = in.readString();
            welfareGroundColor = in.readString();
            headBgVideo = in.readString();
            actualSquareId = in.readString();
            feedStreamQuery = in.readString();
            publicityIcon = in.readString();
            publicityVideo = in.readString();
            defaultFeed = in.readString();
            topFeed = in.readString();
            manufacturerInfo = in.readString();
        }

        public static final Creator<GameDetailPageInfo> CREATOR = new Creator<GameDetailPageInfo>() {
            @Override
            public GameDetailPageInfo createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 102767,
                        new Class[]{Parcel.class}, GameDetailPageInfo.class);
                if (result.isSupported) {
                    return (GameDetailPageInfo) result.result;
                }
                return new GameDetailPageInfo(in);
            }

            @Override
            public GameDetailPageInfo[] newArray(int size) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(size)}, this,
                        changeQuickRedirect, false, 102768, new Class[]{int.class}, Object[].class);
                if (result.isSupported) {
                    return (GameDetailPageInfo[]) result.result;
                }
                return new GameDetailPageInfo[size];
            }
        };

        public String getActualSquareId() {
            return actualSquareId;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getDefaultFeed() {
            return defaultFeed;
        }

        public List<FeedList> getFeedList() {
            return feedList;
        }

        public String getFeedStreamQuery() {
            return feedStreamQuery;
        }

        public String getHeadBgIcon() {
            return headBgIcon;
        }

        public String getHeadBgVideo() {
            return headBgVideo;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getManufacturerInfo() {
            return manufacturerInfo;
        }

        public String getPublicityIcon() {
            return publicityIcon;
        }

        public String getPublicityVideo() {
            return publicityVideo;
        }

        @GameInfoEntity.RewardType
        public String getRewardType() {
            return rewardType;
        }

        public String getRoleCardIcon() {
            return roleCardIcon;
        }

        public String getSquareDesc() {
            return squareDesc;
        }

        public String getSquareFeedId() {
            return squareFeedId;
        }

        public String getSquareIcon() {
            return squareIcon;
        }

        public String getTopFeed() {
            return topFeed;
        }

        public String getVersionUpdateDesc() {
            return versionUpdateDesc;
        }

        public String getWelfareBanner() {
            return welfareBanner;
        }

        public String getWelfareGameListUrl() {
            return welfareGameListUrl;
        }

        public String getWelfareGroundColor() {
            return welfareGroundColor;
        }

        public String getWelfareUrl() {
            return welfareUrl;
        }

        public boolean isEntrance() {
            return entrance;
        }

        public boolean isRewardTypeBook() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102765,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return TextUtils.equals(rewardType, Util.d(""));
        }

        public boolean isRewardTypeWelfare() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102764,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return TextUtils.equals(rewardType, Util.d(""));
        }

        public void setFeedStreamQuery(String feedStreamQuery) {
            this.feedStreamQuery = feedStreamQuery;
        }

        public void setPublicityIcon(String publicityIcon) {
            this.publicityIcon = publicityIcon;
        }

        public void setPublicityVideo(String publicityVideo) {
            this.publicityVideo = publicityVideo;
        }

        public void setRoleCardIcon(String roleCardIcon) {
            this.roleCardIcon = roleCardIcon;
        }

        public void setWelfareGroundColor(String welfareGroundColor) {
            this.welfareGroundColor = welfareGroundColor;
        }

        /**
         * Describe the kinds of special objects contained in this Parcelable instance's marshaled representation. For example, if the object will include a file descriptor in the output of {@link #writeToParcel(android.os.Parcel, int)}, the return value of this method must include the
         * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
         *
         * @return a bitmask indicating the set of special object types marshalled by the Parcelable.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest  The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written. May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 102766,
                    new Class[]{Parcel.class, int.class}, void.class).isSupported) {
                return;
            }
            dest.writeString(backgroundColor);
            dest.writeByte((byte) (entrance ? 1 : 0));
            dest.writeTypedList(feedList);
            dest.writeString(headBgIcon);
            dest.writeString(introduce);
            dest.writeString(rewardType);
            dest.writeString(squareDesc);
            dest.writeString(squareIcon);
            dest.writeString(versionUpdateDesc);
            dest.writeString(squareFeedId);
            dest.writeString(welfareUrl);
            dest.writeString(welfareBanner);
            dest.writeString(welfareGameListUrl);
            dest.writeString(welfareGroundColor);
            dest.writeString(headBgVideo);
            dest.writeString(actualSquareId);
            dest.writeString(feedStreamQuery);
            dest.writeString(publicityIcon);
            dest.writeString(publicityVideo);
            dest.writeString(defaultFeed);
            dest.writeString(topFeed);
            dest.writeString(manufacturerInfo);
        }

        public static class GameDetailPageInfoTypeConverters {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Nullable
            @TypeConverter
            public String entityToString(GameDetailPageInfo entity) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false,
                        102775, new Class[]{GameDetailPageInfo.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return JsonUtil.toJsonString(entity);
            }
            @Nullable
            @TypeConverter
            public GameDetailPageInfo stringToEntity(String data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false,
                        102774, new Class[]{String.class}, GameDetailPageInfo.class);
                if (result.isSupported) {
                    return (GameDetailPageInfo) result.result;
                }
                return JsonUtil.fromJson(data, GameDetailPageInfo.class);
            }
        }

        public static class CoreData {
            public static ChangeQuickRedirect changeQuickRedirect;
            @SerializedName("downloadCount")
            public int downloadCount;
            /*
             * 是否显示下载量
             */
            @SerializedName("showDownloadCount")
            public boolean showDownloadCount;
            @SerializedName("followCount")
            public int followCount;
            /*
             * 是否显示关注量
             */
            @SerializedName("showFollowCount")
            public boolean showFollowCount;
            /*
             * 自定义的 大奖 数据，对应于GameInfoEntity.GameDetailPageInfo.Awards
             */
            @SerializedName("awards")
            @Nullable
            public String awards;

            /*
             * 自定义的 其他信息 数据，对应于 GameInfoEntity.GameDetailPageInfo.Awards
             */
            @SerializedName("otherData")
            @Nullable
            public String otherData;

            public Awards getParsedAwards() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102772,
                        new Class[0], Awards.class);
                if (result.isSupported) {
                    return (Awards) result.result;
                }
                return JsonUtil.fromJson(awards, Awards.class);
            }

            public Awards getParsedOtherData() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102773,
                        new Class[0], Awards.class);
                if (result.isSupported) {
                    return (Awards) result.result;
                }
                return JsonUtil.fromJson(otherData, Awards.class);
            }
        }

        public static class Awards implements Serializable {
            @SerializedName("count")
            @Nullable
            public String count;
            @SerializedName("data")
            @Nullable
            public List<Award> data;
        }

        public static class AwardsDeserializer implements JsonDeserializer<Awards> {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @Nullable
            public Awards deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this,
                        changeQuickRedirect, false, 102770,
                        new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, Awards.class);
                if (result.isSupported) {
                    return (Awards) result.result;
                }
                try {
                    String string = json == null ? null : json.toString();
                    return TextUtils.isEmpty(string) ? null : JsonUtil.fromJson(string, Awards.class);
                } catch (Exception e) {
                    Log.e(Util.d(""), Util.d(""), e);
                    return null;
                }
            }
        }

        public static class Award implements Serializable {
            @SerializedName("title")
            public String titile;
            @SerializedName("subTitle")
            public String subTitle;
        }
    }
}
