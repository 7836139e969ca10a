package com.netease.epay.brick.seclib;

public final class R {

    private R() {
    }

    public static final class string {

        public static final int app_name = 2131886322;

        private string() {
        }
    }
}
