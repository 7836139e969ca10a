package com.netease.ntunisdk.modules.permission;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int netease_permissionkit_sdk__pe_1 = 2131101328;
        public static final int netease_permissionkit_sdk__pe_2 = 2131101329;
        public static final int netease_permissionkit_sdk__pe_3 = 2131101330;
        public static final int netease_permissionkit_sdk__pe_5 = 2131101331;

        private color() {
        }
    }

    public static final class dimen {
        public static final int netease_permissionkit_sdk__height_15 = 2131166266;
        public static final int netease_permissionkit_sdk__height_35 = 2131166267;
        public static final int netease_permissionkit_sdk__margin_15 = 2131166268;
        public static final int netease_permissionkit_sdk__margin_20 = 2131166269;
        public static final int netease_permissionkit_sdk__margin_minus_2 = 2131166270;
        public static final int netease_permissionkit_sdk__margin_minus_7 = 2131166271;
        public static final int netease_permissionkit_sdk__padding_5 = 2131166272;
        public static final int netease_permissionkit_sdk__text_12 = 2131166273;
        public static final int netease_permissionkit_sdk__text_15 = 2131166274;
        public static final int netease_permissionkit_sdk__width_1 = 2131166275;
        public static final int netease_permissionkit_sdk__width_280 = 2131166276;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int netease_permissionkit_sdk__dialog_ui_left_btn = 2131236246;
        public static final int netease_permissionkit_sdk__dialog_ui_right_btn = 2131236247;
        public static final int netease_permissionkit_sdk__permission_btn_01_normal = 2131236248;
        public static final int netease_permissionkit_sdk__permission_btn_01_pressed = 2131236249;
        public static final int netease_permissionkit_sdk__permission_btn_02_normal = 2131236250;
        public static final int netease_permissionkit_sdk__permission_btn_02_pressed = 2131236251;
        public static final int netease_permissionkit_sdk__permission_line = 2131236252;
        public static final int netease_permissionkit_sdk__permission_popup_bg = 2131236253;
        public static final int netease_permissionkit_sdk__toast_background = 2131236254;

        private drawable() {
        }
    }

    public static final class id {
        public static final int dialog_ui_btn_2 = 2131362920;
        public static final int netease_permissionkit_sdk__content = 2131366683;
        public static final int netease_permissionkit_sdk__dialog_ui_btn_negative = 2131366684;
        public static final int netease_permissionkit_sdk__dialog_ui_btn_positive = 2131366685;
        public static final int netease_permissionkit_sdk__dialog_ui_button_bg = 2131366686;
        public static final int netease_permissionkit_sdk__dialog_ui_button_rl = 2131366687;
        public static final int netease_permissionkit_sdk__dialog_ui_cb = 2131366688;
        public static final int netease_permissionkit_sdk__dialog_ui_cb_tv = 2131366689;
        public static final int netease_permissionkit_sdk__dialog_ui_rl = 2131366690;
        public static final int netease_permissionkit_sdk__dialog_ui_rootview = 2131366691;
        public static final int netease_permissionkit_sdk__divide_line = 2131366692;
        public static final int netease_permissionkit_sdk__toast_content = 2131366693;
        public static final int permission_02_selector = 2131366848;
        public static final int permission_btn_01_pressed = 2131366849;
        public static final int permission_btn_02_normal = 2131366850;
        public static final int permission_btn_02_pressed = 2131366851;

        private id() {
        }
    }

    public static final class layout {
        public static final int netease_permissionkit_sdk__dialog_ui = 2131561194;
        public static final int netease_permissionkit_sdk__toast_layout = 2131561195;

        private layout() {
        }
    }

    public static final class string {
        public static final int netease_permissionkit_sdk__cancel = 2131890885;
        public static final int netease_permissionkit_sdk__continue = 2131890886;
        public static final int netease_permissionkit_sdk__goto_settings = 2131890887;
        public static final int netease_permissionkit_sdk__goto_settings_tip = 2131890888;
        public static final int netease_permissionkit_sdk__refuse_tip = 2131890889;

        private string() {
        }
    }
}
