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
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.Sdks;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Entity(tableName = "game_center_infos_v2")
public class GameInfoEntity implements Parcelable, Serializable, Cloneable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Ignore
    public AppConfigEntity.SquareCard squareCard;

    @Ignore
    private GameDownloadInfo downloadInfo = new GameDownloadInfo();

    @Ignore
    private GameDownloadTaskRecordEntity downloadTaskRecordEntity = null;

    @Ignore
    public GameInfoExt gameInfoExt = new GameInfoExt();

    @ColumnInfo(name = "zennoRioInfo")
    @SerializedName("zennoRioInfo")
    @Nullable
    @TypeConverters({ZennoRioInfo.ZennoRioInfoTypeConverters.class})
    private ZennoRioInfo zennoRioInfo;

    @ColumnInfo(name = "preOrderWeight")
    @SerializedName("preOrderWeight")
    private int preOrderWeight;

    public static class GameInfoExt {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean updatable;
        public boolean sandboxIncreaseUpdatable;
        public boolean downloadDirectly;
        public IncreaseUpdateInfo increaseInfo;
        public boolean increaseUpdatable;
        public boolean increaseUpdatableV2;
        public IncreaseUpdateInfo sandboxIncreaseInfo;
        public String tabName;
        public String themeId;
        public String beginType;

        private String gameDownloadChannel;
        private String taskType;
        private String visitLocation;
        private String visitLocationInfo;
        private String appSeqId = "";

        public boolean forceReDownload;
    }

    @ColumnInfo(name = "squareId")
    @SerializedName("squareId")
    @NonNull
    @PrimaryKey
    private String squareId;

    @ColumnInfo(name = "name")
    @SerializedName("name")
    @Nullable
    private String name;

    @ColumnInfo(name = "icon")
    @SerializedName("icon")
    @Nullable
    private String icon;

    @ColumnInfo(name = "gameBasicInfo")
    @SerializedName("gameBasicInfo")
    @Nullable
    @TypeConverters({GameBasicInfo.GameBasicInfoTypeConverters.class})
    private GameBasicInfo gameBasicInfo;

    @ColumnInfo(name = "gameDetailPageInfo")
    @SerializedName("gameDetailPageInfo")
    @Nullable
    @TypeConverters({GameDetailPageInfo.GameDetailPageInfoTypeConverters.class})
    private GameDetailPageInfo gameDetailPageInfo;

    @ColumnInfo(name = "gameStartupInfo")
    @SerializedName("gameStartupInfo")
    @Nullable
    @TypeConverters({GameStartupInfo.GameStartupInfoTypeConverters.class})
    private GameStartupInfo gameStartupInfo;

    @ColumnInfo(name = "gameButtonIconInfo")
    @SerializedName("gameButtonIconInfo")
    @Nullable
    @TypeConverters({GameButtonIconInfo.GameButtonIconInfoTypeConverters.class})
    private GameButtonIconInfo gameButtonIconInfo;

    @ColumnInfo(name = "ext")
    @SerializedName("ext")
    @Nullable
    private String ext;


    /**
     *  获取 云游戏购买验证码信息
     */
    @Nullable
    public ZennoRioBuyVerificationCodeInfo getZennoRioBuyVerificationCodeInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102669, new Class[0], ZennoRioBuyVerificationCodeInfo.class);
        if (result.isSupported) {
            return (ZennoRioBuyVerificationCodeInfo) result.result;
        }
        ZennoRioBuyVerificationCodeInfo zennoRioBuyVerificationCodeInfo = null;
        String key = Util.d("");
        try {
            if (TextUtils.isEmpty(ext)) {
                return null;
            }
            JSONObject extJsonObj = new JSONObject(ext);
            if (extJsonObj.has(key)) {
                zennoRioBuyVerificationCodeInfo = JsonUtil.fromJson(extJsonObj.getString(key), ZennoRioBuyVerificationCodeInfo.class);
            }
            return zennoRioBuyVerificationCodeInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     *  获取 云游戏购买帮助文档信息
     */
    @Nullable
    public ZennoRioFAQInfo getZennoRioFAQInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102670, new Class[0], ZennoRioFAQInfo.class);
        if (result.isSupported) {
            return (ZennoRioFAQInfo) result.result;
        }
        ZennoRioFAQInfo zennoRioFAQInfo = null;
        String key = Util.d("");
        try {
            if (TextUtils.isEmpty(ext)) {
                return null;
            }
            JSONObject extJsonObj = new JSONObject(ext);
            if (extJsonObj.has(key)) {
                zennoRioFAQInfo = JsonUtil.fromJson(extJsonObj.getString(key), ZennoRioFAQInfo.class);
            }
            return zennoRioFAQInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public ZennoRioInfo getZennoRioInfo() {
        return this.zennoRioInfo;
    }

    /**
     *  获取 云游戏维护中提示语
     */
    @NonNull
    public String getZennoRioUnderMaintenanceToastText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102665, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String name = getName();
        if (name == null) {
            name = "";
        }
        return String.format(Util.d(""), name);
    }

    /**
     *  获取云游戏默认排序权重值
     */
    public int getZennoRioWeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102668, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (getZennoRioInfo() != null) {
            return getZennoRioInfo().weight;
        } else {
            return 0;
        }
    }

    /**
     * 版本号+版本code
     */
    public String getCombinedVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102654, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.gameBasicInfo == null) {
            return "";
        } else {
            String versionInfo = "";
            if (!TextUtils.isEmpty(this.gameBasicInfo.version)) {
                versionInfo = this.gameBasicInfo.version;
            }
            return versionInfo + Util.d("") + this.gameBasicInfo.versionCode;
        }
    }

    public String getCompressedPackageDownloadPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102638, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return GameInfoEntityExtKt.getCompressedPackageDownloadPath(this);
    }

    public String getDlinfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102631, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.gameBasicInfo == null) {
            return "";
        } else {
            return this.gameBasicInfo.dlinfo;
        }
    }

    public GameDownloadInfo getDownloadInfo() {
        return this.downloadInfo;
    }

    public GameDownloadTaskRecordEntity getDownloadTaskRecordEntity() {
        return this.downloadTaskRecordEntity;
    }

    public String getDownloadText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102661, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.gameInfoExt.updatable) {
            return Util.d("");
        } else {
            return zennoRioEdgeDownloadTypeAutoEnter() ? Util.d("") : Util.d("").equals(getAndroidBtnType()) ? Util.d("") : Util.d("");
        }
    }

    @Nullable
    public String getExt() {
        return this.ext;
    }

    public List<String> getFeedIdList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102645, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else if (CollectionUtil.isEmpty(getFeedList())) {
            return null;
        } else {
            ArrayList<String> feedIdList = new ArrayList<>();
            for (FeedList tempFeedInfo : getFeedList()) {
                if (!TextUtils.isEmpty(tempFeedInfo.getFeedId())) {
                    if (!tempFeedInfo.getFeedId().contains(Util.d(""))) {
                        feedIdList.add(tempFeedInfo.getFeedId());
                    } else {
                        feedIdList.add(tempFeedInfo.getFeedId().split(Util.d(""))[0]);
                    }
                }
            }
            return feedIdList;
        }
    }

    public List<FeedList> getFeedList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102644, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else if (this.gameDetailPageInfo == null) {
            return null;
        } else {
            return this.gameDetailPageInfo.feedList;
        }
    }

    @Nullable
    public GameBasicInfo getGameBasicInfo() {
        return this.gameBasicInfo;
    }

    @Nullable
    public GameButtonIconInfo getGameButtonIconInfo() {
        return this.gameButtonIconInfo;
    }

    @Nullable
    public GameDetailPageInfo getGameDetailPageInfo() {
        return this.gameDetailPageInfo;
    }

    public String getGameDownloadChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102621, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.gameInfoExt.gameDownloadChannel;
    }

    @Nullable
    public GameStartupInfo getGameStartupInfo() {
        return this.gameStartupInfo;
    }

    @Nullable
    public String getIcon() {
        return this.icon;
    }

    public String getInterceptDownloadUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102639, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return Sdks.serviceCacheSdk.getCommonConfig().getStringBlock(String.format(Util.d(""), new Object[]{getSquareId()}), "");
    }

    public String getIntroduce() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102641, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.gameDetailPageInfo == null) {
            return "";
        } else {
            return this.gameDetailPageInfo.introduce;
        }
    }

    @Nullable
    public Ld2PluginConfig getLuShiPluginConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102679, new Class[0], Ld2PluginConfig.class);
        if (result.isSupported) {
            return (Ld2PluginConfig) result.result;
        }
        Ld2PluginConfig luShiPluginConfig = null;
        String key = Util.d("");
        try {
            if (TextUtils.isEmpty(ext)) {
                return null;
            }
            JSONObject extJsonObj = new JSONObject(ext);
            if (extJsonObj.has(key)) {
                luShiPluginConfig = JsonUtil.fromJson(extJsonObj.getString(key), Ld2PluginConfig.class);
            }
            return luShiPluginConfig;
        } catch (Exception e) {
            return null;
        }
    }
    public String getManufacturerInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102640, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.gameDetailPageInfo == null) {
            return "";
        } else {
            return this.gameDetailPageInfo.manufacturerInfo;
        }
    }

    public String getMarketingDesc() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102624, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.gameBasicInfo == null) {
            return "";
        } else {
            return this.gameBasicInfo.getMarketingDesc();
        }
    }

    public long getMarketingDescEndTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102625, new Class[0], long.class);
        if (result.isSupported) {
            return (Long) result.result;
        } else if (this.gameBasicInfo == null) {
            return 0;
        } else {
            return this.gameBasicInfo.getMarketingDescEndTime();
        }
    }

    public long getMarketingDescStartTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102626, new Class[0], long.class);
        if (result.isSupported) {
            return (Long) result.result;
        } else if (this.gameBasicInfo == null) {
            return 0;
        } else {
            return this.gameBasicInfo.getMarketingDescStartTime();
        }
    }

    public String getMiniPackageName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102634, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.gameStartupInfo == null) {
            return "";
        } else {
            return this.gameStartupInfo.miniPackageName;
        }
    }

    public String getMpayGameId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102635, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.gameStartupInfo == null) {
            return "";
        } else {
            return this.gameStartupInfo.mpayGameId;
        }
    }

    @Nullable
    public String getName() {
        return this.name;
    }

    public boolean getNewGameFlag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102658, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.gameBasicInfo == null) {
            return false;
        } else {
            return this.gameBasicInfo.newGameFlag;
        }
    }

    /**
     *  获取云游戏新版开关
     */
    @Nullable
    public NewVersionSwitch getNewVersionSwitch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102671, new Class[0], NewVersionSwitch.class);
        if (result.isSupported) {
            return (NewVersionSwitch) result.result;
        }
        NewVersionSwitch newVersionSwitch = null;
        String key = Util.d("");
        try {
            if (TextUtils.isEmpty(ext)) {
                return null;
            }
            JSONObject extJsonObj = new JSONObject(ext);
            if (extJsonObj.has(key)) {
                newVersionSwitch = JsonUtil.fromJson(extJsonObj.getString(key), NewVersionSwitch.class);
            }
            return newVersionSwitch;
        } catch (Exception e) {
            return null;
        }
    }

    public String getPackageName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102633, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.gameStartupInfo == null) {
            return "";
        } else {
            return this.gameStartupInfo.packageName;
        }
    }

    public ArrayList<String> getPlatforms() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102643, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        } else if (this.gameBasicInfo == null) {
            return null;
        } else {
            return this.gameBasicInfo.platforms;
        }
    }

    public ArrayList<String> getPreOrderActIdList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102653, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        return this.gameBasicInfo == null ? null : this.gameBasicInfo.preOrderActIdList;
    }

    public int getPreOrderWeight() {
        return this.preOrderWeight;
    }

    public String getRealIncreaseDownloadUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102667, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String downloadUrl = null;
        IncreaseUpdateInfo increaseUpdateInfo = this.gameInfoExt.increaseInfo;
        if (increaseUpdateInfo != null) {
            if (this.gameInfoExt.increaseUpdatableV2) {
                downloadUrl = increaseUpdateInfo.downloadUrlV2;
            } else {
                downloadUrl = increaseUpdateInfo.downloadUrl;
            }
        }
        return downloadUrl;
    }

    /**
     *  获取沙盒Mini游戏ICON地址
     */
    @Nullable
    public String getSandboxIcon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102677, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String iconUrl = null;
        String key = Util.d("");
        try {
            if (!TextUtils.isEmpty(ext)) {
                JSONObject extJsonObj = new JSONObject(ext);
                if (extJsonObj.has(key)) {
                    iconUrl = extJsonObj.optString(key, "");
                }
            }
        } catch (Exception e) {
        }
        return iconUrl;
    }
    /**
     *  获取沙盒支持账号授权登录的版本号
     */
    @Nullable
    public String getSandboxVersionSupportAuthLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102672, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String version = null;
        String key = Util.d("");
        try {
            if (!TextUtils.isEmpty(ext)) {
                JSONObject extJsonObj = new JSONObject(ext);
                if (extJsonObj.has(key)) {
                    version = extJsonObj.optString(key, "");
                }
            }
        } catch (Exception e) {
        }
        return version;
    }

    public String getSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102628, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.gameBasicInfo == null) {
            return "";
        } else {
            return this.gameBasicInfo.size;
        }
    }

    public AppConfigEntity.SquareCard getSquareCard() {
        return this.squareCard;
    }

    public String getSquareId() {
        return this.squareId;
    }

    public String getTaskType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102614, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.gameInfoExt.taskType;
    }

    /**
     *  获取沙盒Mini游戏客户端跳转scheme
     */
    @Nullable
    public String getU5MiniClientScheme() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102678, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String scheme = null;
        String key = Util.d("");
        try {
            if (!TextUtils.isEmpty(ext)) {
                JSONObject extJsonObj = new JSONObject(ext);
                if (extJsonObj.has(key)) {
                    scheme = extJsonObj.optString(key, "");
                }
            }
        } catch (Exception e) {
        }
        return scheme;
    }
}
