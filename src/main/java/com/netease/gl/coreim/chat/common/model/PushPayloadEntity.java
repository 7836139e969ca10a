/*
 * Plain holder that pairs a push alert (body and title) with extra options: a system-notify skip
 * flag, jump type, URL and image URL. The constructor stores both references unchecked.
 */
package com.netease.gl.coreim.chat.common.model;

public class PushPayloadEntity {
    public static class PushPayloadAlert {
        public String body;
        public String title;
    }

    public static class PushPayloadExt {
        public boolean ignoreInSystemNotify;

        public String jumpType;

        public String url;

        public String imgUrl;
    }

    public PushPayloadAlert pushPayloadAlert;

    public PushPayloadExt pushPayloadExt;

    public PushPayloadEntity(PushPayloadAlert pushPayloadAlert, PushPayloadExt pushPayloadExt) {
        this.pushPayloadAlert = pushPayloadAlert;
        this.pushPayloadExt = pushPayloadExt;
    }
}
