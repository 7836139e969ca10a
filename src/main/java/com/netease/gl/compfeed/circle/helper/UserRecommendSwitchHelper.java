/*
 * Answers feature-switch and list-size queries from one JSON config that is loaded on demand
 * through the service config SDK and cached in a static field. Each public query first asks the
 * Robust patch proxy, and returns the patched result if the proxy reports the call as supported.
 * Otherwise it loads the cache if needed and reads a field of the parsed Config. Every per-feature
 * switch is combined with the master switch. resetConfig clears the cache, so the next query loads
 * the config again.
 */
package com.netease.gl.compfeed.circle.helper;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.sdk.Sdks;

public class UserRecommendSwitchHelper {
    public static final int CLOSE = 0;
    public static final int OPEN = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared cache for all queries; it stays null until a load succeeds, or after resetConfig.
     */
    private static Config mConfig;

    public UserRecommendSwitchHelper() {
    }

    /**
     * Non-forcing variant, so an existing cache is reused.
     */
    private static void checkConfig() {
        if (!PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 17576, new Class[0], Void.TYPE).isSupported) {
            checkConfig(false);
        }
    }

    // Loads the config entity 77 when nothing is cached yet or a reload is forced.
    private static void checkConfig(boolean forceReload) {
        // The boolean is boxed so it can go into the Object[] argument array the patch proxy
        // expects.
        Byte forceReloadArg = new Byte((byte)(forceReload ? 1 : 0));
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{Boolean.TYPE};
        Class returnType = Void.TYPE;
        if (!PatchProxy.proxy(new Object[]{forceReloadArg}, (Object)null, redirect, true, 17577, paramTypes, returnType).isSupported) {
            // When a reload is forced, the old config stays in place if the entity is missing or
            // the load throws, so callers keep the last good values.
            if (null == mConfig || forceReload) {
                try {
                    AppConfigEntity configEntity = Sdks.getServiceConfigSdk().configManager().getConfigEntity(AppProfile.getContext(), 77);
                    if (configEntity != null) {
                        // Gson fills the fields by their serialized names; any key absent from the
                        // JSON leaves its int field at 0.
                        mConfig = JsonUtil.fromJson(configEntity.getExtString(), Config.class);
                    }
                } catch (Throwable e) {
                    // Any failure, including a parse error, is printed and swallowed, so queries
                    // fall back to their null-config defaults.
                    e.printStackTrace();
                }
            }

        }
    }

    public static int getSearchUserSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 17574, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            checkConfig();
            Config config = mConfig;
            // The default of 20 applies only when no config is loaded; a loaded config without
            // search_user_size yields 0.
            return config == null ? 20 : config.searchUserSize;
        }
    }

    public static int getVoiceRoomUserSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 17575, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            checkConfig();
            Config config = mConfig;
            return config == null ? 20 : config.voiceRoomUserSize;
        }
    }

    public static boolean isAudioHomeOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 17568, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            // The && short-circuit matters: isMasterOpen returns false when mConfig is null, so
            // mConfig is dereferenced only after the master check has loaded it.
            return isMasterOpen() && isSwitchOpen(mConfig.audioHomeSwitch);
        }
    }

    public static boolean isCircleStreamOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 17569, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            return isMasterOpen() && isSwitchOpen(mConfig.circleStreamSwitch);
        }
    }

    private static boolean isConfigNotNull() {
        return mConfig != null;
    }

    public static boolean isContactsOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 17573, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            // Unlike the other feature queries, this one forces a reload on every call, so it sees
            // the current config rather than the cached one.
            return isMasterOpen(true) && isSwitchOpen(mConfig.contactsFindSwitch);
        }
    }

    public static boolean isMasterOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 17566, new Class[0], Boolean.TYPE);
        return result.isSupported ? (Boolean)result.result : isMasterOpen(false);
    }

    /**
     * Loads the config, forcing a reload if asked, then requires both a loaded config and a master
     * switch value of 1.
     */
    public static boolean isMasterOpen(boolean forceReload) {
        Byte forceReloadArg = new Byte((byte)(forceReload ? 1 : 0));
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{forceReloadArg}, (Object)null, redirect, true, 17567, paramTypes, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            checkConfig(forceReload);
            return isConfigNotNull() && isSwitchOpen(mConfig.masterSwitch);
        }
    }

    public static boolean isMeTabOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 17570, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            return isMasterOpen() && isSwitchOpen(mConfig.meTabSwitch);
        }
    }

    public static boolean isSearchHomeOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 17571, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            return isMasterOpen() && isSwitchOpen(mConfig.searchHomeSwitch);
        }
    }

    /**
     * Only exactly 1 (OPEN) counts as open; 0, a missing key or any other number such as 2 all
     * read as closed.
     */
    private static boolean isSwitchOpen(int value) {
        return value == 1;
    }

    public static boolean isUserHomeOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 17572, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            return isMasterOpen() && isSwitchOpen(mConfig.userHomeSwitch);
        }
    }

    /**
     * Clearing the cache makes the next query reload it, for example after the underlying config
     * has changed.
     */
    public static void resetConfig() {
        mConfig = null;
    }

    /**
     * Switch fields hold 0 or 1 per CLOSE and OPEN, and the size fields hold counts. The private
     * constructor means instances come only from JSON parsing.
     */
    public static final class Config {
        @SerializedName("audio_home")
        int audioHomeSwitch;
        @SerializedName("circle_stream")
        int circleStreamSwitch;
        @SerializedName("contacts_find")
        int contactsFindSwitch;
        @SerializedName("feed_detail_comment")
        int feedDetailCommentSwitch;
        @SerializedName("master_switch")
        int masterSwitch;
        @SerializedName("me_tab")
        int meTabSwitch;
        @SerializedName("search_home")
        int searchHomeSwitch;
        @SerializedName("search_user_size")
        int searchUserSize;
        @SerializedName("user_home")
        int userHomeSwitch;
        @SerializedName("voice_room_user_size")
        int voiceRoomUserSize;

        private Config() {
        }
    }
}
