package com.netease.gl.libmediabase;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int scalableType = 2130970293;

        private attr() {
        }
    }

    public static final class color {
        public static final int placeholder_pic_color = 2131101552;

        private color() {
        }
    }

    public static final class drawable {
        public static final int avatar_default_head = 2131230900;
        public static final int placeholder_pic_rectangle = 2131236848;
        public static final int placeholder_pic_round_1_1 = 2131236850;
        public static final int placeholder_pic_round_1_1_9 = 2131236851;
        public static final int placeholder_pic_round_rectangle = 2131236854;

        private drawable() {
        }
    }

    public static final class id {
        public static final int center = 2131362578;
        public static final int centerBottom = 2131362579;
        public static final int centerBottomCrop = 2131362580;
        public static final int centerCrop = 2131362581;
        public static final int centerInside = 2131362582;
        public static final int centerTop = 2131362583;
        public static final int centerTopCrop = 2131362584;
        public static final int endInside = 2131363215;
        public static final int fitCenter = 2131363461;
        public static final int fitEnd = 2131363462;
        public static final int fitStart = 2131363463;
        public static final int fitXY = 2131363465;
        public static final int leftBottom = 2131366334;
        public static final int leftBottomCrop = 2131366335;
        public static final int leftCenter = 2131366336;
        public static final int leftCenterCrop = 2131366337;
        public static final int leftTop = 2131366339;
        public static final int leftTopCrop = 2131366340;
        public static final int none = 2131367309;
        public static final int rightBottom = 2131367863;
        public static final int rightBottomCrop = 2131367864;
        public static final int rightCenter = 2131367865;
        public static final int rightCenterCrop = 2131367866;
        public static final int rightTop = 2131367868;
        public static final int rightTopCrop = 2131367869;
        public static final int startInside = 2131368694;

        private id() {
        }
    }

    public static final class string {
        public static final int pic_save_success = 2131891189;
        public static final int picture_save_fail = 2131891213;
        public static final int video_network_not_good = 2131893585;

        private string() {
        }
    }

    public static final class styleable {
        public static final int scaleStyle_scalableType = 0;
        public static final int[] scaleStyle = {2130970293};

        private styleable() {
        }
    }
}
