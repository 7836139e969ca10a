package com.netease.gl.service.base.interfaces;

/** The result of following (or leaving) a circle; isSubscribed: the state asked for. */
public interface ISquareFollowResult {

    void onSuccess(boolean isSubscribed);

    void onFail(boolean isSubscribed);
}
