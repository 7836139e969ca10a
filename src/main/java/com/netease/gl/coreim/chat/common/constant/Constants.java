/*
 * Gathers in one interface the string keys, type names, limits, timing values and int message
 * codes used across the chat socket client, so any class that refers to Constants reads the same
 * values. Most fields are field names of the IM payloads or enumerated type names. The one
 * computed member, contentMsgTypeMap, is filled once when the interface's fields are initialized.
 * Several names share a value and several values differ only in case, so matching must use the
 * exact string.
 */
package com.netease.gl.coreim.chat.common.constant;

import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Interface fields are implicitly public, static and final, so the ones written with static final
 * behave like the rest; string and int constants are inlined into the classes that use them, so
 * changing a value needs those classes recompiled.
 */
public interface Constants {

    String LOGCAT_TAG = "GlChatSocketClient";

    //人员在线状态的标记
    String CHAT_ONLINE = "online";
    //用户第三方的key
    String CHAT_GAME_KEY = "gameCode";
    //用户角色名称
    String CHAT_NICKNAME = "nickName";

    String CHAT_TYPE_GOD = "god";

    String EXT = "ext";
    String CHAT_AVATAR = "avatar";
    String CHAT_ROLE_ID = "roleId";
    String CHAT_ROLE_SERVER = "server";
    String CHAT_CHANNELAVATAR = "channelAvatar";


    String CHAT_BUBBLE = "chatBubble";
    String CHAT_BUBBLE_V2 = "chatBubbleV2";
    String CHAT_INNER_ALERT = "innerAlert";
    //发消息时候扩展字段
    String CHAT_ENV_SDK_VALUE = "envSdkValue";

    static final int CHANNEL_ADMIN_MAX = 20;
    static final int CHATROOM_SUPER_ADMIN_MAX = 10;

    String CHAT_ENV_CODE = "envCode";
    String CHAT_GROUP_ID = "groupId";

    //IMMessage 消息通信的字段
    /**
     * 消息发送者
     */
    String CHAT_SENDER = "sender";

    //IMBaseInfo 基本信息的字段
    String CHAT_UID = "uid";


    //IMChatMessage 消息的字段
    /**
     * 消息的类型
     */
    String CHAT_MSG_TYPE = "msgType";
    /**
     * 消息的发送人
     */
    String CHAT_MSG_SENDER = "msgSender";
    /**
     * CHAT_MSGID is the key "msgId", while CHAT_MSG_ID below is the key "id" for the server
     * sequence number; the names differ by one underscore, so choose by value.
     */
    String CHAT_MSGID = "msgId";
    /**
     * 消息的时间
     */
    String CHAT_MSG_TIME = "msgTime";
    /**
     * 服务端序号
     */
    String CHAT_MSG_ID = "id";
    /**
     * 客户端消息id
     */
    String CHAT_MSG_CLIENT_ID = "clientMsgId";
    /**
     * 消息的类型
     */
    String CHAT_CONTENT_TYPE = "contentType";
    /**
     * 消息的内容
     */
    String CHAT_CONTENT = "content";
    /**
     * 目标人
     */
    static final String CHAT_RECEIVER = "receiver";
    /**
     * 满足EL表达式，用来动态推出用户
     */
    String CHAT_DYNAMIC = "dynamic";

    /**
     * CHAT_CHAT_ID and ACK_CHAT_ID both hold "chatId", and CHAT_GAME_KEY and ACK_GAME_KEY both
     * hold "gameCode", so either name reads the same field.
     */
    String CHAT_CHAT_ID = "chatId";


    //IMChatNotify 消息的字段
    /**
     * 消息的时间
     */
    static final String CHAT_TIME = "time";

    //IMChatMessage 新增nim相关参数
    String MSG_UUID = "msgUuid";
    String CHAT_REMIND_TYPE = "remindType";
    String CHAT_PUSH_OPTION = "pushOption";
    String CHAT_REPLY_OPTION = "replyOption";

    //IMHelloNotify 通知
    String NOTIFY_SUB_ENTER_EFFECT = "ENTER_EFFECTS";

    //IMSquare的字段
    String CHAT_SQUARE_LEVEL = "level";
    String CHAT_WEIGHT = "weight";
    String CHAT_IMG_URL = "imgUrl";

    //IMChatMessage云信消息字段
    String CHAT_NOTIFY_BIZ_TYPE = "notifyBizType";

    //IMUserLevel的字段 icon先使用上面的img，兼容目前类似直播间的逻辑
    String CHAT_SQUARE_ID = "squareId";
    /**
     * CHAT_SQUARE_ID above and SQUARE_ID below are both "squareId".
     */
    String CHAT_SQUARE_LEVEL_DESCRIPTION = "levelDescription";
    String CHAT_SQUARE_USER_LEVEL = "squareUserLevel";
    String CHAT_SQUARE_LEVEL_MEDAL = "medals";

