/*
 * A list of recommended chat groups parsed by Gson; the class is itself an ArrayList of Group.
 * getKey concatenates each group's cgid and isMyTeam flag, so the key changes with order,
 * membership flag or group ids. Each Group builds a Team lazily through TeamEntity and caches it.
 * updateTeam copies a Team's values back into the group's fields and replaces that cache. Both
 * caches are transient, so Gson neither writes nor reads them.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.serviceim.business.team.model.TeamEntity;

import java.util.ArrayList;

public class AdGroupRecommendData extends ArrayList<AdGroupRecommendData.Group> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final TypeToken<AdCard<AdGroupRecommendData>> RECOMMEND_TYPE_TOKEN = new TypeToken<AdCard<AdGroupRecommendData>>() {
    };

    public String getKey() {

        // When PatchProxy reports support, its dispatched string replaces the key built below.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 104071, new Class[]{}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 104071, new Class[]{}, String.class);
        } else {
            StringBuilder builder = new StringBuilder();
            for (Group g : this) {
                // Groups with cgid 12 (isMyTeam true) and 5 (false) give "12true5false". A null
                // element adds nothing, and an empty list gives "".
                builder.append(g == null ? "" : "" + g.cgid + g.isMyTeam);
            }
            return builder.toString();
        }
    }

    public static class Group {

        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("id")
        public String id;

        @SerializedName("cgid")
        public long cgid;

        @SerializedName("icon")
        public String icon;

        @SerializedName("name")
        public String name;

        @SerializedName("creator")
        public String creator;

        @SerializedName("memberCount")
        public int memberCount;

        @SerializedName("memberLimit")
        public int memberLimit;

        @SerializedName("verifyType")
        public int verifyType;

        @SerializedName("teamBeInviteMode")
        public int teamBeInviteMode;

        @SerializedName("teamInviteMode")
        public int teamInviteMode;

        @SerializedName("teamUpdateMode")
        public int teamUpdateMode;

        @SerializedName("teamAllMuteMode")
        public int teamAllMuteMode;

        @SerializedName("teamExtensionUpdateMode")
        public int teamExtensionUpdateMode;

        @SerializedName("announcement")
        public String announcement;

        @SerializedName("introduce")
        public String introduce;

        @SerializedName("extension")
        public String extension;

        @SerializedName("teamType")
        public int teamType;

        /**
         * With no SerializedName, Gson matches this field by its name. It feeds both getKey and
         * the Team built in toTeam.
         */
        public boolean isMyTeam;

        /**
         * Transient cache that stays null until the first getCgidStr call; updateTeam overwrites
         * it with the team's id.
         */
        transient String cgidStr = null;

        public String getCgidStr() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 104072, new Class[]{}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 104072, new Class[]{}, String.class);
            } else {
                if (cgidStr == null) {
                    // A cgid of 42 becomes "42". Once cached, later changes to cgid are not picked
                    // up here.
                    cgidStr = cgid + "";
                }
                return cgidStr;
            }
        }

        private transient Team team;

        public Team toTeam() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 104073, new Class[]{}, Team.class)) {
                return (Team) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 104073, new Class[]{}, Team.class);
            } else {
                // The Team is built once. After that, field edits are not seen unless updateTeam
                // replaces the cache. teamUpdateMode and teamExtensionUpdateMode are not copied
                // into the entity.
                if (team == null) {
                    TeamEntity entity = new TeamEntity();
                    // The id comes from getCgidStr, so after updateTeam it is the team's id rather
                    // than a fresh conversion of cgid.
                    entity.setId(getCgidStr());
                    entity.setName(name);
                    entity.setIcon(icon);
                    entity.setAnnouncement(announcement);
                    entity.setTeamType(teamType);
                    entity.setIntroduce(introduce);
                    entity.setCreator(creator);
                    entity.setMemberCount(memberCount);
                    entity.setMemberLimit(memberLimit);
                    entity.setVerifyType(verifyType);
                    entity.setExtServer(extension);
                    entity.setBeInviteMode(teamBeInviteMode);
                    entity.setInviteMode(teamInviteMode);
                    entity.setMute(teamAllMuteMode);
                    entity.setMyTeam(isMyTeam);
                    team = entity.toTeam();
                }
                return team;
            }
        }

        /**
         * The argument and its type, verify-type, invite-mode and mute-mode results must be
         * non-null, because getValue is called on each. cgid, teamUpdateMode and
         * teamExtensionUpdateMode keep their parsed values.
         */
        public void updateTeam(Team team) {
            if (PatchProxy.isSupport(new Object[]{team}, this, changeQuickRedirect, false, 104074, new Class[]{Team.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{team}, this, changeQuickRedirect, false, 104074, new Class[]{Team.class}, Void.TYPE);
            } else {
                this.team = team;
                cgidStr = team.getId();
                name = team.getName();
                icon = team.getIcon();
                announcement = team.getAnnouncement();
                teamType = team.getType().getValue();
                introduce = team.getIntroduce();
                creator = team.getCreator();
                memberCount = team.getMemberCount();
                memberLimit = team.getMemberLimit();
                verifyType = team.getVerifyType().getValue();
                extension = team.getExtServer();
                teamBeInviteMode = team.getTeamBeInviteMode().getValue();
                teamInviteMode = team.getTeamInviteMode().getValue();
                teamAllMuteMode = team.getMuteMode().getValue();
                isMyTeam = team.isMyTeam();
            }
        }
    }
}
