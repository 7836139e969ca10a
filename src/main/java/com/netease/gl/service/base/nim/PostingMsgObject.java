/*
 * Holds the client-side result data returned after a post is sent, with state codes kept as
 * strings. Helpers turn rowId into a long and normalize a state such as "6.0" to "6".
 */
package com.netease.gl.service.base.nim;

import android.text.TextUtils;

import com.netease.gl.glbase.util.ConvertUtils;

/**
 * <p>
 * 发送后返回的客户端数据
 */
public class PostingMsgObject {

    public static final String DELETED_BY_USER = "-1";

    public static final String DELETED_BY_MANAGER = "-2";

    public static final String CHECK_FAIL = "-3";

    public static final String LOCAL_ERROR_CODE = "1000";

    public static final String WAIT_CENSOR = "6";

    public static final String TRANSCODE_SUCCESS = "7";

    public static final String TRANSCODE_FAIL = "5";

    public String state;

    public String mediaId;

    public String operationDesc;

    public String rowId;

    public String feedId;

    public String feedText;

    public String traceId;

    public long getRowId() {
        // Returns -1 when rowId cannot be converted, through the default passed to ConvertUtils.
        return ConvertUtils.convertToLong(rowId, -1L);
    }

    public String getStateIntString() { // 状态码可能不是字符串，是double类型String
        try {
            if (TextUtils.isEmpty(state)) {
                return state;
            }
            // The cast truncates toward zero: "7.0" gives "7", "-2.0" gives "-2" and "5.9" gives
            // "5". Text that fails to parse is caught and state is returned unchanged.
            return String.valueOf((int) Double.parseDouble(state));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }
}
