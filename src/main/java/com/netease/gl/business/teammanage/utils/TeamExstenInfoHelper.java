/*
 * Turns a JSON change record for a group into display text about its bound game.
 * getChangeFieldString reads the first entry of a change array. When that entry names the expected
 * field, it builds a localized message from the new value; any other input yields an empty string.
 */
package com.netease.gl.business.teammanage.utils;

import android.text.TextUtils;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.im.R;
import com.netease.xcrash.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamExstenInfoHelper {


    // 群game 相关字段 -- start
    public static final String FIELD_INTEREST = "interestItemName";//群兴趣标签中文名
    public static final String CHANGE_FIELD = "change";
    public static final String CHANGE_FIELD_INTEREST = "interestItem";
    public static String getChangeFieldString(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(value);
            JSONArray jsonArray = jsonObject.optJSONArray(Util.d(""));
            if(jsonArray != null && jsonArray.length() > 0){
                String cStr = jsonArray.getString(0);
                // Only the first array entry is checked; later entries are ignored.
                if (cStr.equals(Util.d(""))) {
                    String newValue = jsonObject.optString(Util.d(""));
                    // An empty new value produces the unbound-game text; otherwise the value is
                    // appended to the "changed to" prefix.
                    return TextUtils.isEmpty(newValue) ? AppProfile.getContext().getString(R.string.serviceuikit_team_exsten_info_helper_unbound_group_game) : AppProfile.getContext().getString(R.string.serviceuikit_team_exsten_info_helper_modify_group_binding_game_to)+newValue;
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return "";
    }
    // 群game 相关字段 -- end
}
