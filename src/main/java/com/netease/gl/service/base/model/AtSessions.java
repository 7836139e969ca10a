/*
 * Builds a grouped list of users. Users go into the sessions of the UserInfoSessions base, and a
 * separate latest session can be shown before them once setLastSession(true) is called. The two
 * build methods fill an instance either from follow records or from id lists looked up in a map.
 * Search matches a text against each user's display name and remark name. query flattens the
 * matches into one list, while query2 copies them into a new AtSessions that keeps the same
 * grouping.
 */
package com.netease.gl.service.base.model;

import android.text.TextUtils;

import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AtSessions extends UserInfoSessions {
    public static final String SESSION_LATEST = "*";

    /**
     * Holds the users added through addLatest and is kept apart from the base sessions. It is
     * counted and returned only while enable is true.
     */
    private final Sessions.Session<UserInfo> latestSession = new Sessions.Session<>(Util.d(""));

    /**
     * Off by default, so a new instance, including the one returned by query2, exposes only the
     * base sessions.
     */
    private boolean enable = false;

    public static AtSessions build(List<? extends FollowInfo> users) {
        AtSessions sessions = empty();
        if(users != null) {
            // Session titles are ignored when there are fewer than 10 users. For example, 9 follow
            // records give setIgnoreSessionTitle(true), while 10 give false.
            sessions.setIgnoreSessionTitleEnable(true);
            sessions.setIgnoreSessionTitle(users.size() < 10);
            for(FollowInfo user : users) {
                // Follow records without user info are skipped and never reach a session.
                if(user.getUinfo() != null) {
                    sessions.add(user.getUinfo());
                }
            }
        }
        return sessions;
    }

    /**
     * Following ids go into the regular sessions and latest ids go into latestSession, and ids
     * that are not in userlist are skipped. A uid that appears in both lists is added to both.
     */
    public static AtSessions build(List<String> latest, List<String> following, Map<String, ? extends UserInfo> userlist) {
        AtSessions sessions = empty();

        if(following != null)  {
            for(String uid : following) {
                UserInfo si = userlist.get(uid);
                if(si != null) {
                    sessions.add(si);
                }
            }
        }

        if(latest != null) {
            for(String uid : latest) {
                UserInfo si = userlist.get(uid);
                if(si != null) {
                    sessions.addLatest(si);
                }
            }
        }

        return sessions;
    }

    public static AtSessions empty() {
        return new AtSessions();
    }

    public void setLastSession(boolean show) {
        this.enable = show;
    }

    public final void addLatest(UserInfo item) {
        latestSession.add(item);
    }

    @Override
    public int getSessionCount() {
        // Counts latestSession as one extra session while enabled, which keeps the count in step
        // with the index shift in getSession.
        return enable ? super.getSessionCount() + 1 : super.getSessionCount();
    }

    // When enabled, the latest session is placed before all other sessions.
    @Override
    public SessionBase<UserInfo> getSession(int index) {
        if (enable) {
            // Index 0 maps to latestSession and index i maps to base index i - 1. For example,
            // with 3 base sessions the valid indexes run from 0 to 3.
            return index > 0 ? super.getSession(index - 1) : latestSession;
        } else {
            return super.getSession(index);
        }
    }

    @Override
    public int sessionOrder(String session) {
        // A session whose id equals Util.d("") gets Integer.MAX_VALUE in place of the order the
        // base class would give it.
        return Util.d("").equals(session) ? Integer.MAX_VALUE : super.sessionOrder(session);
    }

    public final List<UserInfo> query(String query) {
        List<UserInfo> sessions = new ArrayList<>();
        // A null or empty query yields an empty list rather than every user.
        if (!TextUtils.isEmpty(query)) {
            flatten(sessions, new QueryFilter(query));
        }
        return sessions;
    }

    public final AtSessions query2(String query) {
        if (TextUtils.isEmpty(query)) {
            // Unlike query, an empty query returns this same instance, not a filtered copy.
            return this;
        }

        QueryFilter queryFilter = new QueryFilter(query);
        AtSessions atSessions = new AtSessions();
        // Matching base-session users are copied into the new instance first, and then matching
        // latest users go into its latestSession. The copy still shows latestSession only after
        // setLastSession(true) is called on it.
        filter(atSessions, queryFilter);
        latestSession.filter(atSessions.latestSession, queryFilter);
        return atSessions;
    }

    public String[] getLetters() {
        List<String> letters = new ArrayList<>();
        // The first entry is Util.d(""), followed by each session id in getSession order. When
        // enabled, the latest session, whose id comes from the same Util.d("") call, is second.
        letters.add(Util.d(""));
        for (int i = 0; i < getSessionCount(); i++) {
            letters.add(getSession(i).getId());
        }
        return letters.toArray(new String[letters.size()]);
    }

    public static final class QueryFilter implements Filter<UserInfo> {
        private final String query;

        private QueryFilter(String query) {
            this.query = query;
        }

        @Override
        public boolean filter(UserInfo data) {
            // A user matches when the display name or the remark name from the feed util is
            // non-empty and passes SearchMatchHelper.isKeyMatch against the query. An empty query
            // matches no one.
            if (!TextUtils.isEmpty(query)) {
                UserInfoEntity userInfoEntity = null != data ? data.getUinfo() : null;
                String showName = Sdks.serviceFeedSdk.feedUtil().getUserName(userInfoEntity);
                String remarkName = Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfoEntity);
                return (!TextUtils.isEmpty(showName) && (!TextUtils.isEmpty(query)) && SearchMatchHelper.isKeyMatch(showName, query))
                        || (!TextUtils.isEmpty(remarkName) && (!TextUtils.isEmpty(query)) && SearchMatchHelper.isKeyMatch(remarkName, query));
            }
            return false;
        }
    }
}
