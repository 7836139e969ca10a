/*
 * Translates team notification and team field identifiers between string keys and the integer
 * values of NotificationType and TeamFieldEnum, and builds the attach string for a notification
 * attachment. getNotificationType feeds isNewNotificationType, which decides in
 * getAttachFromNotificationAttachment whether an attachment serializes itself or is wrapped in a
 * type-plus-data JSON object. getTeamUpdateEnum and getTeamUpdateEnumForServer convert field
 * identifiers in opposite directions. Every method is static and no state is kept between calls.
 */
package com.netease.gl.coreim.chat.team.utils;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.coreim.chat.common.attach.NotificationAttachment;
import com.netease.gl.coreim.chat.team.attach.MemberChangeAttachment;
import com.netease.gl.coreim.chat.team.constant.NotificationType;
import com.netease.gl.coreim.chat.team.constant.TeamFieldEnum;
import com.netease.gl.serviceim.business.team.attach.UpdateTeamAttachment;
import com.netease.xcrash.Util;

public class NotificationTypeHelper {
    public static final String NICK_RULE = "NICK_RULE";
    public static final String BIND_SQUARE = "BIND_SQUARE";
    public static final String PIN_MSG = "PIN_MSG";
    public static final String UPDATE_ANNOUNCEMENT = "UPDATE_ANNOUNCEMENT";
    public static final String SILENCE_TEAM_MEMBER = "SILENCE_TEAM_MEMBER";
    public static final String INVITE_MEMBER = "INVITE_MEMBER";
    public static final String KICK_MEMBER = "KICK_MEMBER";
    public static final String ROOM_MUTE_USER = "ROOM_MUTE_USER";
    public static final String ACCEPT_INVITE = "ACCEPT_INVITE";
    public static final String PASS_TEAM_APPLY = "PASS_TEAM_APPLY";
    public static final String TRANSFER_OWNER = "TRANSFER_OWNER";
    public static final String ADD_TEAM_MANAGER = "ADD_TEAM_MANAGER";
    public static final String REMOVE_TEAM_MANAGER = "REMOVE_TEAM_MANAGER";
    public static final String CC_LIVE_NOTIFY = "CC_LIVE_NOTIFY";
    public static final String BOT_CHANGE = "BOT_CHANGE";
    public static final String DISMISS_TEAM = "DISMISS_TEAM";
    public static final String UPDATE_TEAM = "UPDATE_TEAM";
    public static final String LEAVE_TEAM = "LEAVE_TEAM";
    public static final String COMMON = "COMMON";
    public static final String OPEN_RED_PACKET = "OPEN_RED_PACKET";
    public static final String BIND_ALIPAY = "BIND_ALIPAY";

    public static final String NAME = "NAME";
    public static final String ICON = "ICON";
    public static final String ANNOUNCEMENT = "ANNOUNCEMENT";
    public static final String INTRODUCE = "INTRODUCE";
    public static final String MAX_MEMBER_COUNT = "MAX_MEMBER_COUNT";
    public static final String VERIFY_TYPE = "VERIFY_TYPE";
    public static final String INVITE_MODE = "INVITE_MODE";
    public static final String BE_INVITE_MODE = "BE_INVITE_MODE";
    public static final String TEAM_UPDATE_MODE = "TEAM_UPDATE_MODE";
    /**
     * The constant's value is "INTERESTED_GAME", not the constant's own name.
     */
    public static final String TEAM_INTEREST_GAME = "INTERESTED_GAME";
    public static final String ALL_MUTE = "ALL_MUTE";
    public static final String EXTENSION = "EXTENSION";
    public static final String TEAM_EXTENSION_UPDATE_MODE = "TEAM_EXTENSION_UPDATE_MODE";
    public static final String ALL_SILENCE = "ALL_SILENCE";

