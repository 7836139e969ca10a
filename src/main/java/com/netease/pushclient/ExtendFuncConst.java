/*
 * String keys and integer result codes grouped into nested interfaces, several of which share a
 * name with a method id, as StartPush does with startPush. Every field is implicitly public static
 * final, so the values are compile-time constants copied into the classes that use them, and
 * changing one means recompiling those users. Most string values equal their field names. The
 * exceptions are the repeat_ values in CreateLocalNotification, and custom_content, whose value
 * also differs from that of customContent. Some key strings appear in several groups with the same
 * value, such as identifier, title, timeZone, deviceToken and granted.
 */
package com.netease.pushclient;

/**
 * 扩展方法常量定义
 */
public interface ExtendFuncConst {

    /** 回调的公共参数 */
    interface Common {

        /**
         * Each value here equals its field name, e.g. methodId is "methodId", so the constant and
         * the literal key can be used interchangeably.
         */
        String channel      = "channel";
        String ngpush       = "ngpush";
        String android      = "android";
        String platform     = "platform";
        String methodId     = "methodId";
        String code         = "code";
        String error        = "error";
    }

    /** 回调结果码及消息 */
    interface CallbackMsg {

        /**
         * The codes are not contiguous: 3 and 5 to 13 have no name here, so compare against these
         * constants rather than assuming a range.
         */
        int codeSuccess      = 0;
        int codeFailure      = 1;
        int codeCancel       = 2;
        int codeNotStartPush = 4;
        int codeParamError   = 14;

        /**
         * Message texts are kept beside the codes, and msgNotStartPush matches codeNotStartPush by
         * name.
         */
        String msgNotStartPush = "not startPush";
        String unsupportedMethodId = "unsupported methodId";
    }

    interface MethodId {

        /**
         * Each method id string equals its field name, so renaming a field without changing its
         * value keeps the wire text the same.
         */
        String startPush         = "startPush";
        String regid             = "regid";
        String bindAccount       = "bindAccount";
        String unbindAccount     = "unbindAccount";
        String didReceiveNotification = "didReceiveNotification";
        String didClickNotification = "didClickNotification";
        String getNotificationSettings = "getNotificationSettings";
        String registerDeviceNotification = "registerDeviceNotification";
        String openNotificationSettings = "openNotificationSettings";
        String getLaunchNotifications = "getLaunchNotifications";
        String createPushChannel = "createPushChannel";
        String createLocalNotification = "createLocalNotification";
        String getLocalNotifications = "getLocalNotifications";
        String removeLocalNotification = "removeLocalNotification";
        String getDeliveredNotifications = "getDeliveredNotifications";
        String removeDeliveredNotifications = "removeDeliveredNotifications";
        String setForegroundMode = "setForegroundMode";
        String getTokenInfo = "getTokenInfo";
        String setTokenFeatures = "setTokenFeatures";
        String setTokenRefuseTime = "setTokenRefuseTime";
    }

    interface Notification {

        String type                 = "type";
        String customContent        = "customContent";
        String userInfo             = "userInfo";
        /**
         * custom_content and customContent are distinct strings, so a lookup with one key does not
         * find a value stored under the other.
         */
        String custom_content       = "custom_content";
        String identifier           = "identifier";
        String actionIdentifier     = "actionIdentifier";
        String category             = "category";
        String subtitle             = "subtitle";
        String title                = "title";
        String content              = "content";
        String identifiers          = "identifiers";
        String action               = "action";
        String state                = "state";
        String receive              = "receive";
        String click                = "click";
        String hasStartNGPush       = "hasStartNGPush";
    }

    /** createLocalNotification */
    interface CreateLocalNotification {

        String identifier           = "identifier";
        String timeZone             = "timeZone";
        String content              = "content";
        String title                = "title";
        String sound                = "sound";
        String category             = "category";
        String attachment           = "attachment";
        String attachmentOptions    = "attachmentOptions";
        String badge                = "badge";
        String customContent        = "customContent";

        String timeType             = "timeType";
        String afterTime            = "afterTime";
        String unixTime             = "unixTime";
        String dateTime             = "dateTime";
        String repeatType           = "repeatType";
        /**
         * These constants drop the repeat_ prefix in their strings, e.g. repeat_day is "day", so
         * they are not interchangeable with the field names.
         */
        String repeat_none          = "none";
        String repeat_day           = "day";
        String repeat_week          = "week";
        String repeat_month         = "month";
        String dayInMonth           = "dayInMonth";
        String dayInWeek            = "dayInWeek";
    }

    interface StartPush {

        /**
         * deviceToken has the same string as Regid.deviceToken, while pushToken is a separate key
         * with its own value.
         */
        String deviceToken          = "deviceToken";
        String productId            = "productId";
        String version              = "version";
        String isDevelopment        = "isDevelopment";
        String autoRegister         = "autoRegister";
        String granted              = "granted";
        String autoReportStatistics = "autoReportStatistics";
        String enableNiepush        = "enableNiepush";
        String minorDomain          = "minorDomain";
        String coreDomain           = "coreDomain";
        String clientKey            = "clientKey";
        String permissionPromptTimes= "permissionPromptTimes";
        String supportForegroundMode= "supportForegroundMode";
        String pushToken            = "pushToken";
    }

    interface Regid {

        String deviceToken = "deviceToken";
        String deviceType  = "deviceType";
    }

    /** bindAccount, unbindAccount */
    interface BindAccount {

        String account      = "account";
        String needCover    = "needCover"; // 注册账号时是否覆盖之前的账号
    }

    interface GetLaunchNotifications {

        String notifications = "notifications";
    }

    interface RegisterDeviceNotification {

        String granted       = "granted";
    }

    interface CreatePushChannel {

        String channelId            = "channelId";
        String channelName          = "channelName";
        String groupId              = "groupId";
        String groupName            = "groupName";
        String enableVibration      = "enableVibration";
        String enableLights         = "enableLights";
        String uriString            = "uriString";
        String enableSound         = "enableSound";
    }

    interface GetTokenInfo {

        /**
         * err_msg uses an underscore where the other keys use camelCase, so it must be written
         * exactly as defined.
         */
        String err_msg = "err_msg";
        String data = "data";
    }

    interface SetTokenFeatures {
        String cover = "cover";
        String unset = "unset";
        String features = "features";
    }

    interface SetTokenRefuseTime {
        /**
         * timeZone has the same value as CreateLocalNotification.timeZone, so either constant
         * yields the same key.
         */
        String refuseTime = "refuseTime";
        String timeZone = "timeZone";
    }
}
