package com.m2x.qrcodescanner;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131886322;

        private string() {
        }
    }

    public static final class id {
        public static final int decode = 2131362872;
        public static final int decode_failed = 2131362873;
        public static final int decode_succeeded = 2131362874;
        public static final int quit = 2131367023;
        public static final int restart_preview = 2131367180;

        private id() {
        }
    }
}