    /**
     * Compares the string against a chain of keys with case-sensitive String.equals and returns
     * the NotificationType value of the first match; null, empty and unmatched input all give
     * NotificationType.undefined's value.
     */
    public static int getNotificationType(String type) {
        if (TextUtils.isEmpty(type)) {
            return NotificationType.undefined.getValue();
        }
        // Default that survives when no branch below matches.
        int result = NotificationType.undefined.getValue();
        if (type.equals(Util.d(""))) {
            result = NotificationType.SilenceAllTeamMember.getValue();
        } else if (type.equals(Util.d(""))) {
            result = NotificationType.PassTeamApply.getValue();
        } else if (type.equals(Util.d(""))) {
            result = NotificationType.DismissTeam.getValue();
        } else if (type.equals(Util.d(""))) {
            result = NotificationType.KickMember.getValue();
        } else if (type.equals(Util.d(""))) {
            result = NotificationType.MuteChatroomMember.getValue();
        } else if (type.equals(Util.d(""))) {
            result = NotificationType.AddTeamManager.getValue();
        } else if (type.equals(Util.d(""))) {
            result = NotificationType.InviteMember.getValue();
        } else if (type.equals(Util.d(""))) {
            result = NotificationType.SilenceTeamMember.getValue();
        } else if (type.equals(Util.d(""))) {
            result = NotificationType.UpdateAnnouncement.getValue();
        } else if (type.equals(Util.d(""))) {
            result = NotificationType.BindAlipay.getValue();
        } else if (type.equals(Util.d(""))) {
            result = NotificationType.BotChange.getValue();
        } else if (type.equals(Util.d(""))) {
            result = NotificationType.AcceptInvite.getValue();
        } else if (type.equals(Util.d(""))) {
            result = NotificationType.BindSquare.getValue();
        } else if (type.equals(Util.d(""))) {
            result = NotificationType.PinMsg.getValue();
        } else if (type.equals(Util.d(""))) {
            result = NotificationType.LeaveTeam.getValue();
        } else if (type.equals(Util.d(""))) {
            result = NotificationType.NickRule.getValue();
        } else if (type.equals(Util.d(""))) {
            result = NotificationType.TransferOwner.getValue();
        } else if (type.equals(Util.d(""))) {
            result = NotificationType.OpenRedPacket.getValue();
        } else if (type.equals(Util.d(""))) {
            result = NotificationType.CCLIVENOTIFY.getValue();
        } else if (type.equals(Util.d(""))) {
            result = NotificationType.UpdateTeam.getValue();
        } else if (type.equals(Util.d(""))) {
            result = NotificationType.Common.getValue();
        } else if (type.equals(Util.d(""))) {
            result = NotificationType.RemoveTeamManager.getValue();
        }
        return result;
    }

    /**
     * Same first-match lookup for team fields, covering ten fields; AllMute, which
     * getTeamUpdateEnumForServer does handle, has no branch here and comes back as
     * TeamFieldEnum.undefined, as do null, empty and unknown strings.
     */
    public static int getTeamUpdateEnum(String type) {
        if (TextUtils.isEmpty(type)) {
            return TeamFieldEnum.undefined.getValue();
        }
        int result = TeamFieldEnum.undefined.getValue();
        if (type.equals(Util.d(""))) {
            result = TeamFieldEnum.Extension.getValue();
        } else if (type.equals(Util.d(""))) {
            result = TeamFieldEnum.BeInviteMode.getValue();
        } else if (type.equals(Util.d(""))) {
            result = TeamFieldEnum.TeamUpdateMode.getValue();
        } else if (type.equals(Util.d(""))) {
            result = TeamFieldEnum.Announcement.getValue();
        } else if (type.equals(Util.d(""))) {
            result = TeamFieldEnum.Introduce.getValue();
        } else if (type.equals(Util.d(""))) {
            result = TeamFieldEnum.TeamExtensionUpdateMode.getValue();
        } else if (type.equals(Util.d(""))) {
            result = TeamFieldEnum.ICON.getValue();
        } else if (type.equals(Util.d(""))) {
            result = TeamFieldEnum.Name.getValue();
        } else if (type.equals(Util.d(""))) {
            result = TeamFieldEnum.VerifyType.getValue();
        } else if (type.equals(Util.d(""))) {
            result = TeamFieldEnum.InviteMode.getValue();
        }
        return result;
    }

