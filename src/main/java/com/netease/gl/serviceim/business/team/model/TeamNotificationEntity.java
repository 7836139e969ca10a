/*
 * Carries a team notification's four string fields, filled by Gson under the KEY_ constant names,
 * and turns them back into a JSON body with toBody, while isFlagTrue reads the flag. Each method
 * returns PatchProxy's result instead when that call reports isSupported.
 */
package com.netease.gl.serviceim.business.team.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamNotificationEntity {

    public static final String TYPE_APPLY_TEAM   = "apply_team";

    public static final String KEY_TYPE         = "notification_type";
    public static final String KEY_APPLICANT_ID = "applicant";
    public static final String KEY_FLAG         = "flag";
    public static final String KEY_IDS          = "ids";
    public static final String KEY_FROM         = "from";
    public static final String KEY_TO           = "";

    public static final String DIVIDER = ",";

    public static final String FLAG_FALSE = "0";  //0 false
    public static final String FLAG_TRUE  = "1";   //1  true

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName(KEY_TYPE)
    public String type; // 请求类型

    @SerializedName(KEY_APPLICANT_ID)
    public String applicant; // 申请者id

    @SerializedName(KEY_FLAG)
    public String flag; // 同意拒绝标记

    @SerializedName(KEY_IDS)
    public String ids; // id列表

    public boolean isFlagTrue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 113923, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // A null flag gives false; otherwise flag must equal the string returned by Util.d
        // exactly, case included.
        return flag != null && flag.equals(Util.d(""));
    }

    public String toBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 113924, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        JSONObject json = new JSONObject();
        try {
            // Keys here come from Util.d rather than the KEY_ constants above; on Android, putting
            // a null value removes the key, so absent fields are left out instead of being written
            // as null.
            json.put(Util.d(""), type);
            json.put(Util.d(""), applicant);
            json.put(Util.d(""), flag);
            json.put(Util.d(""), ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
