/*
 * Represents a shared group card. It is built either from a Team plus its creator's nickname and
 * member accounts, or from a JSON object of the shape packData produces. The Team path copies the
 * id, name, icon and member count and keeps up to three member accounts. packData writes those
 * fields flat into one JSON object, with the accounts as an array from
 * getMemberAccoutListJsonArray, and parseData reads the same layout back into the public fields.
 */
package com.netease.gl.coreim.chat.team.attach;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.CustomAttachment;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class GroupShareAttachment extends CustomAttachment {
    /**
     * Hot-patch hook checked by PatchProxy at the start of each guarded method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String teamId;
    public String groupName;
    public String groupNum;
    public String teamCreatorNick;
    public String groupIcon;
    public List<String> memberAccountList;
    /**
     * Equals the literal limit passed to cutString for the name and creator nickname in packData.
     */
    public static final int MAX_LENGTH = 100;

    public GroupShareAttachment() {
        // Passes a fixed type tag to CustomAttachment.
        super(Util.d(""));
    }

    public static GroupShareAttachment from(JsonObject attach) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{attach}, null, changeQuickRedirect, true, 72060, new Class[]{JsonObject.class}, GroupShareAttachment.class);
        if (result.isSupported) {
            return (GroupShareAttachment) result.result;
        } else if (attach == null) {
            return null;
        } else {
            GroupShareAttachment attachment = new GroupShareAttachment();
            attachment.parseData(attach);
            return attachment;
        }
    }

    public static GroupShareAttachment from(Team team, String teamCreatorNick, List<String> memberAccount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{team, teamCreatorNick, memberAccount}, null, changeQuickRedirect, true, 72059, new Class[]{Team.class, String.class, List.class}, GroupShareAttachment.class);
        if (result.isSupported) {
            return (GroupShareAttachment) result.result;
        }
        GroupShareAttachment attachment = new GroupShareAttachment();
        attachment.setTeamId(team.getId());
        // An empty or null team name is replaced by a fixed fallback string.
        attachment.setGroupName(TextUtils.isEmpty(team.getName()) ? Util.d("") : team.getName());
        // The member count is stored as text, for example 42 becomes "42", matching the string
        // that parseData reads back.
        attachment.setGroupNum(String.valueOf(team.getMemberCount()));
        attachment.setTeamCreatorNick(teamCreatorNick);
        attachment.setGroupIcon(team.getIcon());
        // keep at most the first three member accounts
        List<String> list = new ArrayList<>();
        // Example: five accounts keep the first three, two accounts keep both, and a null argument
        // gives an empty list rather than null.
        if (memberAccount != null) {
            for (int i = 0; i < memberAccount.size() && i < 3; i++) {
                list.add(memberAccount.get(i));
            }
        }
        attachment.setMemberAccountList(list);
        return attachment;
    }

    @Override
    public String getPushContent() {
        return Util.d("");
    }

    @Override
    public boolean canReply() {
        return true;
    }

    @Override
    public String getMessageReplyBrief() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72056, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return Util.d("") + this.groupName;
    }

    @Override
    public JsonObject packData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72057, new Class[0], JsonObject.class);
        if (result.isSupported) {
            return (JsonObject) result.result;
        } else {
            JsonObject data = new JsonObject();
            try {
                data.addProperty(Util.d(""), this.teamId);
                // Only the name and creator nickname go through cutString with limit 100; the id,
                // count and icon are written unchanged.
                data.addProperty(Util.d(""), cutString(this.groupName, 100));
                data.addProperty(Util.d(""), this.groupNum);
                data.addProperty(Util.d(""), cutString(this.teamCreatorNick, 100));
                data.addProperty(Util.d(""), this.groupIcon);
                // Member accounts are always written as an array, which is empty when the list is
                // null.
                data.add(Util.d(""), getMemberAccoutListJsonArray());
                return data;
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), Util.d(""), e);
                return data;
            }
        }
    }

    @Override
    public void parseData(JsonObject data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 72055, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null argument leaves all fields unchanged.
        if (data != null) {
            this.teamId = JsonUtil.getString(data, Util.d(""));
            this.groupName = JsonUtil.getString(data, Util.d(""));
            this.groupNum = JsonUtil.getString(data, Util.d(""));
            this.teamCreatorNick = JsonUtil.getString(data, Util.d(""));
            this.groupIcon = JsonUtil.getString(data, Util.d(""));
            // getAsJsonArray returns null when the key is absent, which the check below handles.
            JsonArray accountsArray = data.getAsJsonArray(Util.d(""));
            // The list is replaced on every parse, so a missing array yields an empty list and
            // earlier accounts are dropped.
            this.memberAccountList = new ArrayList<>();
            if (accountsArray != null) {
                for (int i = 0; i < accountsArray.size(); i++) {
                    // Each element is read with getAsString, and unlike the Team path no
                    // three-item limit applies here.
                    this.memberAccountList.add(accountsArray.get(i).getAsString());
                }
            }
        }
    }

    public void setGroupIcon(String groupIcon) {
        this.groupIcon = groupIcon;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }

    public void setMemberAccountList(List<String> memberAccountList) {
        this.memberAccountList = memberAccountList;
    }

    public void setTeamCreatorNick(String teamCreatorNick) {
        this.teamCreatorNick = teamCreatorNick;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    /**
     * Copies the list in order into a new JsonArray; a null list gives an empty array.
     */
    public JsonArray getMemberAccoutListJsonArray() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72058, new Class[0], JsonArray.class);
        if (result.isSupported) {
            return (JsonArray) result.result;
        }
        JsonArray arr = new JsonArray();
        if (this.memberAccountList != null) {
            for (int i = 0; i < this.memberAccountList.size(); i++) {
                arr.add(this.memberAccountList.get(i));
            }
        }
        return arr;
    }
}
