package com.netease.ps.widget;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int app_name = 2131886322;

        private string() {
        }
    }
}
