/*
 * Reads command data from a url's query string. The "biz" parameter names the command. The "bizp"
 * parameter carries Base64 text of ampersand-separated key=value pairs, which become a flat
 * JSONObject of string values.
 */
package com.netease.epay.sdk.router.biz;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;

import org.json.JSONObject;

public class UrlBizParser implements IBizParser {

    private static final String TAG_BIZ = "biz";
    private static final String TAG_BIZ_PARAMS = "bizp";
    private static final String BIZ_SPLITER = "&";
    private static final String BIZP_EQUAL = "=";

    private Uri uri;

    public UrlBizParser(String urlStr) {
        uri = Uri.parse(urlStr);
    }

    /**
     * Any exception from the query lookup is reported and yields null, which callers treat like an
     * absent parameter.
     */
    private String queryParameter(String key) {
        String value = null;
        try {
            value = uri.getQueryParameter(key);
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP1102_P");
        }
        return value;
    }

    //此处约定：biz作为查询参数跟在url后面，
    // 例如正常url=...?xxx=xxx
    // biz的url=...?xxx=xxx&biz=cmd_1
    @Override
    public String parseBiz() {
        return queryParameter(TAG_BIZ);
    }

    @Override
    public JSONObject parseBizParams() {
        String bizp = null;
        String base64Str = queryParameter(TAG_BIZ_PARAMS);
        if (!TextUtils.isEmpty(base64Str)) {
            byte[] bParams = null;
            try {
                // A decode failure is reported and leaves bParams null, so the result is an empty
                // JSONObject; decoded bytes are turned into text with the platform default
                // charset.
                bParams = Base64.decode(base64Str, Base64.DEFAULT);
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP1101_P");
            }
            if (bParams != null) {
                bizp = new String(bParams);
            }
        }
        JSONObject paramsJson = new JSONObject();
        if (!TextUtils.isEmpty(bizp)) {
            // Example: "a=1&b=2" gives {"a":"1","b":"2"}. A pair with two "=", such as "k=x=y",
            // splits into three parts and is skipped. "k=" splits into one part, because trailing
            // empty strings are dropped, and is skipped too.
            String[] pairs = bizp.split(BIZ_SPLITER);
            for (String pair : pairs) {
                if (pair.contains(BIZP_EQUAL)) {
                    String[] tmp = pair.split(BIZP_EQUAL);
                    if(tmp.length==2) {
                        LogicUtil.jsonPut(paramsJson, tmp[0], tmp[1]);
                    }
                }
            }
        }
        return paramsJson;
    }

}
