/*
 * Decides whether a url is an OuterHybrid command, through one shared instance. It reads the
 * command name and parameters with UrlBizParser. When OuterHybrid accepts the name, it runs the
 * command with the parameters as a JSON string and returns true.
 */
package com.netease.epay.sdk.router.biz;

import android.content.Context;
import android.text.TextUtils;

import com.netease.epay.sdk.base.hybrid.outer.OuterHybrid;

import org.json.JSONObject;

public class UrlBizManager {

    private static UrlBizManager inst = new UrlBizManager();

    public static UrlBizManager getInst() {
        return inst;
    }

    private UrlBizManager() {
    }

    public boolean handleBiz(Context context, String urlStr) {
        boolean handled = false;
        // An empty url, an empty biz name or a name OuterHybrid rejects all leave handled false,
        // so the caller falls back to opening the url as a page.
        if (!TextUtils.isEmpty(urlStr)) {
            IBizParser parser = new UrlBizParser(urlStr);
            String biz = parser.parseBiz();
            JSONObject params = parser.parseBizParams();
            if (!TextUtils.isEmpty(biz)) {
                OuterHybrid outerHybrid = OuterHybrid.getInstance();
                if (outerHybrid.checkCmdValidity(biz)) {
                    // parseBizParams returns an empty JSONObject rather than null when there are
                    // no parameters, so toString gives "{}" here.
                    outerHybrid.handleCommand(context, biz, params.toString());
                    handled = true;
                }
            }
        }
        return handled;

    }

}
