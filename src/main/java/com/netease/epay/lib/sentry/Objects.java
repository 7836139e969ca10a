package com.netease.epay.lib.sentry;

final class Objects {
    private Objects() {
    }

    static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new IllegalArgumentException(message);
        }
        return obj;
    }
}
