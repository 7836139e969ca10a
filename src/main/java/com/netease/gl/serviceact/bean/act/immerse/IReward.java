package com.netease.gl.serviceact.bean.act.immerse;

/** A prize that an activity hands out: what kind, which bag it is in, its name, id and icon. */
public interface IReward {
    String getRewardType();

    String getBagId();

    String getRewardName();

    String getRewardId();

    String getRewardIcon();
}
