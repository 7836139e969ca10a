package com.mpaas.ocr.biz.api;

public final class R {
    private R() {
    }

    public static final class Id {
        public static final int cameraContainer;
        public static final int capture_mask;
        public static final int icon = 0x7f0a0853;
        public static final int img1 = 0x7f0a0889;
        public static final int img2 = 0x7f0a088a;
        public static final int left_icon;
        public static final int left_text;
        public static final int result = 0x7f0a150d;
        public static final int right_icon;
        public static final int root_view;
        public static final int title = 0x7f0a1947;
        public static final int title_ly;
        public static final int tv_rect_tip;
        public static final int txt = 0x7f0a225f;
        public static final int white_bottom = 0x7f0a2552;

        static {
            cameraContainer = 0x7f0a0237;
            capture_mask = 0x7f0a0243;
            left_icon = 0x7f0a1000;
            left_text = 0x7f0a1001;
            right_icon = 0x7f0a152a;
            root_view = 0x7f0a16a7;
            title_ly = 0x7f0a1959;
            tv_rect_tip = 0x7f0a1ffa;
        }

        private Id() {
        }
    }

    public static final class attr {
        public static final int detectAreaHeightWidthRatio = 0x7f040221;
        public static final int detectAreaMarginTop = 0x7f040222;
        public static final int detectAreaWidthPercent = 0x7f040223;
        public static final int detectCornerColor = 0x7f040224;
        public static final int detectCornerHeight = 0x7f040225;
        public static final int detectCornerLength = 0x7f040226;
        public static final int detectEdgeColor = 0x7f040227;
        public static final int detectEdgeWidth = 0x7f040228;
        public static final int maskBackgroundColor = 0x7f0404f9;
        public static final int mp_ocr_lefticon = 0x7f040574;
        public static final int mp_ocr_lefttext = 0x7f040575;
        public static final int mp_ocr_lefttextcolor = 0x7f040576;
        public static final int mp_ocr_lefttextsize = 0x7f040577;
        public static final int mp_ocr_righticon = 0x7f040578;

        private attr() {
        }
    }

    public static final class layout {
        public static final int mp_ocr_activity_detect;
        public static final int mp_ocr_activity_detect_maskarea;
        public static final int mp_ocr_common_iconview = 0x7f0d0aca;
        public static final int mp_ocr_common_titlebar;

        static {
            mp_ocr_activity_detect = 0x7f0d0ac8;
            mp_ocr_activity_detect_maskarea = 0x7f0d0ac9;
            mp_ocr_common_titlebar = 0x7f0d0acb;
        }

        private layout() {
        }
    }

    public static final class string {
        public static final int mp_ocr_capture_rect_tip;
        public static final int mp_ocr_scan_card;
        public static final int mp_ocr_scan_id_card_back;
        public static final int mp_ocr_scan_id_card_front;
        public static final int mp_ocr_tips_unable_to_flush;

        static {
            mp_ocr_capture_rect_tip = 0x7f12125e;
            mp_ocr_scan_card = 0x7f12125f;
            mp_ocr_scan_id_card_back = 0x7f121260;
            mp_ocr_scan_id_card_front = 0x7f121261;
            mp_ocr_tips_unable_to_flush = 0x7f121262;
        }

        private string() {
        }
    }

    public static final class dimen {
                        public static final int mp_ocr_AU_MARGIN_UNIVERSAL;        public static final int mp_ocr_AU_SPACE12 = 0x7f070373;

                        public static final int mp_ocr_AU_TEXTSIZE5;

                        public static final int mp_ocr_common_dimen_118dp;

                        public static final int mp_ocr_common_dimen_4px;

        static {
            mp_ocr_AU_MARGIN_UNIVERSAL = 0x7f070372;
            mp_ocr_AU_TEXTSIZE5 = 0x7f070374;
            mp_ocr_common_dimen_118dp = 0x7f070375;
            mp_ocr_common_dimen_4px = 0x7f070376;
        }

        private dimen() {
        }
    }

    public static final class drawable {
                        public static final int mp_ocr_ic_back_normal = 0x7f081583;

                        public static final int mp_ocr_ic_back_pressed = 0x7f081584;

                        public static final int mp_ocr_ic_close = 0x7f081585;

                        public static final int mp_ocr_ic_flash_off;

                        public static final int mp_ocr_ic_flash_on;        public static final int mp_ocr_selector_btn_back = 0x7f081588;

        static {
            mp_ocr_ic_flash_off = 0x7f081586;
            mp_ocr_ic_flash_on = 0x7f081587;
        }

        private drawable() {
        }
    }

    public static final class styleable {
        public static final int CaptureMaskView_detectAreaHeightWidthRatio;
        public static final int CaptureMaskView_detectAreaMarginTop;
        public static final int CaptureMaskView_detectAreaWidthPercent;
        public static final int CaptureMaskView_detectCornerColor;
        public static final int CaptureMaskView_detectCornerHeight;
        public static final int CaptureMaskView_detectCornerLength;
        public static final int CaptureMaskView_detectEdgeColor;
        public static final int CaptureMaskView_detectEdgeWidth;
        public static final int CaptureMaskView_maskBackgroundColor;
        public static final int[] CaptureMaskView;
        public static final int mp_ocr_CommonTitleBar_mp_ocr_lefticon;
        public static final int mp_ocr_CommonTitleBar_mp_ocr_lefttext;
        public static final int mp_ocr_CommonTitleBar_mp_ocr_lefttextcolor;
        public static final int mp_ocr_CommonTitleBar_mp_ocr_lefttextsize;
        public static final int mp_ocr_CommonTitleBar_mp_ocr_righticon;
        public static final int[] mp_ocr_CommonTitleBar;

        static {
                        CaptureMaskView_detectAreaHeightWidthRatio = 0;
                        CaptureMaskView_detectAreaMarginTop = 1;
                        CaptureMaskView_detectAreaWidthPercent = 2;
                        CaptureMaskView_detectCornerColor = 3;
                        CaptureMaskView_detectCornerHeight = 4;
                        CaptureMaskView_detectCornerLength = 5;
                        CaptureMaskView_detectEdgeColor = 6;
                        CaptureMaskView_detectEdgeWidth = 7;
                        CaptureMaskView_maskBackgroundColor = 8;
                        mp_ocr_CommonTitleBar_mp_ocr_lefticon = 0;
                        mp_ocr_CommonTitleBar_mp_ocr_lefttext = 1;
                        mp_ocr_CommonTitleBar_mp_ocr_lefttextcolor = 2;
                        mp_ocr_CommonTitleBar_mp_ocr_lefttextsize = 3;
                        mp_ocr_CommonTitleBar_mp_ocr_righticon = 4;
            CaptureMaskView = new int[] { 0x7f040221, 0x7f040222, 0x7f040223, 0x7f040224, 0x7f040225, 0x7f040226, 0x7f040227, 0x7f040228, 0x7f0404f9 };
            mp_ocr_CommonTitleBar = new int[] { 0x7f040574, 0x7f040575, 0x7f040576, 0x7f040577, 0x7f040578 };
        }

        private styleable() {
        }
    }
}
