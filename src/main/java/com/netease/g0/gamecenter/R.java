package com.netease.g0.gamecenter;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int ngpush_oppo_appid = 2131890924;
        public static final int ngpush_oppo_appkey = 2131890925;
        public static final int system_default_channel = 2131892929;

        private string() {
        }
    }
}
