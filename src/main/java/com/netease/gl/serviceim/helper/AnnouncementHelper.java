/*
 * Collects string key names for announcement parameters, plus two static helpers. One checks an
 * announcement's snapshot count, and the other keeps a process-wide in-memory record of which
 * accounts are flagged as new members.
 */
package com.netease.gl.serviceim.helper;

import android.util.ArrayMap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;

public class AnnouncementHelper {

    public static final String GUILD_ID = "guild_id";
    public static final String ROLE_ID = "role_id";
    public static final String SESSION_TYPE = "session_type";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String APP_KEY = "app_key";
    public static final String SERVER = "server";
    public static final String TEAM_ID = "team_id";
    public static final String ANNOUNCEMENT_ID = "announcement_id";
    public static final String ID = "id";
    /**
     * Static, so flags set through putNewMember last for the life of the process and are shared by
     * every caller. Nothing here removes entries.
     */
    private static ArrayMap<String, Boolean> sNewMemMap = new ArrayMap<>();

    /**
     * True only for a non-null entity whose snapshotCount is non-zero. Unlike the other methods,
     * it has no patch hook.
     */
    public static boolean isCharger(AnnouncementEntity isCharger) {
        return isCharger != null && isCharger.snapshotCount != 0;
    }

    public static boolean isNewMember(String account) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{account}, null, changeQuickRedirect, true, 114428, new Class[]{String.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        } else {
            // Accounts never passed to putNewMember give false rather than null.
            Boolean result = sNewMemMap.get(account);
            return result != null ? result.booleanValue() : false;
        }
    }

    public static void putNewMember(String account, boolean isNewMember) {
        if (!PatchProxy.proxy(new Object[]{account, new Byte(isNewMember ? (byte)1 : 0)}, null, changeQuickRedirect, true, 114427, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // A later call for the same account overwrites the earlier flag.
            sNewMemMap.put(account, isNewMember);
        }
    }
}
