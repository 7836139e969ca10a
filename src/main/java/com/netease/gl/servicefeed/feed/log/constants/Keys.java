/*
 * String constants naming keys; each value is the lower snake-case form of its constant's name
 * except FRIEND_INFO, and no two constants share a value.
 */
package com.netease.gl.servicefeed.feed.log.constants;

/**
 * Interface fields are implicitly public, static and final, so callers read them as Keys.NAME
 * without an instance.
 */
public interface Keys
{
    //key
    String INFO = "info";
    String BUTTON_TYPE = "button_type";
    String UID = "uid";
    String MKEY_PHONE = "mkey_phone";
    String PAGE_KEY = "page_key";
    String PAGE_ID = "page_id";
    String PAGE_PARAM = "page_param";
    String AIREC_STRATEGYS = "airec_strategys";
    String TAB_NAME = "tab_name";
    String ENTRANCE_INFO = "entrance_info";
    String CARD_INFO = "card_info";
    String TOPIC = "topic";
    String REC_INFO = "rec_info";
    String REC_NICK = "rec_nick";
    String REC_UID = "rec_uid";
    String MOMENT_INFO = "moment_info";
    String MOMENT_ID = "moment_id";
    String MOMENT_TYPE = "moment_type";

    /**
     * Constants are grouped by blank lines only; the grouping means nothing to the compiler or at
     * runtime.
     */
    String OTHER_INFO = "other_info";
    String RED_POINT = "red_point";
    String NOTICE_TYPE = "notice_type";
    /**
     * Same wording as the NoticeValue bean, whose own fields serialize as config_id and url.
     */
    String NOTICE_VALUE = "notice_value";
    String EXPOSURE_TYPE = "exposure_type";
    String RECOMMEND_REASON_TYPE = "recommend_reason_type";
    String RECOMMEND_REASON_STYLE = "recommend_reason_style";
    String HAVE_REASON = "have_reason";
    String OPERATOR = "operator";
    String TYPE = "type";
    String CARD_TYPE = "card_type";
    String AI_INFO = "ai_info";
    String FILTER_TYPE = "filter_type";
    String REQ_ID = "req_id";
    String ACC_LIST = "acc_list";
    String CONSUME_TIME = "consume_time";
    String VISIT_LOCATION_INFO = "visit_location_info";
    String RESULT_NO = "result_no";
    String VISIT_LOCATION = "visit_location";
    String CLICK_TYPE="click_type";
    String FEED_ID="feed_id";
    String IS_ALLOW_CLICK = "is_allow_click";


    String FRIEND_STATUS_INFO = "friend_status_info";
    /**
     * Same string as PromoteInfo's SerializedName for communityId, so both must change together
     * wherever the two values are expected to line up.
     */
    String COMMUNITY_ID = "community_id";
    String TOPIC_ID = "topic_id";
    
    String AD_INFO = "ad_info";
    String COLOUR_ID = "colour_id";

    String ACT_VALUE = "act_value";
    String HOLE = "hole";
    String GAME_TYPE = "game_type";
    String SUB_COMMENT_LIST = "sub_comment_list";
    String COMMUNITY_NAME = "community_name";
    String TOPIC_NAME = "topic_name";
    String ACT_TYPE = "act_type";
    String PAGE_ON_TIME = "page_on_time";
    String BANNER_INFO = "banner_info";

    String RECOMMEND_INFO = "recommend_info";
    String SHOW_LABEL_TYPE = "show_label_type";
    String LABEL_TXT = "label_txt";

    String GROUP_ID = "group_id";
    String GROUP_NAME = "group_name";
    String GROUP_INFO = "group_info";
    String GROUP_INTRO = "group_intro";
    String COMMUNITY_INFO = "community_info";

    String AD_CARD_INFO = "ad_card_info";
    String COMMENT_ID = "comment_id";
    String COMMENT_UID = "comment_uid";
    /**
     * The one exception to the naming rule: FRIEND_INFO holds is_friend_information, so search by
     * value, not by name, when tracing it.
     */
    String FRIEND_INFO="is_friend_information";

    String PROMOTE_INFO = "promote_info";
    String IS_VIDEO_TITLE = "is_video_title";
    String LABEL_CONTENT = "label_content";
    String HINT_CONTENT = "hint_content";
    String BUTTON_NAME = "button_name";
}
