package com.netease.gl.service.sdk.environment.interfaces;

import com.netease.gl.service.sdk.environment.bean.ReviewResult;

/**
 * 异步内容审核的回调，按审核服务应答的 code 分发（100、200 为通过）。
 */
public interface EnvCheckCallBack {
    void is100();

    void is200();

    void is201(ReviewResult reviewResult);

    void is202(ReviewResult reviewResult);

    void is206(ReviewResult reviewResult);

    void is207(ReviewResult reviewResult);
}
