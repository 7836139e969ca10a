package com.netease.ntunisdk.common;

public final class R {
    private R() {
    }

    public static final class array {
        private array() {
        }

        public static final int unisdk_country_codes = 2130903082;
    }

    public static final class bool {
        private bool() {
        }

        public static final int unisdk__config_landscape = 2131034143;

        public static final int unisdk_common_isTablet = 2131034144;

    }

    public static final class color {

        private color() {
        }

        public static final int unisdk__anti_addiction_font_13 = 2131101742;

        public static final int unisdk__anti_addiction_font_15 = 2131101743;

        public static final int unisdk__font_h15 = 2131101744;

        public static final int unisdk__font_h15_pressed = 2131101745;

        public static final int unisdk__font_h16 = 2131101746;

        public static final int unisdk__transparent = 2131101747;

        /**
         * 按钮字体颜色
         */
        public static final int unisdk_alert_dialog__selector_font_h15 = 2131101748;
    }

    public static final class dimen {
        private dimen() {
        }

        /**
         * 防沉迷对话框宽度定义
         * */
        public static final int unisdk__anti_addiction_dialog_width = 2131166447;

        public static final int unisdk__anti_addiction_font_13 = 2131166448;

        public static final int unisdk__anti_addiction_font_15 = 2131166449;

        public static final int unisdk__btn_02_height = 2131166450;

        public static final int unisdk__btn_02_width = 2131166451;

        public static final int unisdk__dialog_content_max_height = 2131166452;

        public static final int unisdk__font_h15 = 2131166453;

        public static final int unisdk__font_h16 = 2131166454;

        public static final int unisdk__shadow_btn_02_landscape_height = 2131166455;

        public static final int unisdk__space_10 = 2131166456;

        public static final int unisdk__space_15 = 2131166457;

        public static final int unisdk__space_20 = 2131166458;

        public static final int unisdk__space_5 = 2131166459;

        public static final int unisdk__space_53 = 2131166460;

        public static final int unisdk__space_6 = 2131166461;

        public static final int unisdk__space_9 = 2131166462;

        public static final int unisdk__window_inner_02_height = 2131166463;

        public static final int unisdk__window_inner_02_width = 2131166464;

    }

    public static final class drawable {
        private drawable() {
        }

        /**
         * 通用按钮背景
         */
        public static final int uni_comm_btn = 2131237554;

        /**
         * 背景层
         */
        public static final int uni_comm_form_bkg = 2131237555;

        /**
         * 边框关闭按钮
         */
        public static final int uni_comm_ibtn_close = 2131237556;

        /**
         * 眼睛按钮
         */
        public static final int uni_comm_ibtn_eyes = 2131237557;

        /**
         * 帐号输入框输入框左边提示图片
         */
        public static final int uni_comm_ic_account = 2131237558;

        public static final int uni_comm_ic_close_normal = 2131237559;

        public static final int uni_comm_ic_close_pressed = 2131237560;

        public static final int uni_comm_ic_delete = 2131237561;

        public static final int uni_comm_ic_eye_close = 2131237562;

        public static final int uni_comm_ic_eye_open = 2131237563;

        /**
         * 密码输入框输入框左边提示图片
         */
        public static final int uni_comm_ic_password = 2131237564;

        public static final int uni_comm_tiffany_bkg_normal = 2131237565;

        public static final int uni_comm_tiffany_bkg_pressed = 2131237566;

        public static final int uni_comm_white_bkg = 2131237567;

        public static final int unisdk_alert_dialog__img_bg = 2131237568;

        /**
         * 按钮box
         */
        public static final int unisdk_alert_dialog__negative_btn = 2131237569;

        public static final int unisdk_alert_dialog__negative_btn_normal = 2131237570;

        public static final int unisdk_alert_dialog__negative_btn_pressed = 2131237571;

        public static final int unisdk_alert_dialog__positive_btn = 2131237572;

        public static final int unisdk_alert_dialog__positive_btn_normal = 2131237573;

        public static final int unisdk_alert_dialog__positive_btn_pressed = 2131237574;

        public static final int unisdk_webview_close = 2131237575;
    }

    public static final class id_2 {
        private id_2() {
        }

        public static final int progressBar1 = 2131366967;

        /**
         * 返回按钮
         */
        public static final int uni_comm_btn_exit = 2131370603;

        /**
         * 注册/登录按钮
         */
        public static final int uni_comm_btn_login = 2131370604;

        public static final int uni_comm_btn_order_fail = 2131370605;

        public static final int uni_comm_btn_order_suc = 2131370606;

        public static final int uni_comm_btn_order_unknown = 2131370607;

        public static final int uni_comm_btn_protocol_agree = 2131370608;

        public static final int uni_comm_btn_protocol_confirm = 2131370609;

