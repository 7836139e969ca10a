// Stand-in for the Bilibili foundation library (com.bilibili.lib.foundation), which the Bilibili
// sign-in SDK initialises before it starts: it keeps the application, its preferences and its
// config for the SDK, and does nothing more.
package com.bilibili.lib.foundation;

import android.app.Application;
import android.content.SharedPreferences;

public final class Foundation {

    public static final class Config {
        public final int env;

        public Config(int env) {
            this.env = env;
        }
    }

    private static Application app;
    private static SharedPreferences preferences;
    private static Config config;

    private Foundation() {
    }

    public static void init(Application application, SharedPreferences sharedPreferences, Config foundationConfig) {
        app = application;
        preferences = sharedPreferences;
        config = foundationConfig;
    }
}
