/*
 * Holds the string keys used to read and write JSON fields for feeds, users, payments, comments
 * and handpick columns. Each constant's value is the exact key. JSON keys are case-sensitive, so
 * the value must match the other side character for character. Most keys are camelCase, but
 * "is_self", "user_info" and "from_comic_feed" use underscores. As compile-time constants, their
 * values are copied into calling classes, so an edited value only takes effect where those classes
 * are recompiled.
 */
package com.netease.gl.servicefeed.feed.constant;

public interface JsonKey {
    String ID = "id";
    String PID = "pid";
    String URS = "urs";
    String URS_ID= "ursId";
    String URS_TOKEN = "ursToken";
    String NICK = "nick";
    String OPEN_ID = "openId";
    String ICON ="icon";
    String MEDIA_SOURCE = "mediaSource";
    String MEDIA_ID = "mediaId";
    String TYPE ="type";
    String ROLE_ID = "roleId";
    String SIGN = "sign";
    String BODY = "body";
    String TARGET = "target";

    // feedlist bucketType
    String BUCKET_TYPE = "bucketType";

    // application
    String SERVER = "server";

    // feed
    String FEED = "feed";
    String FEED_ID = "feedId";
    String FEED_UID = "feedUid";
    String CONTENT = "content";
    String CREATE_TIME = "createTime";
    String HEIGHT = "height";
    String WIDTH = "width";
    String QUERY = "query";
    String PARENT = "parent";
    String IS_SELF = "is_self";
    /**
     * Constant names do not always match their strings: MERTERIALS maps to "materialIds" and
     * MERTERAIL_TYPE to "materialType". When tracing a field through the payloads, search by the
     * string value rather than the name.
     */
    String MERTERIALS = "materialIds";
    String MERTERAIL_TYPE ="materialType";
    String USER_INFO = "user_info";
    String EXTERNAL_INFO = "externalInfo";
    String LOCATION = "location";
    String VIDEO_URL ="videoUrl";
    String VIDEOTEMPLATE_INFO = "videoTemplateInfo";
    String FROM_COMIC_FEED = "from_comic_feed";


    /**
     * The key actually sent under LAST_FEED_ID is the string "lateFeedId", not one derived from
     * the constant name.
     */
    String LAST_FEED_ID = "lateFeedId";
    String OPTION = "option";
    String TIME_STAMP ="timestamp";
    String CATEGORY_TAG_LIST = "categoryIdList";
    String GAME_CIRCLE_TAG_LIST = "tagList";
    String PAGE = "page";
    String SIZE = "size";
    String ACTION = "action";
    String UP_DOWN = "updown";
    String VISIBILITY = "visibility";
    String INTERACT_OPTION = "interactOption";
    String REPOST = "repost";
    /**
     * USER_INFOS and KEY_USER_INFOS hold the same string, so code using either one reads and
     * writes the same "userInfos" field. USER_INFO above is the separate "user_info" key.
     */
    String USER_INFOS = "userInfos";//用户信息
    String KEY_USER_INFOS = "userInfos";//用户信息
    String LIKES = "likes";
    String FAVS = "favs";
    String HOT = "hot";
    String COUNT = "count";
    String READ = "read";
    String CORRELATION_EXT_INFO = "correlationExtInfo";
    String THIRD_INFO = "thirdInfo";
    String APP_ROLE = "appRole";
    String FEEDS = "feeds";
    String MIN_TIME = "minTime";
    String MAX_TIME = "maxTime";
    String SCENE = "scene";
    String FEED_COMMENTS = "feedComments";
    /**
     * FEED_TYPE is the plural "feedTypes", and CATEGORY_TAG_LIST above is "categoryIdList"; both
     * differ from their names.
     */
    String FEED_TYPE = "feedTypes";
    String FEED_EXT = "feedExt";
    String TOKEN_COUNT = "tokenCount";
    String SERVICE_TYPE = "serviceType";
    String REPLY_ID = "replyId";
    String REPLY_UID = "replyUid";
    String BIO_TOKEN = "bioToken";
    String PAY_METHOD = "payMethod";
    String RECOMMEND_PAY_METHOD = "recommendPayMethod";
    String RECOMMEND_PAY_METHOD_INFO = "recommendPayMethodInfo";
    String FIRST_CHARGE = "firstCharge";
    String QUICK_PAY_ID = "quickPayId";
    String BILL_ID = "billId";
    String ORDER_INFO = "orderInfo";
    String PASSWD_FREE_PAY = "passwdFreePay";
    String SQUARE_ID = "squareId";
    String MEDIA_ID_LIST = "mediaIdList";
    String TEXT = "text";
    String TAB = "tab";
    String ACCOUNT = "account";
    String VERIFICATION_CODE = "verificationCode";
    String URLS = "urls";
    String EXPIRED = "expired";
    String URL = "url";
    String REASON = "reason";
    String TIER = "tier";
    String AMOUNT = "amount";
    String PAY_CHANNEL = "payChannel";
    String COMMENT_MEDIA_RICH = "commentMediaRich";
    String COMMENT_RICH = "commentRich";
    String ORIGIN = "origin";
    String QRCODE = "qrCode";
    String CBG_WALLET_AMOUNT = "cbgWalletAmount";
    String APP_SN = "appSn";
    String OFFSET = "offset";
    String SPECPID = "specPid";
    String LUCK_DRAW_ID = "luckDrawId";//抽奖id
    String EPAY_MERCHANT = "epayMerchant";
    String PRE_POST_STATE = "prePostState";
    String APP_KEY =  "appKey";
    String FIRST_LOGIN = "firstLogin";
    String POINT_TYPE = "pointType";
    /**
     * POINT_DATA_LIST resolves to the key "pointDatas".
     */
    String POINT_DATA_LIST = "pointDatas";
    String SOURCE = "source";
    String PRODUCT = "product";
    String GAME_LOCATION = "gameLocation";
    String OPTIONS = "options";
    String REVIEWING = "reviewing";

    //handpick
    String COLUMN_ID = "columnId";
    String COLUMN_UID = "columnUid";
    String UID = "uid";
    String SORT = "sort";
    String ATTR_INFO_LIST = "attributeInfoList";

    String REPLY_TYPE = "replyType";
    String OBJECT_TYPE = "objectType";
    String OBJECT_ID = "objectId";
    String DEBATE_ID = "debateId";

    String ATTACH_TOPIC = "attachTopic";
}