    //IMRequestNIM 云信的字段
    String SQUARE_ID = "squareId";
    String NOTIFY_TYPE = "notifyType";

    //IMRealTimePack 包消息的字段
    String TAG_TYPE = "type";
    String TAG_BODY = "body";
    String SERIAL = "serial";

    // IMOnlineNotification  在线通知
    String TAG_COMMAND_TYPE = "commandType";
    String SUB_TYPE = "subType";
    String SUB_CONNECT_SUC = "CONNECT_SUC";
    /**
     * Same text as NOTIFY_SUB_ENTER_EFFECT, so a subType compared with either one matches the same
     * value.
     */
    String SUB_ENTER_EFFECTS = "ENTER_EFFECTS";

    //语音的类型
    String COMMAND_TYPE_VOICE = "VOICE";
    //系统消息的类型
    String COMMAND_TYPE_ALERT = "ALERT";
    //网络接通的通知（在线状态上报）
    String COMMAND_TYPE_ONLINE_NOTIFICATION = "ONLINE_NOTIFICATION";
    //话聊群消息
    String COMMAND_TYPE_CHAT_ROOM = "CHAT_ROOM";
    //用户登录其他设备的时候，断开原先设备的连接
    String COMMAND_TYPE_FORCE_QUIT = "FORCE_QUIT";
    String FORCE_QUIT_DESC = "desc";
    String FORCE_QUIT_REASON = "reason";
    String FORCE_QUIT_TYPE = "reasonType";
    String FORCE_QUIT_DEVICE_LIST = "devices";

    /**
     * Two distinct int codes, 0 and 1; a further force-quit code needs a number not used here.
     */
    int FORCE_QUIT_PASSWORD_CHANGE = 0;
    int FORCE_QUIT_KICKED = 1;

    String TAG_ACCOUNT = "account";
    String TAG_SOURCE_TYPE = "sourceType";
    //系统的消息
    String COMMAND_TYPE_SYSTEM_MSG = "RELATION_SYS_MSG";
    //普通消息
    String COMMAND_TYPE_MSG = "MSG";
    //没有新消息
    String COMMAND_TYPE_NO_NEW_MSG = "NO_NEW_MSG";

    // 消息投递Ack
    String ACK_CHAT_ID = "chatId";
    String ACK_MSG_ID = "msgIds";

    String ACK_GAME_KEY = "gameCode";
    String ACK_COMMAND_TYPE = "RECEIVED_ACK";
    //实时数据还是有效的数据
    String COMMAND_TYPE_REALTIME_PACK = "REALTIME_PACK";
    //消息类型
    String MSG_TYPE_NONE = "NONE";
    String MSG_TYPE_BOT_P2P = "";
    String MSG_TYPE_AI_PET = "";
    /**
     * MSG_TYPE_ values are upper case ("TEAM", "SYSTEM"), while the CHATTING_TYPE_ values below
     * are mixed case ("Team", "System"); String.equals is case-sensitive, so "TEAM".equals("Team")
     * is false and the two families cannot stand in for each other, though both P2P constants
     * happen to be "P2P".
     */
    String MSG_TYPE_P2P = "P2P";
    String MSG_TYPE_TEAM = "TEAM";
    String MSG_TYPE_TEAM_NONE = "TEAM_NONE";
    String MSG_TYPE_SYSTEM = "SYSTEM";
    String MSG_TYPE_TEAM_SYSTEM = "TEAM_SYSTEM";
    /**
     * This is "CHAT_ROOM_MSG", not "CHAT_ROOM"; the plain "CHAT_ROOM" text belongs to
     * COMMAND_TYPE_CHAT_ROOM.
     */
    String MSG_TYPE_CHAT_ROOM = "CHAT_ROOM_MSG";
    String MSG_TYPE_WX_SCRM_P2P = "";
    String MSG_TYPE_SERVICE = "SERVICE";
    String MSG_TYPE_SERVICE_ACCOUNT = "SERVICE_ACCOUNT";

    String MSG_TYPE_GAME_GUILD_CHAT = "GAME_GUILD_CHAT";
    String MSG_TYPE_GAME_SINGLE_CHAT = "GAME_SINGLE_CHAT";
    String MSG_TYPE_GAME_GROUP_CHAT = "GAME_GROUP_CHAT";
    String MSG_TYPE_GAME_TEAM = "GAME_TEAM";

    String MSG_TYPE_GAME_GUILD_NONE = "GAME_GUILD_NONE";
    String MSG_TYPE_GAME_NONE = "GAME_NONE";
    String MSG_TYPE_GAME_SYSTEM = "GAME_SYSTEM";


