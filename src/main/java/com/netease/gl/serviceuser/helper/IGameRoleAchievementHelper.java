package com.netease.gl.serviceuser.helper;

public interface IGameRoleAchievementHelper {

    void addAchievement(String key);
}
