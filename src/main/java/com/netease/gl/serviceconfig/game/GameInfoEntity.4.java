package com.netease.gl.serviceconfig.game;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "game_center_infos_v2")
public class GameInfoEntity implements Parcelable, Serializable, Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("zennoRioInfo")
    @Nullable
    @ColumnInfo(name = "zennoRioInfo")
    @TypeConverters(ZennoRioInfo.ZennoRioInfoTypeConverters.class)
    private ZennoRioInfo zennoRioInfo;
    @SerializedName("squareId")
    @NonNull
    @ColumnInfo(name = "squareId")
    @PrimaryKey
    private String squareId;
    @SerializedName("appKey")
    @Nullable
    @ColumnInfo(name = "appKey")
    private String appKey;
    @SerializedName("name")
    @Nullable
    @ColumnInfo(name = "name")
    private String name;
    @SerializedName("icon")
    @Nullable
    @ColumnInfo(name = "icon")
    private String icon;
    @SerializedName("gameBasicInfo")
    @Nullable
    @ColumnInfo(name = "gameBasicInfo")
    @TypeConverters(GameBasicInfo.GameBasicInfoTypeConverters.class)
    private GameBasicInfo gameBasicInfo;
    @SerializedName("gameDetailPageInfo")
    @Nullable
    @ColumnInfo(name = "gameDetailPageInfo")
    @TypeConverters(GameDetailPageInfo.GameDetailPageInfoTypeConverters.class)
    private GameDetailPageInfo gameDetailPageInfo;
    @SerializedName("gameStartupInfo")
    @Nullable
    @ColumnInfo(name = "gameStartupInfo")
    @TypeConverters(GameStartupInfo.GameStartupInfoTypeConverters.class)
    private GameStartupInfo gameStartupInfo;
    @SerializedName("gameButtonIconInfo")
    @Nullable
    @ColumnInfo(name = "gameButtonIconInfo")
    @TypeConverters(GameButtonIconInfo.GameButtonIconInfoTypeConverters.class)
    private GameButtonIconInfo gameButtonIconInfo;
    @SerializedName("increaseUpdateInfo")
    @Nullable
    @ColumnInfo(name = "increaseUpdateInfo")
    @TypeConverters(IncreaseUpdateInfo.IncreaseUpdateInfoTypeConverters.class)
    public IncreaseUpdateInfo increaseUpdateInfo;
    @SerializedName("sandboxIncreaseUpdateInfo")
    @Nullable
    @ColumnInfo(name = "sandboxIncreaseUpdateInfo")
    @TypeConverters(IncreaseUpdateInfo.IncreaseUpdateInfoTypeConverters.class)
    public IncreaseUpdateInfo sandboxIncreaseUpdateInfo;
    @SerializedName("newGameBookInfo")
    @Nullable
    @ColumnInfo(name = "newGameBookInfo")
    @TypeConverters(NewGameBookInfo.NewGameBookInfoTypeConverters.class)
    public NewGameBookInfo newGameBookInfo;
    @SerializedName("ext")
    @Nullable
    @ColumnInfo(name = "ext")
    private String ext;
    @SerializedName("unofficialIcon")
    @Nullable
    @ColumnInfo(name = "unofficialIcon")
    private String unofficialIcon;

    public boolean showZennoRioPauseGuild() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102687, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            if (this.zennoRioInfo != null && this.zennoRioInfo.pauseGuideConfig != null && !TextUtils.isEmpty(this.zennoRioInfo.pauseGuideConfig.guideType)) {
                return this.zennoRioInfo.pauseGuideConfig.active;
            }
            return false;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102690, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeString(this.squareId);
        dest.writeString(this.appKey);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeParcelable(this.gameBasicInfo, flags);
        dest.writeParcelable(this.gameDetailPageInfo, flags);
        dest.writeParcelable(this.gameStartupInfo, flags);
        dest.writeParcelable(this.gameButtonIconInfo, flags);
        dest.writeParcelable(this.increaseUpdateInfo, flags);
        dest.writeParcelable(this.sandboxIncreaseUpdateInfo, flags);
        dest.writeParcelable(this.newGameBookInfo, flags);
        dest.writeString(this.ext);
        dest.writeString(this.unofficialIcon);
    }

    public static class BlackOrWhiteListConfig implements Serializable, Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("version")
        private String version;
        @SerializedName("list")
        private List<String> list;

        public BlackOrWhiteListConfig() {
        }

        public BlackOrWhiteListConfig(Parcel source) {
            this.version = source.readString();
            this.list = source.createStringArrayList();
        }

        public int describeContents() {
            return 0;
        }

        public List<String> getList() {
            return this.list;
        }

        public String getVersion() {
            return this.version;
        }

        public void setList(List<String> list) {
            this.list = list;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102698, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
                return;
            }
            dest.writeString(this.version);
            dest.writeStringList(this.list);
        }

        public static final Creator<GameInfoEntity.BlackOrWhiteListConfig> CREATOR = new Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public GameInfoEntity.BlackOrWhiteListConfig createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 102699, new Class[]{Parcel.class}, GameInfoEntity.BlackOrWhiteListConfig.class);
                return result.isSupported ? (GameInfoEntity.BlackOrWhiteListConfig) result.result : new GameInfoEntity.BlackOrWhiteListConfig(source);
            }

            public GameInfoEntity.BlackOrWhiteListConfig[] newArray(int size) {
                return new GameInfoEntity.BlackOrWhiteListConfig[size];
            }
        };
    }

    public static class ChannelConversionInfo implements Parcelable, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("guideEntrance")
        private boolean guideEntrance;
        @SerializedName("bindResult")
        private boolean bindResult;
        @SerializedName("guideTitle")
        private String guideTitle;
        @SerializedName("guideSubTitle")
        private String guideSubTitle;
        @SerializedName("channelRoleCreateDuration")
        private int channelRoleCreateDuration;
        @SerializedName("image")
        private String image;
        @SerializedName("guideEntranceBlockChannel")
        private ArrayList<String> guideEntranceBlockChannel;
        @SerializedName("bindResultBlockChannel")
        private ArrayList<String> bindResultBlockChannel;
        @SerializedName("downloadBtnText")
        private String downloadBtnText;

        public ChannelConversionInfo() {
        }

        public ChannelConversionInfo(Parcel source) {
            this.guideEntrance = source.readByte() != 0;
            this.bindResult = source.readByte() != 0;
            this.guideEntranceBlockChannel = source.createStringArrayList();
            this.bindResultBlockChannel = source.createStringArrayList();
            this.channelRoleCreateDuration = source.readInt();
            this.guideTitle = source.readString();
            this.guideSubTitle = source.readString();
            this.image = source.readString();
            this.downloadBtnText = source.readString();
        }

        public ArrayList<String> getBindResultBlockChannel() {
            return this.bindResultBlockChannel;
        }

        public int getChannelRoleCreateDuration() {
            return this.channelRoleCreateDuration;
        }

        public String getDownloadBtnText() {
            return this.downloadBtnText;
        }

        public ArrayList<String> getGuideEntranceBlockChannel() {
            return this.guideEntranceBlockChannel;
        }

        public String getGuideSubTitle() {
            return this.guideSubTitle;
        }

        public String getGuideTitle() {
            return this.guideTitle;
        }

        public String getImage() {
            return this.image;
        }

        public boolean isBindResult() {
            return this.bindResult;
        }

        public boolean isGuideEntrance() {
            return this.guideEntrance;
        }

        public void readFromParcel(Parcel source) {
            if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 102703, new Class[]{Parcel.class}, void.class).isSupported) {
                return;
            }
            this.guideEntrance = source.readByte() != 0;
            this.bindResult = source.readByte() != 0;
            this.guideEntranceBlockChannel = source.createStringArrayList();
            this.bindResultBlockChannel = source.createStringArrayList();
            this.channelRoleCreateDuration = source.readInt();
            this.guideTitle = source.readString();
            this.guideSubTitle = source.readString();
            this.image = source.readString();
            this.downloadBtnText = source.readString();
        }

        public void setGuideEntranceBlockChannel(ArrayList<String> guideEntranceBlockChannel) {
            this.guideEntranceBlockChannel = guideEntranceBlockChannel;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102702, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
                return;
            }
            dest.writeByte((byte)(this.guideEntrance ? 1 : 0));
            dest.writeByte((byte)(this.bindResult ? 1 : 0));
            dest.writeStringList(this.guideEntranceBlockChannel);
            dest.writeStringList(this.bindResultBlockChannel);
            dest.writeInt(this.channelRoleCreateDuration);
            dest.writeString(this.guideTitle);
            dest.writeString(this.guideSubTitle);
            dest.writeString(this.image);
            dest.writeString(this.downloadBtnText);
        }

        public static class ChannelConversionInfoTypeConverters {
            public static ChangeQuickRedirect changeQuickRedirect;

            public ChannelConversionInfoTypeConverters() {
            }

            @Nullable
            @TypeConverter
            public String entityToString(GameInfoEntity.ChannelConversionInfo cinfo) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{cinfo}, this, GameInfoEntity.ChannelConversionInfo.ChannelConversionInfoTypeConverters.changeQuickRedirect, false, 102708, new Class[]{GameInfoEntity.ChannelConversionInfo.class}, String.class);
                return result.isSupported ? (String) result.result : JsonUtil.toJsonString(cinfo);
            }

            @Nullable
            @TypeConverter
            public GameInfoEntity.ChannelConversionInfo stringToEntity(String jstr) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{jstr}, this, GameInfoEntity.ChannelConversionInfo.ChannelConversionInfoTypeConverters.changeQuickRedirect, false, 102707, new Class[]{String.class}, GameInfoEntity.ChannelConversionInfo.class);
                return result.isSupported ? (GameInfoEntity.ChannelConversionInfo) result.result : JsonUtil.fromJson(jstr, GameInfoEntity.ChannelConversionInfo.class);
            }
        }

        public static final Creator<GameInfoEntity.ChannelConversionInfo> CREATOR = new Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public GameInfoEntity.ChannelConversionInfo createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 102704, new Class[]{Parcel.class}, GameInfoEntity.ChannelConversionInfo.class);
                return result.isSupported ? (GameInfoEntity.ChannelConversionInfo) result.result : new GameInfoEntity.ChannelConversionInfo(source);
            }

            public GameInfoEntity.ChannelConversionInfo[] newArray(int size) {
                return new GameInfoEntity.ChannelConversionInfo[size];
            }
        };
    }

    public static class ZennoRioInfo implements Parcelable, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("active")
        private boolean active;
        @SerializedName("edgeDownloadConfig")
        private EdgeDownloadConfig edgeDownloadConfig;
        @SerializedName("deleteGuideConfig")
        private DeleteGuideConfig deleteGuideConfig;
        @SerializedName("sdkInfo")
        private SdkInfo sdkInfo;
        @SerializedName("weight")
        private int weight;
        @SerializedName("status")
        private String status;
        @SerializedName("maintenance")
        private boolean maintenance;
        @SerializedName("maintainStartTime")
        private long maintainStartTime;
        @SerializedName("maintainEndTime")
        private long maintainEndTime;
        @SerializedName("screen")
        private String screen;
        @SerializedName("definition")
        private ArrayList<String> definition;
        @SerializedName("performance")
        private String performance;
        @SerializedName("pauseGuideConfig")
        private PauseGuideConfig pauseGuideConfig;

        public static final String GUIDE_TYPE_CLOUD_H5 = "CLOUD_H5";
        public static final String GUIDE_TYPE_LEGACY_CLOUD = "LEGACY_CLOUD";
        public static final String GUIDE_TYPE_MICRO_CLIENT = "MICRO_CLIENT";
        private static final String SCREEN_LANDSCAPE = "LANDSCAPE";
        private static final String SCREEN_PORTRAIT = "PORTRAIT";
        private static final String STATUS_OFFLINE = "OFFLINE";
        private static final String STATUS_ONLINE = "ONLINE";

        public ZennoRioInfo(Parcel in) {
            this.active = in.readByte() != 0;
            this.weight = in.readInt();
            this.status = in.readString();
            this.maintenance = in.readByte() != 0;
            this.maintainStartTime = in.readLong();
            this.maintainEndTime = in.readLong();
            this.screen = in.readString();
            this.definition = in.createStringArrayList();
            this.performance = in.readString();
            this.sdkInfo = (SdkInfo)in.readParcelable(SdkInfo.class.getClassLoader());
            this.edgeDownloadConfig = (EdgeDownloadConfig)in.readParcelable(EdgeDownloadConfig.class.getClassLoader());
            this.pauseGuideConfig = (PauseGuideConfig)in.readParcelable(PauseGuideConfig.class.getClassLoader());
            this.deleteGuideConfig = (DeleteGuideConfig)in.readParcelable(DeleteGuideConfig.class.getClassLoader());
        }

        public boolean isActive() {
            return this.active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public SdkInfo getSdkInfo() {
            return sdkInfo;
        }

        public void setSdkInfo(SdkInfo sdkInfo) {
            this.sdkInfo = sdkInfo;
        }

        public EdgeDownloadConfig getEdgeDownloadConfig() {
            return edgeDownloadConfig;
        }

        public int getWeight() {
            return this.weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getStatus() {
            return this.status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isMaintenance() {
            return this.maintenance;
        }

        public void setMaintenance(boolean maintenance) {
            this.maintenance = maintenance;
        }

        public long getMaintainStartTime() {
            return this.maintainStartTime;
        }

        public void setMaintainStartTime(long maintainStartTime) {
            this.maintainStartTime = maintainStartTime;
        }

        public long getMaintainEndTime() {
            return this.maintainEndTime;
        }

        public void setMaintainEndTime(long maintainEndTime) {
            this.maintainEndTime = maintainEndTime;
        }

        public String getScreen() {
            return this.screen;
        }

        public void setScreen(String screen) {
            this.screen = screen;
        }

        public ArrayList<String> getDefinition() {
            return this.definition;
        }

        public void setDefinition(ArrayList<String> definition) {
            this.definition = definition;
        }

        public String getPerformance() {
            return this.performance;
        }

        public void setPerformance(String performance) {
            this.performance = performance;
        }

        public PauseGuideConfig getPauseGuideConfig() {
            return pauseGuideConfig;
        }

        public DeleteGuideConfig getDeleteGuideConfig() {
            return deleteGuideConfig;
        }

        public int describeContents() {
            return 0;
        }

        public static final Creator<GameInfoEntity.ZennoRioInfo> CREATOR = new Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public GameInfoEntity.ZennoRioInfo createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 102713, new Class[]{Parcel.class}, GameInfoEntity.ZennoRioInfo.class);
                return result.isSupported ? (GameInfoEntity.ZennoRioInfo) result.result : new GameInfoEntity.ZennoRioInfo(in);
            }

            public GameInfoEntity.ZennoRioInfo[] newArray(int size) {
                return new GameInfoEntity.ZennoRioInfo[size];
            }
        };

        public boolean isOnline() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102710, new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else {
                return status != null && status.equals(Util.d(""));
            }
        }

        public boolean isPortrait() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102711, new Class[0], boolean.class);
            return result.isSupported ? (Boolean) result.result : StringUtil.safeEquals(Util.d(""), this.getScreen());
        }

        public boolean isUnderMaintenance() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102712, new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else if (!this.isMaintenance()) {
                return false;
            } else {
                long currentTime = System.currentTimeMillis();
                return this.getMaintainStartTime() <= currentTime && this.getMaintainEndTime() >= currentTime;
            }
        }
    }
}
