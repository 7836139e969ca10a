/*
 * Groups notification channel settings into nested classes, one per channel kind, plus top-level
 * defaults. Most groups reuse the ID string as the name and description. IM has a readable Chinese
 * name meaning chat messages, and NgPushReceiver uses a "_1" suffix on its name. Sandbox and IM
 * define no description.
 */
package com.netease.gl.service.base.constant;

public class NotificationChannelConstant {

    public static final class DownLoadApk {
        public static final String ID = "com.netease.gl_channel_download";
        public static final String NAME = "com.netease.gl_channel_download";
        public static final String DESCRIPTION = "com.netease.gl_channel_download";
    }

    public static final class DownloadGame {
        public static final String ID = "com.netease.gl_channel_game_download";
        public static final String NAME = "com.netease.gl_channel_game_download";
        public static final String DESCRIPTION = "com.netease.gl_channel_game_download";
    }

    public static final class Mkey {
        public static final String ID = "com.netease.gl_channel_mkey";
        public static final String NAME = "com.netease.gl_channel_mkey";
        public static final String DESCRIPTION = "com.netease.gl_channel_mkey";
    }

    public static final class Sandbox {
        public static final String ID = "com.netease.gl_channel_sandbox";
        public static final String NAME = "com.netease.gl_channel_sandbox";
    }

    /**
     * These defaults sit at the top level rather than in a nested class, and their name and
     * description repeat the ID.
     */
    public static final String DEFAULT_ID = "com.netease.gl_channel";
    public static final String DEFAULT_NAME = "com.netease.gl_channel";
    public static final String DEFAULT_DESCRIPTION = "com.netease.gl_channel";

    public static final class IM {
        public static final String ID = "gl_im_channel";
        public static final String NAME = "聊天消息";
    }

    public static final class NgPush {
        public static final String ID = "com.netease.gl_channel_push";
        public static final String NAME = "com.netease.gl_channel_push";

        public static final String DESCRIPTION = "com.netease.gl_channel_push";
    }

    public static final class NgPushReceiver {
        /**
         * Shares its ID with NgPush, so anything keyed by channel ID, such as Android's
         * NotificationManager, treats both as one channel. Only the name and description tell the
         * two apart.
         */
        public static final String ID = "com.netease.gl_channel_push";
        public static final String NAME = "com.netease.gl_channel_push_1";

        public static final String DESCRIPTION = "com.netease.gl_channel_push_1";
    }
}
