/*
 * A request from the web page to open another container page, given by URL or inline html, with
 * optional data to pass along, a callback id and whether to close the current page; the remaining
 * options come from the parent message type.
 */
package com.netease.epay.sdk.h5c.msg;

import android.text.TextUtils;

import org.json.JSONObject;

public class OpenH5cWebViewMsg extends H5cWebViewOptionMsg {
    public boolean closeCurrent;  //是否关闭本页面
    public String url; //需要打开的页面地址
    public final String callback;  //页面打开之后的回调callback
    public String data;  //另开页面传输的数据
    public String html;

    public OpenH5cWebViewMsg(JSONObject msg) {
        super(msg);
        this.closeCurrent = msg.optBoolean("closeCurrent");
        this.url = msg.optString("url");
        this.callback = msg.optString("callback");
        this.data = msg.optString("data");
        this.html = msg.optString("html");
    }

    public String getData() {
        return data;
    }

    /**
     * Rejects only when both are empty; either one alone is accepted.
     */
    public String validate() {
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(html)) {
            return "url和html不能同时为空";
        }
        return null;
    }
}
