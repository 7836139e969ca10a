/*
 * Holds the ID, display name and description strings for notification channels. The top-level
 * fields describe the default channel, and each nested holder class covers one feature with the
 * same field layout. Only string constants live here, and nothing in the class reads them.
 */
package com.netease.gl.service.sdk.base.constant;

public class NotificationChannelConstant {
    /**
     * 默认id：com.netease.gl_channel
     * */
    public static final String DEFAULT_ID = "com.netease.gl_channel";
    /**默认名字：大神*/
    public static final String DEFAULT_NAME = "大神";
    /**
     * The default description reuses the default ID string rather than a readable sentence.
     */
    public static final String DEFAULT_DESCRIPTION = "com.netease.gl_channel";

    /**
     * 游戏channel信息
     * */
    public static final class DownloadGame{
        public static final String ID = "com.netease.gl_channel_game_download";
        public static final String NAME = "大神游戏下载服务";
        /**
         * Every feature group that declares a DESCRIPTION leaves it as an empty string.
         */
        public static final String DESCRIPTION = "";
    }
    /**
     * 下载器Channel信息
     * */
    public static final class DownLoadApk{
        public static final String ID = "com.netease.gl_channel_download";
        public static final String NAME = "大神下载服务";
        public static final String DESCRIPTION = "";
    }
    /**
     * Ngpush Channel信息
     * */
    public static final class NgPush{
        /**
         * NgPush and NgPushReceiver declare the same ID and name, so both refer to one channel.
         * Changing one without the other would split them into two channels.
         */
        public static final String ID = "com.netease.gl_channel_push";
        public static final String NAME = "大神默认推送服务";
        public static final String DESCRIPTION = "";
    }

    public static final class NgPushReceiver{
        public static final String ID = "com.netease.gl_channel_push";
        public static final String NAME = "大神默认推送服务";
        public static final String DESCRIPTION = "";
    }

    /**
     * im Channel信息
     */
    public static final class IM{
        /**
         * IM and Sandbox have no DESCRIPTION field, so code that reads descriptions must treat
         * these two groups separately. The IM ID also lacks the com.netease prefix used by the
         * others.
         */
        public static final String ID = "gl_im_channel";
        public static final String NAME = "聊天消息";
    }

    /**
     * Mkey Channel信息
     */
    public static final class Mkey{
        public static final String ID = "com.netease.gl_channel_mkey";
        public static final String NAME = "大神将军令通知";
        public static final String DESCRIPTION = "";
    }

    /**
     * 沙盒Channel信息
     */
    public static final class Sandbox{
        public static final String ID = "com.netease.gl_channel_sandbox";
        public static final String NAME = "大神_sandbox";
    }
}
