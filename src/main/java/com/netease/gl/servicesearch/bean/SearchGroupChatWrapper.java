/*
 * Holds a group-chat search response together with the team entries built from it. The constructor
 * or setResult stores the SearchGroupChatProto. addTeam creates the team list on first use and
 * appends each non-null TeamWrapper, which pairs a Team with one SearchGroupChatResult. isOK is
 * true when the stored response and its GLProtoResult are both present and successful, and
 * getTeamCount counts a list that was never created as zero teams.
 */
package com.netease.gl.servicesearch.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicesearch.proto.SearchGroupChatProto;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupChatWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    SearchGroupChatProto result;
    /**
     * Stays null until the first addTeam call with a non-null team, so callers of getTeams must
     * handle null.
     */
    List<TeamWrapper> teams;

    public void addTeam(TeamWrapper team) {
        // When PatchProxy reports a patched replacement (isSupported), this method returns early.
        // A null team is ignored, so this method does not add null entries.
        if (PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 119480, new Class[]{TeamWrapper.class}, Void.TYPE).isSupported || team == null) {
            return;
        }
        if (teams == null) {
            teams = new ArrayList<>();
        }
        teams.add(team);
    }

    //从接口拿到的result
    public SearchGroupChatProto getResult() {
        return result;
    }

    public int getTeamCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119479, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Reads the list through getTeams rather than the field. A null list, meaning no team has
        // been added yet, counts as 0.
        List<TeamWrapper> teams = getTeams();
        if (teams == null) {
            return 0;
        }
        return teams.size();
    }

    public List<TeamWrapper> getTeams() {
        return this.teams;
    }

    public boolean isOK() {
        GLProtoResult res;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119478, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The response is read through its GLBaseProto type to reach getResult. A missing response
        // and a missing result both give false.
        GLBaseProto baseProto = this.result;
        if (baseProto != null && (res = baseProto.getResult()) != null) {
            return res.isSuccess();
        }
        return false;
    }

    public void setResult(SearchGroupChatProto result) {
        this.result = result;
    }

    public SearchGroupChatWrapper(SearchGroupChatProto o) {
        this.result = o;
    }

    /**
     * Pairs a Team with the search result entry it came from. The constructor does not check
     * either argument, so either may be null.
     */
    public static class TeamWrapper {
        /**
         * The marker value that getCguid returns when no result entry is attached.
         */
        public static final int UN_SET_CGUID = -1;
        public static ChangeQuickRedirect changeQuickRedirect;
        public Team team;
        public SearchGroupChatProto.SearchGroupChatResult result;

        public TeamWrapper(Team t, SearchGroupChatProto.SearchGroupChatResult result) {
            this.team = t;
            this.result = result;
        }

        public long getCguid() {
            // Falls back to -1 (UN_SET_CGUID) when result is null; otherwise returns the entry's
            // cgid.
            return result == null ? -1 : result.cgid;
        }


        public boolean isLegalCguid() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119481, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            long cguid = getCguid();
            // Both -1 (no result entry) and 0 are rejected. For example, a result with cgid 0
            // gives false and a result with cgid 42 gives true.
            if (cguid == -1 || cguid == 0) {
                return false;
            }
            return true;
        }
    }
}
