/*
 * Collects the key names used in a message's locally stored extension map.
 * LOCAL_EXT_KEY_CHANNEL_GROUP_EXTEND is a format pattern that needs two arguments; for example,
 * String.format with "a" and "b" gives channel_group_extend_a_b.
 */
package com.netease.gl.serviceim.constant;

/**
 * 消息扩展字段设计枚举值(仅本地使用)
 */
public class MsgLocalExtensionKey {

    /********************************** 消息的localExtension扩展字段： **********************************/
    public static final String LOCAL_EXT_KEY_CHANNEL_GROUP_EXTEND = "channel_group_extend_%s_%s";
    public static final String LocalExtKey_CSARemindReason = "csaRemindReason";
    public static final String LocalExtKey_Evaluation_IsHelpful = "Evaluation_IsHelpful";
    public static final String LocalExtKey_IsAdvanceAsk = "IsAdvanceAsk";
    public static final String LocalExtKey_IsCsaEvaluated = "IsCsaEvaluated";
    public static final String LocalExtKey_MSG_ROLE_NAME = "MSG_ROLE_NAME";
    public static final String LocalExtKey_MSG_ROLE_SERVER = "MSG_ROLE_SERVER";
    public static final String LOCAL_EXT_KEY_LINK_PREVIEW = "msg_text_link_preview";
}