    //NIM消息预期
    long NIM_GAME_TIME_STAMP = 1575129600000L;
    String NIM_GAME_SENDER = "";

    //消息类型
    String CONTENT_TYPE_TEXT = "TEXT";
    String CONTENT_TYPE_MARK_READ = "MARK_READ";
    String CONTENT_TYPE_IMAGE = "IMAGE";
    String CONTENT_TYPE_IMAGE_TEXT = "IMAGE_TEXT";
    /**
     * CONTENT_TYPE_VOICE and COMMAND_TYPE_VOICE share the text "VOICE", and
     * CONTENT_TYPE_TEAM_SYSTEM equals MSG_TYPE_TEAM_SYSTEM, so a value alone does not show which
     * field it came from; compare it only against constants for the field that was read.
     */
    String CONTENT_TYPE_VOICE = "VOICE";
    String CONTENT_TYPE_EMOTICON = "EMOTICON";
    String CONTENT_TYPE_VIDEO = "VIDEO";
    String CONTENT_TYPE_RED_PACKET_CARD = "RED_PACKET_CARD";
    String CONTENT_TYPE_NOTIFY = "NOTIFY";

    String CONTENT_TYPE_CBG_ACTIVITY_CARD = "CBG_ACTIVITY_CARD";
    String CONTENT_TYPE_WALLET_CARD = "WALLET_CARD";
    String CONTENT_TYPE_FEED_NOTIFY_CARD = "FEED_NOTIFY_CARD";
    String CONTENT_TYPE_STATUS_UPDATE = "STATUS_UPDATE";
    String CONTENT_TYPE_CUSTOM = "CUSTOM";
    /**
     * An equals test keeps "CUSTOM" and "CUSTOM_NEW" apart, but a prefix test such as
     * startsWith("CUSTOM") would match both.
     */
    String CONTENT_TYPE_CUSTOM_NEW = "CUSTOM_NEW";
    String CONTENT_TYPE_ONLINE_STATUS = "ONLINE_STATUS";
    String CONTENT_TYPE_REVOKE = "REVOKE";
    String CONTENT_TYPE_TEAM_SYSTEM = "TEAM_SYSTEM";
    String CONTENT_TYPE_SHARE = "SHARE";
    String CONTENT_TYPE_U5_MAP_COMMENT_TIP = "U5_MAP_COMMENT_TIP";
    String CONTENT_TYPE_U5_MAP_SUB_COMMENT_TIP = "U5_MAP_SUB_COMMENT_TIP";
    String CONTENT_TYPE_U5_MAP_LIKE_TIP = "U5_MAP_LIKE_TIP";
    String CONTENT_TYPE_MINI_PROGRAM_CARD = "MINI_PROGRAM_CARD";
    String CONTENT_TYPE_MARKDOWN_TYPING = "MARKDOWN_TYPING";
    String CONTENT_TYPE_TEXT_TYPING = "TEXT_TYPING";
    String CONTENT_TYPE_GAME_CREATION_NOTIFY = "GAME_CREATION_NOTIFY";
    String CONTENT_TYPE_COMMON_TIP_CARD = "COMMON_TIP_CARD";

    String EXTRA_DATA_QUIT_CHANNEL = "QuitChannel";
    String EXTRA_DATA_DEL_CHANNEL = "DeleteChannel";

    //聊天内容类型
    String CHATTING_TYPE_NONE = "None";
    String CHATTING_TYPE_P2P = "P2P";
    String CHATTING_TYPE_TEAM = "Team";
    String CHATTING_TYPE_SYSTEM = "System";
    String CHATTING_TYPE_CHATROOM = "ChatRoom";
    //客户端自定义的进入场景的消息类型
    String CHATTING_TYPE_SCENE_LEAVED = "SCENE_LEAVED";
    String CHATTING_TYPE_SCENE_CHAT_LEAVED = "SCENE_CHAT_LEAVED";
    //客户端自定义的进入场景消息里面的消息列表
    String CHATTING_TYPE_SCENET_CHATTING_LIST = "SCENE_CHATTING_LIST";

    //来源渠道
    String SOURCE_TYPE_GAME_ = "GAME";
    String SOURCE_TYPE_BOT = "BOT";
    String SOURCE_TYPE_GOD_LIKE = "GOD_LIKE";

    String SUB_UPDATE_BOT = "UPDATE_BOT";
    String SUB_UPDATE_MSG = "UPDATE_MSG";

    //点进去直播间会监听这个去收消息
    String CHATTING_ACCOUNT = "CHATTING_ACCOUNT";
    //记录下当前直播间里面的锚点
    String CHAT_SERVER_ANCHOR = "CHAT_SERVER_ANCHOR";

