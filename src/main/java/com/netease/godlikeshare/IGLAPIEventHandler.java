package com.netease.godlikeshare;

/**
 * Receives GodLike's answers that GodLikeOpenApi.handleIntent reads from an intent.
 */
public interface IGLAPIEventHandler {
    void onResp(BaseResp resp);
}
