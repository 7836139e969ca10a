/*
 * Parses a JSON object string into an expire number and a token. Empty or unparsable input returns
 * an instance with expire 0 and token null. Each field is set only when its key is present in the
 * object.
 */
package com.netease.gl.glidentify.bean;

import android.text.TextUtils;

import com.netease.gl.glidentify.http.result.JsonOrgUtils;
import com.netease.xcrash.Util;

import org.json.JSONObject;

public class CertificationInfo {

    public int    expire;
    public String token;

    public static CertificationInfo build(String content) {

        CertificationInfo info = new CertificationInfo();
        if (TextUtils.isEmpty(content)) {
            return info;
        }

        JSONObject root = JsonOrgUtils.createJsonObject(content);
        if (root == null) {
            return info;
        }

        // The two keys are looked up independently, so a response may carry a token without an
        // expire value or the other way round.
        String attr = Util.d("");
        if (root.has(attr)) {
            info.expire = JsonOrgUtils.getInt(root, attr);
        }

        attr = Util.d("");
        if (root.has(attr)) {
            info.token = JsonOrgUtils.getString(root, attr);
        }

        return info;
    }
}
