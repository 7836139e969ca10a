// Stand-in for ShareSDK's entry point (MobTech ShareSDK, not served by any registry): hands out one
// Platform per name (see Platform: nothing signs in here); events are not sent anywhere.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        if (name == null) {
            return null;
        }
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    public static void logDemoEvent(int event, Platform platform) {
    }
}