    String MAX_READ_MSG_ID = "MAX_READ_MSG_ID";

    //IMServer
    String SERVER_ID = "serverId";
    String SERVERS = "servers";
    /**
     * Same "UPDATE_MSG" text as SUB_UPDATE_MSG above.
     */
    String UPDATE_MSG = "UPDATE_MSG";

    //IMFriendRequest 用户请求好友关系的响应字段
    String NIV_STATUS_WAITING = "WAITING";
    //好友状态类型
    String NIV_STATUS_SUCCESS = "SUCCESS";
    String NIV_STATUS_REJECT = "REJECT";

    String FROM_NICK = "fromNick";

    //内容类型与消息类型的映射
    Map<String, MsgTypeEnum> contentMsgTypeMap = new HashMap<String, MsgTypeEnum>() {{
        // Double-brace initialization: the map is an anonymous HashMap subclass whose instance
        // initializer runs these 19 puts once, when the interface's fields are initialized. Each
        // key is the result of a Util.d call made at that moment. As in any HashMap, a put whose
        // key equals an earlier key replaces that entry, so the map holds at most 19 entries, and
        // get returns null for a content type with no entry.
        put(Util.d(""), MsgTypeEnum.text);
        put(Util.d(""), MsgTypeEnum.image);
        put(Util.d(""), MsgTypeEnum.audio);
        put(Util.d(""), MsgTypeEnum.video);
        put(Util.d(""), MsgTypeEnum.custom);
        put(Util.d(""), MsgTypeEnum.customNew);
        put(Util.d(""), MsgTypeEnum.notification);
        put(Util.d(""), MsgTypeEnum.imageText);
        put(Util.d(""), MsgTypeEnum.walletCard);
        put(Util.d(""), MsgTypeEnum.redPacket);
        put(Util.d(""), MsgTypeEnum.cbgActivityCard);
        put(Util.d(""), MsgTypeEnum.u5GameMapCommentTips);
        put(Util.d(""), MsgTypeEnum.u5GameMapSubCommentTips);
        put(Util.d(""), MsgTypeEnum.u5GameMapLikeTips);
        put(Util.d(""), MsgTypeEnum.u5GameMapGameCreationNotify);
        put(Util.d(""), MsgTypeEnum.miniProgramCard);
        put(Util.d(""), MsgTypeEnum.markdownTyping);
        put(Util.d(""), MsgTypeEnum.textTyping);
        put(Util.d(""), MsgTypeEnum.commonTipCard);
    }};

    //重连间隔（毫秒）
    long MINUTE_RECONNECT = 10000;

    //轮询
    long MINUTE_PING = 30000;
    //轮询登录状态
    long MINUTE_LOGIN_LISTEN = 30000;

    //服务器心跳
    final static int MESSAGE_PING = 1;
    //服务器心跳的返回
    final static int MESSAGE_PONG = 2;
    //去服务器进行检查
    final static int MESSAGE_CHECK_PONG = 3;

    /**
     * The MESSAGE_ codes are plain ints drawn from 1 to 7 and 16 to 21 with no value repeated;
     * they can be told apart only while that holds, so a new code needs a number not yet listed,
     * and numbering does not follow declaration order (MESSAGE_SEND_CONTENT is 16).
     */
    final static int MESSAGE_RECEIVE = 4;
    final static int MESSAGE_ON_OPEN = 5;
    final static int MESSAGE_ON_CLOSE = 6;
    final static int MESSAGE_ON_ERROR = 7;
    //重连接
    final static int MESSAGE_RECONNECT = 17;
    //,重新连接
    final static int MESSAGE_REST = 18;
    final static int MESSAGE_STOP_REST = 19;

    //发送消息体
    final static int MESSAGE_SEND_CONTENT = 16;
    //开启登录状态的一次轮询
    final static int MESSAGE_START_LOGIN_LISTEN = 20;
    //关闭登录状态的轮询
    final static int MESSAGE_STOP_LOGIN_LISTEN = 21;

    //平台归属化
    String SUB_CHANNEL = "CHANNEL";
    /**
     * SUB_CHANNEL is "CHANNEL", and the CHANNEL_GROUP and CHANNEL_MEMBER values contain that text,
     * so equals keeps them apart while contains or startsWith would not.
     */
    String SUB_CHANNEL_GROUP = "CHANNEL_GROUP";
    String SUB_CHANNEL_MEMBER = "CHANNEL_MEMBER";
    String SUB_NEW_MSG = "NEW_MSG";
    String SUB_NEW_MENTION = "NEW_MENTION";
    String SUB_SERVER_MEMBER = "SERVER_MEMBER";
}
