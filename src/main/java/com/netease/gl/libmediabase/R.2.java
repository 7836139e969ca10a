package com.netease.gl.libmediabase;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int scalableType = 2130970314;
        private attr() {
        }
    }

    public static final class color {
        public static final int placeholder_pic_color = 2131101445;

        private color() {
        }
    }

    public static final class drawable {
        public static final int avatar_default_head = 2131230899;
        public static final int placeholder_pic_rectangle = 2131236399;
        public static final int placeholder_pic_round_1_1 = 2131236401;
        public static final int placeholder_pic_round_1_1_9 = 2131236402;
        public static final int placeholder_pic_round_rectangle = 2131236405;

        private drawable() {
        }

    }

    public static final class id {
        public static final int center = 2131362483;
        public static final int centerBottom = 2131362484;
        public static final int centerBottomCrop = 2131362485;
        public static final int centerCrop = 2131362486;
        public static final int centerInside = 2131362487;
        public static final int centerTop = 2131362488;
        public static final int centerTopCrop = 2131362489;
        public static final int endInside = 2131363040;
        public static final int fitCenter = 2131363274;
        public static final int fitEnd = 2131363275;
        public static final int fitStart = 2131363276;
        public static final int fitXY = 2131363278;
        public static final int leftBottom = 2131365878;
        public static final int leftBottomCrop = 2131365879;
        public static final int leftCenter = 2131365880;
        public static final int leftCenterCrop = 2131365881;
        public static final int leftTop = 2131365883;
        public static final int leftTopCrop = 2131365884;
        public static final int none = 2131366719;
        public static final int rightBottom = 2131367198;
        public static final int rightBottomCrop = 2131367199;
        public static final int rightCenter = 2131367200;
        public static final int rightCenterCrop = 2131367201;
        public static final int rightTop = 2131367203;
        public static final int rightTopCrop = 2131367204;
        public static final int startInside = 2131367985;
        private id() {
        }
    }

    public static final class string {
        public static final int video_network_not_good = 2131893256;
        public static final int pic_save_success = 2131891111;
        public static final int picture_save_fail = 2131891135;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] scaleStyle = new int[]{2130970314};
        public static final int scaleStyle_scalableType = 0;

        private styleable() {
        }
    }
}
