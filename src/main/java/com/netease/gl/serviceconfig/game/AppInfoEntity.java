/*
 * Maps one app's row in the Room table "appinfos", keyed by appKey, and is also filled from JSON
 * through Gson using the SerializedName keys. Three nested JSON blobs (config, bindRoleConfig,
 * registerRoleConfig) are stored as raw text columns. They are parsed on demand into cached,
 * unpersisted objects by their getters. NewAuthBindStyleConfig is stored through a Room type
 * converter instead. The nested classes model that JSON and answer capability questions such as
 * chat support, whitelist membership, blocked channels and which bind-role entrances apply. Every
 * method carrying logic first asks PatchProxy, and returns the patch's result whenever it reports
 * isSupported.
 */
package com.netease.gl.serviceconfig.game;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.build.VersionCompareUtil;
import com.netease.gl.glbase.build.YXFBuildInfo;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Room builds the table from the annotated fields; the Ignore-marked caches below stay out of the
 * schema.
 */
@Entity(primaryKeys = "appKey", tableName = "appinfos")
public class AppInfoEntity {
    /**
     * Static hook handed to every PatchProxy.proxy call in this outer class; each nested class
     * that calls the proxy declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Primary key of the table; Room requires primary-key fields to be non-null, hence NonNull.
     */
    @Expose
    @SerializedName("appKey")
    @ColumnInfo(name = "appKey")
    @NonNull
    private String appKey;

    @Expose
    @SerializedName("appName")
    @ColumnInfo(name = "appName")
    @Nullable
    private String appName;

    @Expose
    @SerializedName("banner")
    @ColumnInfo(name = "banner")
    @Nullable
    private String banner;

    /**
     * Holds the text of the JSON "config" value; getGameConfig turns it into a GameConfig on first
     * use.
     */
    @Expose
    @SerializedName("config")
    @ColumnInfo(name = "configRaw")
    @Nullable
    private String configRaw;

    @Expose
    @SerializedName("createTime")
    @ColumnInfo(name = "createTime")
    private long createTime;

    @Expose
    @SerializedName("deleteTime")
    @ColumnInfo(name = "deleteTime")
    private long deleteTime;

    @Expose
    @SerializedName("flag")
    @ColumnInfo(name = "flag")
    private int flag;

    @Expose
    @SerializedName("icon")
    @ColumnInfo(name = "icon")
    @Nullable
    private String icon;

    /**
     * Integer flag read by multipleBind(), which treats only the value 1 as true.
     */
    @Expose
    @SerializedName("multipleBind")
    @ColumnInfo(name = "multipleBind")
    private int multipleBind;

    /**
     * Stored as a long; needAuth() compares it with 1L, so any other value, including 0 and 2,
     * means false.
     */
    @Expose
    @SerializedName("needAuth")
    @ColumnInfo(name = "needAuth")
    private long needAuth;

    @Expose
    @SerializedName("updateTime")
    @ColumnInfo(name = "updateTime")
    private long updateTime;

    /**
     * Raw JSON behind getBindRoleConfig; only the text is persisted, never the parsed object.
     */
    @Expose
    @SerializedName("bindRoleConfig")
    @ColumnInfo(name = "bindRoleConfigRaw")
    @Nullable
    private String bindRoleConfigRaw;

    /**
     * Raw JSON behind getRegisterRoleConfig, handled the same way as bindRoleConfigRaw.
     */
    @Expose
    @SerializedName("registerRoleConfig")
    @ColumnInfo(name = "registerRoleConfigRaw")
    @Nullable
    private String registerRoleConfigRaw;

    /**
     * The public icon fields are read and written by Room directly, with no getters or setters.
     */
    @Expose
    @SerializedName("noMarkIcon")
    @ColumnInfo(name = "noMarkIcon")
    @Nullable
    public String noMarkIcon;


    @Expose
    @SerializedName("starDarkIcon")
    @ColumnInfo(name = "starDarkIcon")
    @Nullable
    //暗色星ICON
    public String starDarkIcon;

