/*
 * Shared base for selectable user lists. It adds a letter index over session ids, an ordering that
 * puts mutual follows first within sessions, and two ways to flatten matching users into a single
 * list. Subclasses supply the name filter through getQueryFilter, while lookup by user id uses the
 * nested QueryByUserIdFilter.
 */
package com.netease.gl.service.base.model;

import android.text.TextUtils;

import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

abstract public class BaseSelectSessions extends UserInfoSessions {

    public String[] getLetters() {
        List<String> letters = new ArrayList<>();
        // The index starts with Util.d("") and then lists every session id in getSession order.
        letters.add(Util.d(""));
        for (int i = 0; i < getSessionCount(); i++) {
            letters.add(getSession(i).getId());
        }
        return letters.toArray(new String[letters.size()]);
    }

    @Override
    public int sessionOrder(String session) {
        // A session whose id equals Util.d("") gets Integer.MAX_VALUE in place of the base order.
        return Util.d("").equals(session) ? Integer.MAX_VALUE : super.sessionOrder(session);
    }

    // Mutual follows are sorted before everyone else.
    @Override
    public int compareData(UserInfo lData, UserInfo rData) {
        // A user without info counts as not mutually followed. When both sides are equal on this
        // test, the base comparison decides.
        boolean lIsFollow = lData.getUinfo() != null && lData.getUinfo().isEachFollow();
        boolean rIsFollow = rData.getUinfo() != null && rData.getUinfo().isEachFollow();
        if (lIsFollow && !rIsFollow) {
            return -1;
        } else if(!lIsFollow && rIsFollow) {
            return 1;
        } else {
            return super.compareData(lData, rData);
        }
    }

    abstract public Filter<UserInfo> getQueryFilter(String query);

    /**
     * The query is passed to the subclass filter even when it is null or empty, so that filter
     * decides what an empty query matches.
     */
    public final List<UserInfo> query(String query) {
        List<UserInfo> sessions = new ArrayList<>();
        flatten(sessions, getQueryFilter(query));
        return sessions;
    }


    public final List<UserInfo> queryByUid(List<String> uids) {
        List<UserInfo> sessions = new ArrayList<>();
        flatten(sessions, new QueryByUserIdFilter(uids));
        return sessions;
    }

    public static final class QueryByUserIdFilter implements Filter<UserInfo> {

        private List<String> queryUserIds;

        public QueryByUserIdFilter(List<String> uids) {
            this.queryUserIds = uids;
        }

        @Override
        public boolean filter(UserInfo data) {
            // A null or empty id list matches nobody, so queryByUid(null) produces an empty list.
            if (null == queryUserIds || queryUserIds.size() == 0) {
                return false;
            }
            UserInfoEntity userInfoEntity = null != data ? data.getUinfo() : null;
            String uid = null != userInfoEntity ? userInfoEntity.getUid() : null;
            boolean isMatched = false;
            // A user with no info or an empty uid never matches. Otherwise the uid must equal one
            // of the listed ids, found by a linear contains check.
            if (!TextUtils.isEmpty(uid)) {
                isMatched = queryUserIds.contains(uid);
            }

            return isMatched;
        }
    }
}
