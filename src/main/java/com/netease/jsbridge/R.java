package com.netease.jsbridge;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int  web_view_control_divider_color = 0x7F060898;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int bg_webview_control_back = 0x7F080608;
        public static final int bg_webview_control_forward = 0x7F080609;
        public static final int ic_webview_control_back = 0x7F0813E1;
        public static final int ic_webview_control_back_disable = 0x7F0813E2;
        public static final int ic_webview_control_forward = 0x7F0813E3;
        public static final int ic_webview_control_forward_disable = 0x7F0813E4;
    }

    public static final class id {
        private id() {
        }

        public static final int divider = 0x7F0A0472;
        public static final int iv_webview_control_back = 0x7F0A0E32;
        public static final int iv_webview_control_forward = 0x7F0A0E33;
        public static final int ll_control = 0x7F0A10A1;
    }

    public static final class layout {
        private layout() {
        }

        public static final int view_gl_web_view = 0x7F0D0C7C;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7F1200F2;
        public static final int save_fail = 0x7F121569;
    }
}
