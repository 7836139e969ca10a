/*
 * Gathers the Chinese display labels of service configuration modules as String constants in an
 * interface with no methods. Each field is therefore implicitly public static final and is read as
 * ConfigName.MODULE_X without any instance. The meaning lives in the text value rather than the
 * field name, and every value shown here is distinct.
 */
package com.netease.gl.serviceconfig;

/**
 * 配置名称
 */
public interface ConfigName {
    String MODULE_ENGI_MODE = "工程模式配置";
    String MODULE_USER_GUIDE = "新手引导配置";
    String MODULE_TEST = "测试配置";
    String MODULE_CONTENT = "文案配置";
    String MODULE_CIRCLE = "圈子配置";
    String MODULE_FEED = "动态配置";
    String MODULE_VIDEO = "视频配置";
    String MODULE_CHAT = "聊天配置";
    String MODULE_CBG_GROUP_CONFIG = "藏宝阁群聊配置";
    String MODULE_GAME_CONFIG = "游戏配置";
    String MODULE_MINI_PROGRAM_JUMP_CONFIG = "小程序跳转";
    String MODULE_GROW_UP_CONFIG = "成长系统配置";
    String MODULE_CYCLE_2 = "圈子2.0配置";
    String MODULE_PLUGIN_CONFIG = "安卓插件配置";
    String MODULE_VOICE_ROOM = "语音房配置";
    String MODULE_LUSHI_UPDATE = "炉石盒子版Android升级配置";
    String MODULE_WC = "活动中心";
    String MODULE_GOD_CURRENCY_CONFIG = "大神积分";
    String MODULE_BD_CONFIG = "北斗策略ID配置";
    String MODULE_USER_BASE = "大神用户基础配置";
    String MODULE_RESOURCE_PACK_CONFIG = "资源包配置";
    String MODULE_XYQ = "梦幻西游电脑版配置";
    String MODULE_RECHARGE_CONFIG = "我页ios充值";
    String MODULE_NETEASE_VIP_CONFIG = "心易会员特权配置";
    String MODULE_LINE_WEBTOON = "条漫配置";
    /**
     * Three constants name separate Android upgrade modules: this one, MODULE_LUSHI_UPDATE and
     * MODULE_LITE_UPDATE, each with its own label text.
     */
    String MODULE_UPDATE = "安卓升级配置";
    String MODULE_APP_SETTING = "APP设置";
    String MODULE_LITE_UPDATE = "极速版Android升级配置";
    String MODULE_LITE_APP = "极速版渠道配置";
    String MODULE_LYNX = "Lynx配置";
    String MODULE_SHARE_SOURCE = "分享来源";
    String MODULE_CBG_CC_DIVERSION = "大神cc导流";
    String MODULE_INSTALL_APK_GUIDE = "安卓安装引导图配置";
    String MODULE_KOL_SELLER_CONFIG = "达人批量带货配置";
    String MODULE_RED_BOOK_V2_THEME = "小红书2.0主题配置";
    String MODULE_SELF_PAGE_CONFIG = "我页配置";
    String MODULE_DOWNLOAD_HOVER_BALL_CONFIG = "下载悬浮球配置";
    String MODULE_VIP_GUIDE = "游戏会员礼包引导配置";
    String MODULE_DISCOVERY = "发现配置";
    String MODULE_CBG = "藏宝阁入口页";
}
