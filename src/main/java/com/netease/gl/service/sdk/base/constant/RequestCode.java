/*
 * Integer codes, one per page or action, declared as interface constants so every caller shares
 * one table. They are grouped loosely by hex range: 0x2 for the camera permission, 0x10–0x1b for
 * profile and picking, 0x20–0x29 for chat and game helpers, 0x32–0x39 for OAuth, vote and share,
 * 0x40–0x6E for login, recharge and posting, and a single outlier at 0x251.
 */
package com.netease.gl.service.sdk.base.constant;

public interface RequestCode {

    int GENDER_REQUEST_CODE = 0x11;
    int BIRTHDAY_REQUEST_CODE = 0x12;
    /**
     * 0X and 0x mean the same in Java. NICK_REQUEST_CODE is 0x10 (16), the lowest of the profile
     * group; gender follows at 17 and birthday at 18.
     */
    int NICK_REQUEST_CODE = 0X10;
    int PICK_CONTACT_REQUEST_CODE = 0x13;
    int PICK_ALBUM_PHOTO = 0x14;
    //拍照
    int TAKE_PHOTO = 0x15;
    /**
     * TAKE_VIDEO (0x17) is declared before AT_REQUEST_CODE (0x16). Declaration order is not
     * numeric order, so scan the whole interface for a free value before adding a code.
     */
    int TAKE_VIDEO = 0x17;
    int AT_REQUEST_CODE = 0x16;
    int CONTACT_SELECT = 0x18;
    //选择助手
    int NOTIFICATION_PAGE = 0x19;
    //选择角色
    int SELECT_ROLE_REQUEST_CODE = 0x1a;
    //插入链接
    int ENTER_LINK_REQUEST_CODE = 0x1b;

    //七鱼查看商品链接
    int SELECT_PRODUCT_REQUEST_CODE = 0x41;
    //登录
    int LOGIN_FOR_AUTH_TRUST_PAGE = 0X40;
    int LOGIN_FOR_AUTH_LOGIN_CONFIRM = 0X42;
    int LOGIN_FOR_CARD_CENTER = 0X43;
    //MKEY授权登录
    int MKEY_AUTH_LOGIN = 0X49;
    int REQUEST_CODE_MY_GAME = 0X48;
    //机器人
    int CHAT_GAME_FRIEND_SELECT = 0X22;
    //游戏助手跳转原相册
    int CHAT_SELECT = 0X21;
    //游戏助手选择组队频道
    int CHATROOM_SELECT = 0X29;
    int CHATROOM_SELECT_FOR_RESULT = 0X2a;
    int GAME_FRIEND = 0X23;
    int PLAYMATE = 0X24;

    //跳转到发帖
    int POST_REQUEST_CODE = 0X25;

    //选择上传家长或本人身份证的activity的requestcode
    int TAKE_IDENTITY_CARD = 0X26;
    //人脸识别
    int FACE_DETECT = 0X27;

    /**
     * LOGIN_FOR_ECARD (0x28) sits between FACE_DETECT (0x27) and CHATROOM_SELECT (0x29).
     */
    int LOGIN_FOR_ECARD = 0X28;

    //查看草稿
    int DRAFT_REQUEST_CODE = 0X20;

    //OAuth 登录
    int LOGIN_FOR_OAUTH = 0X32;

    int ENTER_VOTE_REQUEST_CODE = 0X33;

    //显示投票分享页
    int SHOW_CREATE_CHAT = 0X34;
    //内容整合分享选择 消息 tab
    int SELECT_MESSAGE = 0X35;
    //内容整合分享选择 板块 tab
    int SELECT_CIRCLE = 0X36;

    //更新编辑UGC模板图片
    int UPDATE_EDIT_IMG = 0x37;

    //更新视频封面
    int UPDATE_VIDEO_COVER = 0x39;

    //发送 游戏下载请求任务响应
    int INSTALL_GAME_REQUEST = 0X44;
    //游戏下载安装
    int INSTALL_GAME_EVENT = 0X45;


    //添加注册角色
    int ADD_REGISTER_ROLE = 0X54;

    //发送开启VPN请求任务响应
    int INSTALL_GAME_VPN = 0X51;

    /**
     * LOGIN_FOR_* codes are spread across 0x28, 0x32 and 0x40–0x5B, so the prefix does not
     * identify a range.
     */
    int LOGIN_FOR_CP_MATCH = 0X50;

    //发送修改账号弹窗的请求反馈
    int LOGIN_FOR_CHOOSE_ACCOUNT = 0X52;

    int OPEN_CHOOSE_ACCOUNT_PAGE = 0X53;

    int LOGIN_FOR_ALIPAY_CERTIFY = 0x56;

    //绑定支付宝账号
    int LOGIN_FOR_BIND_ALIPAY = 0x55;

    int LOGIN_FOR_MY_INCOME = 0x57;

    int LOGIN_FOR_U5_MAP_COLLECT = 0x57;
    //校验账号token
    int LOGIN_FOR_VERIFY_URS_TOKEN = 0x58;
    //进入CBG创建商品页（已完成所有步骤）
    int POST_CBG_PRODUCT_FINISHED = 0x5A;
//im加入聊天室
    int LOGIN_FOR_CHAT_ROOM = 0x59;
    //用户反馈
    int LOGIN_FOR_FEEDBACK = 0x5b;

    int SELECT_RECOMMEND_AVATAR = 0x5c;

    int SELECT_U5_MAP = 0x5d;

    int LOGIN_FOR_AUTH_GET_TICKET = 0x47;

    int LOGIN_FOR_AUTH_VOICE_ROOM = 0x46;


    //帖子添加特殊选择器
    int ENTER_MERCHANDISE_LINK_REQUEST_CODE = 0x5f;

    /**
     * At 0x2, this is the only code below the 0x10 floor of the others.
     */
    int PERMISSION_REQUEST_CAMERA = 0x2;

    int FEED_SELECT_VIDEO_WIDGET = 0X60;

    // 充值相关
    int RECHARGE_SELECT_ACCOUNT = 0X61;
    /**
     * The recharge flow takes the consecutive block 0x61–0x65 (97–101).
     */
    int RECHARGE_LOGIN = 0X62;
    int RECHARGE_PAY = 0X63;
    int RECHARGE_ACCOUNT_REAL_NAME = 0X64;
    int RECHARGE_FACE_VERIFY_APPEAL = 0X65;

    /**
     * 导入二维码图片
     */
    int IMPORT_QRCODE_IMG = 0x66;

    /**
     * 请求浮窗权限
     */
    int REQUEST_OVERLAYS_PERMISSION = 0x67;

    /**
     * 绑定第三方游戏账号
     */
    int WEB_BIND_MULTI_ACCOUNT_GAME_ROLE = 0x68;

    /**
     * 分类-输入页-文字
     */
    int POST_TEXT_INPUT = 0x69;

    /**
     * 分类-输入页-文字转图片
     */
    int POST_TEXT_TO_IMAGE = 0x6a;

    /**
     * 图片转视频
     */
    int VIDEO_COMPOSE = 0x6B;
    /**
     * AI分类-图片选择，上传图片
     */
    int AI_POST_IMAGE = 0x6C;

    /**
     * 内容来源，添加链接
     */
    int CONTENT_SOURCE_SELECT = 0X6E;

    /**
     * 0x251 is 593, far above the next highest code, CONTENT_SOURCE_SELECT at 0x6E (110).
     */
    int POST_LARGE_VIDEO_REQUEST_CODE = 0x251;
}