        public static final int uni_comm_btn_protocol_reject = 2131370610;

        /**
         * 跳转按钮
         */
        public static final int uni_comm_btn_todo = 2131370611;

        /**
         * 帐号输入框
         */
        public static final int uni_comm_edit_account = 2131370612;

        /**
         * 密码输入框
         */
        public static final int uni_comm_edit_psw = 2131370613;

        public static final int uni_comm_ibtn_cancel_apis = 2131370614;

        public static final int uni_comm_ibtn_cancel_exit = 2131370615;

        public static final int uni_comm_ibtn_cancel_manager = 2131370616;

        public static final int uni_comm_ibtn_cancel_protocol = 2131370617;

        public static final int uni_comm_ibtn_cancel_usrinfo = 2131370618;

        public static final int uni_comm_ic_account_left = 2131370619;

        public static final int uni_comm_ic_account_right = 2131370620;

        public static final int uni_comm_ic_cancel_login = 2131370621;

        public static final int uni_comm_ic_cancel_pay = 2131370622;

        public static final int uni_comm_ic_psw_left = 2131370623;

        public static final int uni_comm_ic_psw_right = 2131370624;

        public static final int uni_comm_id_apis = 2131370625;

        public static final int uni_comm_id_logout = 2131370626;

        public static final int uni_comm_id_orders = 2131370627;

        public static final int uni_comm_tv_apis1 = 2131370628;

        public static final int uni_comm_tv_apis2 = 2131370629;

        public static final int uni_comm_tv_pid = 2131370630;

        public static final int uni_comm_tv_price = 2131370631;

        public static final int uni_comm_tv_product_info = 2131370632;

        public static final int uni_comm_tv_usrinfo = 2131370633;

        public static final int uni_comm_tv_usrinfo_title = 2131370634;

        public static final int unisdk__alert_btn_divider = 2131370636;

        //底部包含按钮的View
        public static final int unisdk__alert_dialog_footer = 2131370637;

        //Dialog通用主布局
        public static final int unisdk__alert_dialog_selector = 2131370638;

        //提醒信息
        public static final int unisdk__alert_message = 2131370639;

        //左侧按钮
        public static final int unisdk__alert_negative = 2131370640;

        //右侧按钮
        public static final int unisdk__alert_positive = 2131370641;

        //提醒标题
        public static final int unisdk__alert_title = 2131370642;
    }

    public static final class layout {
        private layout() {
        }

        public static final int uni_comm_apis = 2131561508;

        public static final int uni_comm_exit = 2131561509;

        public static final int uni_comm_login = 2131561510;

        public static final int uni_comm_manager = 2131561511;

        public static final int uni_comm_pay = 2131561512;

        public static final int uni_comm_protocol = 2131561513;

        public static final int uni_comm_uerinfo = 2131561514;

        public static final int unisdk_alert_dialog_view = 2131561515;

        public static final int unisdk_login_loading_progressdialog = 2131561516;

        public static final int unisdk_webview_progressdialog = 2131561517;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131886322;

        /**
         * 退出游戏对话框
         */
        public static final int export_ef_alert_cancel = 2131888266;

        public static final int export_ef_alert_confirm = 2131888267;

        public static final int export_ef_alert_message = 2131888268;

        public static final int export_ef_alert_title = 2131888269;

        /**
         * 公用对话框字符串
         */
        public static final int unisdk_alert_dialog_info = 2131893182;

        public static final int unisdk_alert_dialog_positive = 2131893183;

        public static final int unisdk_alert_dialog_tips = 2131893184;
    }

    public static final class style {
        private style() {
        }

        public static final int UniAlertDialog = 2131952591;

        public static final int UniAlertDialog_AlertDialog = 2131952604;

        public static final int UniAlertDialog_AntiAddiction = 2131952592;

        public static final int UniAlertDialog_AntiAddiction_FontTheme = 2131952593;

        public static final int UniAlertDialog_AntiAddiction_FontTheme_H13 = 2131952594;

        public static final int UniAlertDialog_AntiAddiction_FontTheme_H15 = 2131952595;

        public static final int UniAlertDialog_FontTheme = 2131952596;

        public static final int UniAlertDialog_FontTheme_H15 = 2131952597;

        public static final int UniAlertDialog_FontTheme_H16 = 2131952598;

        /**
         * 阴影底板（主弹窗底板）
         */
        public static final int UniAlertDialog_Shadow = 2131952599;

        public static final int UniAlertDialog_Shadow_02 = 2131952600;

        public static final int UniAlertDialog_Window = 2131952601;

        public static final int UniAlertDialog_Window_02 = 2131952602;

        public static final int UniAlertDialog_Window_02_Dialog = 2131952603;

        public static final int UniCommTransparent = 2131952605;

        public static final int unisdk_webview_dialog = 2131953065;
    }
}
