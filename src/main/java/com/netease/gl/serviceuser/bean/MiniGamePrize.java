package com.netease.gl.serviceuser.bean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 小游戏得分对应的奖品，GetMiniGmaePrizeProto 的结果
 */
public class MiniGamePrize {

    public static final TypeToken<List<MiniGamePrize>> LIST_TYPE_TOKEN = new TypeToken<List<MiniGamePrize>>() {
    };
}
