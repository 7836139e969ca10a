/*
 * Builds the member list for a group member picker and answers searches over it. build wraps a
 * list of UserInfo into a session bound to one team id, and compareKey gives each member a string
 * key. QueryFilter keeps members whose name, compat name or team nickname matches the query.
 * TeamMatchHelper turns a match into highlighted hint text plus a priority flag. Every method
 * first calls PatchProxy.proxy with its own index and returns the proxied result when isSupported
 * is true; otherwise it runs the body below.
 */
package com.netease.gl.business.ait.session;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.common.utils.UserInfoHelper;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.im.R;
import com.netease.gl.service.base.model.BaseSelectSessions;
import com.netease.gl.service.base.model.SessionsBase;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.List;

/**
 * Sessions used by group member selector
 */
public class TeamSelectSessions extends BaseSelectSessions {
    /**
     * Passed to every PatchProxy.proxy call in this class, alongside each method's own index.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Team whose nicknames compareKey looks up; also handed to each QueryFilter this session
     * creates.
     */
    private String teamId;

    public TeamSelectSessions(String teamId) {
        this.teamId = teamId;
    }

    /**
     * A null list gives an empty session and leaves both title flags untouched. A non-null list
     * turns on title ignoring and adds members in list order.
     */
    public static TeamSelectSessions build(String teamId, List<? extends UserInfo> userInfos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{teamId, userInfos}, null, changeQuickRedirect, true, 1071, new Class[]{String.class, List.class}, TeamSelectSessions.class);
        if (result.isSupported) {
            return (TeamSelectSessions) result.result;
        }
        TeamSelectSessions t = TeamSelectSessions.empty(teamId);
        if (userInfos != null) {
            t.setIgnoreSessionTitleEnable(true);
            //only userinfos count lower than 10
            t.setIgnoreSessionTitle(userInfos.size() < 10);
            for (UserInfo userInfo : userInfos) {
                t.add(userInfo);
            }
        }
        return t;
    }

    /**
     * build relies on this to get a fresh session; without a redirect it is a plain constructor
     * call.
     */
    public static TeamSelectSessions empty(String teamId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{teamId}, null, changeQuickRedirect, true, 1070, new Class[]{String.class}, TeamSelectSessions.class);
        return result.isSupported ? (TeamSelectSessions) result.result : new TeamSelectSessions(teamId);
    }

    /**
     * Precedence is alias, then team nickname, then nick, then "". A null item or entity yields
     * "", and both lookups are skipped when the uid is empty. Example: no alias, team nick "Bob",
     * nick "bob123" gives "Bob".
     */
    @Override
    public String compareKey(UserInfo item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 1072, new Class[]{UserInfo.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        UserInfoEntity e = item != null ? item.getUinfo() : null;
        String name = e != null ? e.getNick() : null;
        String alias = e != null && !TextUtils.isEmpty(e.getUid()) ? ImSdks.serviceUserSdk.followedDataCache().getAlias(e.getUid()) : null;
        String teamNick = e != null && !TextUtils.isEmpty(e.getUid()) ? TeamHelper.getTeamNick(teamId, e.getUid()) : null;
        return !TextUtils.isEmpty(alias) ? alias : (TextUtils.isEmpty(teamNick) ? (name != null ? name: "") : teamNick);
    }

    /**
     * Each call creates a new filter bound to this session's teamId and the given query.
     */
    @Override
    public SessionsBase.Filter<UserInfo> getQueryFilter(String query) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{query}, this, changeQuickRedirect, false, 1069, new Class[]{String.class}, SessionsBase.Filter.class);
        return result.isSupported ? (SessionsBase.Filter) result.result : new QueryFilter(teamId, query);
    }

    /**
     * filter used to search
     */
    public static final class QueryFilter implements SessionsBase.Filter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String teamId;
        private final String query;

        /**
         * The query is lowercased once here, so every filter call compares against the lowercase
         * form; null or empty input is stored unchanged.
         */
        private QueryFilter(String teamId, String query) {
            this.query = !TextUtils.isEmpty(query) ? query.toLowerCase() : query;
            this.teamId = teamId;
        }

        /**
         * An empty query rejects every member instead of matching all of them. Otherwise a member
         * passes if any one of the three names matches.
         */
        public boolean filter(UserInfo item) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 1073, new Class[]{UserInfo.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (!TextUtils.isEmpty(query)) {
                UserInfoEntity e = item != null ? item.getUinfo() : null;
                String name = ImSdks.serviceFeedSdk.feedUtil().getUserName(e);
                String compatName = ImSdks.serviceFeedSdk.feedUtil().getUserNameCompat(e);
                String teamNick = TeamHelper.getTeamNick(teamId, item.getUid());
                boolean nameMatch = !TextUtils.isEmpty(name) && !TextUtils.isEmpty(query) && SearchMatchHelper.isKeyMatch(name, query);
                boolean compatNameMatch = !TextUtils.isEmpty(compatName) && !TextUtils.isEmpty(query) && SearchMatchHelper.isKeyMatch(compatName, query);
                boolean teamNickMatch = !TextUtils.isEmpty(teamNick) && !TextUtils.isEmpty(query) && SearchMatchHelper.isKeyMatch(teamNick, query);

                return nameMatch || compatNameMatch || teamNickMatch;
            }
            return false;
        }

        @Override
        public boolean filter(Object item) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 1074, new Class[]{Object.class}, Boolean.TYPE);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : filter((UserInfo) item);
        }
    }

    /**
     * helper to get highlighted search hint for team query scene
     */
    public static class TeamMatchHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * get result pair with 1. highlighted, and 2. priority
         * <p>
         * priority: true means higher priority
         */
        private static Pair<CharSequence, Boolean> generateResult(CharSequence tips, boolean priority) {
            // The boolean is boxed as Byte 1 or 0 for the proxy argument array, while the declared
            // class stays Boolean.TYPE.
            Byte priorityByte = new Byte(priority ? (byte) 1 : (byte) 0);
            PatchProxyResult result = PatchProxy.proxy(new Object[]{tips, priorityByte}, null, changeQuickRedirect, true, 1078, new Class[]{CharSequence.class, Boolean.TYPE}, Pair.class);
            if (result.isSupported) {
                return (Pair) result.result;
            }
            // Empty tips become null rather than a pair, so callers treat a hidden hint the same
            // as no match.
            return TextUtils.isEmpty(tips) ? null : new Pair<>(tips, priority);
        }

        /**
         * prefix tips followed by the name with the query highlighted
         */
        private static CharSequence getHighlightTips(Context context, String tipsBeforeUserNickname, String nameToHighlight, String query) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, tipsBeforeUserNickname, nameToHighlight, query}, null, changeQuickRedirect, true, 1077, new Class[]{Context.class, String.class, String.class, String.class}, CharSequence.class);
            if (result.isSupported) {
                return (CharSequence) result.result;
            }
            // Only the matched part of the name is colored, using the skin's primary theme color
            // for this context. The prefix stays unstyled, and null is treated as "".
            if (!TextUtils.isEmpty(query)) {
                tipsBeforeUserNickname = tipsBeforeUserNickname == null ? "" : tipsBeforeUserNickname;
                return TextUtils.concat(new SpannableString(tipsBeforeUserNickname), SearchMatchHelper.getHighlightString(nameToHighlight, query,
                        SkinUtils.getColor(context, R.color.themeColorPrimary)));
            }

            return "";
        }

        private static CharSequence getHighlightTipsAfterCheckTipsRepeat(Context context, String name, String tipsBeforeUserNickname, String nameToHighlight, String query) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name, tipsBeforeUserNickname, nameToHighlight, query}, null, changeQuickRedirect, true, 1076, new Class[]{Context.class, String.class, String.class, String.class, String.class}, CharSequence.class);
            if (result.isSupported) {
                return (CharSequence) result.result;
            }
            //昵称与所展示昵称相同, 该层次不展示信息
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(nameToHighlight) && name.equals(nameToHighlight)) {
                return "";
            }

            return getHighlightTips(context, tipsBeforeUserNickname, nameToHighlight, query);
        }

        //获取群成员列表搜索提示
        public static Pair<CharSequence, Boolean> getMatchTips(Context context, String uid, String name, String query, String teamId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uid, name, query, teamId}, null, changeQuickRedirect, true, 1075, new Class[]{Context.class, String.class, String.class, String.class, String.class}, Pair.class);
            if (result.isSupported) {
                return (Pair) result.result;
            }
            // Returns null for an empty uid or query before doing any lookups.
            if (TextUtils.isEmpty(uid)) {
                return null;
            }

            if (TextUtils.isEmpty(query)) {
                return null;
            }

            String userName = "";
            String alias = "";
            String teamNick = "";

            // With an empty teamId all three strings stay "", no flag can be true, and the method
            // returns null.
            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(teamId)) {
                userName = UserInfoHelper.getUserName(uid);
                alias = NimUIKit.getContactProvider().getAlias(uid);
                teamNick = TeamHelper.getTeamNick(teamId, uid);
            }

            // The name parameter is never matched against the query; it only serves the repeat
            // check that hides a hint equal to what is already shown.
            boolean nameMatch = !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(query) && SearchMatchHelper.isKeyMatch(userName, query);
            boolean aliasMatch = !TextUtils.isEmpty(alias) && !TextUtils.isEmpty(query) && SearchMatchHelper.isKeyMatch(alias, query);
            boolean teamNickMatch = !TextUtils.isEmpty(teamNick) && !TextUtils.isEmpty(query) && SearchMatchHelper.isKeyMatch(teamNick, query);

            // With an alias, a team nick match gives the highlighted team nick with priority true;
            // failing that, a name match gives the user name with priority false. Without an
            // alias, a team nick match returns null even when the name also matches. Example: no
            // alias, team nick "Tom", query "to" gives null.
            if (!TextUtils.isEmpty(alias)) {
                // alias exists
                if (teamNickMatch) {
                    return generateResult(getHighlightTipsAfterCheckTipsRepeat(context, name, "", teamNick, query), true);
                } else if (nameMatch) {
                    return generateResult(getHighlightTipsAfterCheckTipsRepeat(context, name, "", userName, query), false);
                } else {
                    return null;
                }
            } else if (teamNickMatch) {
                // no alias. teamNick matched
                return null;
            } else if (nameMatch) {
                return generateResult(getHighlightTipsAfterCheckTipsRepeat(context, name, "", userName, query), false);
            } else {
                return null;
            }
        }
    }
}
