/*
 * Decides from a remote app config entry whether a team's discussion cluster feature is on, and
 * stores a per-team "something new" flag in shared preferences. The config's ext string is parsed
 * as JSON, with either a global boolean switch or a list of team ids enabling the feature.
 */
package com.netease.gl.session.team.utils;

import android.text.TextUtils;

import com.netease.gl.ImSdks;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeamDiscussClusterHelper {

    /**
     * Returns false when the config or its ext string is missing or empty, when parsing fails, or
     * when tid is not listed; returns true on the global switch or a tid match.
     */
    public static boolean isDiscussClusterGroup(String tid){
        boolean isDiscussClusterGroup = true;
        String keyCommunity = Util.decode("");
        AppConfigEntity communityConfig = ImSdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 109);
        if (communityConfig == null || TextUtils.isEmpty(communityConfig.getExtString())){
            return false;
        }
        try {
            JSONObject extJson = new JSONObject(communityConfig.getExtString());
            // has() is checked first because getBoolean throws on a missing key; a true switch
            // skips the id lookup.
            if(extJson.has(keyCommunity) && extJson.getBoolean(keyCommunity)) {
                return isDiscussClusterGroup;
            }
            // getJSONArray throws when the key is absent or not an array, which lands in the catch
            // and gives false.
            JSONArray array = extJson.getJSONArray(Util.decode(""));
            if(array != null) {
                for (int i = 0; i < array.length(); i++) {
                    if(TextUtils.equals(array.getString(i), tid)) {
                        return isDiscussClusterGroup;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isDiscussClusterGroup = false;
        return isDiscussClusterGroup;
    }


    /** Stores whether the team's discuss cluster has something new for the user (per team id). */
    public static void setSessionClusterNew(String tid, boolean isNew) {
        // The key is a decoded prefix joined with tid, so each team keeps its own flag.
        GlSharePreferencesUtil.putBoolean(AppProfile.getContext(), Util.decode("") + tid, isNew);
    }
}
