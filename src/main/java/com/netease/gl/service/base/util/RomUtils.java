package com.netease.gl.service.base.util;

import android.os.Build;

/**
 * The phone maker's system: the brands that utilcode's RomUtils knows, and the sub-brands it counts under
 * their parents (Honor, Redmi, realme).
 */
public final class RomUtils {

    private RomUtils() {
    }

    public static final class RomInfo {
        private final String name;
        private final String model;
        private final String uiVersion;

        RomInfo(String name, String model, String uiVersion) {
            this.name = name;
            this.model = model;
            this.uiVersion = uiVersion;
        }

        public String getName() {
            return name;
        }

        public String getModel() {
            return model;
        }

        public String getUiVersion() {
            return uiVersion;
        }
    }

    public static RomInfo getRomInfo() {
        com.blankj.utilcode.util.RomUtils.RomInfo info = com.blankj.utilcode.util.RomUtils.getRomInfo();
        return new RomInfo(info.getName(), Build.MODEL, info.getVersion());
    }

    public static boolean isHuawei() {
        return com.blankj.utilcode.util.RomUtils.isHuawei();
    }

    public static boolean isXiaomi() {
        return com.blankj.utilcode.util.RomUtils.isXiaomi();
    }

    public static boolean isOneplus() {
        return com.blankj.utilcode.util.RomUtils.isOneplus();
    }

    public static boolean isSamsung() {
        return com.blankj.utilcode.util.RomUtils.isSamsung();
    }

    public static boolean isHonor() {
        return isBrand("honor");
    }

    public static boolean isRedmi() {
        return isBrand("redmi");
    }

    public static boolean isRealme() {
        return isBrand("realme");
    }

    private static boolean isBrand(String brand) {
        return brand.equalsIgnoreCase(Build.BRAND) || brand.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
