/*
 * Makes sure each announcement lookup is sent to the chat extension repository only once until
 * clear() runs. Both addAncId overloads check and add to the same static idList before calling the
 * repository. The team overload uses the announcement id as its key, and the gang overload uses
 * sessionId concatenated with teamId. clear() empties the list so the same keys can be queried
 * again.
 */
package com.netease.gl.business.teamannouncement.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.helper.RepoHelper;

import java.util.ArrayList;
import java.util.List;

public class GroupAnnounceMessageHelper {
    /**
     * Shared hook passed to every PatchProxy.proxy call in this class. When the proxy reports
     * isSupported, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keys already handed to the repository. Entries are removed only by clear().
     */
    public static List<String> idList = new ArrayList<>();

    public static void addAncId(String teamId, String id){
        if(!PatchProxy.proxy(new Object[]{teamId, id}, null, changeQuickRedirect, true, 10307, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            if (idList.contains(id))
                return;
            // The id is recorded before the repository null check, so if the repository is null,
            // later calls with this id still return early without querying.
            idList.add(id);
            if (RepoHelper.getChatExtRepo() != null) {
                RepoHelper.getChatExtRepo().queryTeamAnnouncementById(teamId, id);
            }
        }

    }

    public static void addAncId(int sessionType, String sessionId, String type, String id, String teamId, String key, String option){
        if(!PatchProxy.proxy(new Object[]{new Integer(sessionType), sessionId, type, id, teamId, key, option}, null, changeQuickRedirect, true, 10308, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            // The key is the plain string concatenation, for example sessionId "s1" and teamId
            // "t9" give "s1t9".
            if (idList.contains(sessionId + teamId))
                return;
            idList.add(sessionId + teamId);
            if (RepoHelper.getChatExtRepo() != null) {
                RepoHelper.getChatExtRepo().queryGangAnnouncementById(sessionType, sessionId, type, id, teamId, key, option);
            }
        }

    }

    public static void clear(){
        if(!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10309, new Class[0], Void.TYPE).isSupported) {
            idList.clear();
        }
    }
}
