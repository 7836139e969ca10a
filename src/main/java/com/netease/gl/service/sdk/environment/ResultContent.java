package com.netease.gl.service.sdk.environment;

import com.netease.gl.service.sdk.environment.bean.ReviewResult;

/**
 * The review service's answer to a text: its code and, when it was not passed, the review result.
 */
public class ResultContent {
    public final int code;
    public final ReviewResult reviewResult;

    public ResultContent(int code, ReviewResult reviewResult) {
        this.code = code;
        this.reviewResult = reviewResult;
    }

    public String getMessage() {
        return reviewResult == null ? null : reviewResult.message;
    }
}
