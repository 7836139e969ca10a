package com.netease.mkey;

import com.netease.mkey.core.ApiDef;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.Krypto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The key's constants: caches, built-in skins, the configuration sites, the game-assistant features
 * the app serves itself, and the messages handed back to apps that ask for a login confirmation.
 */
public class Const {

    /** A disk cache: its folder, version and size limit in bytes. */
    public static class CacheDesc {
        public final String path;
        public final int version;
        public final long maxSize;

        public CacheDesc(String path, int version, long maxSize) {
            this.path = path;
            this.version = version;
            this.maxSize = maxSize;
        }
    }

    public static class CacheConfig {
        public static final CacheDesc PERMANENT_ICON = new CacheDesc("mkey_permanent_icon", 1, 10 * 1024 * 1024);
        public static final CacheDesc SKIN = new CacheDesc("mkey_skin", 1, 20 * 1024 * 1024);
        public static final CacheDesc SPLASH_ADS = new CacheDesc("mkey_splash_ads", 1, 10 * 1024 * 1024);
    }

    /** Icons that the app holds itself, by their url; none are built in. */
    public static final HashMap<String, Integer> ICON_CACHE = new HashMap<>();

    /** The skins built into the app: the default skin. */
    public static final ArrayList<DataStructure.Skin> SKINS =
            new ArrayList<>(Arrays.asList(DataStructure.Skin.DEFAULT));

    public static class GAME {
        /** Order of the games' skins; the key's own skins come first. */
        public static final HashMap<String, Integer> GAME_INDEX = new HashMap<>();

        static {
            GAME_INDEX.put("mkey", 0);
        }
    }

    /** Hosts of the payment pages that the wallet screen opens in place. */
    public static final String[] EPAY_HOSTS = {
            Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{}),
    };

    /** Game-assistant features of type 2 that the app opens with its own screens. */
    public static class GameAssistantNativeFeatures {
        private static final HashSet<String> FEATURES = new HashSet<>(Arrays.asList("gamelock", "kick"));

        public static boolean contains(String id) {
            return id != null && FEATURES.contains(id);
        }

        public static boolean containsDs(String id) {
            return contains(id);
        }
    }

    /** Addresses of the configuration and help pages, under the API host of the current mode. */
    public static class ConfigSites {
        public static String SKIN_CONFIG;
        public static String SAFETY_PAGE_CONFIG;
        public static String SYSTEM_BANNER;
        public static String ACTIVATION_HELP;
        public static String ECARD_HELP;
        public static String ECARD_HELP_LOCAL = "file:///android_asset/ecard_help.html";

        static {
            init();
        }

        /** Builds the addresses anew, after the API mode changes. */
        public static void init() {
            String host = ApiDef.getHost();
            SKIN_CONFIG = host + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            SAFETY_PAGE_CONFIG = host + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            SYSTEM_BANNER = host + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            ACTIVATION_HELP = host + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
            ECARD_HELP = host + Krypto.decryptString(new byte[][]{}, new byte[]{}, new byte[]{});
        }
    }

    public static class GLOBAL_ERROR_INFO {
        public static final String SERVER_DATA_PARSE_ERROR = "服务器数据解析错误";
    }

    /** The message handed back with each result code of a login confirmation. */
    public static class LoginAuthInfo {
        public static final String SUCCESS = "success";
        public static final String DE_ACTIVATE = "not activated";
        public static final String URS_NOT_BOUND = "account not bound";
        public static final String INVALID_SIGN = "invalid sign";
        public static final String TOO_FREQUENT = "too frequent";
        public static final String CANCELED = "canceled";
        public static final String LOCKED_BY_GESTURE = "locked by gesture";
    }
}
