package com.netease.gl.serviceconfig.game;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.TypeConverter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.List;

@Entity(tableName = "game_center_infos_v2")
public class GameInfoEntity implements Parcelable, Serializable, Cloneable {

    public static class SandBoxConfig implements Serializable, Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SandBoxConfig() {
            deviceActive = false;
            osActive = false;
            sandBoxActive = false;
            playAuto = false;
            openUninstallRemind = false;
        }

        @SerializedName("deviceActive")
        private boolean deviceActive;

        @SerializedName("osActive")
        private boolean osActive;

        @SerializedName("sandBoxActive")
        private boolean sandBoxActive;

        @SerializedName("blackDeviceStr")
        private String blackDeviceStr;

        @SerializedName("blackOsStr")
        private String blackOsStr;

        @SerializedName("whiteDeviceStr")
        private String whiteDeviceStr;

        @SerializedName("whiteOsStr")
        private String whiteOsStr;

        @SerializedName("forceUpdateVersion")
        private String forceUpdateVersion;

        @SerializedName("link")
        private String link;

        @SerializedName("icon")
        private String icon;

        @SerializedName("title")
        private String title;

        @SerializedName("loadBanner")
        private String loadBanner;

        @SerializedName("playIcon")
        private String playIcon;

        @SerializedName("playTitle")
        private String playTitle;

        @SerializedName("playAuto")
        private boolean playAuto;

        @SerializedName("loginGameScheme")
        private String loginGameScheme;

        @SerializedName("gameClientMainActivity")
        private String gameClientMainActivity;

        @SerializedName("openUninstallRemind")
        private boolean openUninstallRemind;

        // 卸载弹窗提醒间隔
        @SerializedName("uninstallRemindInterval")
        private int uninstallRemindInterval;

        // 卸载弹窗重复提醒间隔
        @SerializedName("uninstallRemindResetInterval")
        private int uninstallRemindResetInterval;

        // 卸载弹窗渠道列表
        @SerializedName("uninstallRemindChannelList")
        private List<String> uninstallRemindChannelList;

        @SerializedName("bdStrategyIds")
        private List<String> bdStrategyIds;

        @SerializedName("missBdTips")
        private String missBdTips;

        @SerializedName("autoDeleteTime")
        private long autoDeleteTime;

        public List<String> getBdStrategyIds() {
            return bdStrategyIds;
        }

        public void setWhiteDeviceList(String whiteDeviceList) {
            this.whiteDeviceStr = whiteDeviceList;
        }

        public void setWhiteOsList(String whiteOsList) {
            this.whiteOsStr = whiteOsList;
        }

        public boolean isSandBoxActive() {
            return sandBoxActive;
        }

        public void setSandBoxActive(boolean sandBoxActive) {
            this.sandBoxActive = sandBoxActive;
        }

        public boolean isOsActive() {
            return osActive;
        }

        public void setOsActive(boolean osActive) {
            this.osActive = osActive;
        }

        public boolean isDeviceActive() {
            return deviceActive;
        }

        public void setDeviceActive(boolean deviceActive) {
            this.deviceActive = deviceActive;
        }

