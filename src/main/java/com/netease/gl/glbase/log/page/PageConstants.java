/*
 * String keys and a placeholder value shared by the page logging code.
 */
package com.netease.gl.glbase.log.page;

public interface PageConstants {
    String UNKNOWN_VALUE = "-9999";

    String PAGE_KEY = "page_key";

    String SESSION_ID = "session_id";
    String PAGE_ID = "page_id";

    String PAGE_PARAM = "page_param";
}
