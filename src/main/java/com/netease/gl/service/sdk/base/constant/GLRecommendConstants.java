package com.netease.gl.service.sdk.base.constant;

/** 推荐列表的翻页方向（与 feed 推荐协议的 ACTION_UP / ACTION_DOWN 取值相同） */
public class GLRecommendConstants {
    public static final String ACTION_DOWN = "DOWN";
    public static final String ACTION_UP = "";
}
