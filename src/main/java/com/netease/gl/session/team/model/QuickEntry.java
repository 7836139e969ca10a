/*
 * Holds one quick-entry item for a team chat: plain display fields plus an optional bot client
 * action. The getAction* accessors read that action and fall back to an empty string when it is
 * absent. The isActionType* and is*View checks compare the action's type and view with decoded
 * constants, and isSupport combines them to decide whether the entry can be acted on.
 */
package com.netease.gl.session.team.model;

import com.netease.gl.serviceim.business.team.model.TeamBotInfo;
import com.netease.xcrash.Util;

public class QuickEntry{
    /**
     * Allowed values for entryType; a new entry starts as ENTRY_TYPE_NONE until a caller assigns a
     * kind.
     */
    public static final int ENTRY_TYPE_NONE = -1;
    public static final int ENTRY_TYPE_CBG = 1;
    public static final int ENTRY_TYPE_BOT = 10;
    public static final int ENTRY_TYPE_MENG_ZHU_SHOU = 11;

   public static final int ENTRY_TYPE_CMS_GROUP_TOOl = 12;
   public static final int ENTRY_TYPE_CMS_GAME_GROUP_TOOl = 13;

   public static final int ENTRY_TYPE_PET_MONOLOGUE = 14;

   public static final int ENTRY_TYPE_PET_RANDOM_TOPIC = 15;

    public static final String BOT_VIEW_TYPE_DISCUSS_LIST = "BOT_DISCUSS_LIST";
    public static final String BOT_VIEW_TYPE_H5 = "";

    public static final String BOT_ACTION_TYPE_AUTO_ENTER = "AUTO_ENTER";
    public static final String BOT_ACTION_TYPE_JUMP = "JUMP";


    public String url;
    public String name;
    public String iconUrl;
    public int iconRes = -1;

    public int entryType = ENTRY_TYPE_NONE;
    /**
     * May be null, so every accessor below checks it before reading its fields.
     */
    public TeamBotInfo.BotClientAction botClientAction;

    /**
     * Gives "" instead of throwing when no bot action is attached; a field of a present action is
     * returned as is, even if null.
     */
    public String getActionUrl() {
        return botClientAction != null ? botClientAction.url : "";
    }

    public String getActionName() {
        return botClientAction != null ? botClientAction.name : "";
    }

    public String getActionIcon() {
        return botClientAction != null ? botClientAction.icon : "";
    }

    public String getActionType() {
        return botClientAction != null ? botClientAction.type : "";
    }

    public String getActionView() {
        return botClientAction != null ? botClientAction.view : "";
    }

    /**
     * Needs a second null check because enterInfo is a nested object that may be missing even when
     * the action exists.
     */
    public String getActionEnterInfoStr() {
        if (botClientAction != null && botClientAction.enterInfo != null) {
            return botClientAction.enterInfo.text;
        }
        return "";
    }

    public String getBotId() {
        return botClientAction != null ? botClientAction.botId : "";
    }

    /**
     * Calling equals on the decoded constant means a null type on a present action yields false
     * rather than a NullPointerException.
     */
    public  boolean isActionTypeAutoEnter() {
        return Util.decode("").equals(getActionType());
    }

    public  boolean isActionTypeJump() {
        return Util.decode("").equals(getActionType());
    }

    public  boolean isDiscussView() {
        return Util.decode("").equals(getActionView());
    }

    public  boolean isH5View() {
        return Util.decode("").equals(getActionView());
    }

    /**
     * An auto-enter action is supported whatever its view; a jump action is supported only with a
     * discuss or H5 view; every other combination gives false.
     */
    public boolean isSupport() {
        boolean hasViewType = isDiscussView() || isH5View();
        if (isActionTypeAutoEnter()) {
            return true;
        } else if (isActionTypeJump() && hasViewType) {
            return true;
        }
        return false;
    }
}
