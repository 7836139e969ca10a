package com.netease.gl.service.sdk.environment.bean;

/**
 * 内容审核的结果：isReviewOk 为是否通过，reviewResult 为审核服务的应答（无应答时为空应答，code 为 0，视为通过）。
 */
public class ReviewShowResult {
    public boolean isReviewOk = true;
    public ReviewResult reviewResult;

    public ReviewShowResult() {
        this.reviewResult = new ReviewResult("{}");
    }

    public ReviewShowResult(boolean isReviewOk, ReviewResult reviewResult) {
        this.isReviewOk = isReviewOk;
        this.reviewResult = reviewResult;
    }
}