    @Expose
    @SerializedName("starBrightIcon")
    @ColumnInfo(name = "starBrightIcon")
    @Nullable
    //亮色星ICON
    public String starBrightIcon;

    /**
     * Primitive boolean, so a missing JSON key or column value leaves it false.
     */
    @Expose
    @SerializedName("enabledGameMap")
    @ColumnInfo(name = "enabledGameMap")
    public boolean enabledGameMap;

    @Expose
    @SerializedName("neteaseMarkIcon")
    @ColumnInfo(name = "neteaseMarkIcon")
    @Nullable
    //网易ICON
    public String neteaseMarkIcon;

    /**
     * Unlike the raw-string configs, this object is mapped by Gson as a nested object and written
     * to one column through NewAuthBindStyleConfigTypeConverters.
     */
    @Expose
    @SerializedName("newAuthBindStyleConfig")
    @ColumnInfo(name = "newAuthBindStyleConfig")
    @TypeConverters({NewAuthBindStyleConfig.NewAuthBindStyleConfigTypeConverters.class})
    @Nullable
    private NewAuthBindStyleConfig newAuthBindStyleConfig;

    /**
     * Cache for getGameConfig. Once it is non-null it is returned as is, so a later setConfigRaw
     * on the same instance does not change what getGameConfig returns.
     */
    @Nullable
    @Ignore
    private GameConfig mGameConfig;

    /**
     * Cache for getBindRoleConfig, filled from bindRoleConfigRaw on the first call that parses
     * successfully.
     */
    @Nullable
    @Ignore
    private BindRoleConfig mBindRoleConfig;

    /**
     * Cache for getRegisterRoleConfig, filled from registerRoleConfigRaw in the same way.
     */
    @Nullable
    @Ignore
    private RegisterRoleConfigItem mRegisterRoleConfig;

    /**
     * Carries the full generic type List<AppInfoEntity> for Gson, which erasure would otherwise
     * lose when parsing a JSON array of apps.
     */
    public static final TypeToken<List<AppInfoEntity>> LIST_TYPE_TOKEN = new TypeToken<List<AppInfoEntity>>() {
    };

    public String getAppKey() {
        return appKey;
    }

    @Nullable
    public String getAppName() {
        return appName;
    }

    @Nullable
    public String getBanner() {
        return banner;
    }

