package com.netease.gl.serviceconfig.game;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONObject;

@Entity(tableName = "game_center_infos_v2")
public class GameInfoEntity implements Parcelable, Serializable, Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("squareId")
    @ColumnInfo(name = "squareId")
    @PrimaryKey
    @NonNull
    private String squareId;

    @SerializedName("appKey")
    @ColumnInfo(name = "appKey")
    @Nullable
    private String appKey;

    @SerializedName("name")
    @ColumnInfo(name = "name")
    @Nullable
    private String name;

    @SerializedName("icon")
    @ColumnInfo(name = "icon")
    @Nullable
    private String icon;

    @SerializedName("gameBasicInfo")
    @ColumnInfo(name = "gameBasicInfo")
    @TypeConverters({GameBasicInfo.GameBasicInfoTypeConverters.class})
    @Nullable
    private GameBasicInfo gameBasicInfo;

    @SerializedName("gameDetailPageInfo")
    @ColumnInfo(name = "gameDetailPageInfo")
    @TypeConverters({GameDetailPageInfo.GameDetailPageInfoTypeConverters.class})
    @Nullable
    private GameDetailPageInfo gameDetailPageInfo;

    @SerializedName("versionDownloadInfo")
    @ColumnInfo(name = "versionDownloadInfo")
    @TypeConverters({VersionDownloadInfo.VersionDownloadInfoTypeConverters.class})
    @Nullable
    private VersionDownloadInfo versionDownloadInfo;

    @SerializedName("sandBoxInfo")
    @ColumnInfo(name = "sandBoxInfo")
    @TypeConverters({SandBoxConfig.GameSandboxInfoTypeConverters.class})
    @Nullable
    public SandBoxConfig sandBoxConfig;

    @SerializedName("channelConversionInfo")
    @ColumnInfo(name = "channelConversionInfo")
    @TypeConverters({ChannelConversionInfo.ChannelConversionInfoTypeConverters.class})
    @Nullable
    private ChannelConversionInfo channelConversionInfo;

    @SerializedName("zennoRioInfo")
    @ColumnInfo(name = "zennoRioInfo")
    @TypeConverters({ZennoRioInfo.ZennoRioInfoTypeConverters.class})
    @Nullable
    private ZennoRioInfo zennoRioInfo;

    @Ignore
    private AutoDownloadEntity autoDownloadEntity;

    @SerializedName("gameStartupInfo")
    @ColumnInfo(name = "gameStartupInfo")
    @TypeConverters({GameStartupInfo.GameStartupInfoTypeConverters.class})
    @Nullable
    private GameStartupInfo gameStartupInfo;

    @SerializedName("gameButtonIconInfo")
    @ColumnInfo(name = "gameButtonIconInfo")
    @TypeConverters({GameButtonIconInfo.GameButtonIconInfoTypeConverters.class})
    @Nullable
    private GameButtonIconInfo gameButtonIconInfo;

    @Ignore
    private GameDownloadInfo downloadInfo = new GameDownloadInfo();

    @Ignore
    private GameDownloadTaskRecordEntity downloadTaskRecordEntity = null;

    @Ignore
    public GameInfoExt gameInfoExt = new GameInfoExt();

    @Ignore
    public AppConfigEntity.SquareCard squareCard;

    @SerializedName("ext")
    @ColumnInfo(name = "ext")
    @Nullable
    private String ext;

    @SerializedName("preOrderWeight")
    @ColumnInfo(name = "preOrderWeight")
    private int preOrderWeight;

    @SerializedName("unofficialIcon")
    @ColumnInfo(name = "unofficialIcon")
    @Nullable
    private String unofficialIcon;

    // Runtime-only state, not stored in the database
    public static class GameInfoExt {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String beginType;
        private String gameDownloadChannel;
        private String visitLocation;
        private String visitLocationInfo;
        private String taskType;
        private String appSeqId = "";

        public boolean updatable;
        public boolean increaseUpdatable;
        public boolean increaseUpdatableV2;
        public boolean downloadDirectly;
        public boolean forceReDownload;

        public String themeId;
        public String tabName;
        public IncreaseUpdateInfo increaseInfo;
        public IncreaseUpdateInfo sandboxIncreaseInfo;

        public boolean sandboxIncreaseUpdatable;
    }

    public String getValidMarketingDesc() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102627, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String marketingDesc = getMarketingDesc();
        if (TextUtils.isEmpty(marketingDesc)) {
            return "";
        }

        // Only shown inside a configured [start, end) time window
        long currentTime = System.currentTimeMillis();
        long startTime = getMarketingDescStartTime();
        long endTime = getMarketingDescEndTime();
        if (startTime <= 0 || endTime <= 0 || currentTime < startTime || currentTime >= endTime) {
            return "";
        }

        return marketingDesc;
    }

    @Nullable
    public String getUnofficialIcon() {
        return unofficialIcon;
    }

    public boolean isCompressedPackageDownloadAble() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102637, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return GameInfoEntityExtKt.isCompressedPackageDownloadAble(this);
    }

    public boolean isDownloadAble() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102647, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (TextUtils.equals(getAndroidBtnType(), Util.d(""))
                || TextUtils.equals(getAndroidBtnType(), Util.d(""))) {
            return true;
        }
        return false;
    }

    public boolean isDownloadAbleWithValidDownloadUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102648, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if ((TextUtils.equals(getAndroidBtnType(), Util.d(""))
                || TextUtils.equals(getAndroidBtnType(), Util.d("")))
                && !TextUtils.isEmpty(getApkDownload1())) {
            return true;
        }
        return false;
    }

    public boolean isBookAble() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102649, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (TextUtils.equals(getAndroidBtnType(), Util.d(""))
                && !TextUtils.isEmpty(getAppointment())) {
            return true;
        }
        return false;
    }

    public boolean isNoDownloadType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102650, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (TextUtils.equals(getAndroidBtnType(), Util.d(""))) {
            return false;
        }
        return true;
    }

    public boolean isHideBtnAndroidSquare() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102651, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return gameBasicInfo == null ? false : gameBasicInfo.hideBtnAndroidSquare;
    }

    public boolean isAndroidAutoDownload() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102652, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return gameBasicInfo == null ? false : gameBasicInfo.isAndroidAutoDownload();
    }

    public String getVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102655, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return gameBasicInfo == null ? "" : gameBasicInfo.version;
    }

    public long getVersionCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102656, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return gameBasicInfo == null ? 0 : gameBasicInfo.versionCode;
    }

    public int getUniCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102659, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return (squareId + name + appKey).hashCode();
    }

    public boolean hasZennoRio() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102662, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (getZennoRioInfo() != null) {
            return true;
        }

        return false;
    }

    public boolean isZennoRioUnderMaintenance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102664, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        ZennoRioInfo zennoRioInfo = getZennoRioInfo();
        if (zennoRioInfo != null) {
            return zennoRioInfo.isUnderMaintenance();
        }
        return false;
    }

    public boolean isPortraitZennoRio() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102666, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        if (getZennoRioInfo() != null) {
            return getZennoRioInfo().isPortrait();
        }
        return false;
    }

    // Reads a boolean flag from the ext JSON
    public boolean hideGameDetailShareBtn() {
        String getValueKey = Util.d("");
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102674, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        try {
            if (!TextUtils.isEmpty(ext)) {
                JSONObject ext_json = new JSONObject(ext);
                if (ext_json.has(getValueKey)) {
                    return ext_json.getBoolean(getValueKey);
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    public boolean hideSandboxDownloadStartBtn() {
        String getValueKey = Util.d("");
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102673, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        try {
            if (!TextUtils.isEmpty(ext)) {
                JSONObject ext_json = new JSONObject(ext);
                if (ext_json.has(getValueKey)) {
                    return ext_json.getBoolean(getValueKey);
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    public boolean hideGameSearch() {
        String getValueKey = Util.d("");
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102675, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        try {
            if (!TextUtils.isEmpty(ext)) {
                JSONObject ext_json = new JSONObject(ext);
                if (ext_json.has(getValueKey)) {
                    return ext_json.getBoolean(getValueKey);
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    @Nullable
    public String getU5MiniClientVersion() {
        String getValueKey = Util.d("");
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102676, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        try {
            if (!TextUtils.isEmpty(ext)) {
                JSONObject ext_json = new JSONObject(ext);
                if (ext_json.has(getValueKey)) {
                    return ext_json.optString(getValueKey, "");
                }
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    public String getVisitLocation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102619, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return gameInfoExt.visitLocation;
    }

    public String getVisitLocationInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102620, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return gameInfoExt.visitLocationInfo;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102693, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return Objects.hash(squareId);
    }

    @Nullable
    public VersionDownloadInfo getVersionDownloadInfo() {
        return versionDownloadInfo;
    }

    public boolean hasActiveOnlineZennoRio() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102663, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        ZennoRioInfo zennoRioInfo = getZennoRioInfo();
        if (zennoRioInfo != null && zennoRioInfo.isActive() && zennoRioInfo.isOnline()) {
            return true;
        }
        return false;
    }

    public boolean isDownloadType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102660, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return TextUtils.equals(getAndroidBtnType(), Util.d(""));
    }

    public boolean isSandboxEnable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102680, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return GameInfoEntityExtKt.isSandboxOpen(this);
    }

    public boolean isSandboxPackageExpired() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102681, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (sandBoxConfig != null && sandBoxConfig.autoDeleteTime > 0
                && System.currentTimeMillis() >= sandBoxConfig.autoDeleteTime) {
            return true;
        }
        return false;
    }

    public boolean isUpdateAble() {
        GameInfoExt gameInfoExt = this.gameInfoExt;
        return gameInfoExt != null && gameInfoExt.updatable;
    }

    public void setAppKey(@Nullable String appKey) {
        this.appKey = appKey;
    }

    public void setAutoDownloadEntity(AutoDownloadEntity autoDownloadEntity) {
        this.autoDownloadEntity = autoDownloadEntity;
    }

    public void setChannelConversionInfo(@Nullable ChannelConversionInfo channelConversionInfo) {
        this.channelConversionInfo = channelConversionInfo;
    }

    public void setZennoRioInfo(@Nullable ZennoRioInfo zennoRioInfo) {
        this.zennoRioInfo = zennoRioInfo;
    }

    public void setDownloadInfo(GameDownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public void setDownloadTaskRecordEntity(GameDownloadTaskRecordEntity downloadTaskRecordEntity) {
        this.downloadTaskRecordEntity = downloadTaskRecordEntity;
    }

    public void setExt(@Nullable String ext) {
        this.ext = ext;
    }

    public void setGameBasicInfo(@Nullable GameBasicInfo gameBasicInfo) {
        this.gameBasicInfo = gameBasicInfo;
    }

    public void setGameButtonIconInfo(@Nullable GameButtonIconInfo gameButtonIconInfo) {
        this.gameButtonIconInfo = gameButtonIconInfo;
    }

    public void setGameDetailPageInfo(@Nullable GameDetailPageInfo gameDetailPageInfo) {
        this.gameDetailPageInfo = gameDetailPageInfo;
    }

    // Also fills the download task record if it has no value yet
    public void setGameDownloadChannel(String gameDownloadChannel) {
        if (PatchProxy.proxy(new Object[]{gameDownloadChannel}, this, changeQuickRedirect, false, 102616, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        gameInfoExt.gameDownloadChannel = gameDownloadChannel;
        if (getDownloadTaskRecordEntity() != null && getDownloadTaskRecordEntity().gameDownloadChannel == null) {
            getDownloadTaskRecordEntity().gameDownloadChannel = gameDownloadChannel;
        }
    }

    public void setGameStartupInfo(@Nullable GameStartupInfo gameStartupInfo) {
        this.gameStartupInfo = gameStartupInfo;
    }

    public void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setPreOrderWeight(int preOrderWeight) {
        this.preOrderWeight = preOrderWeight;
    }

    public void setSquareCard(AppConfigEntity.SquareCard squareCard) {
        this.squareCard = squareCard;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    public void setTaskType(String taskType) {
        if (PatchProxy.proxy(new Object[]{taskType}, this, changeQuickRedirect, false, 102615, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        gameInfoExt.taskType = taskType;
        if (getDownloadTaskRecordEntity() != null && getDownloadTaskRecordEntity().taskType == null) {
            getDownloadTaskRecordEntity().taskType = taskType;
        }
    }

    public void setUnofficialIcon(@Nullable String unofficialIcon) {
        this.unofficialIcon = unofficialIcon;
    }

    public void setVersionDownloadInfo(@Nullable VersionDownloadInfo versionDownloadInfo) {
        this.versionDownloadInfo = versionDownloadInfo;
    }

    public void setVisitLocation(String visitLocation) {
        if (PatchProxy.proxy(new Object[]{visitLocation}, this, changeQuickRedirect, false, 102617, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        gameInfoExt.visitLocation = visitLocation;
        if (getDownloadTaskRecordEntity() != null && getDownloadTaskRecordEntity().visitLocation == null) {
            getDownloadTaskRecordEntity().visitLocation = visitLocation;
        }
    }

    public void setVisitLocationInfo(String visitLocationInfo) {
        if (PatchProxy.proxy(new Object[]{visitLocationInfo}, this, changeQuickRedirect, false, 102618, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        gameInfoExt.visitLocationInfo = visitLocationInfo;
        if (getDownloadTaskRecordEntity() != null && getDownloadTaskRecordEntity().visitLocationInfo == null) {
            getDownloadTaskRecordEntity().visitLocationInfo = visitLocationInfo;
        }
    }

    public boolean showZennoRioDeleteGuild() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102688, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (zennoRioInfo != null && zennoRioInfo.deleteGuideConfig != null
                && !TextUtils.isEmpty(zennoRioInfo.deleteGuideConfig.guideType)) {
            return zennoRioInfo.deleteGuideConfig.active;
        }
        return false;
    }
}
