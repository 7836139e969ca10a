/*
 * Holds the integer result codes of the JS SDK, one public static final int per kind of failure,
 * such as network errors, missing storage or camera permission, clipboard failures, login and
 * account limits, bad signatures, timeouts and calls that are not implemented. The class has no
 * state and no methods, so callers only read the constants by name. Each value is a compile-time
 * constant, which Java copies into every class that uses it. After a value is changed here, those
 * classes must be recompiled to pick up the new number.
 */
package com.netease.gl.serviceh5.jssdk;

/**
 * Most codes lie between 40001 and 40038, and no two constants share a value. A new code needs a
 * number that is not already used here, so that a receiver can still tell the cases apart by
 * number alone.
 */
public class GLJsSdkCodes {

    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR = 40001;

    /**
     * 中断操作
     */
    public static final int INTERRUPT_OPERATION = 40002;

    /**
     * 存储空间不足
     */
    public static final int INSUFFICIENT_STORAGE = 40003;

    /**
     * 未找到
     */
    public static final int NOT_FOUND = 40004;

    /**
     * 无存储卡权限
     */
    public static final int WRITE_EXTERNAL_STORAGE_LIMIT = 40005;

    /**
     * 保存图片失败
     */
    public static final int SAVE_IMAGE_ERROR = 40006;

    /**
     * 相机权限错误
     */
    public static final int CAMERA_PERMISSION_ERROR = 40007;

    /**
     * 不支持
     */
    public static final int UNSUPPORTED_TYPE = 40008;

    /**
     * 读取剪切板错误
     */
    public static final int FAIL_TO_READ_CLIPBOARD = 40009;

    /**
     * 写入剪切板错误
     */
    public static final int FAIL_TO_WRITE_TO_CLIPBOARD = 400010;

    /**
     * WebView size too large.
     */
    public static final int WEBVIEW_SIZE_TOO_LARGE = 40012;

    /**
     * mkey 未激活.
     */
    public static final int MKEY_INACTIVATED = 40013;

    /**
     * Photo library limit.
     */
    public static final int PHOTO_LIBRARY_LIMIT = 40014;

    /**
     * 领取奖励失败
     */
    public static final int FAIL_TO_GET_WELFARE_REWARD_BAG = 40015;

    /**
     * 需要领取的奖励不一致
     */
    public static final int FAIL_TO_GET_SOME_WELFARE_REWARD_BAG = 40016;

    /**
     * 当前mkey未绑定urs
     */
    public static final int URS_NOT_BOUND_MKEY = 40017;

    /**
     * 签名非法
     */
    public static final int INVALID_SIGN = 40018;

    /**
     * 非法游戏
     */
    public static final int INVALID_GAME = 40019;

    /**
     * invalid app
     */
    public static final int INVALID_APP = 40020;

    /**
     * 未知情况
     */
    public static final int UNKNOWN_ERROR = 40021;

    /**
     * 未登录
     */
    public static final int GL_NOT_LOGIN = 40022;

    /**
     * 调用端权限不足
     */
    public static final int INVALID_PERMISSION = 40023;

    /**
     * 操作超时
     */
    public static final int OPERATION_TIMEOUT = 40024;

    /**
     * 激活失败
     */
    public static final int CHECK_ACTIVE_FAIL = 40025;

    /**
     * 与用户校验失败
     */
    public static final int CHECK_WITH_USER_FAIL = 40026;

    /**
     * 服务端接口调用失败
     */
    public static final int SERVER_API_ERROR = 40027;

    /**
     * 账号登录有限制
     */
    public static final int ACCOUNT_LOGIN_RESTRICTED = 40028;

    /**
     * 本地存储操作错误
     */
    public static final int STORAGE_OPERATION_ERROR = 40029;

    /**
     * 充值阶段刷新token失败
     */
    public static final int RECHARGE_TOKEN_REFRESH_FAILED = 40030;

    /**
     * 当前账号类型不支持
     *
     */
    public static final int ACCOUNT_TYPE_NOT_SUPPORT = 40031;

    /**
     * 当前平台或环境不支持
     *
     */
    public static final int ENV_NOT_SUPPORT = 40032;

    /**
     * 操作失败
     *
     */
    public static final int FAIL_TO_OPERATE = 40033;

    /**
     * 接口未实现
     *
     */
    public static final int NOT_IMPLEMENTED = 40034;

    /**
     * 调用已达次数限制
     */
    public static final int TIMES_LIMIT = 40035;

    /**
     * 无该权限.
     */
    public static final int NOT_PERMISSION = 40036;

    /**
     * Need pin app widget guide.
     */
    public static final int NEED_PIN_APP_WIDGET_GUIDE = 40037;

    /**
     * 已经是最新版本
     */
    public static final int LATEST_INSTALLED = 40038;

    /**
     * 文字数量限制
     */
    public static final int TEXT_LENGTH_LIMIT = 400011;
}