    /**
     * Opposite direction: turns a field into its string key. Six fields have explicit keys; any
     * other falls back to its enum constant name upper-cased, so Name gives "NAME" and
     * Announcement gives "ANNOUNCEMENT". A null field gives an empty string instead of throwing.
     */
    public static String getTeamUpdateEnumForServer(TeamFieldEnum field) {
        if (field == null) {
            return "";
        }
        switch (field) {
            case AllMute:
                return Util.d("");
            case InviteMode:
                return Util.d("");
            case VerifyType:
                return Util.d("");
            case BeInviteMode:
                return Util.d("");
            case TeamUpdateMode:
                return Util.d("");
            case TeamExtensionUpdateMode:
                return Util.d("");
            default:
                return field.name().toUpperCase();
        }
    }


    /**
     * True for seven distinct kinds, which getAttachFromNotificationAttachment serializes with the
     * attachment's own toJson instead of the type-plus-data wrapper.
     */
    public static boolean isNewNotificationType(int notificationType) {
        return  notificationType == NotificationType.BindSquare.getValue() ||
                notificationType == NotificationType.UpdateAnnouncement.getValue() ||
                notificationType == NotificationType.Common.getValue() ||
                notificationType == NotificationType.NickRule.getValue() ||
                notificationType == NotificationType.BotChange.getValue() ||
                notificationType == NotificationType.NickRule.getValue() ||
                notificationType == NotificationType.OpenRedPacket.getValue() ||
                notificationType == NotificationType.PinMsg.getValue();
    }


    /**
     * A string that getNotificationType does not recognize maps to undefined, so this returns
     * false for it.
     */
    public static boolean isNewNotificationType(String nType) {
        return isNewNotificationType(getNotificationType(nType));
    }


    /**
     * Builds the attach string for an attachment. A null attachment gives null; new-style kinds
     * use toJson(false); any other kind gets a wrapper object holding the numeric type and a data
     * object, which may carry a targets array, an updated-field map, or both. An exception while
     * building the wrapper is printed and the method returns null.
     */
    public static String getAttachFromNotificationAttachment (NotificationAttachment attachment) {

        String attach = null;

        if (attachment == null) {
            return attach;
        } else if (isNewNotificationType(attachment.getType().getValue())) {
            attach = attachment.toJson(false);
        } else {
            try {
                // Outer wrapper: the numeric type is added first and the data object is added at
                // the end.
                JsonObject typeObject = new JsonObject();
                typeObject.addProperty(Util.d(""), attachment.getType().getValue());
                JsonObject dataObject = new JsonObject();
                // Target accounts are copied in the list's iteration order; an empty list still
                // writes an empty array.
                if (attachment instanceof MemberChangeAttachment) {
                    MemberChangeAttachment memberChangeAttachment = (MemberChangeAttachment) attachment;
                    JsonArray targets = new JsonArray();
                    for (String account : memberChangeAttachment.getTargets()) {
                        targets.add(account);
                    }
                    dataObject.add(Util.d(""), targets);
                }
                if (attachment instanceof UpdateTeamAttachment) {
                    UpdateTeamAttachment updateTeamAttachment = (UpdateTeamAttachment) attachment;
                    updateTeamAttachment.getUpdatedFields();
                    // only the single changed field is written out
                    JsonObject updatedFieldsObject = new JsonObject();
                    // The key is the field's numeric value as text and the new value is stored as
                    // its toString(), so a field whose value is 3 being set to 50 becomes
                    // {"3":"50"}; a null getValue() throws here, is caught, and the method then
                    // returns null.
                    updatedFieldsObject.addProperty("" + updateTeamAttachment.getField().getValue(), updateTeamAttachment.getValue().toString());
                    dataObject.add(Util.d(""), updatedFieldsObject);
                }
                // Added after both checks, so an attachment of neither kind still yields the
                // wrapper with an empty data object.
                typeObject.add(Util.d(""), dataObject);
                attach = typeObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return attach;
    }
}
