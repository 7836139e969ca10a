/*
 * Concrete selectable contact list built on BaseSelectSessions. build fills it from user infos,
 * and session ids and contents can be read by index. Name search uses a filter that lower-cases
 * the query before matching it against display and remark names.
 */
package com.netease.gl.service.base.model;

import android.text.TextUtils;

import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectSessions extends BaseSelectSessions {

    public static ContactSelectSessions empty() {
        return new ContactSelectSessions();
    }

    public static ContactSelectSessions build(List<? extends UserInfo> data) {
        ContactSelectSessions sessions = empty();
        if(data != null) {
            // Session titles are ignored when there are fewer than 10 users. For example, 9 users
            // give setIgnoreSessionTitle(true).
            sessions.setIgnoreSessionTitleEnable(true);
            sessions.setIgnoreSessionTitle(data.size() < 10);
            for(UserInfo item : data) {
                // Every item is added, including those whose getUinfo() is null.
                sessions.add(item);
            }
        }
        return sessions;
    }

    public String getSessionId(int index) {
        return getSession(index).getId();
    }

    public List<UserInfo> getSessionItem(int index) {

        List<UserInfo> items = new ArrayList<>();
        // Items come back untyped, so each one is cast to SessionBase.Item and its data to
        // UserInfo, in session order. A new list is built on every call.
        for (Object item : getSession(index).items()) {
            items.add((UserInfo) ((SessionBase.Item) item).data);
        }
        return items;
    }

    @Override
    public Filter<UserInfo> getQueryFilter(String query) {
        return new QueryFilter(query);
    }

    public static final class QueryFilter implements Filter<UserInfo> {
        private final String query;

        private QueryFilter(String query) {
            if (!TextUtils.isEmpty(query)) {
                // Only the query is lower-cased; the names are passed to isKeyMatch unchanged.
                this.query = query.toLowerCase();
            } else {
                this.query = query;
            }
        }

        @Override
        public boolean filter(UserInfo data) {
            // A null or empty query matches no user, so query("") on this class returns an empty
            // list.
            if (!TextUtils.isEmpty(query)) {
                UserInfoEntity userInfoEntity = null != data ? data.getUinfo() : null;
                String showName = Sdks.serviceFeedSdk.feedUtil().getUserName(userInfoEntity);
                String remarkName = Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfoEntity);

                boolean showNameMatch = !TextUtils.isEmpty(showName) && (!TextUtils.isEmpty(query)) && SearchMatchHelper.isKeyMatch(showName, query);
                boolean remarkNameMatch = !TextUtils.isEmpty(remarkName) && (!TextUtils.isEmpty(query)) && SearchMatchHelper.isKeyMatch(remarkName, query);
                // A user matches when either name matches the lower-cased query.
                return (showNameMatch || remarkNameMatch) ? true : false;
            }
            return false;
        }
    }
}