    @Nullable
    public BindRoleConfig getBindRoleConfig() {
        // PatchProxy gets this method's empty argument list and its return type; if a patch claims
        // the call, its value replaces the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102544,
                new Class[0], BindRoleConfig.class);
        if (result.isSupported) {
            return (BindRoleConfig) result.result;
        }
        // Parsed lazily from the raw JSON column
        if (this.mBindRoleConfig == null) {
            // If the parse yields null (for example with no raw text), the cache stays null, and
            // the next call tries again.
            this.mBindRoleConfig = JsonUtil.fromJson(this.bindRoleConfigRaw, BindRoleConfig.class);
        }
        return this.mBindRoleConfig;
    }

    @Nullable
    public String getBindRoleConfigRaw() {
        return this.bindRoleConfigRaw;
    }

    @Nullable
    public String getConfigRaw() {
        return this.configRaw;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getDeleteTime() {
        return this.deleteTime;
    }

    public int getFlag() {
        return this.flag;
    }

    @Nullable
    public GameConfig getGameConfig() {
        // Same patch check as getBindRoleConfig, with its own identifier and return type.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102543,
                new Class[0], GameConfig.class);
        if (result.isSupported) {
            return (GameConfig) result.result;
        }
        if (this.mGameConfig == null) {
            // Parsed once from configRaw; GameConfig's flag strings are then checked through
            // equalYes and its other methods.
            this.mGameConfig = JsonUtil.fromJson(this.configRaw, GameConfig.class);
        }
        return this.mGameConfig;
    }

    @Nullable
    public String getIcon() {
        return this.icon;
    }

    public int getMultipleBind() {
        return this.multipleBind;
    }

    public long getNeedAuth() {
        return this.needAuth;
    }

    @Nullable
    public NewAuthBindStyleConfig getNewAuthBindStyleConfig() {
        return this.newAuthBindStyleConfig;
    }

    @Nullable
    public RegisterRoleConfigItem getRegisterRoleConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102545,
                new Class[0], RegisterRoleConfigItem.class);
        if (result.isSupported) {
            return (RegisterRoleConfigItem) result.result;
        }
        // Lazy parse of registerRoleConfigRaw; a null result is not cached, so each call parses
        // again until it succeeds.
        if (this.mRegisterRoleConfig == null) {
            this.mRegisterRoleConfig = JsonUtil.fromJson(this.registerRoleConfigRaw, RegisterRoleConfigItem.class);
        }
        return this.mRegisterRoleConfig;
    }

    @Nullable
    public String getRegisterRoleConfigRaw() {
        return this.registerRoleConfigRaw;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Only exactly 1 counts: with multipleBind set to 2, this returns false.
     */
    public boolean multipleBind() {
        return this.multipleBind == 1;
    }

    /**
     * Mirrors multipleBind() for the long-valued needAuth column.
     */
    public boolean needAuth() {
        return this.needAuth == 1L;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppName(@Nullable String appName) {
        this.appName = appName;
    }

    public void setBanner(@Nullable String banner) {
        this.banner = banner;
    }

    public void setBindRoleConfigRaw(@Nullable String bindRoleConfigRaw) {
        this.bindRoleConfigRaw = bindRoleConfigRaw;
    }

    public void setConfigRaw(@Nullable String configRaw) {
        this.configRaw = configRaw;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public void setMultipleBind(int multipleBind) {
        this.multipleBind = multipleBind;
    }

    public void setNeedAuth(long needAuth) {
        this.needAuth = needAuth;
    }

    public void setNewAuthBindStyleConfig(@Nullable NewAuthBindStyleConfig newAuthBindStyleConfig) {
        this.newAuthBindStyleConfig = newAuthBindStyleConfig;
    }

    public void setRegisterRoleConfigRaw(@Nullable String registerRoleConfigRaw) {
        this.registerRoleConfigRaw = registerRoleConfigRaw;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Style settings for the newer auth-bind flow; Gson fills bindChannelType from the
     * "bindChannelType" key.
     */
    public static class NewAuthBindStyleConfig {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("bindChannelType")
        @Nullable
        public BindChannelType bindChannelType;

        /**
         * Reads the field into a local once, then returns false when bindChannelType is absent
         * rather than throwing.
         */
        public boolean isSupportAndroid() {
            BindChannelType bindChannelType = this.bindChannelType;
            return bindChannelType != null && bindChannelType.isSupportAndroid;
        }

        /**
         * Room converters that store NewAuthBindStyleConfig as JSON text in one column and rebuild
         * it on read.
         */
        public static class NewAuthBindStyleConfigTypeConverters {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Nullable
            @TypeConverter
            public String entityToString(NewAuthBindStyleConfig config) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false,
                        102571, new Class[]{NewAuthBindStyleConfig.class}, String.class);
                // Serializes the whole config object with JsonUtil unless a patch supplies the
                // string.
                return result.isSupported ? (String) result.result : JsonUtil.toJsonString(config);
            }

            @Nullable
            @TypeConverter
            public NewAuthBindStyleConfig stringToEntity(String json) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false,
                        102570, new Class[]{String.class}, NewAuthBindStyleConfig.class);
                // Inverse of entityToString; JsonUtil.fromJson rebuilds the object from the stored
                // column text.
                return result.isSupported ? (NewAuthBindStyleConfig) result.result
                        : JsonUtil.fromJson(json, NewAuthBindStyleConfig.class);
            }
        }
    }

    /**
     * The "android" key sets isSupportAndroid; it stays false when the key is missing.
     */
    public static class BindChannelType {
        @SerializedName("android")
        public boolean isSupportAndroid;
    }

    /**
     * Feature settings parsed from the "config" JSON; its switches are strings that equalYes
     * tests, not booleans.
     */
    public static class GameConfig {
        public static final String YES = "1";
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("activeChat")
        @Nullable
        private String activeChat;
        @SerializedName("activeChatServers")
        @Nullable
        private String activeChatServers;
        @SerializedName("androidSupportBindRoleVersion")
        @Nullable
        private String androidSupportBindRoleVersion;
        @SerializedName("androidSupportChatVersion")
        @Nullable
        private String androidSupportChatVersion;
        @SerializedName("guildFieldName")
        @Nullable
        private String guildFieldName;
        @SerializedName("squareId")
        @Nullable
        private String squareId;
        @SerializedName("supportGameRoleImage")
        @Nullable
        private String supportGameRoleImage;
        @SerializedName("activeBindRole")
        @Nullable
        private String activeBindRole;
        @SerializedName("bindRoleOperations")
        @Nullable
        private String bindRoleOperations;

        /**
         * Returns false for null. Otherwise it trims the value and compares it with the token from
         * Util.d, so surrounding spaces do not stop a match.
         */
        public boolean equalYes(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 102569,
                    new Class[]{String.class}, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return value != null && value.trim().equals(Util.d(""));
        }

        @Nullable
        public String getAndroidSupportBindRoleVersion() {
            return this.androidSupportBindRoleVersion;
        }

        @Nullable
        public String getAndroidSupportChatVersion() {
            return this.androidSupportChatVersion;
        }

        @Nullable
        public String getBindRoleOperations() {
            return this.bindRoleOperations;
        }

        @Nullable
        public String getGuildFieldName() {
            return this.guildFieldName;
        }

        @Nullable
        public String getSquareId() {
            return this.squareId;
        }

        /**
         * Decides whether chat is enabled for one server; supportChat combines it with the other
         * checks.
         */
        public boolean isServerEnable(String server) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{server}, this, changeQuickRedirect, false, 102566,
                    new Class[]{String.class}, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // No server list configured means every server is allowed.
            if (TextUtils.isEmpty(this.activeChatServers)) {
                return true;
            }
            // An empty server argument is allowed too, so a caller that has no server still passes
            // this check.
            if (TextUtils.isEmpty(server)) {
                return true;
            }
            // String.split treats the separator from Util.d as a regular expression and drops
            // trailing empty pieces.
            String[] split = this.activeChatServers.split(Util.d(""));
            if (split == null || split.length == 0) {
                return true;
            }
            // Matching is exact and case-sensitive, with no trimming. With entries A and B, server
            // "B" returns true and "C" returns false.
            for (int i = 0; i < split.length; i++) {
                if (server.equals(split[i])) {
                    return true;
                }
            }
            return false;
        }

        public void setActiveBindRole(@Nullable String activeBindRole) {
            this.activeBindRole = activeBindRole;
        }

        public void setActiveChat(@Nullable String activeChat) {
            this.activeChat = activeChat;
        }

        public void setAndroidSupportBindRoleVersion(@Nullable String androidSupportBindRoleVersion) {
            this.androidSupportBindRoleVersion = androidSupportBindRoleVersion;
        }

        public void setAndroidSupportChatVersion(@Nullable String androidSupportChatVersion) {
            this.androidSupportChatVersion = androidSupportChatVersion;
        }

        public void setBindRoleOperations(@Nullable String bindRoleOperations) {
            this.bindRoleOperations = bindRoleOperations;
        }

        /**
         * Tests the activeBindRole string through equalYes, unless a patch overrides the result.
         */
        public boolean supportBindRole() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102565,
                    new Class[0], boolean.class);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : equalYes(this.activeBindRole);
        }

        /**
         * Chat needs three things together: the activeChat switch, a version gate and the server
         * check.
         */
        public boolean supportChat(String server) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{server}, this, changeQuickRedirect, false, 102567,
                    new Class[]{String.class}, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            try {
                // YXFBuildInfo.getBuildName gives the running app's version name; a null name
                // makes supportVersion false.
                String versionName = YXFBuildInfo.getBuildName();
                // Both strings go through StringUtil.filterEnglish before
                // VersionCompareUtil.compareVersion. The gate passes when the comparison of the
                // app version with androidSupportChatVersion is zero or above, and a null minimum
                // fails it.
                boolean supportVersion = versionName != null && this.androidSupportChatVersion != null && VersionCompareUtil.compareVersion(StringUtil.filterEnglish(versionName), StringUtil.filterEnglish(this.androidSupportChatVersion)) >= 0;
                // The && order means isServerEnable runs only after the switch and version checks
                // pass.
                if (equalYes(this.activeChat) && supportVersion && isServerEnable(server)) {
                    return true;
                }
                return false;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return false;
            }
        }

        /**
         * Same equalYes test, applied to the supportGameRoleImage field.
         */
        public boolean supportGameRoleImage() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102568,
                    new Class[0], boolean.class);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : equalYes(this.supportGameRoleImage);
        }
    }

    /**
     * One tip entry, with text and an image URL taken from "imageURLString"; both may be null.
     */
    public static class ChannelTips {
        @SerializedName("content")
        @Nullable
        public String content;
        @SerializedName("imageURLString")
        @Nullable
        public String imgUrl;

        /**
         * Generic list type for Gson, for parsing JSON arrays of ChannelTips.
         */
        public static final TypeToken<List<ChannelTips>> LIST_TYPE_TOKEN = new TypeToken<List<ChannelTips>>() {
        };
    }

    /**
     * Parsed from registerRoleConfigRaw; the JSON key "roleKeyType" fills the field named type.
     */
    public static class RegisterRoleConfigItem {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("roleKeyType")
        @Nullable
        public String type;

        @SerializedName("tips")
        @Nullable
        public List<ChannelTips> mChannelTipsList;

        /**
         * type is the argument to equals, not its receiver, so a null type just fails to match.
         */
        public boolean isTypeForRoleId() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102572,
                    new Class[0], boolean.class);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : Util.d("").equals(this.type);
        }

        /**
         * Compares type with its own Util.d token, in the same way as isTypeForRoleId.
         */
        public boolean isTypeForRoleNick() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102574,
                    new Class[0], boolean.class);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : Util.d("").equals(this.type);
        }

        /**
         * Compares type with its own Util.d token, in the same way as isTypeForRoleId.
         */
        public boolean isTypeForShowId() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102573,
                    new Class[0], boolean.class);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : Util.d("").equals(this.type);
        }

        /**
         * True when type matches any of the three role-key kinds above. Each check goes through
         * its own method, so a patch on one of them also changes this result.
         */
        public boolean isTypeForSupport() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102575,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return isTypeForRoleId() || isTypeForShowId() || isTypeForRoleNick();
        }
    }

    /**
     * An open auth channel entry, made of a channel name and its icon.
     */
    public static class OpenChannel {
        @SerializedName("channel")
        @Nullable
        public String channel;

        @SerializedName("icon")
        @Nullable
        public String icon;
    }

    /**
     * Configuration for third-party game auth binding, read from the "androidGameAuthBindRole" key
     * of BindRoleConfig.
     */
    public static class ThirdGameAuthConfigItem {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("openChannels")
        @Nullable
        public List<OpenChannel> openChannels;

        @SerializedName("reservedEntrance")
        @Nullable
        public GameAuthReservedEntrance reservedEntrance;

        @SerializedName("whitelistUserConfig")
        @Nullable
        public String whitelistUserConfig;

        /**
         * Needs both a passing whitelist and openChannels that CollectionUtil.isNoEmpty accepts. A
         * whitelisted user with no open channels gets false.
         */
        public boolean isSupport(String userId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 102577,
                    new Class[]{String.class}, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return isWhitelistSupport(userId) && CollectionUtil.isNoEmpty(this.openChannels);
        }

        /**
         * The user check comes first. An empty userId is rejected even when the whitelist is
         * empty; otherwise an empty whitelist lets the user through.
         */
        public boolean isWhitelistSupport(String userId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 102576,
                    new Class[]{String.class}, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            if (TextUtils.isEmpty(userId)) {
                return false;
            }
            // An empty whitelist allows everyone
            if (TextUtils.isEmpty(this.whitelistUserConfig)) {
                return true;
            }
            // The whitelist is one string of user ids, split on the Util.d separator, which
            // String.split reads as a regular expression.
            String[] split = this.whitelistUserConfig.split(Util.d(""));
            if (split == null) {
                return true;
            }
            // TextUtils.equals compares ids exactly, with no trimming; a user missing from a
            // non-empty list gets false.
            for (String entry : split) {
                if (TextUtils.equals(userId, entry)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Entrance switches read by BindRoleConfig.isGameAuthCloseChannel and
     * isGameAuthCloseThirdPart, where a false flag reports that entrance as closed.
     */
    public static class GameAuthReservedEntrance {
        @SerializedName("channelBindRole")
        public boolean channelBindRole;

        @SerializedName("extAccountBindRole")
        public boolean extAccountBindRole;
    }

    /**
     * Configuration for channel game auth binding: a whitelist, a channel block list, guide text
     * and icon, and entrance switches.
     */
    public static class ChannelGameAuthConfigItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("blockConfig")
        @Nullable
        public String blockConfig;
        @SerializedName("guideIcon")
        @Nullable
        public String guideIcon;
        @SerializedName("guideText")
        @Nullable
        public String guideText;
        @SerializedName("reservedEntrance")
        @Nullable
        public GameAuthReservedEntrance reservedEntrance;
        @SerializedName("whitelistUserConfig")
        @Nullable
        public String whitelistUserConfig;

        /**
         * Returns true only when the non-empty channel appears in blockConfig; an empty channel or
         * empty blockConfig returns false.
         */
        public boolean isChannelBlock(String channel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{channel}, this, changeQuickRedirect, false, 102563,
                    new Class[]{String.class}, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(this.blockConfig)) {
                return false;
            }
            try {
                // blockConfig holds entries separated by one Util.d separator; each entry is split
                // again by a second separator, also from Util.d.
                String[] split = this.blockConfig.split(Util.d(""));
                List list = new ArrayList<>();
                for (String entry : split) {
                    // Only the first part of each entry names the blocked channel
                    String[] parts = entry.split(Util.d(""));
                    if (parts.length > 0) {
                        // Entries "X" plus extra data and plain "Y" give the list [X, Y]. Channel
                        // "Y" then returns true and "Z" returns false.
                        list.add(parts[0]);
                    }
                }
                if (list.size() > 0) {
                    return list.contains(channel);
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * The channel path is usable when the user passes the whitelist and the channel is not
         * blocked. An empty channel is never blocked, so it passes the second half.
         */
        public boolean isSupport(String userId, String channel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{userId, channel}, this, changeQuickRedirect, false,
                    102564, new Class[]{String.class, String.class}, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return isWhitelistSupport(userId) && !isChannelBlock(channel);
        }

        /**
         * Same rules as ThirdGameAuthConfigItem.isWhitelistSupport, applied to this item's own
         * whitelistUserConfig.
         */
        public boolean isWhitelistSupport(String userId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 102562,
                    new Class[]{String.class}, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            if (TextUtils.isEmpty(userId)) {
                return false;
            }
            if (TextUtils.isEmpty(this.whitelistUserConfig)) {
                return true;
            }
            String[] split = this.whitelistUserConfig.split(Util.d(""));
            if (split == null) {
                return true;
            }
            for (String entry : split) {
                if (TextUtils.equals(userId, entry)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * One bind-role entrance's settings. Its type and roleKeyType strings are tested against
     * decoded tokens by the isTypeFor methods.
     */
    public static class BindRoleConfigItem {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("inputBoxText")
        @Nullable
        public String inputBoxText;

        @SerializedName("type")
        @Nullable
        public String type;

        @SerializedName("roleKeyType")
        @Nullable
        public String roleKeyType;

        @SerializedName("entranceTips")
        @Nullable
        public String entranceTips;

        @SerializedName("entranceIcon")
        @Nullable
        public String entranceIcon;

        @SerializedName("entranceTitle")
        @Nullable
        public String entranceTitle;

        @SerializedName("guideLink")
        @Nullable
        public String guideLink;

        @SerializedName("guideBanner")
        @Nullable
        public String guideBanner;

        /**
         * Gson keeps these initializers when the JSON key is absent, giving false and true. An
         * explicit JSON null replaces them, hence Nullable.
         */
        @SerializedName("showStartGameBtn")
        @Nullable
        public Boolean showStartGameBtn = Boolean.FALSE;

        @SerializedName("showOfficialType")
        @Nullable
        public Boolean showOfficialType = Boolean.TRUE;

        @SerializedName("quickBindWay")
        @Nullable
        public String quickBindWay;

        @SerializedName("tips")
        @Nullable
        public List<ChannelTips> mChannelTipsList;

        /**
         * Checks quickBindWay rather than type.
         */
        public boolean isBindForFingerPrint() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102561,
                    new Class[0], boolean.class);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : Util.d("").equals(this.quickBindWay);
        }

        public boolean isTypeForBattleNet() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102558,
                    new Class[0], boolean.class);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : Util.d("").equals(this.type);
        }

        public boolean isTypeForCmd() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102555,
                    new Class[0], boolean.class);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : Util.d("").equals(this.type);
        }

        /**
         * True when type is null or empty; this case is not part of isTypeForSupport.
         */
        public boolean isTypeForEmpty() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102557,
                    new Class[0], boolean.class);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : TextUtils.isEmpty(this.type);
        }

        public boolean isTypeForGMSDK() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102551,
                    new Class[0], boolean.class);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : Util.d("").equals(this.type);
        }

        public boolean isTypeForGame() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102552,
                    new Class[0], boolean.class);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : Util.d("").equals(this.type);
        }

        public boolean isTypeForLogToken() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102554,
                    new Class[0], boolean.class);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : Util.d("").equals(this.type);
        }

        public boolean isTypeForNotSupport() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102556,
                    new Class[0], boolean.class);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : Util.d("").equals(this.type);
        }

        /**
         * Unlike the other type checks, this one tests roleKeyType.
         */
        public boolean isTypeForRoleNick() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102559,
                    new Class[0], boolean.class);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : Util.d("").equals(this.roleKeyType);
        }

        public boolean isTypeForSprite() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102553,
                    new Class[0], boolean.class);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : Util.d("").equals(this.type);
        }

        /**
         * Accepts five bind types. The battle-net, not-supported and empty cases are left out;
         * isSupportBindRole checks battle-net separately.
         */
        public boolean isTypeForSupport() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102560,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return isTypeForGMSDK() || isTypeForGame() || isTypeForSprite() || isTypeForLogToken() || isTypeForCmd();
        }
    }

    /**
     * Parsed from bindRoleConfigRaw; it groups the bind-role entrances and the two game-auth
     * configurations, and combines them into yes/no answers.
     */
    public static class BindRoleConfig {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("battleNetBindRole")
        @Nullable
        public BindRoleConfigItem battleNetBindRoleConfigItem;

        @SerializedName("channelBindRole")
        @Nullable
        public BindRoleConfigItem channelBindRoleConfigItem;

        @SerializedName("neteaseBindRole")
        @Nullable
        public BindRoleConfigItem neteaseBindRoleConfigItem;

        @SerializedName("extAccountBindRole")
        @Nullable
        public BindRoleConfigItem extAccountBindRoleConfigItem;

        @SerializedName("androidGameAuthBindRole")
        @Nullable
        public ThirdGameAuthConfigItem thirdGameAuthConfigItem;

        @SerializedName("androidChannelAuthBindRole")
        @Nullable
        public ChannelGameAuthConfigItem channelGameAuthConfigItem;

        /**
         * Reports whether game auth closes the channel bind-role entrance for this user. The
         * channel auth configuration takes precedence when it applies.
         */
        public boolean isGameAuthCloseChannel(String userId, String channel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{userId, channel}, this, changeQuickRedirect, false,
                    102547, new Class[]{String.class, String.class}, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // The channel config decides only when it supports this user and channel and has a
            // reservedEntrance; if reservedEntrance is null, control falls through to the
            // third-party config.
            if (this.channelGameAuthConfigItem != null && this.channelGameAuthConfigItem.isSupport(userId, channel)
                    && this.channelGameAuthConfigItem.reservedEntrance != null) {
                return !this.channelGameAuthConfigItem.reservedEntrance.channelBindRole;
            }
            // Without a third-party config, or for a user it does not whitelist, the entrance is
            // not closed.
            if (this.thirdGameAuthConfigItem == null || !this.thirdGameAuthConfigItem.isWhitelistSupport(userId)) {
                return false;
            }
            // Closed when the third-party config has a reservedEntrance with channelBindRole
            // false; with no reservedEntrance it stays open.
            return this.thirdGameAuthConfigItem.reservedEntrance != null && !this.thirdGameAuthConfigItem.reservedEntrance.channelBindRole;
        }

        /**
         * Same precedence as isGameAuthCloseChannel, but it reads extAccountBindRole to decide on
         * the external-account entrance.
         */
        public boolean isGameAuthCloseThirdPart(String userId, String channel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{userId, channel}, this, changeQuickRedirect, false,
                    102546, new Class[]{String.class, String.class}, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            if (this.channelGameAuthConfigItem != null && this.channelGameAuthConfigItem.isSupport(userId, channel)
                    && this.channelGameAuthConfigItem.reservedEntrance != null) {
                return !this.channelGameAuthConfigItem.reservedEntrance.extAccountBindRole;
            }
            if (this.thirdGameAuthConfigItem == null || !this.thirdGameAuthConfigItem.isWhitelistSupport(userId)) {
                return false;
            }
            return this.thirdGameAuthConfigItem.reservedEntrance != null && !this.thirdGameAuthConfigItem.reservedEntrance.extAccountBindRole;
        }

        /**
         * Returns true on the first check that passes. Check order: netease item, channel item,
         * external-account item, battle-net item, then the two game-auth paths.
         */
        public boolean isSupportBindRole(String userId, String channel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{userId, channel}, this, changeQuickRedirect, false,
                    102550, new Class[]{String.class, String.class}, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // The netease entrance counts as supported whenever its item exists, whatever its
            // type.
            if (this.neteaseBindRoleConfigItem != null) {
                return true;
            }
            if (this.channelBindRoleConfigItem != null && this.channelBindRoleConfigItem.isTypeForSupport()) {
                return true;
            }
            if (this.extAccountBindRoleConfigItem != null && this.extAccountBindRoleConfigItem.isTypeForSupport()) {
                return true;
            }
            // Battle-net uses its own type check, because isTypeForSupport leaves that type out.
            if (this.battleNetBindRoleConfigItem != null && this.battleNetBindRoleConfigItem.isTypeForBattleNet()) {
                return true;
            }
            // Falls back to auth-based binding. Third-party auth needs a whitelisted user with
            // open channels; channel auth needs a whitelisted user on an unblocked channel.
            return isSupportThirdPartGameAuth(userId) || isSupportChannelGameAuth(userId, channel);
        }

        public boolean isSupportChannelGameAuth(String userId, String channel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{userId, channel}, this, changeQuickRedirect, false,
                    102548, new Class[]{String.class, String.class}, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // False when no channel auth config exists; otherwise it returns
            // ChannelGameAuthConfigItem.isSupport for this user and channel.
            return this.channelGameAuthConfigItem != null && this.channelGameAuthConfigItem.isSupport(userId, channel);
        }

        public boolean isSupportThirdPartGameAuth(String userId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 102549,
                    new Class[]{String.class}, boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // False when no third-party config exists; the channel argument plays no part on this
            // path.
            return this.thirdGameAuthConfigItem != null && this.thirdGameAuthConfigItem.isSupport(userId);
        }
    }
}
