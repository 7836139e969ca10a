/*
 * Groups team members as UserInfo into sessions for the mention picker, with keyword search and an
 * index list. build fills the sessions from a source list and hides session titles for small
 * lists. The session whose id equals a fixed string from Util.d gets the largest order value, and
 * query flattens users through a filter.
 */
package com.netease.gl.business.ait;

import android.text.TextUtils;

import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.service.base.model.SessionsBase;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class NimContactSelectSessions extends NimUserInfoSessions {

    private boolean aitAll;

    public static NimContactSelectSessions empty(String teamId) {
        return new NimContactSelectSessions(teamId);
    }

    public static NimContactSelectSessions build(String teamId, List<? extends UserInfo> source) {
        NimContactSelectSessions ret = empty(teamId);
        if (source != null) {
            ret.setIgnoreSessionTitleEnable(true);
            // Titles are hidden for fewer than 10 users, e.g. 9 hides them and 10 shows them.
            ret.setIgnoreSessionTitle(source.size() < 10);
            for (UserInfo userInfo: source) {
                ret.add(userInfo);
            }
        }
        return ret;
    }

    public NimContactSelectSessions(String teamId) {
        this.teamId = teamId;
    }

    @Override
    public int sessionOrder(String sessionId) {
        // Integer.MAX_VALUE gives that session the largest possible order value; any other id uses
        // the inherited order.
        return Util.d("").equals(sessionId) ? Integer.MAX_VALUE :
            super.sessionOrder(sessionId);
    }

    public final List<UserInfo> query(String keyword) {
        List<UserInfo> ret = new ArrayList<>();
        flatten(ret, new QueryFilter(keyword));
        return ret;
    }

    /**
     * The keyword is ignored here; only the supplied filter decides which users are returned.
     */
    public final List<UserInfo> query(String keyword, SessionsBase.Filter<UserInfo> filter) {
        List<UserInfo> ret = new ArrayList<>();
        flatten(ret, filter);
        return ret;
    }

    public static final class QueryFilter implements SessionsBase.Filter<UserInfo> {

        private final String query;

        private QueryFilter(String query) {
            // The keyword is lowercased once, while null or empty input is kept as it is.
            this.query = !TextUtils.isEmpty(query) ? query.toLowerCase() : query;
        }

        @Override
        public boolean filter(UserInfo userInfo) {
            // A null or empty query matches nothing, so query with an empty keyword returns an
            // empty list.
            return !TextUtils.isEmpty(query) &&
                SearchMatchHelper.isKeyMatch(userInfo != null ? userInfo.getName() : null, query);
        }
    }

    public String[] getLetters() {
        List<String> list = new ArrayList<>();
        // The array starts with a fixed entry from Util.d, followed by each session id in session
        // order.
        list.add(Util.d(""));
        for (int i = 0; i < getSessionCount(); i++) {
            list.add(getSession(i).getId());
        }

        return list.toArray(new String[list.size()]);
    }

    public boolean isAitAll() {
        return aitAll;
    }

    public void setAitAll(boolean aitAll) {
        this.aitAll = aitAll;
    }
}