        public List<BlackOrWhiteListConfig> getBlackDeviceList() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102813, new Class[0], List.class);
            if (result.isSupported) {
                return (List<BlackOrWhiteListConfig>) result.result;
            }
            return JsonUtil.fromJson(blackDeviceStr, new TypeToken<List<BlackOrWhiteListConfig>>() {
            });
        }

        public void setBlackDeviceStr(String blackDeviceStr) {
            this.blackDeviceStr = blackDeviceStr;
        }

        public List<BlackOrWhiteListConfig> getBlackOsList() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102814, new Class[0], List.class);
            if (result.isSupported) {
                return (List<BlackOrWhiteListConfig>) result.result;
            }
            return JsonUtil.fromJson(blackOsStr, new TypeToken<List<BlackOrWhiteListConfig>>() {
            });
        }

        public void setBlackOsList(String blackOsList) {
            this.blackOsStr = blackOsList;
        }

        public List<BlackOrWhiteListConfig> getWhiteDeviceList() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102815, new Class[0], List.class);
            if (result.isSupported) {
                return (List<BlackOrWhiteListConfig>) result.result;
            }
            return JsonUtil.fromJson(whiteDeviceStr, new TypeToken<List<BlackOrWhiteListConfig>>() {
            });
        }

        public List<BlackOrWhiteListConfig> getWhiteOsList() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102816, new Class[0], List.class);
            if (result.isSupported) {
                return (List<BlackOrWhiteListConfig>) result.result;
            }
            return JsonUtil.fromJson(whiteOsStr, new TypeToken<List<BlackOrWhiteListConfig>>() {
            });
        }

        public String getForceUpdateVersion() {
            return forceUpdateVersion;
        }

        public void setForceUpdateVersion(String forceUpdateVersion) {
            this.forceUpdateVersion = forceUpdateVersion;
        }

        public String getLink() {
            return link;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getLoadBanner() {
            return loadBanner;
        }

        public String getPlayIcon() {
            return playIcon;
        }

        public String getPlayTitle() {
            return playTitle;
        }

        public boolean isPlayAuto() {
            return playAuto;
        }

        public String getLoginGameScheme() {
            return loginGameScheme;
        }

        public String getGameClientMainActivity() {
            return gameClientMainActivity;
        }

        public boolean isOpenUninstallRemind() {
            return openUninstallRemind;
        }

        public int getUninstallRemindInterval() {
            return uninstallRemindInterval;
        }

        public int getUninstallRemindResetInterval() {
            return uninstallRemindResetInterval;
        }

        public List<String> getUninstallRemindChannelList() {
            return uninstallRemindChannelList;
        }

        public String getMissBdTips() {
            return missBdTips;
        }

        public long getAutoDeleteTime() {
            return autoDeleteTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102817, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(this.blackDeviceStr);
            dest.writeString(this.blackOsStr);
            dest.writeByte(this.deviceActive ? (byte) 1 : (byte) 0);
            dest.writeByte(this.osActive ? (byte) 1 : (byte) 0);
            dest.writeByte(this.sandBoxActive ? (byte) 1 : (byte) 0);
            dest.writeString(this.whiteDeviceStr);
            dest.writeString(this.whiteOsStr);
            dest.writeString(this.forceUpdateVersion);
            dest.writeString(this.link);
            dest.writeString(this.icon);
            dest.writeString(this.title);
            dest.writeString(this.loadBanner);
            dest.writeString(this.playIcon);
            dest.writeString(this.playTitle);
            dest.writeByte(this.playAuto ? (byte) 1 : (byte) 0);
            dest.writeString(this.loginGameScheme);
            dest.writeString(this.gameClientMainActivity);
            dest.writeByte(this.openUninstallRemind ? (byte) 1 : (byte) 0);
            dest.writeInt(this.uninstallRemindInterval);
            dest.writeInt(this.uninstallRemindResetInterval);
            dest.writeStringList(this.uninstallRemindChannelList);
            dest.writeStringList(this.bdStrategyIds);
            dest.writeString(this.missBdTips);
            dest.writeLong(this.autoDeleteTime);
        }

        public SandBoxConfig(Parcel in) {
            this.blackDeviceStr = in.readString();
            this.blackOsStr = in.readString();
            this.deviceActive = in.readByte() != 0;
            this.osActive = in.readByte() != 0;
            this.sandBoxActive = in.readByte() != 0;
            this.whiteDeviceStr = in.readString();
            this.whiteOsStr = in.readString();
            this.forceUpdateVersion = in.readString();
            this.link = in.readString();
            this.icon = in.readString();
            this.title = in.readString();
            this.loadBanner = in.readString();
            this.playIcon = in.readString();
            this.playTitle = in.readString();
            this.playAuto = in.readByte() != 0;
            this.loginGameScheme = in.readString();
            this.gameClientMainActivity = in.readString();
            this.openUninstallRemind = in.readByte() != 0;
            this.uninstallRemindInterval = in.readInt();
            this.uninstallRemindResetInterval = in.readInt();
            this.uninstallRemindChannelList = in.createStringArrayList();
            this.bdStrategyIds = in.createStringArrayList();
            this.missBdTips = in.readString();
            this.autoDeleteTime = in.readLong();
        }

        public static final Creator<SandBoxConfig> CREATOR = new Creator<SandBoxConfig>() {
            @Override
            public SandBoxConfig createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 102818, new Class[]{Parcel.class}, SandBoxConfig.class);
                if (result.isSupported) {
                    return (SandBoxConfig) result.result;
                }
                return new SandBoxConfig(source);
            }

            @Override
            public SandBoxConfig[] newArray(int size) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 102819, new Class[]{Integer.TYPE}, Object[].class);
                if (result.isSupported) {
                    return (SandBoxConfig[]) result.result;
                }
                return new SandBoxConfig[size];
            }
        };

        public static class GameSandboxInfoTypeConverters {
            public static ChangeQuickRedirect changeQuickRedirect;

            @TypeConverter
            @Nullable
            public SandBoxConfig stringToEntity(String value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 102821, new Class[]{String.class}, SandBoxConfig.class);
                if (result.isSupported) {
                    return (SandBoxConfig) result.result;
                }
                return JsonUtil.fromJson(value, SandBoxConfig.class);
            }

            @TypeConverter
            @Nullable
            public String entityToString(SandBoxConfig item) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 102822, new Class[]{SandBoxConfig.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return JsonUtil.toJsonString(item);
            }
        }

    }

    public static class TwinColActionBarInfo implements Serializable, Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("bookTitle")
        private String bookTitle;

        @SerializedName("downloadGuideDesc")
        private String downloadGuideDesc;

        @SerializedName("downloadButtonDesc")
        private String downloadButtonDesc;

        @SerializedName("bindRoleGuideDesc")
        private String bindRoleGuideDesc;

        @SerializedName("bindRoleIcon")
        private String bindRoleIcon;

        @SerializedName("bindRolePrizeIcon1")
        private String bindRolePrizeIcon1;

        @SerializedName("bindRolePrizeIcon2")
        private String bindRolePrizeIcon2;

        @SerializedName("bindRolePrizeIcon3")
        private String bindRolePrizeIcon3;

        @SerializedName("actLink")
        private String actLink;

        @SerializedName("startDownloadAct")
        private boolean startDownloadAct;

        @SerializedName("downloadPrizeIcon1")
        private String downloadPrizeIcon1;

        @SerializedName("downloadPrizeIcon2")
        private String downloadPrizeIcon2;

        @SerializedName("downloadPrizeIcon3")
        private String downloadPrizeIcon3;

        @SerializedName("downloadBarDisplayType")
        private String downloadBarDisplayType;

        public static final String DISPLAY_ALL_OPEN = "ALL_OPEN";
        public static final String DISPLAY_ALL_CLOSE = "ALL_CLOSE";
        public static final String DISPLAY_NO_PACKAGE = "USER_NO_ANY_PACKAGE_OPEN";

        public TwinColActionBarInfo(Parcel in) {
            this.bookTitle = in.readString();
            this.downloadGuideDesc = in.readString();
            this.downloadButtonDesc = in.readString();

            this.bindRolePrizeIcon1 = in.readString();
            this.bindRolePrizeIcon2 = in.readString();
            this.bindRolePrizeIcon3 = in.readString();

            this.actLink = in.readString();
            this.startDownloadAct = in.readByte() != 0;
            this.downloadPrizeIcon1 = in.readString();
            this.downloadPrizeIcon2 = in.readString();
            this.downloadPrizeIcon3 = in.readString();
            this.downloadButtonDesc = in.readString();
        }

        public String getBookTitle() {
            return bookTitle;
        }

        public String getDownloadButtonDesc() {
            return downloadButtonDesc;
        }

        public String getDownloadGuideDesc() {
            return downloadGuideDesc;
        }

        public String getBindRoleGuideDesc() {
            return bindRoleGuideDesc;
        }

        public String getBindRoleIcon() {
            return bindRoleIcon;
        }

        public String getBindRolePrizeIcon1() {
            return bindRolePrizeIcon1;
        }

        public String getBindRolePrizeIcon2() {
            return bindRolePrizeIcon2;
        }

        public String getBindRolePrizeIcon3() {
            return bindRolePrizeIcon3;
        }

        public String getActLink() {
            return actLink;
        }

        public boolean isStartDownloadAct() {
            return startDownloadAct;
        }

        public String getDownloadPrizeIcon1() {
            return downloadPrizeIcon1;
        }

        public String getDownloadPrizeIcon2() {
            return downloadPrizeIcon2;
        }

        public String getDownloadPrizeIcon3() {
            return downloadPrizeIcon3;
        }

        public boolean isDownloadBarShowNewUser() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102824, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return TextUtils.equals(Util.d(""), downloadBarDisplayType);
        }

        public boolean isDownloadBarShowAll() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102825, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return TextUtils.equals(Util.d(""), downloadBarDisplayType);
        }

        public boolean isDownloadBarHide() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102823, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return TextUtils.isEmpty(downloadBarDisplayType) || TextUtils.equals(Util.d(""), downloadBarDisplayType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102826, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(this.bookTitle);
            dest.writeString(this.downloadGuideDesc);
            dest.writeString(this.downloadButtonDesc);

            dest.writeString(this.bindRolePrizeIcon1);
            dest.writeString(this.bindRolePrizeIcon2);
            dest.writeString(this.bindRolePrizeIcon3);

            dest.writeString(this.actLink);
            dest.writeByte(this.startDownloadAct ? (byte) 1 : (byte) 0);
            dest.writeString(this.downloadPrizeIcon1);
            dest.writeString(this.downloadPrizeIcon2);
            dest.writeString(this.downloadPrizeIcon3);
            dest.writeString(this.downloadButtonDesc);
        }

        public static final Creator<TwinColActionBarInfo> CREATOR = new Creator<TwinColActionBarInfo>() {
            @Override
            public TwinColActionBarInfo createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 102827, new Class[]{Parcel.class}, TwinColActionBarInfo.class);
                if (result.isSupported) {
                    return (TwinColActionBarInfo) result.result;
                }
                return new TwinColActionBarInfo(in);
            }

            @Override
            public TwinColActionBarInfo[] newArray(int size) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 102828, new Class[]{Integer.TYPE}, Object[].class);
                if (result.isSupported) {
                    return (TwinColActionBarInfo[]) result.result;
                }
                return new TwinColActionBarInfo[size];
            }
        };

        public static class TwinColActionBarInfoTypeConverters {
            public static ChangeQuickRedirect changeQuickRedirect;

            @TypeConverter
            @Nullable
            public TwinColActionBarInfo stringToEntity(String value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 102830, new Class[]{String.class}, TwinColActionBarInfo.class);
                if (result.isSupported) {
                    return (TwinColActionBarInfo) result.result;
                }
                return JsonUtil.fromJson(value, TwinColActionBarInfo.class);
            }

            @TypeConverter
            @Nullable
            public String entityToString(TwinColActionBarInfo item) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 102831, new Class[]{TwinColActionBarInfo.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return JsonUtil.toJsonString(item);
            }
        }
    }

    public @interface TypeAction {
    }

    public @interface TypeAngle {
    }
}
