package com.netease.ngpush.flyme;

public final class R {

    private R() {
    }

    public static final class drawable {

        public static final int push_pure_close = 2131236423;

        public static final int stat_sys_third_app_notify = 2131237517;

        private drawable() {
        }
    }

    public static final class id {

        public static final int push_big_bigtext_defaultView = 2131366991;

        public static final int push_big_bigview_defaultView = 2131366992;

        public static final int push_big_defaultView = 2131366993;

        public static final int push_big_notification = 2131366994;

        public static final int push_big_notification_content = 2131366995;

        public static final int push_big_notification_date = 2131366996;

        public static final int push_big_notification_icon = 2131366997;

        public static final int push_big_notification_icon2 = 2131366998;

        public static final int push_big_notification_title = 2131366999;

        public static final int push_big_pic_default_Content = 2131367000;

        public static final int push_big_text_notification_area = 2131367001;

        public static final int push_pure_bigview_banner = 2131367004;

        public static final int push_pure_bigview_expanded = 2131367005;

        public static final int push_pure_close = 2131367006;

        private id() {
        }
    }

    public static final class layout {

        public static final int push_expandable_big_image_notification = 2131561420;

        public static final int push_expandable_big_text_notification = 2131561421;

        public static final int push_pure_pic_notification = 2131561422;

        public static final int push_pure_pic_notification_f6 = 2131561423;

        public static final int push_pure_pic_notification_f7 = 2131561424;

        public static final int push_pure_pic_notification_f8 = 2131561425;

        public static final int push_pure_pic_notification_f9 = 2131561426;

        public static final int push_pure_pic_notification_f9_275 = 2131561427;

        public static final int push_pure_pic_notification_f9_337 = 2131561428;

        private layout() {
        }
    }

    public static final class string {

        public static final int ngpush_flyme_appid = 2131890918;

        public static final int ngpush_flyme_appkey = 2131890919;

        private string() {
        }
    }
}
